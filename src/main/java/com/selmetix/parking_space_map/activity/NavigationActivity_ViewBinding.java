/*
 * Looks up the navigation screen's widgets inside a root view, stores them in the fields of a
 * NavigationActivity, and wires the clickable ones to that activity's single onClick method. The
 * constructor does all the lookups and listener setup in one pass. It also keeps a private
 * reference to every view it gave a listener. unbind later uses those references to remove the
 * listeners and null out both the activity's fields and its own. The constructor must run first,
 * and unbind can run only once per instance.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.amap.api.navi.AMapNaviView;
import com.selmetix.parking_space_map.R;

/**
 * Implements Unbinder so the owner can hold this object and release every binding through a single
 * unbind call.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this object fills. It is non-null from construction until unbind,
     * and unbind uses a null value to detect a second call.
     */
    private NavigationActivity target;

    /**
     * These eighteen fields hold the raw views that received a click listener, one field per
     * listener set in the constructor. They exist only so unbind can detach each listener; views
     * without a listener are not kept here.
     */
    private View view2131689993;
    private View view2131689997;
    private View view2131689874;
    private View view2131690004;
    private View view2131690009;
    private View view2131690010;
    private View view2131690011;
    private View view2131690014;
    private View view2131690017;
    private View view2131690020;
    private View view2131690024;
    private View view2131690007;
    private View view2131690000;
    private View view2131690001;
    private View view2131690002;
    private View view2131690006;
    private View view2131690026;
    private View view2131690027;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window. The
     * activity's layout must already be set when this runs, or the required lookups will fail.
     */
    @UiThread
    public NavigationActivity_ViewBinding(NavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the target's fields in the same order as the layout lookups below. The local view
     * variable is reused for every clickable widget, so each one's value is copied into its own
     * field before the next lookup overwrites it.
     */
    @UiThread
    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup both finds the view and casts it to the stated class. The quoted text
        // only names the field in the error report if the view is missing or has the wrong type.
        target.mIvDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'mIvDirection'", ImageView.class);
        target.mTvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'mTvOrientation'", TextView.class);
        target.mIvGps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'mIvGps'", ImageView.class);
        // Clickable widgets use two steps instead of one. First the plain View is fetched for the
        // listener, then it is cast for the typed field. The message names both the field and
        // onClick, so a failure points at either binding.
        view = Utils.findRequiredView(source, R.id.iv_spread, "field 'mIvSpread' and method 'onClick'");
        target.mIvSpread = Utils.castView(view, R.id.iv_spread, "field 'mIvSpread'", ImageView.class);
        // Kept so unbind can clear this listener later.
        view2131689993 = view;
        // The debouncing listener forwards a click to doClick only when a recent click is not
        // still being held back. Rapid repeated taps therefore reach the activity once instead of
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable widget below forwards to this same onClick, so the activity must
                // tell them apart by the view it receives. Adding a new clickable widget means
                // handling it there as well.
                target.onClick(p0);
            }
        });
        target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
        target.mTvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_time, "field 'mTvEstimatedTime'", TextView.class);
        target.mTvTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_time_now, "field 'mTvTimeNow'", TextView.class);
        target.mLlDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'mLlDetails'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_over, "field 'mBtOver' and method 'onClick'");
        target.mBtOver = Utils.castView(view, R.id.bt_over, "field 'mBtOver'", Button.class);
        view2131689997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlFromDetails = Utils.findRequiredViewAsType(source, R.id.rl_from_details, "field 'mRlFromDetails'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel' and method 'onClick'");
        target.mBtCancel = Utils.castView(view, R.id.bt_cancel, "field 'mBtCancel'", Button.class);
        view2131689874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_end_line, "field 'mBtEndLine' and method 'onClick'");
        target.mBtEndLine = Utils.castView(view, R.id.bt_end_line, "field 'mBtEndLine'", Button.class);
        view2131690004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The container is bound only as a field. Its buttons, cancel and end line, got their own
        // listeners above.
        target.mLlCancelEnd = Utils.findRequiredViewAsType(source, R.id.ll_cancel_end, "field 'mLlCancelEnd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onClick'");
        target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
        view2131690009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        view2131690010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The mute checkbox and its hook image are bound without listeners. Only the surrounding
        // row below reacts to taps, so any change to the checkbox's state must come from the
        // activity's onClick.
        target.mCbMute = Utils.findRequiredViewAsType(source, R.id.cb_mute, "field 'mCbMute'", CheckBox.class);
        target.mIvMuteBlueHook = Utils.findRequiredViewAsType(source, R.id.iv_mute_blue_hook, "field 'mIvMuteBlueHook'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_loudspeaker_mute, "field 'mRlLoudspeakerMute' and method 'onClick'");
        target.mRlLoudspeakerMute = Utils.castView(view, R.id.rl_loudspeaker_mute, "field 'mRlLoudspeakerMute'", RelativeLayout.class);
        view2131690011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The low volume option follows the same pattern as mute: checkbox and image as plain
        // fields, and the enclosing row as the click target.
        target.mCbLowVolume = Utils.findRequiredViewAsType(source, R.id.cb_low_volume, "field 'mCbLowVolume'", CheckBox.class);
        target.mIvLowBlueHook = Utils.findRequiredViewAsType(source, R.id.iv_low_blue_hook, "field 'mIvLowBlueHook'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_low_volume, "field 'mRlLowVolume' and method 'onClick'");
        target.mRlLowVolume = Utils.castView(view, R.id.rl_low_volume, "field 'mRlLowVolume'", RelativeLayout.class);
        view2131690014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The normal option repeats the checkbox, image, clickable-row pattern used for mute and
        // low volume.
        target.mCbNormalQuantity = Utils.findRequiredViewAsType(source, R.id.cb_normal_quantity, "field 'mCbNormalQuantity'", CheckBox.class);
        target.mIvNormalBlueHook = Utils.findRequiredViewAsType(source, R.id.iv_normal_blue_hook, "field 'mIvNormalBlueHook'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_normal_quantity, "field 'mRlNormalQuantity' and method 'onClick'");
        target.mRlNormalQuantity = Utils.castView(view, R.id.rl_normal_quantity, "field 'mRlNormalQuantity'", RelativeLayout.class);
        view2131690017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The high volume option repeats the same pattern as the other volume rows.
        target.mCbHighVolume = Utils.findRequiredViewAsType(source, R.id.cb_high_volume, "field 'mCbHighVolume'", CheckBox.class);
        target.mIvHighBlueHook = Utils.findRequiredViewAsType(source, R.id.iv_high_blue_hook, "field 'mIvHighBlueHook'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_high_volume, "field 'mRlHighVolume' and method 'onClick'");
        target.mRlHighVolume = Utils.castView(view, R.id.rl_high_volume, "field 'mRlHighVolume'", RelativeLayout.class);
        view2131690020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This checkbox gets no listener. Instead, the SwitchView next to it is the click target
        // for pausing audio.
        target.mCbPauseAudio = Utils.findRequiredViewAsType(source, R.id.cb_pause_audio, "field 'mCbPauseAudio'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.sv_pause_audio, "field 'mSvPauseAudio' and method 'onClick'");
        // The cast expects the SwitchView class from the ch.ielse.view package. If the layout
        // declares a different widget type under this id, construction fails here.
        target.mSvPauseAudio = Utils.castView(view, R.id.sv_pause_audio, "field 'mSvPauseAudio'", SwitchView.class);
        view2131690024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlVolume = Utils.findRequiredViewAsType(source, R.id.ll_volume, "field 'mLlVolume'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        view2131690007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlRoute = Utils.findRequiredViewAsType(source, R.id.ll_route, "field 'mLlRoute'", LinearLayout.class);
        // The navigation map view is only stored in a field. This binding adds no listener to it
        // and does not drive its lifecycle.
        target.mMapNavView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mMapNavView'", AMapNaviView.class);
        target.mLlDing = Utils.findRequiredViewAsType(source, R.id.ll_ding, "field 'mLlDing'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_continuation, "field 'mTvContinuation' and method 'onClick'");
        target.mTvContinuation = Utils.castView(view, R.id.tv_continuation, "field 'mTvContinuation'", TextView.class);
        view2131690000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detailed_information, "field 'mTvDetailedInformation' and method 'onClick'");
        target.mTvDetailedInformation = Utils.castView(view, R.id.tv_detailed_information, "field 'mTvDetailedInformation'", TextView.class);
        view2131690001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio, "field 'mTvAudio' and method 'onClick'");
        target.mTvAudio = Utils.castView(view, R.id.tv_audio, "field 'mTvAudio'", TextView.class);
        view2131690002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_route, "field 'mIvRoute' and method 'onClick'");
        target.mIvRoute = Utils.castView(view, R.id.iv_route, "field 'mIvRoute'", ImageView.class);
        view2131690006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The road list is bound as a plain field with no click wiring. Item clicks, if any, are
        // not set up here.
        target.mRvRoad = Utils.findRequiredViewAsType(source, R.id.rv_road, "field 'mRvRoad'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_route_down, "field 'mIvRouteDown' and method 'onClick'");
        target.mIvRouteDown = Utils.castView(view, R.id.iv_route_down, "field 'mIvRouteDown'", ImageView.class);
        view2131690026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_route_finish, "field 'mTvRouteFinish' and method 'onClick'");
        target.mTvRouteFinish = Utils.castView(view, R.id.tv_route_finish, "field 'mTvRouteFinish'", TextView.class);
        view2131690027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last lookup. After the constructor returns, every field listed in unbind is
        // non-null.
        target.mLlRouteDetailed = Utils.findRequiredViewAsType(source, R.id.ll_route_detailed, "field 'mLlRouteDetailed'", LinearLayout.class);
    }

    /**
     * Releases everything the constructor set up. It must run at most once, and the target's view
     * fields must not be used afterwards, because they become null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NavigationActivity target = this.target;
        // A second call finds the target already cleared and throws, so callers must not unbind
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so the guard above trips on any later call. Field
        // clearing then goes through the local copy.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so the views are not
        // kept alive through the activity once it is done with them.
        target.mIvDirection = null;
        target.mTvOrientation = null;
        target.mIvGps = null;
        target.mIvSpread = null;
        target.mTvMileage = null;
        target.mTvEstimatedTime = null;
        target.mTvTimeNow = null;
        target.mLlDetails = null;
        target.mBtOver = null;
        target.mRlFromDetails = null;
        target.mBtCancel = null;
        target.mBtEndLine = null;
        target.mLlCancelEnd = null;
        target.mIvDown = null;
        target.mTvComplete = null;
        target.mCbMute = null;
        target.mIvMuteBlueHook = null;
        target.mRlLoudspeakerMute = null;
        target.mCbLowVolume = null;
        target.mIvLowBlueHook = null;
        target.mRlLowVolume = null;
        target.mCbNormalQuantity = null;
        target.mIvNormalBlueHook = null;
        target.mRlNormalQuantity = null;
        target.mCbHighVolume = null;
        target.mIvHighBlueHook = null;
        target.mRlHighVolume = null;
        target.mCbPauseAudio = null;
        target.mSvPauseAudio = null;
        target.mLlVolume = null;
        target.mTvFinish = null;
        target.mLlRoute = null;
        target.mMapNavView = null;
        target.mLlDing = null;
        target.mTvContinuation = null;
        target.mTvDetailedInformation = null;
        target.mTvAudio = null;
        target.mIvRoute = null;
        target.mRvRoad = null;
        target.mIvRouteDown = null;
        target.mTvRouteFinish = null;
        target.mLlRouteDetailed = null;

        // Each anonymous listener captures the final target, so a view still holding one would
        // keep the activity reachable. Removing the listener, then dropping this object's
        // reference to the view, breaks that chain for all eighteen clickable views.
        view2131689993.setOnClickListener(null);
        view2131689993 = null;
        view2131689997.setOnClickListener(null);
        view2131689997 = null;
        view2131689874.setOnClickListener(null);
        view2131689874 = null;
        view2131690004.setOnClickListener(null);
        view2131690004 = null;
        view2131690009.setOnClickListener(null);
        view2131690009 = null;
        view2131690010.setOnClickListener(null);
        view2131690010 = null;
        view2131690011.setOnClickListener(null);
        view2131690011 = null;
        view2131690014.setOnClickListener(null);
        view2131690014 = null;
        view2131690017.setOnClickListener(null);
        view2131690017 = null;
        view2131690020.setOnClickListener(null);
        view2131690020 = null;
        view2131690024.setOnClickListener(null);
        view2131690024 = null;
        view2131690007.setOnClickListener(null);
        view2131690007 = null;
        view2131690000.setOnClickListener(null);
        view2131690000 = null;
        view2131690001.setOnClickListener(null);
        view2131690001 = null;
        view2131690002.setOnClickListener(null);
        view2131690002 = null;
        view2131690006.setOnClickListener(null);
        view2131690006 = null;
        view2131690026.setOnClickListener(null);
        view2131690026 = null;
        view2131690027.setOnClickListener(null);
        view2131690027 = null;
    }
}
