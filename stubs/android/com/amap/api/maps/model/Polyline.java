// Stand-in for AMap's Polyline (com.amap.api.maps.model; the served jar needs native libraries and AMap's servers): a line held by the stand-in map (which draws nothing).
package com.amap.api.maps.model;

public final class Polyline {

    private final Runnable onChange;
    private boolean removed;

    public Polyline(Runnable onChange) {
        this.onChange = onChange;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }
}
