/*
 * Loads TargetData for an organization over a start and end time and hands it to doSuccess. The
 * query lives in fields that the constructor sets and that the onPostExecute overloads can
 * replace, either the times or the organization id. onPostRequest then builds the parameters, logs
 * them, creates the call through RetrofitFactory.getToDayTarget and passes it to BaseCallback. A
 * failed request still calls doSuccess, with null data, and cancleExecute cancels the newest call
 * and releases the context.
 */
package ec.mrjtools.task.area;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.TargetData;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetToDayTarTask {

    private static final String TAG = "GetToDayTarTask";
    private Context context;
    private String organizationId;
    private long startTime;
    private long endTime;

    private Call<HttpBaseBean<TargetData>> call;
    private int urlType;

    /**
     * urlType is set to 1103, and the three query values can be changed later through the
     * onPostExecute overloads.
     */
    protected GetToDayTarTask(Context context,String organizationId, long startTime, long endTime) {
        this.context = context;
        this.urlType = 1103;
        this.organizationId = organizationId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("organizationId",organizationId);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "获取今日目标: " + "\n" +
                "organizationId :" + organizationId + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime);
        call = RetrofitFactory.getInstance(context,urlType).getToDayTarget(urlParams);

        // true is passed to handleResponse here, as in the KPI and store rank tasks.
        new BaseCallback<TargetData>(call).handleResponse(context, true, new BaseCallback.ResponseListener<TargetData>() {
            @Override
            public void onSuccess(TargetData result, String msg) {
                doSuccess(result, msg);
            }

            @Override
            public void onFailure(String msg) {
                // A null TargetData marks failure, and msg carries the accompanying text.
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    public void onPostExecute(long startTime, long endTime) {
        this.startTime = startTime ;
        this.endTime = endTime ;
        onPostRequest();
    }

    /**
     * The argument replaces organizationId, so a later no-argument onPostExecute queries this new
     * organization with the stored times.
     */
    public void onPostExecute(String id) {
        this.organizationId = id ;
        onPostRequest();
    }

    public abstract void doSuccess(TargetData resp, String msg);

    /**
     * Cancels only an executed call. Afterwards context is null, so no further request should be
     * started from this task.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
