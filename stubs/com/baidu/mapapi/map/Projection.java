// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): turns a point on the map view into coordinates, from the
// map's centre and zoom (256-pixel tiles, the zoom level doubling the scale).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        double dx = point.x - status.targetScreen.x;
        double dy = point.y - status.targetScreen.y;
        double latitude = status.target.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(status.target.latitude));
        double longitude = status.target.longitude + dx * degreesPerPixel;
        return new LatLng(latitude, longitude);
    }
}
