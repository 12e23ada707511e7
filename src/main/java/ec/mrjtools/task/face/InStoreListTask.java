/*
 * Loads one page of customer in-store records. The constructor stores every filter, and each
 * onPostExecute variant overwrites some of them before onPostRequest copies the current values
 * into an AjaxParams map for getStoreCustomerList. The result, or null with the error text,
 * reaches the abstract doSuccess. Because filters live in fields, any change persists into every
 * later request on the same instance.
 */
package ec.mrjtools.task.face;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.face.InStoreResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 进店列表数据
 */
public abstract class InStoreListTask {
    private static final String TAG = "InStoreListTask";
    private Context context;
    private Call<HttpBaseBean<InStoreResp>> call;

    private int urlType;
    /**
     * Must be non-null when a request is sent, since the log calls toString on it; tagIds is only
     * concatenated there and may be null.
     */
    private List<String> instanceIds;
    private List<String> tagIds;
    private long startTime, endTime;
    private int guestType, visitType;
    private int pageIndex;
    private int pageSize;
    private int gender;

    protected InStoreListTask(Context context, List<String> instanceIds, List<String> tagIds, long startTime, long endTime, int guestType,
                              int visitType, int pageIndex, int pageSize, int gender) {
        this.context = context;
        urlType = 1104;
        this.instanceIds = instanceIds;
        this.tagIds = tagIds;
        this.startTime = startTime;
        this.endTime = endTime;
        this.guestType = guestType;
        this.visitType = visitType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.gender = gender;
    }


    private void onPostRequest() {
        // 填充对象
        AjaxParams params = new AjaxParams();
        params.put("instanceIds", instanceIds);
        params.put("tagIds", tagIds);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("guestType", guestType);
        params.put("visitType", visitType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("gender", gender);
        // All nine filters go out on every request, including ones the caller has not changed
        // since construction.
        ConcurrentHashMap<String, Object> map = params.getUrlParams();
        Log.d(TAG, "顾客到店记录列表: \n" +
                "instanceIds : " + instanceIds.toString() + "\n" +
                "tagIds :" + tagIds + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime + "\n" +
                "guestType : " + guestType + "\n" +
                "visitType :" + visitType + "\n" +
                "pageIndex : " + pageIndex + "\n" +
                "pageSize : " + pageSize + "\n" +
                "gender :" + gender);
        //获取顾客到店记录列表
        call = RetrofitFactory.getInstance(context, urlType)
                .getStoreCustomerList(map);
        new BaseCallback<InStoreResp>(call).handleResponse(context, true, new BaseCallback.ResponseListener<InStoreResp>() {
            @Override
            public void onSuccess(InStoreResp t, String msg) {
                doSuccess(t, msg);
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failure reports a null t, so doSuccess must check it before reading the page.
                doSuccess(null, errorMsg);
            }
        });
    }

    //顾客到店记录列表
    public void onPostExecute() {
        onPostRequest();
    }

    //根据分页进行查询
    public void onPostExecuteByIndex(int index) {
        // Only the page changes: after onPostExecuteByGuestType(2, 1), a call to
        // onPostExecuteByIndex(3) still sends guestType 2, now with pageIndex 3.
        this.pageIndex = index;
        onPostRequest();
    }

    //根据类型分页查询
    public void onPostExecuteByGuestType(int type, int index) {
        this.guestType = type;
        this.pageIndex = index;
        onPostRequest();
    }

    //按照时间查询
    public void onPostExecuteByTime(long[] times, int pageIndex) {
        // times needs at least two entries, start first: {1000L, 5000L} sets startTime 1000 and
        // endTime 5000, and a shorter array throws before any request.
        this.startTime = times[0];
        this.endTime = times[1];
        this.pageIndex = pageIndex;
        onPostRequest();
    }

    //按照 instanceIds 查询
    public void onPostExecuteById(List<String> instanceIds, int pageIndex) {
        this.instanceIds = instanceIds;
        this.pageIndex = pageIndex;
        onPostRequest();
    }

    //按照筛选类型查询
    public void onPostExecuteByFilter(int gender, int visitType, List<String> tagIds, int pageIndex) {
        this.gender = gender;
        this.visitType = visitType;
        this.tagIds = tagIds;
        this.pageIndex = pageIndex;
        // Goes through onPostExecute, which only forwards to onPostRequest, so it behaves like the
        // other variants.
        onPostExecute();
    }

    /**
     * 取消异步请求
     */
    public void cancleExecute() {
        // Cancels only the call from the last request; context is null afterwards, so later
        // requests pass null to RetrofitFactory and BaseCallback.
        if (call != null && call.isExecuted()) call.cancel();
        context = null;
    }

    public abstract void doSuccess(InStoreResp t, String msg);
}
