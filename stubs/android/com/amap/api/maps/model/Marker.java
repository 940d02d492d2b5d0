// Stand-in for AMap's Marker (com.amap.api.maps.model; the served jar needs native libraries and AMap's servers): a marker on the stand-in map; each change is reported to the
// map (onChange), which shows it as a child view of MapView.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private final Runnable onChange;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public void showInfoWindow() {
        if (infoWindowEnable && !removed) {
            infoWindowShown = true;
            onChange.run();
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }
}
