/*
 * Sends a parameterless login-check request and passes the result to a subclass as three values:
 * the response data, the message and the ret code. On failure these are null data, the failure
 * message and -1. The call is kept so that cancleExecute can cancel it and drop the context.
 */
package ec.mrjtools.task.login;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import retrofit2.Call;

public abstract class LoginCheckTask {

    private Call<HttpBaseBean<LoginCheck>> call;
    private Context context;

    protected LoginCheckTask(Context context) {
        this.context = context;
    }

    private void onPostRequest(){

        call = RetrofitFactory.getInstance(context, 1100).getloginCheck();
        BaseCallback<LoginCheck> callback = new BaseCallback<>(call);
        callback.handleResponseL(context,false, new BaseCallback.ResponseListenerL<LoginCheck>() {
            @Override
            public void onSuccess(HttpBaseBean<LoginCheck> bean) {
                // The bean is unpacked here, so subclasses never see the HttpBaseBean wrapper
                // itself.
                doSuccess(bean.getData(),bean.getMsg(),bean.getRet());
            }

            @Override
            public void onFailure(String msg) {
                // -1 stands in for the ret code because no response bean exists on failure.
                doSuccess(null, msg,-1);
            }
        });
    }

    protected abstract void doSuccess(LoginCheck result, String msg, int ret);

    public void cancleExecute(){
        // The call is cancelled only after onPostExecute has started it.
        if (call != null && call.isExecuted()){
            call.cancel();
        }

        if (context != null){
            context = null;
        }
    }

    public void onPostExecute(){
        onPostRequest();
    }
}
