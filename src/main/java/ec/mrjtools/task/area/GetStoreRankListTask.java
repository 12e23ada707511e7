/*
 * Requests a List of StoreRankResp for an organization, kpi, topTen value and time range, and
 * delivers it through doSuccess. The constructor stores the query. The onPostExecute overloads
 * replace the times or kpi, and onPostExecuteByOrganizationId replaces the organization. Each of
 * them then calls onPostRequest, which builds the parameters, logs them and starts the call
 * through RetrofitFactory and BaseCallback. Failure also reaches doSuccess, with a null list, and
 * cancleExecute cancels the latest call and clears the context.
 */
package ec.mrjtools.task.area;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.area.StoreRankResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class GetStoreRankListTask {

    private static final String TAG = "GetStoreRankListTask";
    private Context context;
    private String organizationId;
    private int kpi ;
    private long startTime;
    private long endTime;
    private int topTen;
    private Call<HttpBaseBean<List<StoreRankResp>>> call;
    private int urlType;

    /**
     * topTen comes before the times in the argument list. No method changes it later, so every
     * request from one task sends the same topTen.
     */
    protected GetStoreRankListTask(Context context, String organizationId, int kpi ,int topTen, long startTime, long endTime) {
        this.context = context;
        this.urlType = 1103;
        this.organizationId = organizationId;
        this.kpi = kpi ;
        this.startTime = startTime;
        this.endTime = endTime;
        this.topTen = topTen;
    }

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("kpi", kpi);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // All five fields are sent, and organizationId, kpi and the times reflect any earlier
        // overload calls.
        params.put("topTen", topTen);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "获取销售表现: " + "\n" +
                "kpi : " + kpi + "\n" +
                "organizationId :" + organizationId + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime + "\n" +
                "topTen : " + topTen);

        // This overwrites call, so an earlier request still in flight can no longer be canceled
        // through this task.
        call = RetrofitFactory.getInstance(context,urlType).getStoreRankList(urlParams);

        new BaseCallback<List<StoreRankResp>>(call).handleResponse(context, true, new BaseCallback.ResponseListener<List<StoreRankResp>>() {
            @Override
            public void onSuccess(List<StoreRankResp> result, String msg) {
                doSuccess(result, msg);
            }

            @Override
            public void onFailure(String msg) {
                // A null list stands for failure, so overrides must check it before iterating.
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
    public void onPostExecute(int kpi) {
        this.kpi = kpi ;
        onPostRequest();
    }

    /**
     * Changes only the organization; kpi, topTen and the times keep their stored values for this
     * and later requests.
     */
    public void onPostExecuteByOrganizationId(String organizationId) {
        this.organizationId = organizationId ;
        onPostRequest();
    }

    public abstract void doSuccess(List<StoreRankResp> resp, String msg);

    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
