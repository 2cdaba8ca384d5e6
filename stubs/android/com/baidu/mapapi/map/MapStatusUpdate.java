/* Stand-in for the Baidu map SDK (not served by Maven Central): one change of the map status: to a whole status, or to a zoom level only. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus status;
    private final float zoom;

    MapStatusUpdate(MapStatus status, float zoom) {
        this.status = status;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus from) {
        return status != null ? status : new MapStatus(from.target, zoom);
    }
}
