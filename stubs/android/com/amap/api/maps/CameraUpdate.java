/* Stand-in for the AMap (Gaode) map SDK (not served by Maven Central): one camera move: to a position, to a zoom level, or onto a box. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final CameraPosition position;
    private final Float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(CameraPosition position, Float zoom, LatLngBounds bounds) {
        this.position = position;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    CameraPosition applyTo(CameraPosition from) {
        if (position != null) {
            return position;
        }
        if (zoom != null) {
            return new CameraPosition(from.target, zoom, from.tilt, from.bearing);
        }
        // Keeps the old zoom; AMap also zooms to fit the box.
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(center, from.zoom, from.tilt, from.bearing);
    }
}
