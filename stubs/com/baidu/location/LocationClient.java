// Stand-in for the Baidu location SDK (com.baidu.location): no GPS or network positioning. Each start() delivers
// one fix, on the main thread, to the registered listeners: the point given by the System property
// "standin.location" = "lat,lng[,address]" (default 31.2304,121.4737 in Shanghai; see StandInLocation).
// The scan span is not repeated, so the main looper settles; calling start() again after stop() locates again.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String TAG = "LocationClient";
    private static final float RADIUS = 30f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                StandInLocation place = StandInLocation.current();
                BDLocation location = new BDLocation(place.latitude, place.longitude, RADIUS,
                        option.isNeedAddress ? place.city : null,
                        option.isNeedAddress ? place.address : null);
                Log.i(TAG, "location " + place.latitude + "," + place.longitude + " " + place.address);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
