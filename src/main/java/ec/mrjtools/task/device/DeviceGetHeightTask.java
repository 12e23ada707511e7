/*
 * Retrieves the height records for one device as a list of DeviceGetHeightResp and passes them to
 * the abstract doSuccess hook. onPostExecute sends deviceId as the only parameter, with no
 * permission check. BaseCallback's listener forwards the list and message on success, or null and
 * the message on failure. The call is stored so cancleExecute can cancel it.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceGetHeightResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：获取设备高度
 */

public abstract class DeviceGetHeightTask {

    private Context context;

    private String deviceId;

    private Call<HttpBaseBean<List<DeviceGetHeightResp>>> call;

    protected DeviceGetHeightTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * A null list signals failure, with info holding the message; a non-null list comes from a
     * successful response.
     */
    public abstract void doSuccess(List<DeviceGetHeightResp> list, String info);

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context, 1100).getDeviceHeight(m);

        new BaseCallback<List<DeviceGetHeightResp>>(call).handleResponse(context, new BaseCallback.ResponseListener<List<DeviceGetHeightResp>>() {
            @Override
            public void onSuccess(List<DeviceGetHeightResp> list, String info) {
                doSuccess(list, info);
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
