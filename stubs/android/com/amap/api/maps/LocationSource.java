/* Stand-in for the AMap (Gaode) map SDK (not served by Maven Central): the source of "my location" that an AMap can be given. */
package com.amap.api.maps;

public interface LocationSource {
    /**
     * Empty here; AMap's has onLocationChanged.
     */
    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
