/*
 * Fetches one page of spot-check reports within a time range through getSpotTaskRepotList and
 * returns them as UnprocessedListResp. The start and end times, page size and page index are kept
 * in fields. The onPostExecute overloads change the page or the range and then resend, so a list
 * can page forward with onPostExecute(pageIndex + 1) while keeping its range. Each response, or
 * null on failure, is routed to doSuccess.
 */
package ec.mrjtools.task.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.task.UnprocessedListResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetSpotReportByTimeTask {

    private final static String TAG = "GetSpotReportByTimeTask";
    private Context context;
    private int urlType;

    /**
     * These are boxed Longs, so null can be stored and is put into the parameters without any
     * check.
     */
    private Long startTime;
    private Long endTime;
    private int pageSize;
    private int pageIndex;
    private Call<HttpBaseBean<UnprocessedListResp>> call;

    protected GetSpotReportByTimeTask(Context context, Long startTime, Long endTime, int pageSize, int pageIndex) {
        this.context = context;
        urlType = 1105;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();

        // The log shows the exact values sent, including any page or range set by an earlier
        // overload.
        Log.d(TAG, "查询点检报告: " + "\nstartTime : " + startTime + "\nendTime : " + endTime + "\npageSize : " + pageSize + "\npageIndex : " + pageIndex);
        call = RetrofitFactory.getInstance(context, urlType).getSpotTaskRepotList(hashMap);
        new BaseCallback(call).handleResponse(context, true, new BaseCallback.ResponseListener<UnprocessedListResp>() {
            @Override
            public void onSuccess(UnprocessedListResp result, String message) {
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

    /**
     * Keeps the current time range. For example, after construction with page 1, onPostExecute(2)
     * then onPostExecute() requests page 2 twice.
     */
    public void onPostExecute(int pageIndex) {
        this.pageIndex = pageIndex;
        onPostRequest();
    }

    /**
     * Changes the range but keeps pageIndex. To start from the first page again, reset it with
     * onPostExecute(int) or create a new task.
     */
    public void onPostExecute(Long startTime, Long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        onPostRequest();
    }

    public abstract void doSuccess(UnprocessedListResp result, String message);

    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        // Clearing context ends this instance's use, since any later request would pass a null
        // Context to RetrofitFactory.
        context = null;
    }

}
