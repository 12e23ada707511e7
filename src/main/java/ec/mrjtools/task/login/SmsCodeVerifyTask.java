/*
 * Verifies an SMS code for a mobile number with the server and hands the outcome to a subclass.
 * Calling onPostExecute shows a progress dialog, sends the mobile number and code as form fields,
 * and enqueues the request asynchronously. Both the response and failure paths dismiss the dialog
 * and then call doSuccess once, so subclasses get one result per request.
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

public abstract class SmsCodeVerifyTask {

    private static final String TAG = SmsCodeVerifyTask.class.getSimpleName();
    private Context mContext;
    private String mobile;
    private String phonecode;

    /**
     * Matches the form-encoded body built from AjaxParams and is handed to the Retrofit factory
     * with each request.
     */
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    protected SmsCodeVerifyTask(Context context, String mobile, String phoneCode) {
        mContext = context;
        this.mobile = mobile;
        phonecode = phoneCode;
    }

    private void onPostRequest() {
        MyProgressDialog myProgressDialog = new MyProgressDialog(mContext);
        myProgressDialog.showProgress();

        AjaxParams params = new AjaxParams();
        params.put("mobile", mobile);
        params.put("captcha", phonecode);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // The captcha is masked so the code never reaches the log, while the mobile number is
        // logged in clear.
        Log.d(TAG, "短信验证: \n" +
                "mobile : " + mobile + "\n" +
                "captcha : ***");

        Call<RegistResp> call = RetrofitFactory.getInstance(mContext, CONTENT_TYPE
                , 1100).smsCodeVerify(urlParams);

        call.enqueue(new Callback<RegistResp>() {
            @Override
            public void onResponse(Call<RegistResp> call,  Response<RegistResp> response) {
                myProgressDialog.dismissProgress();

                // Only a successful HTTP response with a parsed body counts, and the server's
                // valid flag is passed through with an empty message. A rejected code therefore
                // yields false with "" rather than an error text.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null){
                    doSuccess(response.body().valid, "");
                }else{
                    // A non-success status or missing body is reported the same way as a transport
                    // failure.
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


    /**
     * Receives true only when the server marks the code valid, and errorMsg is non-empty only when
     * the request itself failed.
     */
    protected abstract void doSuccess(boolean bean, String errorMsg);

    public void onPostExecute() {
        onPostRequest();
    }
}
