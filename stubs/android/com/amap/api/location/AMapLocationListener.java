// Stand-in for AMap's AMapLocationListener (com.amap.api.location; the served jar asks AMap's
// servers and never calls back here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
