/*
 * Saves the binding of a list of devices to one entity instance and reports back through the
 * abstract doSuccess hook. onPostExecute requires the same "passagewayDevice" permission as the
 * passageway binding task. It packs instanceId and the DeviceBindToEntityReq list into the
 * parameter map and hands the resulting Retrofit call to BaseCallback. On failure doSuccess
 * receives null first and the failure message second. The live call is stored so cancleExecute can
 * cancel it.
 */
package ec.mrjtools.task.device;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ec.mrjtools.R;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceBindToEntityReq;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：绑定设备到实体-保存
 */

public abstract class DeviceBindToEntityTask {

    private static final String TAG = "DeviceBindToEntityTask";

    private Context context;

    private String instanceId;
    /**
     * Sent as a single list-valued parameter and also concatenated into the debug log, which
     * prints the list through its toString and therefore each element's toString.
     */
    private List<DeviceBindToEntityReq> devices;

    private Call<HttpBaseBean<String>> call;

    protected DeviceBindToEntityTask(Context context, String instanceId, List<DeviceBindToEntityReq> devices) {
        this.context = context;
        this.instanceId = instanceId;
        this.devices = devices;
    }

    public abstract void doSuccess(String mAccessToken,String info);
    
    private void onPostRequest() {

        // Without this permission only a toast is shown; the method returns before the call field
        // is set, so cancleExecute then has nothing to cancel.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayDevice")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }

        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("devices", devices);

        ConcurrentHashMap<String,Object> m = params.getUrlParams();
        call = RetrofitFactory.getInstance(context,1100).bindDeviceToEntity(m);

        Log.d(TAG,"绑定设备到实体: \n" +
                "instanceId : " + instanceId + "\n" +
                "devices : " + devices);

        new BaseCallback<String>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String list, String info) {
                doSuccess(info, info);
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
