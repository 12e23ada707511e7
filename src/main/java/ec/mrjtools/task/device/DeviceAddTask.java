/*
 * Sends an add-device request for one serial number and reports the outcome through the abstract
 * doSuccess hook that subclasses implement. onPostExecute first checks that the stored user holds
 * the "deviceAdd" permission. It then builds the parameter map, creates the Retrofit call and
 * hands it to BaseCallback, whose listener maps success and failure onto doSuccess. The call is
 * kept in a field so cancleExecute can cancel it later.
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
 * 类的介绍：添加设备
 */

public abstract class DeviceAddTask {

    private static final String TAG = "DeviceAddTask";

    private Context context;

    private String sn;

    private Call<HttpBaseBean<String>> call;

    protected DeviceAddTask(Context context, String sn) {
        this.context = context;
        this.sn = sn;
    }

    /**
     * Receives the response data and message on success; on failure the first argument is null and
     * the second carries the failure message.
     */
    public abstract void doSuccess(String mAccessToken,String info);
    
    private void onPostRequest() {

        // Without the permission a toast is shown and the method returns before any call is made,
        // so doSuccess is never invoked.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("deviceAdd")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }

        AjaxParams params = new AjaxParams();
        params.put("sn", sn);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).addDevice(m);

        Log.d(TAG,"添加设备: \n" +
                "sn : " + sn);

        new BaseCallback<String>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String list, String info) {
                doSuccess(list, info);
            }

            @Override
            public void onFailure(String info) {
                doSuccess(null, info);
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
