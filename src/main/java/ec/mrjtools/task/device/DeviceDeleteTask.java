/*
 * Deletes a device identified by orderedId and reports the result through the abstract doSuccess
 * hook. onPostExecute checks the "deviceRemove" permission and sends orderedId as the only request
 * parameter. It hands the Retrofit call to BaseCallback, whose listener passes the response data
 * and message on success, and null plus the message on failure. The call is kept in a field for
 * cancleExecute.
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
 * 类的介绍：删除设备
 */

public abstract class DeviceDeleteTask {

    private static final String TAG = "DeviceDeleteTask";

    private Context context;

    /**
     * Passed unchanged as the "orderedId" request parameter and written to the debug log.
     */
    private String orderedId;

    private Call<HttpBaseBean<String>> call;

    protected DeviceDeleteTask(Context context, String orderedId) {
        this.context = context;
        this.orderedId = orderedId;
    }

    public abstract void doSuccess(String mAccessToken,String info);
    
    private void onPostRequest() {

        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("deviceRemove")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }

        AjaxParams params = new AjaxParams();
        params.put("orderedId", orderedId);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).deleteDevice(m);

        Log.d(TAG,"删除设备: \n" +
                "orderedId : " + orderedId);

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

    /**
     * Only a call that has been created and already executed is cancelled; before onPostExecute
     * the field is null and this does nothing.
     */
    public void cancleExecute() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
