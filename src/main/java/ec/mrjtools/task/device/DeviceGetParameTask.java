/*
 * Loads the parameters of one device. onPostExecute delegates to onPostRequest, which sends
 * deviceId through RetrofitFactory and hands the call to BaseCallback. Here the listener gets the
 * unwrapped DeviceParameResp plus the server message, not the HttpBaseBean wrapper. Both outcomes
 * end in doSuccess, and a failure passes null as the result, so implementations must check for
 * null before reading it.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceParameResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class DeviceGetParameTask {

    private Context context;
    private Call<HttpBaseBean<DeviceParameResp>> call;

    private String deviceId;

    protected DeviceGetParameTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        call = RetrofitFactory.getInstance(context, 1100).getDeviceparame(urlParams);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<DeviceParameResp>() {
            @Override
            public void onSuccess(DeviceParameResp parameResp, String msg) {
                doSuccess(parameResp, msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    public void cancleExecute() {
        // isExecuted is true once the call has been started. Cancelling before onPostExecute,
        // while call is still null, does nothing.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public abstract void doSuccess(DeviceParameResp result, String msg);

}
