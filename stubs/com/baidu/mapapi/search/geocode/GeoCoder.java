// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.geocode): no geocoding service. reverseGeoCode
// answers on the main thread from the coordinates it is given: the address is the coordinates as text
// ("北纬31.2304 东经121.4737"), and the POI list holds four points about 100 m to the north, east, south and west.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StandInLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    /** 约 100 米对应的纬度差 */
    private static final double STEP = 0.0009;
    private static final String[] SIDES = {"北侧约100米", "东侧约100米", "南侧约100米", "西侧约100米"};
    private static final int[][] OFFSETS = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = answer(option.location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult answer(LatLng location) {
        if (location == null) {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult(null, null, null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        double lngStep = STEP / Math.max(0.01, Math.cos(Math.toRadians(location.latitude)));
        String address = StandInLocation.describe(location.latitude, location.longitude);
        List<PoiInfo> poiList = new ArrayList<>();
        for (int i = 0; i < SIDES.length; i++) {
            PoiInfo poi = new PoiInfo();
            poi.location = new LatLng(location.latitude + OFFSETS[i][0] * STEP,
                    location.longitude + OFFSETS[i][1] * lngStep);
            poi.name = SIDES[i];
            poi.address = StandInLocation.describe(poi.location.latitude, poi.location.longitude);
            poiList.add(poi);
        }
        return new ReverseGeoCodeResult(address, location, poiList);
    }
}
