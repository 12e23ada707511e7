/*
 * Submits a remote store-patrol evaluation, made of the template, title, remarks, record instance
 * and scored category list, after checking that the logged-in user holds the patrolAddTask
 * permission. onPostExecute is the only entry point. It runs the permission check, builds the
 * parameters and starts the request, and the server response or failure message goes to the
 * subclass's doSuccess. The last Call is kept so that cancleExecute can cancel it.
 */
package ec.mrjtools.task.site;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ec.mrjtools.R;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.evaluation.EvaluationProjectReq;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 远程巡店-考评项打分
 */
public abstract class EvaluationScoreTask {
    private Context context;

    private Call<HttpBaseBean<Object>> call;

    private int urlType;

    private static final String TAG = "EvaluationScoreTask";//远程巡店-考评项打分

    private String templateId;
    private String templateTitle;
    private String recordRemarks;
    private long recordInstanceId;
    /**
     * Sent as a single parameter value, not flattened. Its toString is also written to the log, so
     * it must be non-null whenever a request is sent.
     */
    private List<EvaluationProjectReq> patrolEvaluationTermCategoryVoList;

    protected EvaluationScoreTask(Context context, String templateId, String templateTitle, String recordRemarks, long recordInstanceId
            ,List<EvaluationProjectReq> patrolEvaluationTermCategoryVoList) {
        urlType = 1105;
        this.context = context;
        this.templateId = templateId;
        this.templateTitle = templateTitle;
        this.recordRemarks = recordRemarks;
        this.recordInstanceId = recordInstanceId;
        this.patrolEvaluationTermCategoryVoList = patrolEvaluationTermCategoryVoList;
    }

    private void onPostRequest() {
        // Without the permission, a short toast is shown and the method returns before any
        // request, so doSuccess is never called in that case. The context must still be set for
        // the toast to be built.
        List<String> permissionsBeans = SharedPreUtil.getInstance().getUser().getPermissionsBeans();
        if (!permissionsBeans.contains("patrolAddTask")){
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("templateId", templateId);
        params.put("templateTitle", templateTitle);
        params.put("recordRemarks", recordRemarks);
        params.put("recordInstanceId", recordInstanceId);
        params.put("patrolEvaluationTermCategoryVoList", patrolEvaluationTermCategoryVoList);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "远程巡店-考评项打分: " + "\n"
                + "templateId : " + templateId
                + "\n"
                + "templateTitle : " + templateTitle
                + "\n"
                + "recordRemarks : " + recordRemarks
                + "\n"
                + "recordInstanceId : " + recordInstanceId
                + "\n"
                + "patrolEvaluationTermCategoryVoList : " + patrolEvaluationTermCategoryVoList.toString()
        );

        call = RetrofitFactory.getInstance(this.context, this.urlType).evaluationScore(urlParams);
        BaseCallback<Object> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, true, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object, String msg) {
                doSuccess(object, msg);
            }

            @Override
            public void onFailure(String msg) {
                // A failed request reaches doSuccess with a null object.
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(Object object, String msg);


    public void onPostExecute() {
        onPostRequest();
    }

    /**
     * Cancels only a call that was started. Clearing the context means a later onPostExecute would
     * use a null context, both for the permission toast and for building the request.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
