/* Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): one located position with its address (error code 0: success). */
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;

    AMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Fixed here; AMap gives the located province.
     */
    public String getProvince() {
        return "北京市";
    }

    public String getCity() {
        return "北京市";
    }

    public String getCityCode() {
        return "010";
    }

    public String getAddress() {
        return "北京市东城区东长安街";
    }
}
