/*
 * Pages through devices not yet bound, filtered by instanceId and keyword. onPostRequest sends the
 * four stored values as request parameters. Only the response's rows list reaches doSuccess, and a
 * failure passes null instead. pageIndex is the only field that changes after construction,
 * through the onPostExecute overload, which lets one task object request successive pages.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceUnbindListResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class DeviceGetUnbindListTask {

    private Context context;
    private Call<HttpBaseBean<DeviceUnbindListResp>> call;

    private String instanceId;
    private int pageIndex;
    private int pageSize;
    private String keyword;

    protected DeviceGetUnbindListTask(Context context,String instanceId,String keyword, int pageIndex, int pageSize) {
        this.context = context;
        this.instanceId = instanceId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        call = RetrofitFactory.getInstance(context, 1100).unBindDeviceList(urlParams);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<DeviceUnbindListResp>() {
            @Override
            public void onSuccess(DeviceUnbindListResp resp, String msg) {
                // Only the rows list is passed on, so implementations never see the other fields
                // of DeviceUnbindListResp.
                doSuccess(resp.getRows(), msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    //设置pageIndex后再请求
    public void onPostExecute(final int start) {
        // The new index stays in the field, so a later plain onPostExecute repeats this page
        // rather than the constructor's. For example, built with 1 and called with 3, a following
        // onPostExecute() asks for page 3 again.
        pageIndex = start;
        onPostRequest();
    }

    //取消任务
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public abstract void doSuccess(List<DeviceUnbindListResp.RowsBean> result, String msg);

}
