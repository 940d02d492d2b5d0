// Stand-in for AMap's Inputtips (com.amap.api.services.help; the served search jar asks AMap's
// servers): the places named by the words typed come from android.location.Geocoder
// (ServiceSettings' instance; under Robolectric the host sets ShadowGeocoder's answers) and reach
// the listener on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        // The city is joined to the keyword as search text, whereas AMap's InputtipsQuery uses the
        // city to scope the search.
        String name = TextUtils.isEmpty(query.city) ? query.keyword : query.city + " " + query.keyword;
        ServiceSettings.getGeocoder(context).getFromLocationName(name, MAX_TIPS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                List<Tip> tips = new ArrayList<>();
                for (Address found : addresses) {
                    Tip tip = new Tip();
                    tip.name = found.getFeatureName() != null ? found.getFeatureName() : query.keyword;
                    tip.point = found.hasLatitude() && found.hasLongitude()
                            ? new LatLonPoint(found.getLatitude(), found.getLongitude()) : null;
                    tip.address = ServiceSettings.formatAddress(found);
                    tip.district = ServiceSettings.join(found.getAdminArea(), found.getLocality(), found.getSubLocality());
                    // adcode gets the postal code, or "" when there is none, while AMap's adcode
                    // is an administrative-area code.
                    tip.adcode = found.getPostalCode() == null ? "" : found.getPostalCode();
                    tips.add(tip);
                }
                deliver(tips, AMapException.CODE_AMAP_SUCCESS);
            }

            @Override
            public void onError(String message) {
                deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            }
        });
    }

    private void deliver(List<Tip> tips, int code) {
        handler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }
}
