/*
 * Runs one Retrofit call that returns an HttpBaseBean envelope in the background and reports the
 * outcome to a listener, optionally with a progress dialog on screen. The ResponseListener path
 * unwraps the envelope: ret 0 counts as success and passes data and message on. The
 * ResponseListenerL path passes the whole envelope. The dialog is kept in a field, so the step
 * that shows it and the callbacks that dismiss it share it. A Retrofit Call can be enqueued only
 * once, so each instance serves a single handleResponse or handleResponseL call.
 */
package ec.mrjtools.http;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.widget.MyProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T> {
    /**
     * Assigned unchecked from the raw constructor argument, so the service method must return
     * HttpBaseBean<T> for the typed callbacks to match.
     */
    private Call<HttpBaseBean<T>> mCall;
    MyProgressDialog progressDialog;

    public BaseCallback(Call call){
        this.mCall = call;
    }

    public interface ResponseListener<T> {
        void onSuccess(T t, String msg);
        void onFailure(String msg);
    }

    public void handleResponse(Context context, ResponseListener listener) {
        handleResponsePrivate(context, true, listener);
    }

    /**
     * 是否自定义加载动画进行处理数据
     * @param showDialog 是否展示Dialog
     */
    public void handleResponse(Context context, boolean showDialog, ResponseListener listener) {
        handleResponsePrivate(context, showDialog, listener);
    }

    private void handleResponsePrivate(Context context, boolean showDialog, final ResponseListener listener) {
        if (showDialog) {
            progressDialog = new MyProgressDialog(context);
            // Not cancellable, so the dialog stays up until a callback dismisses it.
            progressDialog.setCancelable(false);
            if (!progressDialog.isShowing()) {
                progressDialog.showProgress();
            }
        }
        mCall.enqueue(new Callback<HttpBaseBean<T>>() {
            @Override
            public void onResponse(Call<HttpBaseBean<T>> call, Response<HttpBaseBean<T>> response) {
                // An HTTP error such as 500, or a 2xx response with no decoded body, falls through
                // to the fixed network-error message.
                if (response.isSuccessful() && response.errorBody() == null && response.body() != null) {
                    // The server's ret code decides the outcome: 0 passes data and msg on, and any
                    // other value passes only the server's msg to onFailure.
                    if (response.body().ret == 0)
                        listener.onSuccess(response.body().getData(), response.body().getMsg());
                    else
                        listener.onFailure(response.body().getMsg());
                } else {
                    listener.onFailure("网络异常，请稍后再试");
                }
                // Dismissed after the listener runs; clearing the field keeps a later check from
                // touching a closed dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                    progressDialog = null;
                }
            }

            @Override
            public void onFailure(Call<HttpBaseBean<T>> call, Throwable t) {
                // Transport failures such as timeouts or no connection report the same fixed
                // message as HTTP errors.
                listener.onFailure("网络异常，请稍后再试");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                    progressDialog = null;
                }
            }
        });
    }


    /**
     * 直接获取对象进行处理
     */

    public interface ResponseListenerL<T> {
        void onSuccess(HttpBaseBean<T> t);
        void onFailure(String msg);
    }

    /**
     * Defaults to no dialog, unlike handleResponse, which defaults to showing one.
     */
    public void handleResponseL(Context context, ResponseListenerL listener) {
        handleResponseLPrivate(context, false, listener);
    }

    public void handleResponseL(Context context, boolean showDialog, ResponseListenerL listener) {
        handleResponseLPrivate(context, showDialog, listener);
    }

    private void handleResponseLPrivate(Context context, boolean showDialog, final ResponseListenerL listener) {
        if (showDialog) {
            progressDialog = new MyProgressDialog(context);
            progressDialog.showProgress();
        }
        mCall.enqueue(new Callback<HttpBaseBean<T>>() {
            @Override
            public void onResponse(Call<HttpBaseBean<T>> call, Response<HttpBaseBean<T>> response) {
                // Here the dialog is closed before the listener runs, and the field stays set.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                }
                if (response.isSuccessful() && response.errorBody() == null) {
                    // A 2xx response with a null body calls neither listener method.
                    if(response.body() != null)
                        listener.onSuccess(response.body());
                } else {
                    listener.onFailure("网络异常，请稍后再试");
                }

            }

            @Override
            public void onFailure(Call<HttpBaseBean<T>> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismissProgress();
                }
                listener.onFailure("网络异常，请稍后再试");
            }
        });
    }
}
