/*
 * Plain mutable holder for one map point: a city name, double lat and lng, and a code string, each
 * with its own getter and setter and with no range or null checks.
 */
package com.selnolin.model;

public class MapBiaoZhu {
    private String city;
    /**
     * Coordinates stay 0.0 until set.
     */
    private double lat;
    private double lng;
    private String code;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
