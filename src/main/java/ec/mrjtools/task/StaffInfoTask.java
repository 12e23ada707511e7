/*
 * Requests one staff member's information by id and passes the StaffResp to a subclass.
 * onPostExecute wraps staffId in AjaxParams and posts the map through RetrofitFactory with service
 * type 1100. BaseCallback then calls doSuccess with the data, or with null data and the message on
 * failure. cancleExecute cancels an executed call and clears the context.
 */
package ec.mrjtools.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.StaffResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 获取员工信息
 */
public abstract  class StaffInfoTask {
    private Context context;
    private int urlType = 1100;
    private String staffId;
    private Call<HttpBaseBean<StaffResp>> call;
    private static final String TAG = "StaffInfoTask";
    /**
     * staffId is sent as given; nothing here checks it for null or empty values.
     */
    protected StaffInfoTask(Context context, String staffId) {
        this.context = context;
        this.staffId = staffId;
    }

    private void onPostRequest() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("staffId", staffId);
        ConcurrentHashMap<String, Object> postdata = ajaxParams.getUrlParams();
        Log.d(TAG, "\u83b7\u53d6\u5458\u5de5\u4fe1\u606f: \nstaffId : " + staffId);
        call = RetrofitFactory.getInstance(context, urlType).staffInfo(postdata);
        // Uses the overload with no dialog flag.
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<StaffResp>() {
            @Override
            public void onSuccess(StaffResp data, String msg) {
                doSuccess(data, msg);
            }

            @Override
            public void onFailure(String msg) {
                // Subclasses see a failure as a null resp paired with the error message.
                doSuccess(null, msg);
            }
        });
    }

    /**
     * 开始执行请求
     */
    public void onPostExecute() {
        onPostRequest();
    }


    /**
     * 主动调用取消请求
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        this.context = null;

    }

    /**
     * Protected, unlike the public doSuccess in the other tasks, so only subclasses and classes in
     * this package can call it.
     */
    protected abstract void doSuccess(StaffResp resp, String msg);
}
