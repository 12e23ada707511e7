/*
 * Fetches a list of AreaKpiResp for one organization, kpi and time range, and hands it to a
 * subclass through doSuccess. The constructor stores the query, and each onPostExecute overload
 * may overwrite part of it before calling onPostRequest. onPostRequest builds the parameter map,
 * logs it, gets a Retrofit call and passes it to BaseCallback. Success and failure both end in
 * doSuccess, with a null list on failure. cancleExecute cancels the latest call and drops the
 * context.
 */
package ec.mrjtools.task.area;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.area.AreaKpiResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetAreaKpiListTask {

    private static final String TAG = "GetAreaKpiListTask";
    private Context context;
    private String organizationId;
    private int kpi ;
    private long startTime;
    private long endTime;
    private Call<HttpBaseBean<List<AreaKpiResp>>> call;
    private int urlType;

    /**
     * Protected, so a subclass that supplies doSuccess is needed; urlType is fixed at 1103 for
     * every request this task sends.
     */
    protected GetAreaKpiListTask(Context context, String organizationId, int kpi ,long startTime, long endTime) {
        this.context = context;
        this.urlType = 1103;
        this.organizationId = organizationId;
        this.kpi = kpi ;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("kpi", kpi);
        params.put("organizationId", organizationId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The map is read after all four puts, so it carries kpi, organizationId, startTime and
        // endTime as the fields stand at this moment.
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "获取区域指标排行列表: " + "\n" +
                "kpi : " + kpi + "\n" +
                "organizationId :" + organizationId + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime);

        // Each request replaces call, so cancleExecute can reach only the most recent one.
        call = RetrofitFactory.getInstance(context,urlType).getAreaKpiList(urlParams);

        new BaseCallback<List<AreaKpiResp>>(call).handleResponse(context, true, new BaseCallback.ResponseListener<List<AreaKpiResp>>() {
            @Override
            public void onSuccess(List<AreaKpiResp> result, String msg) {
                doSuccess(result, msg);
            }

            @Override
            public void onFailure(String msg) {
                // Failure reuses doSuccess with a null list, and msg comes with it, so an override
                // must check the list for null before using it.
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    /**
     * The new times stay in the fields, so a later plain onPostExecute() sends them again; for
     * example onPostExecute(0, 100) followed by onPostExecute() queries 0 to 100 twice.
     */
    public void onPostExecute(long startTime, long endTime) {
        this.startTime = startTime ;
        this.endTime = endTime ;
        onPostRequest();
    }
    public void onPostExecute(int kpi) {
        this.kpi = kpi ;
        onPostRequest();
    }

    public abstract void doSuccess(List<AreaKpiResp> resp, String msg);

    /**
     * Cancels only a call that has been executed. Because context is cleared, this should be the
     * last method called: a later onPostExecute would hand a null context to
     * RetrofitFactory.getInstance.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
