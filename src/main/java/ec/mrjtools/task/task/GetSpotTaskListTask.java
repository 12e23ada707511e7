/*
 * Fetches the spot-check task list through getSpotTaskList, filtered by spotState and state and
 * optionally paged. Filters and paging values live in fields set at construction.
 * onPostExecute(int) moves to another page and resends while keeping the filters. The
 * UnprocessedListResp, or null when the request fails, goes to the subclass's doSuccess.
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

public abstract class GetSpotTaskListTask {

    private final static String TAG = "GetSpotTaskListTask";
    private Context context;
    private int urlType;

    private int spotState;
    private int state;
    private int pageSize;
    private int pageIndex;
    private Call<HttpBaseBean<UnprocessedListResp>> call;

    protected GetSpotTaskListTask(Context context, int spotState, int state, int pageSize, int pageIndex) {
        this.context = context;
        urlType = 1105;
        this.spotState = spotState;
        this.state = state;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();

        params.put("spotState", spotState);
        params.put("state", state);

        // paging is only sent when a page size is set
        if (pageSize > 0) {
            // For example, with pageSize 20 and pageIndex 3 both keys are sent. With pageSize 0 or
            // below, neither key is sent and pageIndex has no effect.
            params.put("pageSize", pageSize);
            params.put("pageIndex", pageIndex);
        }
        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();

        // The log prints pageSize and pageIndex even when they were left out of the request, so
        // the logged values can differ from what was actually sent.
        Log.d(TAG, "获取点检任务列表: " + "\nspotState : " + spotState + "\nstate : " + state + "\npageSize : " + pageSize + "\npageIndex : " + pageIndex);
        call = RetrofitFactory.getInstance(context, urlType).getSpotTaskList(hashMap);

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
     * Only the page changes. spotState, state and pageSize keep their constructor values, and when
     * pageSize is 0 the new index is still not sent.
     */
    public void onPostExecute(int pageIndex) {
        this.pageIndex = pageIndex;
        onPostRequest();
    }

    public abstract void doSuccess(UnprocessedListResp result, String message);

    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        // Dropping the Context means this task should not be executed again after cancelling.
        context = null;
    }

}
