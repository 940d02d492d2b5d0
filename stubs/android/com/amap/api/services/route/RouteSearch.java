// Stand-in for AMap's RouteSearch (com.amap.api.services.route; the served search jar asks AMap's
// servers): a drive route is one straight step from start to target, its length the distance
// android.location.Location.distanceBetween gives (as the app measures the way left) and its time at
// an assumed city speed of 30 km/h; the result reaches the listener on the main looper, as AMap's does.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    /**
     * Only the default mode is declared; AMap's RouteSearch defines more driving modes, and the
     * mode passed here is ignored anyway.
     */
    public static final int DrivingDefault = 0;

    private static final double CITY_SPEED = 30 / 3.6;
    private static final String[] HEADINGS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, passed-by points, avoid polygons and avoid road are dropped, so none of them shape
         * the route as they would in AMap.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint from = query == null || query.fromAndTo == null ? null : query.fromAndTo.from;
        LatLonPoint to = query == null || query.fromAndTo == null ? null : query.fromAndTo.to;
        DriveRouteResult result = from == null || to == null ? null : straight(from, to);
        int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, code);
            }
        });
    }

    private static DriveRouteResult straight(LatLonPoint from, LatLonPoint to) {
        float[] distanceAndBearing = new float[2];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(),
                distanceAndBearing);
        long metres = Math.round(distanceAndBearing[0]);
        String heading = HEADINGS[(int) Math.round((distanceAndBearing[1] + 360) % 360 / 45) % 8];
        DriveStep step = new DriveStep("向" + heading + "行驶" + metres + "米到达目的地", "",
                Arrays.asList(from, to));
        DrivePath path = new DrivePath("速度最快", metres, Math.round(metres / CITY_SPEED),
                Collections.singletonList(step));
        return new DriveRouteResult(from, to, Collections.singletonList(path));
    }
}
