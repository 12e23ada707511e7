/*
 * Sends a mobile number and a new password as a password-reset request. It reports back through
 * the single abstract doSuccess, which receives the whole response bean with an empty message on
 * success, or a null bean with the failure message. The Call lives only in a local variable, so
 * this class has no cancel step.
 */
package ec.mrjtools.task.login;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class ForgetPasswordTask {

    private Context mContext;
    private String mobile;
    private String password;

    protected ForgetPasswordTask(Context context, String mobile, String password) {
        this.mContext = context;
        this.mobile = mobile;
        this.password = password;
    }

    private void onPostRequest() {
        // Both values are sent unchanged under the keys mobile and password.
        AjaxParams params = new AjaxParams();
        params.put("mobile", mobile);
        params.put("password", password);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(mContext, 1100).resetPassword(urlParams);
        BaseCallback<String> callback = new BaseCallback<>(call);
        callback.handleResponseL(mContext, new BaseCallback.ResponseListenerL<String>() {
            @Override
            public void onSuccess(HttpBaseBean<String> bean) {
                // An empty string as errorMsg marks success, and the server's own message stays
                // inside the bean.
                doSuccess(bean, "");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the bean is null, so a subclass must check for null before reading
                // it.
                doSuccess(null, msg);
            }
        });
    }

    protected abstract void doSuccess(HttpBaseBean<String> bean, String errorMsg);

    public void onPostExecute() {
        onPostRequest();
    }
}
