// Stand-in for AMap's UiSettings (com.amap.api.maps; the served jar needs native libraries and
// AMap's servers): holds the settings the app makes; the stand-in map shows no controls.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
