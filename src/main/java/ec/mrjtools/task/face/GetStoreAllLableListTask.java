/*
 * Fetches every label of the store with no request parameters. The list goes to the subclass's
 * doSuccess, or null with the error text on failure. cancleExecute cancels the most recent call
 * and drops the context.
 */
package ec.mrjtools.task.face;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.face.LableResp;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.SPUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 获取商铺下所有的 标签
 */
public abstract class GetStoreAllLableListTask {
    private static final String TAG = "GetStoreAllLableListTas";
    private Context context;
    private Call<HttpBaseBean<List<LableResp>>> call;

    private int urlType;

    protected GetStoreAllLableListTask(Context context) {
        this.context = context;
        urlType = 1104;
    }


    private void onPostRequest() {
        // mSid is read only for this log line and is not passed to getStoreAllLableList.
        Log.d(TAG, "获取商户下所有的标签数据: \n" +
                "mSid : " + SPUtils.getString(ECApp.getContext(), "mSid"));
        call = RetrofitFactory.getInstance(context, urlType)
                .getStoreAllLableList();
        new BaseCallback<List<LableResp>>(call).handleResponse(context, true, new BaseCallback.ResponseListener<List<LableResp>>() {
            @Override
            public void onSuccess(List<LableResp> t, String msg) {
                doSuccess(t, msg);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A null list marks failure; msg then holds the error instead of a server message.
                doSuccess(null, errorMsg);
            }
        });
    }


    //获取所有标签
    public void onPostExecute() {
        onPostRequest();
    }

    /**
     * 取消异步请求
     */
    public void cancleExecute() {
        // call is replaced on each onPostExecute, so only the last request is cancelled, and
        // nothing is cancelled before it has been executed.
        if (call != null && call.isExecuted()) call.cancel();
        context = null;
    }

    public abstract void doSuccess(List<LableResp> t, String msg);
}
