/*
 * Requests a page of entities filtered by organization, keyword and tag ids, and delivers the
 * resulting EntityList to the abstract doSuccess hook. onPostExecute puts all five filter and
 * paging values into one parameter map and logs them. It then creates the getEntityList call and
 * lets BaseCallback map success to the list and message, and failure to null plus the message. No
 * permission is checked before sending. cancleExecute cancels the stored call.
 */
package ec.mrjtools.task.device;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.EntityList;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 类的介绍：获取实体列表
 */

public abstract class DeviceFilterByEntityGetListTask {

    private static final String TAG = "DeviceFilterByEntityGet";

    private Context context;
    /**
     * Both paging fields keep Java's default of 0 when the four-argument constructor is used, so
     * that request is sent with pageIndex 0 and pageSize 0.
     */
    private int pageIndex;
    private int pageSize;
    private String organizationId;
    private String keyword;
    private List<String> tagIds;

    private Call<HttpBaseBean<EntityList>> call;

    protected DeviceFilterByEntityGetListTask(Context context, String organizationId, String keyword,
                                              List<String> tagIds) {
        this.context = context;
        this.organizationId = organizationId;
        this.keyword = keyword;
        this.tagIds = tagIds;
    }

    /**
     * Use this constructor to request a specific page; for example, pageIndex 2 and pageSize 20
     * are copied straight into the request parameters.
     */
    protected DeviceFilterByEntityGetListTask(Context context, String organizationId, String keyword,
                                              List<String> tagIds, int pageIndex, int pageSize) {
        this.context = context;
        this.organizationId = organizationId;
        this.keyword = keyword;
        this.tagIds = tagIds;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public abstract void doSuccess(EntityList list, String info);

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        params.put("tagIds", tagIds);

        ConcurrentHashMap<String, Object> m = params.getUrlParams();

        // The tagIds.toString() call in this log line means tagIds must be non-null by the time
        // the request runs.
        Log.d(TAG, "获取实体列表: \n" +
                "organizationId : " + organizationId + "\n" +
                "pageIndex : " + pageIndex + "\n" +
                "pageSize : " + pageSize + "\n" +
                "keyword : " + keyword + "\n" +
                "tagIds : " + tagIds.toString());

        call = RetrofitFactory.getInstance(context, 1100).getEntityList(m);

        new BaseCallback<EntityList>(call).handleResponse(context, new BaseCallback.ResponseListener<EntityList>() {
            @Override
            public void onSuccess(EntityList list, String info) {
                doSuccess(list, info);
            }

            @Override
            public void onFailure(String info) {
                doSuccess(null, info);
            }
        });
    }


    public void onPostExecute() {
        this.onPostRequest();
    }

    public void cancleExecute() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
