/*
 * Sends a new height value for one customer-flow device. onPostExecute calls onPostRequest, which
 * puts deviceId and height into the parameters, logs both and hands the RetrofitFactory call to
 * BaseCallback. On success doSuccess receives the returned string and message; on failure it
 * receives null and the failure message.
 */
package ec.mrjtools.task.device;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class DeviceSetHeightTask {

    private static final String TAG = "DeviceSetHeightTask";

    private Context context;
    private Call<HttpBaseBean<String>> call;

    private String deviceId;
    /**
     * Sent as given; nothing here checks its range, so zero or negative values reach the server
     * unchanged.
     */
    private int height;


    protected DeviceSetHeightTask(Context context,String deviceId,int height){
        this.context = context;
        this.deviceId = deviceId;
        this.height = height;
    }

    private void onPostRequest(){
        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);
        params.put("height", height);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Log.d(TAG, "设置客流设备高度参数: \n" +
                "deviceId : " + deviceId+"\nheight : "+height);
        call = RetrofitFactory.getInstance(context,1100).setDeviceHeight(urlParams);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                doSuccess(data,msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null,msg);
            }
        });
    }

    public void onPostExecute(){
        onPostRequest();
    }

    public void cancleExecute(){
        // Only a started request is cancelled; before onPostExecute, call is still null.
        if(call != null && call.isExecuted()){
            call.cancel();
        }
    }

    public abstract void doSuccess(String result,String msg);

}
