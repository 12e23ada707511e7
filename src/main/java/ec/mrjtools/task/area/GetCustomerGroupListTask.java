/*
 * Requests CustomerGroup data for an organization over a start and end time and delivers it to a
 * subclass's doSuccess. The request values live in fields that the constructor sets and that
 * onPostExecute(long, long) may replace. onPostRequest then builds the parameters, logs them and
 * starts the call through RetrofitFactory and BaseCallback. A failure arrives as doSuccess(null,
 * msg), and cancleExecute stops the latest call and releases the context.
 */
package ec.mrjtools.task.area;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.CustomerGroup;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 客户群体分析
 */
public abstract class GetCustomerGroupListTask {

    private static final String TAG = "GetCustomerGroupListTas";
    private Context context;
    private String organizationId;
    private long startTime;
    private long endTime;
    private Call<HttpBaseBean<CustomerGroup>> call;
    private int urlType;

    /**
     * urlType is always 1103, the same value every task in this package passes to
     * RetrofitFactory.getInstance.
     */
    protected GetCustomerGroupListTask(Context context, String organizationId, long startTime, long endTime) {
        this.context = context;
        this.urlType = 1103;
        this.organizationId = organizationId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "客户群体分析: " + "\n" +
                "organizationId :" + organizationId + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime);

        call = RetrofitFactory.getInstance(context, urlType).getCustomerGroupList(urlParams);

        // Unlike the KPI, store rank and today-target tasks, this task passes false as the second
        // argument to handleResponse.
        new BaseCallback<CustomerGroup>(call).handleResponse(context, false, new BaseCallback.ResponseListener<CustomerGroup>() {
            @Override
            public void onSuccess(CustomerGroup result, String msg) {
                doSuccess(result, msg);
            }

            @Override
            public void onFailure(String msg) {
                // A null result signals failure, so doSuccess overrides must check for it before
                // reading the group.
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    /**
     * The replaced range is kept, and later calls to the no-argument onPostExecute use it.
     */
    public void onPostExecute(long startTime, long endTime) {
        this.startTime = startTime ;
        this.endTime = endTime ;
        onPostRequest();
    }

    public abstract void doSuccess(CustomerGroup resp, String msg);

    public void cancleExecute() {
        // A call that was never executed is left as is, but context is cleared either way.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
