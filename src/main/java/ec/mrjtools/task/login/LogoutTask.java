/*
 * Sends a parameterless logout request and reports through doSuccess, either with the response
 * bean and an empty message or with a null bean and the failure message. The call is kept so that
 * cancleExecute can cancel it. Unlike the other cancellable tasks here, it keeps its context after
 * cancelling.
 */
package ec.mrjtools.task.login;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import retrofit2.Call;

/**
 * 退出登录请求
 */

public abstract class LogoutTask {

    private Context context ;
    /**
     * Null until onPostExecute runs.
     */
    private Call<HttpBaseBean<String>> call ;

    protected LogoutTask(Context context){
        this.context = context;
    }

    private void onPostRequest(){
        call = RetrofitFactory.getInstance(context, 1100).logout();
        BaseCallback<String> callback = new BaseCallback<>(call);
        callback.handleResponseL(context, new BaseCallback.ResponseListenerL<String>() {
            @Override
            public void onSuccess(HttpBaseBean<String> bean) {
                doSuccess(bean, "");
            }

            @Override
            public void onFailure(String msg) {
                // A null bean together with a non-empty message signals failure to the subclass.
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(HttpBaseBean<String> bean, String errorMsg);

    public void onPostExecute(){
        onPostRequest();
    }

    public void cancleExecute(){

        // Requests that were never started are left alone, because the call stays null or
        // unexecuted.
        if (call != null && call.isExecuted()){
            call.cancel();
        }
    }
}
