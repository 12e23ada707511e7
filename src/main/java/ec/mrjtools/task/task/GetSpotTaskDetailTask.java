/*
 * Loads the details of one spot-check task by its id through getSpotTaskDetail. It passes the
 * GetSpotTaskDetailResp to the subclass's doSuccess, or null when the request fails. The id is
 * fixed at construction, so every onPostExecute call repeats the same lookup and replaces the
 * stored call.
 */
package ec.mrjtools.task.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.task.GetSpotTaskDetailResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetSpotTaskDetailTask {

    private final static String TAG = "GetSpotTaskDetailTask";

    private Context context;
    private int urlType;

    private String taskId;
    private Call<HttpBaseBean<GetSpotTaskDetailResp>> call;

    protected GetSpotTaskDetailTask(Context context, String taskId) {
        this.context = context;
        urlType = 1105;
        this.taskId = taskId;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("taskId", taskId);
        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();
        Log.d(TAG, "点检-任务详情: " + "\ntaskId : " + taskId);
        call = RetrofitFactory.getInstance(context, urlType).getSpotTaskDetail(hashMap);
        new BaseCallback<GetSpotTaskDetailResp>(call).handleResponse(context, true, new BaseCallback.ResponseListener<GetSpotTaskDetailResp>() {
            @Override
            public void onSuccess(GetSpotTaskDetailResp result, String message) {
                doSuccess(result, message);
            }

            @Override
            public void onFailure(String message) {
                // A null result here marks failure, and message carries the text supplied by
                // BaseCallback.
                doSuccess(null, message);
            }
        });

    }

    public void onPostExecute() {
        onPostRequest();
    }

    public abstract void doSuccess(GetSpotTaskDetailResp result, String message);

    public void cancleExecute() {
        // Only a call that was already started is cancelled. After that, context is cleared, so
        // the instance is not executed again.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }

}
