// Stand-in for AMap's AMap controller (com.amap.api.maps; the served jar needs native libraries and
// AMap's servers): holds the camera (Web Mercator, 256 px tiles at zoom 0), markers, polylines,
// UiSettings, the my-location style and LocationSource, and keeps MapView's child views in step.
// With my-location on and no LocationSource set it locates itself, as the real map does.
package com.amap.api.maps;

import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MapView calls into this class, which shows markers, the my-location dot and an open info window
 * as child views. refresh rebuilds those views from the marker map when markers, the style or
 * my-location change, and a flag guards it against re-entry. layoutChildren places the views on
 * each layout by projecting points with world relative to the camera centre. moveCamera replaces
 * the camera, clamps zoom to 3–20, calls both camera listeners at once and requests a layout.
 * My-location fixes come from the LocationSource when one is set, or else from a client of the
 * map's own, and fixes with an error code are dropped.
 */
public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private Marker infoMarker;
    private View infoWindow;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private AMapLocationClient ownLocationClient;
    private boolean myLocationEnabled;
    private LatLng myLocation;
    private View myLocationView;
    private boolean refreshing;

    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? update.zoom : camera.zoom;
        if (update.bounds != null) {
            // The zoom at which the bounds, less the padding on each side, fill the view.
            float width = Math.max(1, viewWidth() - 2 * update.padding);
            float height = Math.max(1, viewHeight() - 2 * update.padding);
            double[] sw = world(update.bounds.southwest, 0);
            double[] ne = world(update.bounds.northeast, 0);
            double scale = Math.min(width / Math.max(1e-9, ne[0] - sw[0]), height / Math.max(1e-9, sw[1] - ne[1]));
            zoom = (float) (Math.log(scale) / Math.log(2));
            target = fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
        }
        camera = CameraPosition.fromLatLngZoom(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
        view.requestLayout();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::refresh);
        markers.put(marker, null);
        refresh();
        return marker;
    }

    /**
     * This stub ignores the options and never draws a polyline, unlike AMap, which draws the line
     * the options describe. Here the Polyline only takes part in clear and removal.
     */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this::refresh);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers.keySet())) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        myLocationView = null;
        refresh();
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled && locationSource != null) {
            locationSource.activate(this::myLocationChanged);
        } else if (enabled) {
            AMapLocationClientOption option = new AMapLocationClientOption()
                    .setNeedAddress(false)
                    .setInterval(myLocationStyle.getInterval())
                    .setOnceLocation(myLocationStyle.getMyLocationType() <= MyLocationStyle.LOCATION_TYPE_LOCATE);
            ownLocationClient = new AMapLocationClient(view.getContext());
            ownLocationClient.setLocationOption(option);
            ownLocationClient.setLocationListener(this::myLocationChanged);
            ownLocationClient.startLocation();
        } else {
            if (locationSource != null) {
                locationSource.deactivate();
            }
            if (ownLocationClient != null) {
                ownLocationClient.onDestroy();
                ownLocationClient = null;
            }
            myLocation = null;
            refresh();
        }
    }

    private void myLocationChanged(Location location) {
        if (!myLocationEnabled || location == null
                || location instanceof AMapLocation && ((AMapLocation) location).getErrorCode() != 0) {
            return;
        }
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        refresh();
        int type = myLocationStyle.getMyLocationType();
        if (type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, camera.zoom));
        }
    }

    void loaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void mapClicked(float x, float y) {
        if (mapClickListener != null) {
            double[] centre = world(camera.target, camera.zoom);
            mapClickListener.onMapClick(fromWorld(centre[0] + x - viewWidth() / 2f,
                    centre[1] + y - viewHeight() / 2f, camera.zoom));
        }
    }

    private void markerClicked(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** Brings the child views in line with the markers, the info window and the my-location dot. */
    private void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        markers.keySet().removeIf(Marker::isRemoved);
        polylines.removeIf(Polyline::isRemoved);
        for (Marker marker : markers.keySet()) {
            if (marker.isInfoWindowShown() && marker != infoMarker) {
                if (infoMarker != null) {
                    infoMarker.hideInfoWindow();
                }
                infoMarker = marker;
                infoWindow = infoWindowFor(marker);
            }
        }
        if (infoMarker != null && (infoMarker.isRemoved() || !infoMarker.isInfoWindowShown())) {
            infoMarker = null;
            infoWindow = null;
        }
        view.removeAllViews();
        for (Map.Entry<Marker, View> entry : markers.entrySet()) {
            if (entry.getKey().isVisible()) {
                if (entry.getValue() == null) {
                    entry.setValue(markerView(entry.getKey()));
                }
                addChild(entry.getValue());
            }
        }
        if (myLocation != null) {
            if (myLocationView == null) {
                myLocationView = icon(myLocationStyle.getMyLocationIcon(), myLocationStyle.getRadiusFillColor(),
                        myLocationStyle.getStrokeColor(), myLocationStyle.getStrokeWidth(), 16);
            }
            addChild(myLocationView);
        }
        if (infoWindow != null) {
            addChild(infoWindow);
        }
        refreshing = false;
    }

    private void addChild(View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        view.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View markerView(Marker marker) {
        View markerView = icon(marker.getOptions().getIcon(), 0xFFE53935, 0xFFFFFFFF, 2, 20);
        markerView.setContentDescription(marker.getTitle());
        markerView.setOnClickListener(v -> markerClicked(marker));
        return markerView;
    }

    private ImageView icon(BitmapDescriptor descriptor, int fill, int stroke, float strokeWidth, int sizeDp) {
        ImageView icon = new ImageView(view.getContext());
        if (descriptor != null) {
            icon.setImageBitmap(descriptor.getBitmap());
        } else {
            int size = Math.round(sizeDp * view.getResources().getDisplayMetrics().density);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(fill);
            dot.setStroke(Math.round(strokeWidth), stroke);
            dot.setSize(size, size);
            icon.setImageDrawable(dot);
        }
        return icon;
    }

    /** The adapter's window, or its contents framed, or else the title and snippet. */
    private View infoWindowFor(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        View contents = window != null || infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
        if (window == null && contents == null && !TextUtils.isEmpty(marker.getTitle())) {
            TextView text = new TextView(view.getContext());
            text.setText(TextUtils.isEmpty(marker.getSnippet())
                    ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            contents = text;
        }
        if (window == null && contents != null) {
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setBackgroundColor(0xFFFFFFFF);
            int pad = Math.round(8 * view.getResources().getDisplayMetrics().density);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        if (window != null) {
            window.setOnClickListener(v -> {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
        }
        return window;
    }

    /** Places markers (bottom centre on the point), the dot (centred) and the info window (above its marker). */
    void layoutChildren() {
        for (Map.Entry<Marker, View> entry : markers.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getParent() == view) {
                place(entry.getValue(), entry.getKey().getPosition(), 1f, 0);
            }
        }
        if (myLocation != null && myLocationView != null) {
            place(myLocationView, myLocation, 0.5f, 0);
        }
        View anchor = infoMarker == null ? null : markers.get(infoMarker);
        if (infoWindow != null) {
            place(infoWindow, infoMarker.getPosition(), 1f, anchor == null ? 0 : anchor.getMeasuredHeight());
        }
    }

    private void place(View child, LatLng position, float anchorY, int above) {
        double[] centre = world(camera.target, camera.zoom);
        double[] point = world(position, camera.zoom);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int x = (int) Math.round(point[0] - centre[0] + viewWidth() / 2.0 - width / 2.0);
        int y = (int) Math.round(point[1] - centre[1] + viewHeight() / 2.0 - anchorY * height) - above;
        child.layout(x, y, x + width, y + height);
    }

    private int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double scale(float zoom) {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Pixel position of a point on the whole world's map at this zoom. */
    private double[] world(LatLng position, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, position.latitude))));
        double scale = scale(zoom);
        return new double[]{(position.longitude + 180) / 360 * scale,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale};
    }

    private LatLng fromWorld(double x, double y, float zoom) {
        double scale = scale(zoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))),
                x / scale * 360 - 180);
    }
}
