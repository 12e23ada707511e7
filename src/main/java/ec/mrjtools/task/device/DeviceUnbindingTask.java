/*
 * Unbinds one device from an instance. It checks the same passagewayUnDevice permission as the
 * passageway unbinding task and, when that is absent, shows a toast and stops. Otherwise it logs
 * instanceId and deviceId and sends them through RetrofitFactory's unBindDevice. The untyped
 * response body goes to doSuccess with the message, or null with the failure message; a denied
 * attempt calls neither.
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

public abstract class DeviceUnbindingTask {

    private static final String TAG = "DeviceUnbindingTask";
    private Context context;
    private Call<HttpBaseBean<Object>> call;

    private String instanceId;
    private String deviceId;

    protected DeviceUnbindingTask(Context context,String instanceId,String deviceId){
        this.context = context;
        this.instanceId = instanceId;
        this.deviceId = deviceId;
    }

    private void onPostRequest(){

        // This is the same permission key as in DeviceUnbindingByPassagewayIdTask, so granting or
        // revoking it affects both unbind paths together.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayUnDevice")) {
            Toast.makeText(context,context.getResources().getString(R.string.base_permission_no),Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("instanceId",instanceId);
        params.put("deviceId",deviceId);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Log.d(TAG, "实体解绑设备: \n"
                + "instanceId : "+instanceId +"\ndeviceId : "+deviceId);
        call = RetrofitFactory.getInstance(context,1100).unBindDevice(urlParams);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                doSuccess(data, msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute(){
        onPostRequest();
    }

    public void cancleExecute(){
        // After a denied attempt, call is still null or holds an earlier request, and only a
        // started call is cancelled.
        if(call != null && call.isExecuted()){
            call.cancel();
        }
    }

    public abstract void doSuccess(Object data, String msg);

}
