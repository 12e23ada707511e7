/*
 * Fetches Customer data for an organization, using a dim value and a time range, and returns it
 * through doSuccess. The constructor sets the query fields. The onPostExecute overloads replace
 * dim, the times or both, and onPostRequest then builds the parameters, logs them and starts the
 * call through RetrofitFactory.getCustomerList and BaseCallback. Both outcomes reach doSuccess,
 * with a null Customer on failure, and cancleExecute cancels the latest call and releases the
 * context.
 */
package ec.mrjtools.task.area;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.Customer;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 客流表现
 */
public abstract class GetPassengerFlowListTask {

    private static final String TAG = "GetPassengerFlowListTas";
    private Context context;
    private String organizationId;
    private long startTime;
    private long endTime;
    private int dim;
    private Call<HttpBaseBean<Customer>> call;
    private int urlType;

    /**
     * dim comes before startTime and endTime in the argument list. organizationId is fixed after
     * construction, because no overload changes it.
     */
    protected GetPassengerFlowListTask(Context context, String organizationId, int dim ,long startTime, long endTime) {
        this.context = context;
        this.urlType = 1103;
        this.organizationId = organizationId;
        this.dim = dim;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("dim", dim);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The map holds four entries, organizationId, dim, startTime and endTime, read from the
        // fields at call time.
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Log.d(TAG, "客流表现: " + "\n" +
                "dim : " + dim + "\n" +
                "organizationId :" + organizationId + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime);
        call = RetrofitFactory.getInstance(context,urlType).getCustomerList(urlParams);

        // false is passed to handleResponse here, as in the customer group task.
        new BaseCallback<Customer>(call).handleResponse(context, false, new BaseCallback.ResponseListener<Customer>() {
            @Override
            public void onSuccess(Customer result, String msg) {
                doSuccess(result, msg);
            }

            @Override
            public void onFailure(String msg) {
                // Failure comes back as a null customer plus msg, through the same doSuccess
                // override.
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
     * For example, onPostExecute(2, s, e) followed by onPostExecute() sends dim 2 with s and e
     * both times, since all three values stay stored.
     */
    public void onPostExecute(int dim, long startTime, long endTime) {
        this.dim = dim ;
        this.startTime = startTime ;
        this.endTime = endTime ;
        onPostRequest();
    }

    /**
     * Only dim changes; the previous time range is reused.
     */
    public void onPostExecute(int dim) {
        this.dim = dim ;
        onPostRequest();
    }

    public abstract void doSuccess(Customer customer, String msg);

    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
