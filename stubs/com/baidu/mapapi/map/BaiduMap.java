// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map behind a MapView. Draws nothing; it keeps the
// map state (centre, zoom, type) and the "my location" data the app gives it, tells the status listener about
// animated moves (on the main thread, start/change/finish) and passes the view's touches to the touch listener.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** 地图默认中心点（北京）与缩放级别 */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.915, 116.404);
    private static final float DEFAULT_ZOOM = 12;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = DEFAULT_TARGET;
    private float zoom = DEFAULT_ZOOM;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapTouchListener touchListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The type is only stored, so it changes nothing shown, because this stub draws no map; the
     * Baidu SDK redraws the map in that style.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * Applies the update at once and posts one start, change and finish to the listener. The Baidu
     * SDK moves the map over time and reports changes during the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
        final MapStatus status = getMapStatus();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    public MapStatus getMapStatus() {
        Point targetScreen = new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
        return new MapStatus(target, targetScreen, zoom);
    }

    public Projection getProjection() {
        return new Projection(getMapStatus());
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * 清除覆盖物；此替身不画覆盖物，无事可做
     */
    public void clear() {
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }
}
