/*
 * Sends a face-data query for one instance, guest type, dim and time range through the Retrofit
 * service, and hands the result to the subclass's doSuccess. The constructor stores every query
 * field. Each public execute method may overwrite some of those fields and then calls
 * onPostRequest, so later calls reuse whatever values earlier ones left behind. The latest request
 * is held in call so that cancleExecute can cancel it.
 */
package ec.mrjtools.task.query;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.query.FaceQueryDataResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 人脸数据查询
 */
public abstract class FaceListTask {
    private static final String TAG = "SalesListTask";
    private String instanceId;
    private int guestType;
    private int dim;
    private long startTime;
    private long endTime;

    private Context context;

    /**
     * Only the most recent request is kept, because each onPostRequest replaces it, so
     * cancleExecute reaches only the last one.
     */
    private Call<HttpBaseBean<FaceQueryDataResp>> call;

    private int urlType;

    protected FaceListTask(Context context, String instanceId, int guestType, int dim, long startTime, long endTime) {
        urlType = 1102;
        this.context = context;
        this.instanceId = instanceId;
        this.guestType = guestType;
        this.dim = dim;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Builds the parameter map from the current field values, logs them and starts the request;
     * the outcome arrives later through the listener, not as a return value.
     */
    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("guestType", guestType);
        params.put("dim", dim);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "销售数据查询: " + "\n"
                + "instanceId : " + instanceId
                + "\n"
                + "guestType : " + guestType
                + "\n"
                + "dim : " + dim
                + "\n"
                + "startTime : " + startTime
                + "\n"
                + "endTime : " + endTime
        );

        call = RetrofitFactory.getInstance(this.context, urlType).queryFace(urlParams);
        BaseCallback<FaceQueryDataResp> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, true, new BaseCallback.ResponseListener<FaceQueryDataResp>() {
            @Override
            public void onSuccess(FaceQueryDataResp faceQueryDataResp, String msg) {
                doSuccess(faceQueryDataResp, msg);
            }

            @Override
            public void onFailure(String msg) {
                // Failures reuse doSuccess with a null response, so implementations must
                // null-check it and read msg instead.
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(FaceQueryDataResp faceQueryDataResp, String msg);


    public void onPostExecute() {
        onPostRequest();
    }

    public void onPostExecuteById(String instanceId) {
        this.instanceId = instanceId;
        onPostRequest();
    }

    public void onPostExecuteByGuestType(int guestType) {
        this.guestType = guestType;
        onPostRequest();
    }

    public void onPostExecuteByDim(int dim, long startTime, long endTime) {
        this.dim = dim;
        this.startTime = startTime;
        this.endTime = endTime;
        onPostRequest();
    }

    public void onPostExecuteByTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        onPostRequest();
    }

    public void cancleExecute() {
        // Cancels only a request that was actually started. Afterward the context is null, so any
        // later execute call would pass a null context to the factory and callback.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
