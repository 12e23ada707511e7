/*
 * Binds a list of devices to one passageway on the server and reports the result through the
 * abstract doSuccess hook. onPostExecute checks the "passagewayDevice" permission, puts
 * passagewayId and the whole deviceIds list into one parameter map, and starts the call through
 * BaseCallback. On success the listener forwards the response data and message; on failure it
 * forwards null plus the message. The call is held in a field so cancleExecute can stop it.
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

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：出入口绑定设备
 */

public abstract class DeviceBIndByExportTask {

    private static final String TAG = "DeviceBIndByExportTask";

    private Context context;

    private String passagewayId;
    /**
     * Placed into the request as one list-valued parameter; the debug log calls toString on it, so
     * it must be non-null when the request runs.
     */
    private List<String> deviceIds;

    private Call<HttpBaseBean<String>> call;

    protected DeviceBIndByExportTask(Context context, String passagewayId,List<String> deviceIds) {
        this.context = context;
        this.passagewayId = passagewayId;
        this.deviceIds = deviceIds;
    }

    public abstract void doSuccess(String mAccessToken,String info);
    
    private void onPostRequest() {

        // A missing permission ends the request with a toast only; no call is created and
        // doSuccess is not called.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayDevice")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }

        AjaxParams params = new AjaxParams();
        params.put("passagewayId", passagewayId);
        params.put("deviceIds", deviceIds);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).bindDeviceToExport(m);

        Log.d(TAG,"出入口绑定设备: \n" +
                "passagewayId : " + passagewayId + "\n" +
                "deviceIds : " + deviceIds.toString());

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
