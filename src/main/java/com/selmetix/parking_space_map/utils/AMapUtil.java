/*
 * Helpers for the AMap SDK: getDriveActionID maps a driving step's action text to a direction
 * drawable, and convertToLatLng turns a search-service LatLonPoint into the map's LatLng.
 */
package com.selmetix.parking_space_map.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.selmetix.parking_space_map.R;

/**
 * 高德地图工具：驾车动作对应的方向图标，搜索坐标转地图坐标
 */
public class AMapUtil {

    /**
     * 驾车动作（如"左转"、"右转"）对应的方向图标，未知动作按直行
     */
    public static int getDriveActionID(String actionName) {
        if (actionName == null) {
            return R.drawable.dir_straight;
        }
        // Matching is on exact text, and several actions share an icon: "靠左" and "向左前方行驶" both
        // give dir_left_front, and any text not listed falls through to the straight icon.
        switch (actionName) {
            case "左转":
                return R.drawable.dir_left;
            case "右转":
                return R.drawable.dir_right;
            case "向左前方行驶":
            case "靠左":
                return R.drawable.dir_left_front;
            case "向右前方行驶":
            case "靠右":
                return R.drawable.dir_right_front;
            case "向左后方行驶":
                return R.drawable.dir_left_back;
            case "向右后方行驶":
                return R.drawable.dir_right_back;
            case "左转调头":
                return R.drawable.dir_turn_back;
            default:
                return R.drawable.dir_straight;
        }
    }

    /**
     * 搜索结果的坐标转成地图坐标
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        // The point must not be null; its two coordinates are passed over unchanged, with no
        // conversion between coordinate systems.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
