/*
 * Asks the server to reboot one device, but only if the stored user's permissions contain
 * deviceReboot. Without that permission a short toast is shown and the method returns before any
 * call is created. In that case doSuccess is never invoked and cancleExecute has nothing to
 * cancel. With the permission, deviceId is sent through RetrofitFactory and the request is logged.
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

public abstract class DeviceRebootTask {

    private static final String TAG = "DeviceRebootTask";

    private Context context;
    private Call<HttpBaseBean<String>> call;

    private String deviceId;

    protected DeviceRebootTask(Context context,String deviceId){
        this.context = context;
        this.deviceId = deviceId;
    }

    private void onPostRequest(){
        // The user saved in SharedPreUtil is read on every attempt, so a change in permissions
        // takes effect on the next onPostExecute.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("deviceReboot")) {
            Toast.makeText(context,context.getResources().getString(R.string.base_permission_no),Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).rebootDevice(urlParams);
        Log.d(TAG, "重启设备: \n" + "deviceId : " + deviceId);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(final String data, String msg) {
                doSuccess(data);
            }

            @Override
            public void onFailure(String msg) {
                // The success data and the failure message both arrive as the single doSuccess
                // argument, so an implementation cannot tell the two outcomes apart from the
                // argument alone.
                doSuccess(msg);
            }
        });
    }

    public void onPostExecute(){
        onPostRequest();
    }

    public void cancleExecute(){
        if(call != null && call.isExecuted()){
            call.cancel();
        }
    }

    public abstract void doSuccess(String result);

}
