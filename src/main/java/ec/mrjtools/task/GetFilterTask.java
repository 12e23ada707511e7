/*
 * Fetches the list of filter conditions without any request parameters and passes it to a
 * subclass's doSuccess. On failure, doSuccess gets null data and the message instead.
 * onPostExecute starts the request, and cancleExecute cancels it once it has been executed.
 */
package ec.mrjtools.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.FilterResp;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;

import retrofit2.Call;

/**
 * 设备管理，获取筛选条件
 *
 */
public abstract class GetFilterTask {
    private static final String TAG = "GetFilterTask";
    private Context context;
    private Call<HttpBaseBean<List<FilterResp>>> call;

    protected GetFilterTask(Context context) {
        this.context = context;

    }

    private void onPostRequest() {
        // Service type 1100 is written here directly rather than held in a field.
        call = RetrofitFactory.getInstance(context, 1100).getFilter();
        Log.d(TAG, "\u83b7\u53d6\u8bbe\u5907\u7ba1\u7406\u7b5b\u9009\u6761\u4ef6");

        // Uses the handleResponse overload without a dialog flag, unlike the upload and template
        // tasks.
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<List<FilterResp>>() {
            @Override
            public void onSuccess(List<FilterResp> data, String msg) {
                doSuccess(data,msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null,msg);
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
        // Unlike most of the other tasks, the context is kept after cancelling.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }

    }



    public abstract void doSuccess(List<FilterResp> resp, String msg);
}
