/*
 * Asks the server to remove a device's network by device id, reporting through a single-argument
 * doSuccess hook. onPostExecute checks the "deviceDelNet" permission, builds the parameter map,
 * creates the call and passes it to BaseCallback. Unlike the two-argument tasks, success and
 * failure both end in doSuccess with one string: the response data on success, the failure message
 * on failure. cancleExecute cancels the stored call.
 */
package ec.mrjtools.task.device;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ec.mrjtools.R;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：删除设备网络
 */

public abstract class DeviceDeleteNetworkTask {

    private static final String TAG = "DeviceDeleteNetworkTask";

    private Context context;

    private String deviceId;

    private Call<HttpBaseBean<String>> call;

    protected DeviceDeleteNetworkTask(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * Called once per finished request, with the response data on success or the failure message
     * on failure.
     */
    public abstract void doSuccess(String info);

    private void onPostRequest() {

        // No permission means a toast and an early return, with no request and no doSuccess call.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("deviceDelNet")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }

        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).deleteNetDevice(m);

        Log.d(TAG,"删除设备网络: \n" +
                "deviceId : " + deviceId);

        new BaseCallback<String>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String list, String info) {
                doSuccess(list);
            }

            @Override
            public void onFailure(String info) {
                doSuccess(info);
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
