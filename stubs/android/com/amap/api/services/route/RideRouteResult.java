/* Stand-in for the AMap (Gaode) search SDK (not served by Maven Central): the type of a route search answer the app never asks for. */
package com.amap.api.services.route;

public class RideRouteResult {
}
