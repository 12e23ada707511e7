/*
 * Asks the remote store-patrol service for stores near a longitude/latitude pair, and passes the
 * list, or null with a failure message, to the subclass's doSuccess. Coordinates are kept as
 * strings. The no-argument onPostExecute resends the stored coordinates, while the two-argument
 * overload replaces them first.
 */
package ec.mrjtools.task.site;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.site.SiteStoreAddressResp;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 远程巡店-获取附近门店列表
 */
public abstract class GetStoreListTask {
    private Context context;

    /**
     * Holds only the latest request, replaced on each send.
     */
    private Call<HttpBaseBean<List<SiteStoreAddressResp>>> call;

    private int urlType = 1105;

    private static final String TAG = "GetStoreListTask";//远程巡店-获取附近门店列表

    private String instanceLongitude;
    private String instanceLatitude;

    protected GetStoreListTask(Context context) {
        this.context = context;
        this.urlType = 1105;
        // Until coordinates are supplied, both default to "0", so a plain onPostExecute queries
        // around 0,0.
        this.instanceLongitude = "0";
        this.instanceLatitude = "0";
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        params.put("instanceLongitude", instanceLongitude);
        params.put("instanceLatitude", instanceLatitude);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();

        Log.d(TAG, "远程巡店-附近门店列表: " + "\n"
                + "instanceLongitude : " + instanceLongitude
                + "\n"
                + "instanceLatitude : " + instanceLatitude
        );

        call = RetrofitFactory.getInstance(this.context, this.urlType).getSiteStoreList(urlParams);
        BaseCallback<List<SiteStoreAddressResp>> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, true, new BaseCallback.ResponseListener<List<SiteStoreAddressResp>>() {
            @Override
            public void onSuccess(List<SiteStoreAddressResp> faceQueryDataResp, String msg) {
                doSuccess(faceQueryDataResp, msg);
            }

            @Override
            public void onFailure(String msg) {
                doSuccess(null, msg);
            }
        });
    }

    public abstract void doSuccess(List<SiteStoreAddressResp> faceQueryDataResp, String msg);


    public void onPostExecute() {
        onPostRequest();
    }

    public void onPostExecute(double instanceLongitude, double instanceLatitude) {
        // "%s" boxes the double and uses its toString, so 116.397 becomes "116.397" and 0.00001
        // becomes "1.0E-5". The new values stay stored for later no-argument calls.
        this.instanceLongitude = String.format("%s", instanceLongitude);
        this.instanceLatitude = String.format("%s", instanceLatitude);
        onPostRequest();
    }

    public void cancleExecute() {
        // Only a started call is cancelled, and the context is then null for any later request.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        context = null;
    }
}
