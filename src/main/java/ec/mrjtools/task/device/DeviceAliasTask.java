/*
 * Sends a request to change one device's alias, but only when the stored user has the
 * "deviceAlias" permission. Otherwise it shows a toast and stops. Callers construct a subclass and
 * then call onPostExecute. A successful response goes to the subclass's doSuccess, and a failure
 * message is shown as a toast. cancleExecute can stop the call that was last issued.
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
 * 类的介绍：修改设备别名
 */

public abstract class DeviceAliasTask {

    private static final String TAG = "DeviceAliasTask";

    private Context context;

    private String deviceId;
    private String alias;

    /**
     * Assigned only after the permission check passes, so it stays null if no request has been
     * issued yet.
     */
    private Call<HttpBaseBean<String>> call;

    protected DeviceAliasTask(Context context, String deviceId ,String alias) {
        this.context = context;
        this.deviceId = deviceId;
        this.alias = alias;
    }

    /**
     * Receives the response's data string; the accompanying info string is not passed on.
     */
    public abstract void doSuccess(String info);
    
    private void onPostRequest() {

        // Returns before any call is built, leaving call unchanged.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("deviceAlias")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }

        AjaxParams params = new AjaxParams();
        params.put("deviceId", deviceId);
        params.put("alias", alias);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).editAliasDevice(m);

        Log.d(TAG,"修改设备别名: \n" +
                "deviceId : " + deviceId + "\n" +
                "alias : " + alias);

        new BaseCallback<String>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String list, String info) {
                doSuccess(list);
            }

            @Override
            public void onFailure(String info) {
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void onPostExecute() {
        this.onPostRequest();
    }

    public void cancleExecute() {
        if (call != null) {
            // A call that has been created but not yet executed is left uncancelled.
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
