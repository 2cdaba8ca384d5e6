/* Stand-in for the AMap (Gaode) map SDK (not served by Maven Central): an icon for a marker, kept as given (resource id or view); nothing is drawn. */
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    final int resId;
    final View view;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }
}
