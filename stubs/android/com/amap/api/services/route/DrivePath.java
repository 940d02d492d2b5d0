// Stand-in for AMap's DrivePath (com.amap.api.services.route; the served search jar asks AMap's servers): a drive path, its length in metres, its time in seconds and
// its steps.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds only strategy, distance, duration and steps, without setters, whereas AMap's DrivePath
 * also reports tolls, toll distance and traffic lights.
 */
public class DrivePath implements Parcelable {

    private final String strategy;
    private final float distance;
    private final long duration;
    private final List<DriveStep> steps;

    DrivePath(String strategy, float distance, long duration, List<DriveStep> steps) {
        this.strategy = strategy;
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public String getStrategy() {
        return strategy;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(strategy);
        out.writeFloat(distance);
        out.writeLong(duration);
        out.writeTypedList(steps);
    }

    public static final Creator<DrivePath> CREATOR = new Creator<DrivePath>() {
        @Override
        public DrivePath createFromParcel(Parcel in) {
            return new DrivePath(in.readString(), in.readFloat(), in.readLong(),
                    in.createTypedArrayList(DriveStep.CREATOR));
        }

        @Override
        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };
}
