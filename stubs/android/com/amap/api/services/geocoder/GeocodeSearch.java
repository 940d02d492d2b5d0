// Stand-in for AMap's GeocodeSearch (com.amap.api.services.geocoder; the served search jar asks
// AMap's servers): the address of a point comes from android.location.Geocoder (ServiceSettings'
// instance; under Robolectric the host sets ShadowGeocoder's answers) and reaches the listener on
// the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's radius and coordinate type are never read, since RegeocodeQuery keeps only the
     * point, whereas AMap searches within that radius; at most one address is asked of the
     * Geocoder.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        if (query.point == null) {
            deliver(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        ServiceSettings.getGeocoder(context).getFromLocation(query.point.getLatitude(),
                query.point.getLongitude(), 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        String line = addresses.isEmpty() ? "" : ServiceSettings.formatAddress(addresses.get(0));
                        deliver(new RegeocodeResult(new RegeocodeAddress(line)), AMapException.CODE_AMAP_SUCCESS);
                    }

                    @Override
                    public void onError(String message) {
                        deliver(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                    }
                });
    }

    private void deliver(RegeocodeResult result, int code) {
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
