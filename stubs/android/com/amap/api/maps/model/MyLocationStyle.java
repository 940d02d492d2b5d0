// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model; the served jar needs native libraries and AMap's servers): how the my-location dot shows and whether the camera
// follows it (types 1-4 move the camera to each fix, 0 and 5-7 do not).
package com.amap.api.maps.model;

import android.graphics.Color;

public class MyLocationStyle {

    /**
     * Only types 0, 1, 4 and 5 are declared here; AMap's MyLocationStyle also defines types 2, 3,
     * 6 and 7 (the follow and map-rotate modes).
     */
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000;
    private BitmapDescriptor myLocationIcon;
    private int strokeColor = Color.argb(180, 3, 145, 255);
    private float strokeWidth = 1;
    private int radiusFillColor = Color.argb(100, 0, 0, 180);

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
