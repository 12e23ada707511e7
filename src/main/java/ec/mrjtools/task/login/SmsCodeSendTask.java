/*
 * Asks the server to send an SMS code to one mobile number and reports the result to a subclass as
 * two strings. The caller starts it with onPostexecute, written with a lowercase e unlike the
 * other tasks, and may stop it with cancleExecute, which cancels a started call and drops the
 * context.
 */
package ec.mrjtools.task.login;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class SmsCodeSendTask {

    private Context mContext;
    private String mobile;
    /**
     * Set only in onPostRequest, so it stays null until the request is started.
     */
    private Call<HttpBaseBean<String>> call;

    protected SmsCodeSendTask(Context context, String mobile) {
        mContext = context;
        this.mobile = mobile;
    }
    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        // mobile is the only parameter sent with the request.
        params.put("mobile", mobile);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        call = RetrofitFactory.getInstance(mContext, 1100).smsCodeSend(urlParams);

        BaseCallback<String> callback = new BaseCallback<>(call);
        callback.handleResponse(mContext, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // On success the server's message, not the response data, is passed as the first
                // argument, and the error string is empty.
                doSuccess(msg, "");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the first argument is an empty string rather than null, so a subclass
                // should test errorMsg to tell the outcomes apart.
                doSuccess("", msg);
            }
        });
    }
    protected abstract void doSuccess(String bean, String errorMsg);

    public void onPostexecute(){
        onPostRequest();
    }

    public void cancleExecute(){
        // Only a call that has been enqueued or executed is cancelled, and the context is released
        // afterwards in either case.
        if (call != null && call.isExecuted()){
            call.cancel();
        }

       mContext = null;
    }
}
