// Stand-in for AMap's AMapLocationClient (com.amap.api.location; the served jar asks AMap's servers
// and never calls back here): takes fixes from android.location.LocationManager (the GPS and/or
// network provider as the mode says, the last known fix first, then updates at the interval) and
// fills the address fields from android.location.Geocoder (ServiceSettings' instance). Under
// Robolectric the host feeds ShadowLocationManager (setLastKnownLocation, simulateLocation) and
// ShadowGeocoder. Listeners are called on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * startLocation always stops first. It then registers the single updates listener with each wanted
 * provider that is enabled, and posts the newest last-known fix to the main-looper handler. fixed
 * turns each fix into an AMapLocation and reverse-geocodes it when asked. deliver posts the result
 * and checks the listener only when the post runs, so results still queued after onDestroy reach
 * no one.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::fixed;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            startLocation();
        }
    }

    public void startLocation() {
        stopLocation();
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        providers.retainAll(manager.getProviders(true));
        if (providers.isEmpty()) {
            failed(13, "定位失败，GPS和网络定位均不可用");
            return;
        }
        try {
            Location last = null;
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                Location first = last;
                handler.post(() -> fixed(first));
            }
        } catch (SecurityException e) {
            failed(12, "缺少定位权限");
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fixed(Location fix) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (!option.mockEnable && fix.isMock()) {
            failed(15, "定位结果被模拟导致定位失败");
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        location.locationType = gps ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        location.gpsAccuracyStatus = gps ? 1 : -1;
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        ServiceSettings.getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        if (!addresses.isEmpty()) {
                            location.setAddress(addresses.get(0));
                        }
                        deliver(location);
                    }

                    @Override
                    public void onError(String message) {
                        deliver(location);
                    }
                });
    }

    private void failed(int code, String info) {
        stopLocation();
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        deliver(location);
    }

    private void deliver(AMapLocation location) {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
