/* Stand-in for the AMap (Gaode) map SDK (not served by Maven Central): the map's on-screen controls (only remembered). */
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
