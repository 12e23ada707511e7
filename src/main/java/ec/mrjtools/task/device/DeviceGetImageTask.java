/*
 * Fetches the image data for one device and passes the DeviceImageResp to the abstract doSuccess
 * hook. onPostExecute sends deviceId alone, without a permission check. BaseCallback's listener
 * forwards the response and message on success, or null and the message on failure; the call is
 * kept for cancleExecute.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceImageResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：获取图片
 */

public abstract class DeviceGetImageTask {

    private Context context;

    private String deviceId;

    private Call<HttpBaseBean<DeviceImageResp>> call;

    protected DeviceGetImageTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * Check resp for null before use, since that is how failure reaches this hook; info then holds
     * the failure message.
     */
    public abstract void doSuccess(DeviceImageResp resp, String info);

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context, 1100).getDeviceImage(m);

        new BaseCallback<DeviceImageResp>(call).handleResponse(context, new BaseCallback.ResponseListener<DeviceImageResp>() {
            @Override
            public void onSuccess(DeviceImageResp resp, String info) {
                doSuccess(resp, info);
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
