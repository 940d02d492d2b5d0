/*
 * Draws one driving path on an AMap as a single polyline plus markers, and can move the camera to
 * fit it. The constructor converts start and end to map coordinates and fixes the line width.
 * addToMap builds the line from the start, every step's points and the end, and records each
 * polyline and marker it adds in two lists so removeFromMap can take exactly those off again.
 * setNodeIconVisibility only matters if called before addToMap, the one place the flag is read.
 */
package com.selmetix.parking_space_map.overlay;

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
import com.selmetix.parking_space_map.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：把一条驾车路径画到地图上（路线折线、途经点和各路段起点的节点标记），
 * 并可把视角缩放到整条路线
 */
public class DrivingRouteOverlay {

    // 路线颜色
    private static final int ROUTE_COLOR = Color.parseColor("#537edc");
    /**
     * Padding in pixels kept between the route bounds and the map edge when zoomToSpan moves the
     * camera.
     */
    private static final int ROUTE_PADDING = 50;

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<LatLonPoint> mThroughPoints;
    private final float mRouteWidth;
    private boolean mNodeIconVisible = true;
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = AMapUtil.convertToLatLng(start);
        mEndPoint = AMapUtil.convertToLatLng(end);
        mThroughPoints = throughPointList;
        // Six density-independent pixels converted to screen pixels; on a density of 3 the line is
        // 18 px wide.
        mRouteWidth = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 是否显示各路段起点的节点标记
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * 是否用颜色展示交通拥堵情况。路径不带路况，整条路线总是画成 ROUTE_COLOR，所以这里没有要记的
     */
    public void setIsColorfulline(boolean colorful) {
    }

    /**
     * 把路线加到地图上
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(mStartPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLonPoint> polyline = step.getPolyline();
            for (LatLonPoint point : polyline) {
                points.add(AMapUtil.convertToLatLng(point));
            }
            // A step with an empty polyline adds no points and gets no node marker, since there is
            // no first point to place it on.
            if (mNodeIconVisible && !polyline.isEmpty()) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(polyline.get(0)))
                        .title("方向:" + step.getAction() + "\n道路:" + step.getInstruction())));
            }
        }
        points.add(mEndPoint);
        // Through points are only marked; they are not added to the line, which follows the steps
        // alone.
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions()
                        .position(AMapUtil.convertToLatLng(point)).title("途经点")));
            }
        }
        // Calling addToMap again adds a second line and marker set; both stay tracked, so
        // removeFromMap removes all of them.
        mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                .color(ROUTE_COLOR).width(mRouteWidth)));
    }

    /**
     * 去掉本图层加到地图上的路线和标记
     */
    public void removeFromMap() {
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        // Clearing the lists makes a second removeFromMap call do nothing.
        mPolylines.clear();
        mMarkers.clear();
    }

    /**
     * 移动视角，使整条路线显示在地图上
     */
    public void zoomToSpan() {
        // The bounds cover the same points as the drawn line (start, step points, end) but not the
        // through points.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStartPoint).include(mEndPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ROUTE_PADDING));
    }
}
