/*
 * Requests a DoPondResp from the service through RetrofitFactory's getDuPontList, using an
 * instance id and a start/end time range held in fields. Every onPostExecute overload first
 * overwrites the fields it takes and then runs the same request. The new values persist for later
 * calls, so onPostExecute(id) followed by onPostExecute() queries that id twice. Both success and
 * failure end in the subclass's doSuccess, and a null response marks failure.
 */
package ec.mrjtools.task.store;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.store.DoPondResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetDoPondListTask {

    private int urlType;
    private Context context;
    private String instanceId;
    private long startTime,endTime;
    /**
     * Holds only the most recent request. Each run replaces it, so cancleExecute can reach just
     * the last call sent.
     */
    private Call<HttpBaseBean<DoPondResp>> call;

    protected GetDoPondListTask(Context context, String instanceId, long startTime, long endTime) {
        urlType = 1103;
        this.context = context;
        this.instanceId = instanceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();
        call = RetrofitFactory.getInstance(context, urlType).getDuPontList(hashMap);
        new BaseCallback<DoPondResp>(call).handleResponse(context, new BaseCallback.ResponseListener<DoPondResp>() {
            @Override
            public void onSuccess(DoPondResp result, String message) {
                doSuccess(result, message);
            }

            @Override
            public void onFailure(String message) {
                // Failure goes through the same doSuccess callback with a null response.
                // Implementations must check for null before reading the response, and use message
                // to learn what went wrong.
                doSuccess(null, message);
            }
        });
    }

    public void onPostExecute() {

        onPostRequest();
    }

    public void onPostExecute(String instanceId) {
        this.instanceId = instanceId;
        onPostRequest();
    }

    /**
     * Changes only the time range and keeps the current instanceId, whether it came from the
     * constructor or an earlier onPostExecute(String).
     */
    public void onPostExecute(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        onPostRequest();
    }

    public void onPostExecute(String instanceId, long startTime,long endTime) {
        this.instanceId = instanceId;
        this.startTime = startTime;
        this.endTime = endTime;
        onPostRequest();
    }

    public abstract void doSuccess(DoPondResp resp, String message);

    public void cancleExecute() {
        // isExecuted becomes true once the call has been executed or enqueued, so a call that was
        // never started is left alone. Unlike some tasks, this one keeps its Context after
        // cancelling.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
