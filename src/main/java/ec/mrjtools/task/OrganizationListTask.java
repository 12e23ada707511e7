/*
 * Fetches a list of OrganizationResp through RetrofitFactory and hands the result to the
 * subclass's doSuccess. urlType picks organizationList or deptList, and onPostExecute starts the
 * request. cancleExecute works only on the call stored by that request.
 */
package ec.mrjtools.task;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;

import retrofit2.Call;

/**
 * 获取组织架构列表或商户部门树列表
 */
public abstract class OrganizationListTask {
    private static final String TAG = "OrganizationListTask";
    private Context context;
    /**
     * 1901 selects organizationList; any other value selects deptList.
     */
    private int urlType;
    /**
     * Stays null until onPostExecute runs, so cancelling before then does nothing.
     */
    private Call<HttpBaseBean<List<OrganizationResp>>> call;
    private String logStr;

    protected OrganizationListTask(Context context) {
        this.context = context;
        this.urlType = 1901;
        this.logStr = "\u83b7\u53d6\u7ec4\u7ec7\u67b6\u6784\u5217\u8868";
    }
    protected OrganizationListTask(Context context,int urlType) {
        this.context = context;
        this.urlType = urlType;
        if(urlType == 1901){
            this.logStr = "\u83b7\u53d6\u7ec4\u7ec7\u67b6\u6784\u5217\u8868";
        }else{
            this.logStr = "\u83b7\u53d6\u5546\u6237\u90e8\u95e8\u6811\u5217\u8868";
        }
    }
    /**
     * Each run builds a new call and replaces the stored one.
     */
    private void onPostRequest() {
        if(urlType == 1901){
            call = RetrofitFactory.getInstance(context, 1100).organizationList();
        }else{
            call = RetrofitFactory.getInstance(context, 1100).deptList();
        }
        Log.d(TAG, logStr);

        new BaseCallback<>(call).handleResponseL(context, new BaseCallback.ResponseListenerL<List<OrganizationResp>>() {

            @Override
            public void onSuccess(HttpBaseBean<List<OrganizationResp>> httpBaseBean) {
                List<OrganizationResp> data = httpBaseBean.getData();
                // Only the first element is passed on; a null or empty list gives null with an
                // empty message.
                doSuccess(data != null && !data.isEmpty() ? data.get(0) : null,"");
            }

            @Override
            public void onFailure(String msg) {
                // Failure also goes through doSuccess, with a null resp and the error text.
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
        // Cancels only a call that has already been executed.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }

    }

    /**
     * Called once per request, for success and for failure alike.
     */
    public abstract void doSuccess(OrganizationResp resp, String msg);
}
