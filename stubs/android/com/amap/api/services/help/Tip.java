// Stand-in for AMap's Tip (com.amap.api.services.help; the served search jar asks AMap's servers):
// one input tip, made by Inputtips from an android.location.Address.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    String name;
    LatLonPoint point;
    String address;
    String district;
    String adcode;
    String poiID = "";

    public String getName() {
        return name;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getPoiID() {
        return poiID;
    }
}
