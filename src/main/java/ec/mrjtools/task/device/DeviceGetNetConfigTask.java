/*
 * Fetches the network configuration of one device. onPostExecute runs onPostRequest, which puts
 * deviceId into the request parameters, builds the call through RetrofitFactory and lets
 * BaseCallback handle the response. On success the whole HttpBaseBean wrapper reaches the
 * subclass's doSuccess with an empty message. On failure the same method gets null and the failure
 * message.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceNetConfigResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class DeviceGetNetConfigTask {

    private Context context;
    /**
     * Holds the latest request. It is null until onPostExecute runs and is replaced on every run,
     * so cancleExecute can only reach the newest one.
     */
    private Call<HttpBaseBean<DeviceNetConfigResp>> call;

    private String deviceId;

    protected DeviceGetNetConfigTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        call = RetrofitFactory.getInstance(context, 1100).deviceNetworkConfig(urlParams);
        new BaseCallback<>(call).handleResponseL(context, new BaseCallback.ResponseListenerL<DeviceNetConfigResp>() {
            @Override
            public void onSuccess(final HttpBaseBean<DeviceNetConfigResp> bean) {
                doSuccess(bean, "");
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

    //取消任务
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public abstract void doSuccess(HttpBaseBean<DeviceNetConfigResp> result, String msg);

}
