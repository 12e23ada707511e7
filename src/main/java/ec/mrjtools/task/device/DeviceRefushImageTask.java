/*
 * Asks one device for a fresh snapshot, guarded by the deviceGrap permission in the stored user's
 * permission list. When the permission is missing, a toast appears and neither the request nor
 * doSuccess happens. Otherwise deviceId is sent through RetrofitFactory and the request is logged.
 * doSuccess then gets the returned string with the server message, or null with the failure
 * message.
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

public abstract class DeviceRefushImageTask {

    private static final String TAG = "DeviceRefushImageTask";

    private Context context;
    private Call<HttpBaseBean<String>> call;

    private String deviceId;

    protected DeviceRefushImageTask(Context context,String deviceId){
        this.context = context;
        this.deviceId = deviceId;
    }

    private void onPostRequest(){

        // The check runs on every onPostExecute before the call field is touched. A denied attempt
        // therefore leaves any earlier request in place for cancleExecute.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("deviceGrap")) {
            Toast.makeText(context,context.getResources().getString(R.string.base_permission_no),Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).deviceRefushImg(urlParams);
        Log.d(TAG, "刷新图片/设备抓图: \n" + "deviceId : " + deviceId);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(final String data, String msg) {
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

    public abstract void doSuccess(String data, String msg);

}
