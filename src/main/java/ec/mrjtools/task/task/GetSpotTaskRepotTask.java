/*
 * Requests the spot-check report for one spot at one time value through getSpotTaskRepot. It hands
 * the SpotCheckReportResp to the subclass's doSuccess, or null when the request fails. Both inputs
 * are fixed at construction, so repeated onPostExecute calls send the same query, and each one
 * replaces the stored call.
 */
package ec.mrjtools.task.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.task.SpotCheckReportResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetSpotTaskRepotTask {

    private final static String TAG = "GetSpotTaskRepotTask";
    private Context context;
    private int urlType;

    private String spotId;
    private long time;
    private Call<HttpBaseBean<SpotCheckReportResp>> call;

    protected GetSpotTaskRepotTask(Context context, String spotId, long time) {
        this.context = context;
        urlType = 1105;
        this.spotId = spotId;
        this.time = time;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("spotId", spotId);
        params.put("time", time);
        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();
        Log.d(TAG, "点检计划-点检报告: " + "\nspotId : " + spotId + "\ntime : " + time);

        call = RetrofitFactory.getInstance(context, urlType).getSpotTaskRepot(hashMap);
        // doSuccess receives both outcomes, so implementations tell a failure apart by the null
        // result and read message for the reason.
        new BaseCallback(call).handleResponse(context, true, new BaseCallback.ResponseListener<SpotCheckReportResp>() {
            @Override
            public void onSuccess(SpotCheckReportResp result, String message) {
                doSuccess(result, message);
            }

            @Override
            public void onFailure(String message) {
                doSuccess(null, message);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    public abstract void doSuccess(SpotCheckReportResp result, String message);

    /**
     * Only a started call is cancelled. The Context is then cleared, so the task should not be run
     * again after this.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }

}
