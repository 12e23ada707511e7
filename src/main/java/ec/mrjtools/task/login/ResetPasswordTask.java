/*
 * Resets a staff member's password by sending the allowLogin flag, the new password and the staff
 * ID, then passes the outcome to a subclass. The caller runs onPostExecute and receives doSuccess
 * with the data and message, or with null data and the failure message. The call is kept so that
 * cancleExecute can cancel it and release the context, after which the task should not be run
 * again.
 */
package ec.mrjtools.task.login;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class ResetPasswordTask {

    private static final String TAG = ResetPasswordTask.class.getSimpleName();

    private Context context;
    private Call<HttpBaseBean<Object>> call;
    private int allowLogin;
    private String password;
    private String staffId;

    protected ResetPasswordTask(Context context, int allowLogin, String password, String staffId) {
        this.context = context;
        this.allowLogin = allowLogin;
        this.password = password;
        this.staffId = staffId;
    }

    private void onPostRequest() {

        // The three values go under keys named like their fields, and the resulting URL-param map
        // becomes the request body.
        AjaxParams params = new AjaxParams();
        params.put("allowLogin", allowLogin);
        params.put("password", password);
        params.put("staffId", staffId);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // Both the session id and the password are masked in the log, so only allowLogin and
        // staffId appear.
        Log.d(TAG, "个人信息-重置密码: \n" +
                "mSid :***\n" +
                "allowLogin : " + allowLogin + "\n" +
                "password : ***\n" +
                "staffId : " + staffId);
        // The single-argument getInstance is used here, whereas some sibling tasks pass 1100 as a
        // second argument.
        call = RetrofitFactory.getInstance(context).resetPwd(urlParams);
        BaseCallback<Object> callback = new BaseCallback<>(call);
        callback.handleResponse(context, true, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                doSuccess(data, msg);
            }

            @Override
            public void onFailure(String msg) {
                // Failure is reported through doSuccess with null data, and msg then holds the
                // failure text.
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(Object data, String msg);

    public void onPostExecute() {
        onPostRequest();
    }

    public void cancleExecute() {

        if (call != null && call.isExecuted()) {
            call.cancel();
        }

        // Once this is null, a second onPostExecute would give RetrofitFactory.getInstance a null
        // context.
        context = null;
    }
}
