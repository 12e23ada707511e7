/*
 * Counts in-store customers per visitor type under the given instances, using the same filter
 * fields as the record list but without paging. Each onPostExecute variant updates some fields and
 * calls onPostRequest, which sends all seven through getStoreCustomerNumList. The counts, or null
 * with the error text, go to doSuccess. Updated filters persist for later calls.
 */
package ec.mrjtools.task.face;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.face.InStoreTypeNumResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 获取实体下不同类型到店人群的 数量
 */
public abstract class InStoreTypeNumTask {
    private static final String TAG = "InStoreTypeNumTask";
    private Context context;
    private Call<HttpBaseBean<InStoreTypeNumResp>> call;

    private int urlType;
    /**
     * Must be non-null when a request is sent, because the log line calls toString on it.
     */
    private List<String> instanceIds;
    private List<String> tagIds;
    private long startTime, endTime;
    private int guestType, visitType;
    private int gender;

    protected InStoreTypeNumTask(Context context, List<String> instanceIds, List<String> tagIds, long startTime, long endTime, int guestType,
                                 int visitType, int gender) {
        this.context = context;
        urlType = 1104;
        this.instanceIds = instanceIds;
        this.tagIds = tagIds;
        this.startTime = startTime;
        this.endTime = endTime;
        this.guestType = guestType;
        this.visitType = visitType;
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
        params.put("gender", gender);
        // Unlike the record list, no pageIndex or pageSize goes into this map.
        ConcurrentHashMap<String, Object> map = params.getUrlParams();
        Log.d(TAG, "获取实体下的类型数量: \n" +
                "instanceIds : " + instanceIds.toString() + "\n" +
                "tagIds :" + tagIds + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime + "\n" +
                "guestType : " + guestType + "\n" +
                "visitType :" + visitType + "\n" +
                "gender :" + gender);
        //获取各类型到店数量
        call = RetrofitFactory.getInstance(context, urlType)
                .getStoreCustomerNumList(map);
        // Passes false where the other tasks pass true to handleResponse; the effect of that flag
        // lies inside BaseCallback.
        new BaseCallback<InStoreTypeNumResp>(call).handleResponse(context, false, new BaseCallback.ResponseListener<InStoreTypeNumResp>() {
            @Override
            public void onSuccess(InStoreTypeNumResp t, String msg) {
                doSuccess(t, msg);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A null result signals failure, with the error text in msg.
                doSuccess(null, errorMsg);
            }
        });
    }

    //进店识别数量
    public void onPostExecute() {
        onPostRequest();
    }

    //根据类型查询
    public void onPostExecuteByGuestType(int type) {
        this.guestType = type;
        // guestType stays changed, so a later onPostExecuteByTime also filters by this type.
        onPostRequest();
    }

    //按照时间查询
    public void onPostExecuteByTime(long[] times) {
        // times must hold at least two values, start then end; {1000L, 5000L} queries from 1000 to
        // 5000.
        this.startTime = times[0];
        this.endTime = times[1];
        onPostRequest();
    }

    //按照 instanceIds 查询
    public void onPostExecuteById(List<String> instanceIds) {
        this.instanceIds = instanceIds;
        onPostRequest();
    }

    //按照筛选类型查询
    public void onPostExecuteByFilter(int gender, int visitType, List<String> tagIds) {
        this.gender = gender;
        this.visitType = visitType;
        this.tagIds = tagIds;
        // Routes through onPostExecute, which just calls onPostRequest.
        onPostExecute();
    }

    /**
     * 取消异步请求
     */
    public void cancleExecute() {
        // Only the most recent call is cancelled, and only once it has executed; context is null
        // afterwards, so later requests pass null to RetrofitFactory.
        if (call != null && call.isExecuted()) call.cancel();
        context = null;
    }

    public abstract void doSuccess(InStoreTypeNumResp t, String msg);
}
