/* Stand-in for the Baidu map SDK (not served by Maven Central): the map controller. Nothing is rendered: overlays are kept in a list, the status follows
   setMapStatus/animateMapStatus (zoom kept between the min and max levels), and each change is reported
   to the OnMapStatusChangeListener (start, change, finish) on the main looper. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.9042, 116.4074), 12);
    private float maxZoom = 21;
    private float minZoom = 3;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap() {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * The flag is only stored here; Baidu's SDK shows a location layer when it is enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus to = update.applyTo(status);
        status = new MapStatus(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)));
        final MapStatus now = status;
        final OnMapStatusChangeListener listener = onMapStatusChangeListener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapStatusChangeStart(now);
                    listener.onMapStatusChange(now);
                    listener.onMapStatusChangeFinish(now);
                }
            });
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The update is applied at once, exactly like setMapStatus, so the listener gets a single
        // start, change and finish with the final status; Baidu's SDK animates over time and can
        // report several in-between statuses.
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }
}
