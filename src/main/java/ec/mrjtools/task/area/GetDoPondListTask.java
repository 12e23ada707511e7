/*
 * Loads DoPondResp data for an instance id or an organization id over a time range and passes it
 * to doSuccess. usedIdType picks the query key: the value 1601 sends the id as instanceId, and any
 * other value sends it as organizationId. The onPostExecute overloads overwrite the id, the times
 * or both before onPostRequest builds the map, logs it and starts the call. Both outcomes go to
 * doSuccess, with null on failure, and cancleExecute cancels the newest call and clears the
 * context.
 */
package ec.mrjtools.task.area;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.store.DoPondResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 杜邦分析
 */
public abstract class GetDoPondListTask {

    private static final String TAG = "GetDoPondListTask";
    private Context context;
    private String id ;
    private int usedIdType;//看是否组织id
    private long startTime;
    private long endTime;
    private Call<HttpBaseBean<DoPondResp>> call;
    private int urlType = 1103;

    /**
     * usedIdType is set only here; just the id and the times can change later, so the key chosen
     * in onPostRequest stays the same for the task's whole life.
     */
    protected GetDoPondListTask(Context context,int usedIdType, String id ,long startTime, long endTime) {
        this.context = context;
        this.usedIdType = usedIdType;
        this.id = id ;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void onPostRequest() {

        AjaxParams params = new AjaxParams();
        // For example, usedIdType 1601 with id "a" puts instanceId=a, while usedIdType 0 with the
        // same id puts organizationId=a. Only one of the two keys is ever present.
        if(usedIdType == 1601){
            params.put("instanceId", id);
        }else{
            params.put("organizationId", id);
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "获取杜邦分析: " + "\n" +
                "id :" + id + "\n" +
                "startTime : " + startTime + "\n" +
                "endTime : " + endTime);

        // urlType comes from its field initializer, 1103, since the constructor does not set it.
        call = RetrofitFactory.getInstance(context, urlType).getDuPontList(urlParams);

        // This uses the handleResponse overload without the boolean argument that the other tasks
        // pass.
        new BaseCallback<DoPondResp>(call).handleResponse(context, new BaseCallback.ResponseListener<DoPondResp>() {
            @Override
            public void onSuccess(DoPondResp result, String msg) {
                doSuccess(result, msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    public void onPostExecute() {
        onPostRequest();
    }

    public void onPostExecute(String id) {
        this.id = id;
        onPostRequest();
    }

    public void onPostExecute(long startTime, long endTime) {
        this.startTime = startTime ;
        this.endTime = endTime ;
        onPostRequest();
    }

    /**
     * All three values are stored before the request, and usedIdType still decides which key
     * carries the id.
     */
    public void onPostExecute(String id, long startTime, long endTime) {
        this.id = id;
        this.startTime = startTime ;
        this.endTime = endTime ;

        onPostRequest();
    }

    public abstract void doSuccess(DoPondResp resp, String msg);

    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
