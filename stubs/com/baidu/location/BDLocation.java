// Stand-in for the Baidu location SDK (com.baidu.location): one location fix, as LocationClient hands it out
// (position from the setting "standin.location", see StandInLocation).
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final Address address;

    BDLocation(double latitude, double longitude, float radius, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.address = new Address(addrStr);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 定位精度，单位米
     */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }
}
