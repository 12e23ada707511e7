/*
 * Builds an edit-user-info request from the allowLogin flag, full name, email, mobile and staff
 * ID, sends it, and hands the outcome to a subclass. The caller creates a subclass and calls
 * onPostExecute. The subclass then gets doSuccess with the response data and message, or null data
 * with the failure message. The call is kept in a field so that cancleExecute can cancel it and
 * release the context.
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

/**
 * 编辑用户信息
 */

public abstract class EditUserInfoTask {

    private static final String TAG = EditUserInfoTask.class.getSimpleName();

    /**
     * cancleExecute sets this to null, so calling onPostExecute after cancelling would pass null
     * to RetrofitFactory.getInstance.
     */
    private  Context context ;
    /**
     * Assigned only in onPostRequest, so calling cancleExecute before onPostExecute has nothing to
     * cancel.
     */
    private Call<HttpBaseBean<Object>> call;
    private int allowLogin;
    private String fullname ;
    private String email ;
    private String mobile ;
    private String staffId ;

    protected EditUserInfoTask(Context context, int allowLogin, String fullname, String email, String mobile, String staffId) {
        this.context = context;
        this.allowLogin = allowLogin;
        this.fullname = fullname;
        this.email = email;
        this.mobile = mobile;
        this.staffId = staffId;
    }

    private void onPostRequest(){

        // Each field goes in under a key named like the field, and the resulting URL-param map is
        // what gets sent.
        AjaxParams params = new AjaxParams();
        params.put("allowLogin", allowLogin);
        params.put("fullname", fullname);
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("staffId", staffId);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // The session id is written to the log only as a mask, while the other fields are logged
        // as given.
        Log.d(TAG ,"个人信息-编辑用户信息: \n"+
                "mSid :***\n"+
                "allowLogin : " + allowLogin+"\n"+
                "fullname : " + fullname+"\n"+
                "email : " + email+"\n"+
                "mobile : " + mobile+"\n"+
                "staffId : " + staffId);
        call = RetrofitFactory.getInstance(context).resetPwd(urlParams);
        BaseCallback<Object> callback = new BaseCallback<>(call);
        callback.handleResponse(context, true,new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                doSuccess(data,msg);
            }

            // Failure also goes through doSuccess, with null data and the failure message.
            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(Object data, String msg);

    public void onPostExecute(){
        onPostRequest();
    }

    public void cancleExecute(){

        // Retrofit's isExecuted becomes true once the call is enqueued or executed, so only a
        // request that was started gets cancelled.
        if (call != null && call.isExecuted()){
            call.cancel();
        }

        context = null;
    }
}
