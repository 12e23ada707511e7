/*
 * Queries the list of devices owned by the merchant, filtered by online state, function values,
 * keyword, instance and the used value, with paging. The constructor values are fixed for the
 * task's life and are sent as request parameters each time onPostExecute runs. Every request is
 * logged with all its parameters before it is sent. BaseCallback's handleResponseL delivers the
 * whole HttpBaseBean wrapper, which doSuccess receives with an empty message; a failure gives
 * doSuccess null and the failure message.
 */
package ec.mrjtools.task.device;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceListResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class DeviceListTask {

    private static final String TAG = "DeviceListTask";

    private Context context;
    private Call<HttpBaseBean<DeviceListResp>> call;

    private int online;
    /**
     * The field keeps the caller's list itself, not a copy, so changes the caller makes to it
     * before onPostExecute are part of the request.
     */
    private List<Integer> funcValues;
    private String keyword;
    private String instanceId;
    private long used;
    private int pageIndex;
    private int pageSize;

    protected DeviceListTask(Context context, int online, List<Integer> funcValues, String keyword, String instanceId, long used, int pageIndex, int pageSize) {
        this.context = context;
        this.online = online;
        this.funcValues = funcValues;
        this.keyword = keyword;
        this.instanceId = instanceId;
        this.used = used;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("online", online);
        params.put("funcValues", funcValues);
        params.put("keyword", keyword);
        params.put("instanceId", instanceId);
        params.put("used", used);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();


        // Logs every parameter, with the list printed through its toString, so the exact query can
        // be compared with what the server returns.
        Log.d(TAG, "查询商户拥有的设备列表: \n"
                +"online : "+online +"\nfuncValues : "+funcValues+"\nkeyword : "+keyword
                +"\ninstanceId : "+instanceId +"\nused : "+used+"\npageIndex : "+pageIndex+"\npageSize : "+pageSize);

        call = RetrofitFactory.getInstance(context, 1100).deviceList(urlParams);
        // Among these tasks, only this one passes the extra true argument to BaseCallback.
        new BaseCallback<>(call).handleResponseL(context, true, new BaseCallback.ResponseListenerL<DeviceListResp>() {
            @Override
            public void onSuccess(final HttpBaseBean<DeviceListResp> bean) {
                doSuccess(bean,"");
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null,msg);
            }
        });

    }

    public void onPostExecute() {
        onPostRequest();
    }

    //取消任务
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public abstract void doSuccess(HttpBaseBean<DeviceListResp> result, String msg);

}
