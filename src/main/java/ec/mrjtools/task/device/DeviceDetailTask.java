/*
 * Fetches the details of one device and hands the whole response wrapper to the abstract doSuccess
 * hook. There is no permission check here. onPostExecute builds the deviceId parameter, creates
 * the call and uses BaseCallback's handleResponseL variant, whose listener gives the full
 * HttpBaseBean rather than just its data.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceDetailResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：设备详情
 */

public abstract class DeviceDetailTask {

    private Context context;

    private String deviceId;

    private Call<HttpBaseBean<DeviceDetailResp>> call;

    protected DeviceDetailTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * A null bean marks failure, with info holding the message; on success only the bean is
     * meaningful.
     */
    public abstract void doSuccess(HttpBaseBean<DeviceDetailResp> bean, String info);

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context, 1100).deviceDetail(m);

        new BaseCallback<DeviceDetailResp>(call).handleResponseL(context, new BaseCallback.ResponseListenerL<DeviceDetailResp>() {
            @Override
            public void onSuccess(HttpBaseBean<DeviceDetailResp> bean) {
                doSuccess(bean,"");
            }

            @Override
            public void onFailure(String info) {
                doSuccess(null,info);
            }
        });
    }


    public void onPostExecute() {
        this.onPostRequest();
    }

    public void cancleExecute() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
