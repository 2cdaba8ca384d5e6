/*
 * Draws one driving route on an AMap as a single polyline plus optional markers. addToMap builds
 * the point list from the start point, every step's polyline points in order, and the end point.
 * It keeps the created polyline and markers so removeFromMap can take them off. zoomToSpan fits
 * the camera to the points from the last addToMap. The setters only affect later addToMap calls.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一条驾车路线画到地图上：起点、各路段的折线点、终点连成一条线，节点可选显示标记。
 */
public class DrivingRouteOverlay {

    private AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Waypoints are drawn only as markers; they are not added to the line.
     */
    private List<LatLonPoint> throughPointList;
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    private Polyline polyline;
    /**
     * Markers created by this overlay; removeFromMap removes and forgets them.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Rebuilt by each addToMap and read by zoomToSpan.
     */
    private List<LatLng> points = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * 拥堵颜色需要路况数据；关闭时整条线用同一种颜色。
     */
    public void setIsColorfulline(boolean iscolorful) {
        this.isColorfulline = iscolorful;
    }

    public void addToMap() {
        // Only points is reset here. A polyline or markers from an earlier call stay on the map,
        // so call removeFromMap before drawing again.
        points.clear();
        points.add(startPoint);
        List<DriveStep> steps = drivePath == null ? null : drivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> line = step.getPolyline();
                // A step with no points adds neither a marker nor any line points.
                if (line == null || line.isEmpty()) {
                    continue;
                }
                // One marker per step, placed at that step's first point.
                if (nodeIconVisible) {
                    markers.add(mAMap.addMarker(new MarkerOptions()
                            .position(AMapUtil.convertToLatLng(line.get(0)))));
                }
                for (LatLonPoint p : line) {
                    points.add(AMapUtil.convertToLatLng(p));
                }
            }
        }
        if (throughPointList != null && nodeIconVisible) {
            for (LatLonPoint p : throughPointList) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(p))));
            }
        }
        points.add(endPoint);
        // Width is 18. The flag only switches the whole line between two fixed colours.
        polyline = mAMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(18)
                .color(isColorfulline ? Color.parseColor("#537edc") : Color.parseColor("#3cb371")));
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            // Clearing the reference makes a second removeFromMap call do nothing for the line.
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * 移动镜头使整条路线可见
     */
    public void zoomToSpan() {
        // points is empty until addToMap has run.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        // 50 is the padding in pixels kept between the route bounds and the map edge.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
