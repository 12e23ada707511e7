/*
 * Unbinds one device from a passageway, gated by the passagewayUnDevice permission of the stored
 * user. A missing permission shows a short toast and returns early, with no request and no
 * doSuccess call. Otherwise passagewayId and deviceId are logged and sent. The response body,
 * typed as Object, goes to doSuccess with the message, or null goes with the failure message.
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

public abstract class DeviceUnbindingByPassagewayIdTask {

    private static final String TAG = "DeviceUnbindingByPassag";
    private Context context;
    /**
     * Typed as Object because the response body is passed through without being read here.
     */
    private Call<HttpBaseBean<Object>> call;

    private String passagewayId;
    private String deviceId;

    protected DeviceUnbindingByPassagewayIdTask(Context context,String passagewayId,String deviceId){
        this.context = context;
        this.passagewayId = passagewayId;
        this.deviceId = deviceId;
    }

    private void onPostRequest(){

        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayUnDevice")) {
            Toast.makeText(context,context.getResources().getString(R.string.base_permission_no),Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("passagewayId",passagewayId);
        // Both ids name the binding to remove. Either can be null here, since nothing checks them
        // before sending.
        params.put("deviceId",deviceId);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Log.d(TAG, "出入口解绑设备: \n"
                + "passagewayId : "+passagewayId +"\ndeviceId : "+deviceId);
        call = RetrofitFactory.getInstance(context,1100).unBindDeviceByPassagewayId(urlParams);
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
        if(call != null && call.isExecuted()){
            call.cancel();
        }
    }

    public abstract void doSuccess(Object data, String msg);

}
