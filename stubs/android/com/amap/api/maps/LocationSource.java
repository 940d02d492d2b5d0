// Stand-in for AMap's LocationSource (com.amap.api.maps; the served jar needs native libraries and
// AMap's servers): the app's own source of my-location fixes, activated while my-location is on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
