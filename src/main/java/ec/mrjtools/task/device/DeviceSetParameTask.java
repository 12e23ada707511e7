/*
 * Writes a full parameter set for one device in a single request. The constructor takes sixteen
 * values besides the context and keeps them unchanged. onPostRequest puts each one under a key
 * matching its field name, then sends them through RetrofitFactory and BaseCallback. doSuccess
 * receives the returned string and server message, or null with the failure message.
 */
package ec.mrjtools.task.device;

import android.content.Context;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class DeviceSetParameTask {

    private Context context;
    private Call<HttpBaseBean<String>> call;

    private String deviceId;
    private int way;
    /**
     * leftPoint to bottomPoint and boxLeft to boxBottom are two sets of four edge values. They are
     * sent as plain ints with no ordering check, so a left greater than right reaches the server
     * unchanged.
     */
    private int leftPoint;
    private int rightPoint;
    private int topPoint;
    private int bottomPoint;
    private int boxLeft;
    private int boxRight;
    private int boxTop;
    private int boxBottom;
    private int direction;
    private int height;
    private int heightAuto;
    private int videoResolution;
    private int videoScaling;
    private int init;

    /**
     * Argument order matters: every value after deviceId is an int, so swapping two of them still
     * compiles and sends the wrong setting, for example boxTop in the place of topPoint.
     */
    protected DeviceSetParameTask(Context context, String deviceId, int way, int leftPoint, int rightPoint, int topPoint,
                               int bottomPoint, int boxLeft, int boxRight, int boxTop, int boxBottom, int direction,
                                  int height, int heightAuto, int videoResolution, int videoScaling, int init) {
        this.context = context;
        this.deviceId = deviceId;
        this.way = way;
        this.leftPoint = leftPoint;
        this.rightPoint = rightPoint;
        this.topPoint = topPoint;
        this.bottomPoint = bottomPoint;
        this.boxLeft = boxLeft;
        this.boxRight = boxRight;
        this.boxTop = boxTop;
        this.boxBottom = boxBottom;
        this.direction = direction;
        this.height = height;
        this.heightAuto = heightAuto;
        this.videoResolution = videoResolution;
        this.videoScaling = videoScaling;
        this.init = init;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        // Every field is sent on each request, so the caller must also supply current values for
        // the settings it does not mean to change.
        params.put("deviceId", deviceId);
        params.put("way", way);
        params.put("leftPoint", leftPoint);
        params.put("rightPoint", rightPoint);
        params.put("topPoint", topPoint);
        params.put("bottomPoint", bottomPoint);
        params.put("boxLeft", boxLeft);
        params.put("boxRight", boxRight);
        params.put("boxTop", boxTop);
        params.put("boxBottom", boxBottom);
        params.put("direction", direction);
        params.put("height", height);
        params.put("heightAuto", heightAuto);
        params.put("videoResolution", videoResolution);
        params.put("videoScaling", videoScaling);
        params.put("init", init);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        call = RetrofitFactory.getInstance(context, 1100).setDeviceparame(urlParams);

        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                doSuccess(data, msg);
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

    //取消任务
    public void cancleExecute() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public abstract void doSuccess(String result, String msg);

}
