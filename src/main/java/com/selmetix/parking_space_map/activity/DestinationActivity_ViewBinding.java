/*
 * Binds DestinationActivity's views and click handlers from a root view. The constructor looks up
 * each id, stores the views in the activity's fields, and routes clicks on the back and navigation
 * icons to target.onClick. unbind undoes all of this once: it nulls the fields, detaches the two
 * listeners, and throws if called again. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selmetix.parking_space_map.R;

public class DestinationActivity_ViewBinding implements Unbinder {
  private DestinationActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View ivGoBackView;

  private View ivNavigationView;

  @UiThread
  public DestinationActivity_ViewBinding(DestinationActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationActivity_ViewBinding(final DestinationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when an id is missing from the
    // layout, so a layout change surfaces at bind time rather than as a later null.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    ivGoBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so rapid taps don't call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvRoadway = Utils.findRequiredViewAsType(source, R.id.tv_roadway, "field 'mTvRoadway'", TextView.class);
    target.mTvYuanPerHour = Utils.findRequiredViewAsType(source, R.id.tv_yuan_per_hour, "field 'mTvYuanPerHour'", TextView.class);
    target.mRbBar = Utils.findRequiredViewAsType(source, R.id.rb_bar, "field 'mRbBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    ivNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlWhereTo = Utils.findRequiredViewAsType(source, R.id.rl_where_to, "field 'mRlWhereTo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mIvGoBack = null;
    target.mTvPlaceName = null;
    target.mTvDistance = null;
    target.mTvRoadway = null;
    target.mTvYuanPerHour = null;
    target.mRbBar = null;
    target.mIvNavigation = null;
    target.mRlWhereTo = null;

    // Detaching the listeners removes the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
  }
}
