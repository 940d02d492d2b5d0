// Stand-in for AMap's MapView (com.amap.api.maps; the served jar needs native libraries and AMap's
// servers): it draws no map, but shows each marker, the my-location dot and an open info window as
// small child views placed by the camera; a click on a marker fires OnMarkerClickListener, a click
// on the map fires OnMapClickListener at the point touched (the centre for a plain performClick).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map;
    private float touchX = -1;
    private float touchY = -1;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(map::loaded);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        map.mapClicked(touchX < 0 ? getWidth() / 2f : touchX, touchY < 0 ? getHeight() / 2f : touchY);
        touchX = touchY = -1;
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.layoutChildren();
    }
}
