// Stand-in for AMap's DriveRouteResult (com.amap.api.services.route; the served search jar asks AMap's servers): the drive paths found from a start to a target.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Carries only start, target and paths; AMap's DriveRouteResult also gives the taxi cost and the
 * query that produced it.
 */
public class DriveRouteResult implements Parcelable {

    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<DrivePath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(startPos, flags);
        out.writeTypedObject(targetPos, flags);
        out.writeTypedList(paths);
    }

    public static final Creator<DriveRouteResult> CREATOR = new Creator<DriveRouteResult>() {
        @Override
        public DriveRouteResult createFromParcel(Parcel in) {
            return new DriveRouteResult(in.readTypedObject(LatLonPoint.CREATOR),
                    in.readTypedObject(LatLonPoint.CREATOR), in.createTypedArrayList(DrivePath.CREATOR));
        }

        @Override
        public DriveRouteResult[] newArray(int size) {
            return new DriveRouteResult[size];
        }
    };
}
