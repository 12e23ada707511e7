/*
 * Uploads one file as a multipart request and reports the outcome to a subclass. A caller builds
 * the task with a context, the file and its media type string, then calls onPostExecute to send
 * it. The result arrives through doSuccess, which gets the parsed response on success, or null
 * data with the message on failure. cancleExecute cancels the stored call and drops the context.
 */
package ec.mrjtools.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 文件上传
 */
public abstract class FileUpLoadTask {

    private static final String TAG = "FileUpLoadTask";
    private Context context;
    private Call<HttpBaseBean<UpLoadFileResp>> call;
    private File file;
    private String fileType;
    private boolean isShowDialog;

    /**
     * Service type passed to RetrofitFactory.getInstance; it is the same for every instance.
     */
    private int urlType = 1100;

    /**
     * Shows the progress dialog by default; the other constructor lets the caller choose.
     */
    protected FileUpLoadTask(Context context, File file, String fileType) {
        this.context = context;
        this.file = file;
        this.fileType = fileType;
        this.isShowDialog = true;
    }

    protected FileUpLoadTask(Context context, boolean isShowDialog, File file, String fileType) {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.file = file;
        this.fileType = fileType;
    }

    private void onPostRequest() {
        RequestBody requestFile = RequestBody.create(MediaType.parse(fileType), this.file);
        // The form field is named "file", and the server receives the file's own name as the
        // filename.
        MultipartBody.Part body =  MultipartBody.Part.createFormData("file",file.getName(), requestFile);

        Log.d(TAG, "\u6587\u4ef6\u4e0a\u4f20: \nfile : " + file.getName());
        call = RetrofitFactory.getInstance(context, urlType).upDatePhoto(body);
        new BaseCallback<>(call).handleResponse(context,isShowDialog, new BaseCallback.ResponseListener<UpLoadFileResp>() {
            @Override
            public void onSuccess(UpLoadFileResp data, String msg) {
                doSuccess(data,msg);
            }

            @Override
            public void onFailure(String msg) {
                // Failures reach the same doSuccess with null data, so subclasses must check resp
                // for null before using it.
                doSuccess(null,msg);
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
     * 主动调用取消请求
     */
    public void cancleExecute() {
        // call stays null until onPostExecute runs, so cancelling before that only clears the
        // context.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }

    public abstract void doSuccess(UpLoadFileResp resp, String msg);
}
