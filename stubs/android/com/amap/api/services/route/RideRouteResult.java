// Stand-in for AMap's RideRouteResult (com.amap.api.services.route; the served search jar asks AMap's servers): only a type of
// RouteSearch.OnRouteSearchListener; the stand-in searches drive routes alone.
package com.amap.api.services.route;

public class RideRouteResult {
}
