/* Stand-in for the Baidu map SDK (not served by Maven Central): something added to a BaiduMap (a Marker or a Polyline). */
package com.baidu.mapapi.map;

public class Overlay {
    private int zIndex;

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
