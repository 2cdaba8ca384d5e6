/* Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): receives located positions. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
