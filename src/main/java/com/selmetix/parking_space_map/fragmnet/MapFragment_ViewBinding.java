/*
 * Binds MapFragment's views from a source view and routes clicks on four of them to the fragment's
 * onClick. The constructor looks up each view by resource id with ButterKnife's Utils, which
 * throws if an id is missing or has the wrong type. It assigns each view to the fragment's field
 * and keeps the four clickable views so unbind can detach them. Clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind may run only once: it
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.view.LoadingCircleView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is set to null on unbind so the binding stops
   * referencing the fragment, and that null marks a cleared binding.
   */
  private MapFragment target;

  /**
   * The four clickable views are kept in these fields so unbind can remove the listeners that
   * close over target.
   */
  private View viewIvNavigation;

  private View viewLlScan;

  private View viewLlFreshen;

  private View viewLlLocation;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRvRouteInputs = Utils.findRequiredViewAsType(source, R.id.rv_route_inputs, "field 'mRvRouteInputs'", RecyclerView.class);
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mTvRoadway = Utils.findRequiredViewAsType(source, R.id.tv_roadway, "field 'mTvRoadway'", TextView.class);
    target.mTvYuanPerHour = Utils.findRequiredViewAsType(source, R.id.tv_yuan_per_hour, "field 'mTvYuanPerHour'", TextView.class);
    target.mRbBar = Utils.findRequiredViewAsType(source, R.id.rb_bar, "field 'mRbBar'", RatingBar.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw View is also needed to store it and attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    viewIvNavigation = view;
    // Each of the four listeners forwards the clicked view to the same target.onClick, so the
    // fragment must tell the sources apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlWhereTo = Utils.findRequiredViewAsType(source, R.id.rl_where_to, "field 'mRlWhereTo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onClick'");
    target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    viewLlScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_freshen, "field 'mLlFreshen' and method 'onClick'");
    target.mLlFreshen = Utils.castView(view, R.id.ll_freshen, "field 'mLlFreshen'", LinearLayout.class);
    viewLlFreshen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'onClick'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadingCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // Guards against a second unbind, since target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mRvRouteInputs = null;
    target.mTvPlaceName = null;
    target.mTvRoadway = null;
    target.mTvYuanPerHour = null;
    target.mRbBar = null;
    target.mIvNavigation = null;
    target.mRlWhereTo = null;
    target.mLlScan = null;
    target.mLlFreshen = null;
    target.mLlLocation = null;
    target.mTvDistance = null;
    target.mLoadView = null;

    // Removing the listeners is needed because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from its view.
    viewIvNavigation.setOnClickListener(null);
    viewIvNavigation = null;
    viewLlScan.setOnClickListener(null);
    viewLlScan = null;
    viewLlFreshen.setOnClickListener(null);
    viewLlFreshen = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
  }
}
