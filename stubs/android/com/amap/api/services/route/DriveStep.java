// Stand-in for AMap's DriveStep (com.amap.api.services.route; the served search jar asks AMap's servers): one step of a drive path.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Holds only instruction, action and polyline; AMap's DriveStep also gives the road name,
 * distance, duration, tolls and orientation.
 */
public class DriveStep implements Parcelable {

    private final String instruction;
    private final String action;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, String action, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.action = action;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAction() {
        return action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(instruction);
        out.writeString(action);
        out.writeTypedList(polyline);
    }

    public static final Creator<DriveStep> CREATOR = new Creator<DriveStep>() {
        @Override
        public DriveStep createFromParcel(Parcel in) {
            return new DriveStep(in.readString(), in.readString(), in.createTypedArrayList(LatLonPoint.CREATOR));
        }

        @Override
        public DriveStep[] newArray(int size) {
            return new DriveStep[size];
        }
    };
}
