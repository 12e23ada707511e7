/*
 * Fetches the list of store labels and reports it through doSuccess. It uses BaseCallback's
 * handleResponseL variant, whose listener receives the whole HttpBaseBean rather than just the
 * data, so this class unwraps the list itself. On success the server message is not forwarded; an
 * empty string is passed instead.
 */
package ec.mrjtools.task;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.StoreLableResp;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;

import retrofit2.Call;

public abstract class StoreLableTask {
    private  Context context;
    private Call<HttpBaseBean<List<StoreLableResp>>> call;

    protected StoreLableTask(Context context) {
        this.context = context;
    }

    private void onPostRequest() {
        call =  RetrofitFactory.getInstance(context, 1100).storeLableList();
        new BaseCallback<>(call).handleResponseL(context, new BaseCallback.ResponseListenerL<List<StoreLableResp>>() {
            @Override
            public void onSuccess(HttpBaseBean<List<StoreLableResp>> httpBaseBean) {
                // A null wrapper and a wrapper with null data both lead to doSuccess(null, ""). A
                // subclass can't tell these two apart, only tell them from a failure, which
                // carries a message.
                if(httpBaseBean != null){
                    if(httpBaseBean.getData() != null){
                        doSuccess(httpBaseBean.getData(), "");
                    }else{
                        doSuccess(null, "");
                    }
                }else{
                    doSuccess(null, "");
                }
            }

            @Override
            public void onFailure(String msg) {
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
     * The context is kept after cancelling, and the call is cancelled only once it has been
     * executed.
     */
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public abstract void doSuccess(List<StoreLableResp> resp, String msg);
}
