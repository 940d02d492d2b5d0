// Stand-in for AMap's ServiceSettings (com.amap.api.services.core; the served search jar asks
// AMap's servers). Here it holds the one android.location.Geocoder per application that the AMap
// stand-ins ask (regeocode, input tips, the location client's address fields), so the host can
// answer for all of them: under Robolectric, ShadowGeocoder.setFromLocation on this instance.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.Locale;

public class ServiceSettings {

    private static Context application;
    private static Geocoder geocoder;

    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || application != app) {
            application = app;
            geocoder = new Geocoder(app, Locale.CHINA);
        }
        return geocoder;
    }

    /** The address as one line, as AMap formats it. */
    public static String formatAddress(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) {
            return address.getAddressLine(0);
        }
        return join(address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName());
    }

    /** The parts given, in order, each once (a city that is its own province is named once). */
    public static String join(String... parts) {
        StringBuilder line = new StringBuilder();
        for (String part : parts) {
            if (part != null && line.indexOf(part) < 0) {
                line.append(part);
            }
        }
        return line.toString();
    }
}
