/* Stand-in for the Baidu map SDK (not served by Maven Central): an icon for an overlay, kept as given (resource id, view or asset name); nothing is drawn. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resId;
    final View view;
    final String asset;

    BitmapDescriptor(int resId, View view, String asset) {
        this.resId = resId;
        this.view = view;
        this.asset = asset;
    }
}
