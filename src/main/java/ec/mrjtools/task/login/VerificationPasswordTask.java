/*
 * Checks a staff member's current password with the server and reports the result to a subclass
 * through doSuccess. onPostExecute shows a progress dialog, sends the old password and staff id as
 * form fields, and enqueues the call. The call is kept in a field so cancleExecute can stop it
 * later. Each completion path dismisses the dialog and calls doSuccess once, with a message only
 * when the result is false.
 */
package ec.mrjtools.task.login;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.login.RegistResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.widget.MyProgressDialog;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  校验原密码是否正确
 */

public abstract class VerificationPasswordTask {

    private static final String TAG = "VerificationPasswordTas";

    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    private Context context ;
    /**
     * Holds only the most recent request, so calling onPostExecute again replaces it and
     * cancleExecute can cancel only the latest one.
     */
    private Call<RegistResp> call;
    private String oldPwd;
    private String staffId;

    protected VerificationPasswordTask(Context context, String oldPwd, String staffId) {
        this.context = context;
        this.oldPwd = oldPwd;
        this.staffId = staffId;
    }

    private void onPostRequest(){

        MyProgressDialog myProgressDialog = new MyProgressDialog(context);
        myProgressDialog.showProgress();

        AjaxParams params = new AjaxParams();
        params.put("oldPwd", oldPwd);
        params.put("staffId", staffId);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // The old password is masked so it never reaches the log.
        Log.d(TAG ,"原密码正确校验: \n"+
                "oldPwd : ***\n"+
                "staffId : " + staffId);
        call = RetrofitFactory.getInstance(context, CONTENT_TYPE
                ,1100).validatePwd(urlParams);

        call.enqueue(new Callback<RegistResp>() {
            @Override
            public void onResponse(Call<RegistResp> call, Response<RegistResp> response) {
                myProgressDialog.dismissProgress();
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null){
                    // A false valid flag maps to a wrong-password message, keeping it distinct
                    // from the network-error message used below.
                    if (response.body().valid) {
                        doSuccess(response.body().valid, "");
                    }else {
                        doSuccess(false, "密码错误...");
                    }
                }else{
                    doSuccess(false, "网络异常，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RegistResp> call, Throwable t) {
                myProgressDialog.dismissProgress();
                doSuccess(false, "网络异常，请稍后再试");
            }
        });
    }

    public abstract void doSuccess(boolean data, String msg);

    public void onPostExecute(){
        onPostRequest();
    }

    /**
     * Cancels only a call that has been enqueued. Retrofit still reports a cancelled call through
     * onFailure, so doSuccess may receive false with the network-error message. Afterwards context
     * is null, so a later onPostExecute would pass null to MyProgressDialog and RetrofitFactory.
     */
    public void cancleExecute(){

        if (call != null && call.isExecuted()){
            call.cancel();
        }

        context = null;
    }
}
