/*
 * Requests passenger-flow data for one KPI, dim and time range, scoped to either an instance or an
 * organization, and delivers the parsed response or a failure message to the subclass through
 * doSuccess. The query fields live on the task, and the onPostExecuteBy methods overwrite a subset
 * and resend, so each change persists into later calls. The newest Call is stored so that
 * cancleExecute can stop it.
 */
package ec.mrjtools.task.query;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.query.PassengerFlowQueryDataResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 客流数据查询
 */
public abstract class PassengerFlowListTask {
    private static final String TAG = "PassengerFlowListTask";//客流数据

    private String instanceId;
    private String organizationId;
    private int kpi;
    private int dim;
    private long startTime;
    private long endTime;

    private Context context;

    private Call<HttpBaseBean<PassengerFlowQueryDataResp>> call;

    private int urlType;

    protected PassengerFlowListTask(Context context, String instanceId, String organizationId, int kpi, int dim, long startTime, long endTime) {
        urlType = 1102;
        this.context = context;
        this.instanceId = instanceId;
        this.organizationId = organizationId;
        this.kpi = kpi;
        this.dim = dim;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        // selectId only records which id was sent; it is used for nothing but the log below.
        String selectId = "";
        // Exactly one scope id is sent, and instanceId wins unless it is null or empty. For
        // example, instanceId "" with organizationId "42" sends organizationId=42, while
        // instanceId "7" sends only instanceId=7 and ignores the organization.
        if (instanceId == null || instanceId.equals("")) {
            selectId = "organizationId";
            params.put("organizationId", organizationId);
        } else {
            selectId = "instanceId";
            params.put("instanceId", instanceId);
        }
        params.put("kpi", kpi);
        params.put("dim", dim);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "客流数据查询: " + "\n"
                + "selectId : " + selectId
                + "\n"
                + "instanceId : " + instanceId
                + "\n"
                + "organizationId : " + organizationId
                + "\n"
                + "kpi : " + kpi
                + "\n"
                + "dim : " + dim
                + "\n"
                + "startTime : " + startTime
                + "\n"
                + "endTime : " + endTime
        );

        call = RetrofitFactory.getInstance(this.context, urlType).queryPassengerFlow(urlParams);
        BaseCallback<PassengerFlowQueryDataResp> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, true, new BaseCallback.ResponseListener<PassengerFlowQueryDataResp>() {
            @Override
            public void onSuccess(PassengerFlowQueryDataResp passengerFlowQueryDataResp, String msg) {
                doSuccess(passengerFlowQueryDataResp, msg);
            }

            @Override
            public void onFailure(String msg) {
                // Failure is reported through doSuccess with a null payload, so callers tell the
                // two cases apart by that null.
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(PassengerFlowQueryDataResp passengerFlowQueryDataResp, String msg);


    public void onPostExecute() {
        onPostRequest();
    }

    /**
     * Both ids are replaced together, and passing a null or empty instanceId switches this and
     * later requests to the organization scope.
     */
    public void onPostExecuteById(String instanceId, String organizationId) {
        this.instanceId = instanceId;
        this.organizationId = organizationId;
        onPostRequest();
    }

    public void onPostExecuteByKpi(int kpi) {
        this.kpi = kpi;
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

    /**
     * Cancels only a started call and then drops the context, so any later request would pass a
     * null context to the factory.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
