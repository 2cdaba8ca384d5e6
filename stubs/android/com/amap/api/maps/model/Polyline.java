/* Stand-in for the AMap (Gaode) map SDK (not served by Maven Central): a line kept in its AMap's line list until removed or the map is cleared. */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }
}
