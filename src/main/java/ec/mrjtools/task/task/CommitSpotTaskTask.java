/*
 * Submits a completed spot-check task to the service through commitSpotTaskRepot. The task id,
 * score, term and person states, remarks, the ids of the people involved and the attached image
 * records are fixed at construction and sent as one parameter map. onPostExecute runs the request
 * and the outcome reaches the subclass's doSuccess. cancleExecute stops a started call and clears
 * the stored Context.
 */
package ec.mrjtools.task.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.task.PatrolSpotTaskImgReq;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class CommitSpotTaskTask {

    private final static String TAG = "CommitSpotTaskTask";
    private Context context;
    private int urlType;

    private String taskId;
    private String taskScore;
    private long taskTermState;
    private String taskRemarks;
    private long taskPersonState;
    private List<Long> personIds;
    private List<PatrolSpotTaskImgReq> patrolSpotTaskDetailsImgs;

    private Call<HttpBaseBean<Object>> call;

    /**
     * Lists are stored as given, not copied, so changes the caller makes before onPostExecute show
     * up in the submitted parameters.
     */
    protected CommitSpotTaskTask(Context context, String taskId, String taskScore, long taskTermState, String taskRemarks, long taskPersonState, List<Long> personIds, List<PatrolSpotTaskImgReq> patrolSpotTaskDetailsImgs) {
        this.context = context;
        urlType = 1105;
        this.taskId = taskId;
        this.taskScore = taskScore;
        this.taskTermState = taskTermState;
        this.taskRemarks = taskRemarks;
        this.taskPersonState = taskPersonState;
        this.personIds = personIds;
        this.patrolSpotTaskDetailsImgs = patrolSpotTaskDetailsImgs;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("taskId", taskId);
        params.put("taskScore", taskScore);
        params.put("taskTermState", taskTermState);
        params.put("taskRemarks", taskRemarks);
        params.put("taskPersonState", taskPersonState);
        params.put("personIds", personIds);
        params.put("patrolSpotTaskDetailsImgs", patrolSpotTaskDetailsImgs);

        ConcurrentHashMap<String, Object> hashMap = params.getUrlParams();
        // personIds and patrolSpotTaskDetailsImgs are dereferenced with toString() here, so both
        // must be non-null. Otherwise an exception is thrown before the request is built.
        Log.d(TAG, "提交点检任务: " + "\ntaskId : " + taskId + "\ntaskScore : " + taskScore + "\ntaskTermState : " + taskTermState + "\ntaskRemarks : " + taskRemarks + "\ntaskPersonState : " + taskPersonState + "\npersonIds : " + personIds.toString() + "\npatrolSpotTaskDetailsImgs : " + patrolSpotTaskDetailsImgs.toString());
        call = RetrofitFactory.getInstance(context, urlType).commitSpotTaskRepot(hashMap);
        // The result type is Object and onFailure forwards null, so callers treat a null result as
        // a possible failed submission and read message for the outcome.
        new BaseCallback(call).handleResponse(context, true, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object result, String message) {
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

    public abstract void doSuccess(Object result, String message);

    /**
     * Only a call that was already started is cancelled. A request that was never sent needs no
     * cancelling.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        // With context cleared, this instance should not be executed again, because the next
        // request would hand a null Context to RetrofitFactory.getInstance.
        context = null;
    }

}
