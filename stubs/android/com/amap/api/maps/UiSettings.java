// Stand-in for AMap's UiSettings (com.amap.api.maps; the served jar needs native libraries and
// AMap's servers): the stand-in map shows no controls, so the settings the app makes change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
