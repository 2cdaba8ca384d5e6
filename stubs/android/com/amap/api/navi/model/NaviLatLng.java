/* Stand-in for AMap's navigation SDK (not served): a latitude/longitude pair. */
package com.amap.api.navi.model;

/**
 * Holds no coordinates, unlike AMap's.
 */
public class NaviLatLng {
}
