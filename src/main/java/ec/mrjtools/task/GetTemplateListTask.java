/*
 * Queries the appraisal templates for one record instance and hands the result to a subclass. The
 * constructor's id is put into AjaxParams under "recordInstanceId", and the resulting map is
 * posted through RetrofitFactory. BaseCallback then routes both outcomes to doSuccess, with null
 * data on failure. cancleExecute cancels an executed call and clears the context.
 */
package ec.mrjtools.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.AppraiseModel;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 查询考评模板
 */
public abstract class GetTemplateListTask {

    private static final String TAG = "GetTemplateListTask";
    private Context context;
    private Call<HttpBaseBean<List<AppraiseModel>>> call;
    private int urlType;
    private long recordInstanceId;

    protected GetTemplateListTask(Context context, long recordInstanceId) {
        this.context = context;
        // This task uses service type 1105, while the other tasks use 1100.
        this.urlType = 1105;
        this.recordInstanceId = recordInstanceId;
    }

    private void onPostRequest() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("recordInstanceId", recordInstanceId);
        // The parameters go to the service as the map built by AjaxParams rather than as separate
        // typed arguments.
        ConcurrentHashMap<String, Object> postdata = ajaxParams.getUrlParams();
        Log.d(TAG, "\u67e5\u8be2\u8003\u8bc4\u6a21\u677f: \nrecordInstanceId : " + recordInstanceId);
        call = RetrofitFactory.getInstance(context, urlType).getAppraiseModelList(postdata);
        // Passing true makes the callback show its dialog while the request runs.
        new BaseCallback<>(call).handleResponse(context, true,new BaseCallback.ResponseListener<List<AppraiseModel>>() {
            @Override
            public void onSuccess(List<AppraiseModel> data, String msg) {
               doSuccess(data, msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    /**
     * 开始执行请求
     */
    public void onPostExecute() {
        onPostRequest();
    }

    /**
     * 主动调用取消请求
     */
    public void cancleExecute() {
        if (this.call != null && this.call.isExecuted()) {
            this.call.cancel();
        }
        // After this, calling onPostExecute again would hand a null context to RetrofitFactory and
        // BaseCallback.
        this.context = null;
    }

    /**
     * 请求结果
     */
    public abstract void doSuccess(List<AppraiseModel> data, String msg);
}
