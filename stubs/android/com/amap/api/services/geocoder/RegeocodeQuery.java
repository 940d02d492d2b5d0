// Stand-in for AMap's RegeocodeQuery (com.amap.api.services.geocoder; the served search jar asks
// AMap's servers): the point whose address is wanted.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
