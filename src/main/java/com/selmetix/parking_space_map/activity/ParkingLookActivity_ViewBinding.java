/*
 * Attaches ParkingLookActivity's view fields and click handling to its layout, and later detaches
 * them. The constructor looks up each required view under the given root, casts it to the field's
 * type and stores it on the target. The back button and the connect text also get a debounced
 * listener that forwards to target.onClick. unbind() reverses this by nulling every field and
 * removing both listeners, and it can run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class ParkingLookActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null here marks the bindings as already released.
   */
  private ParkingLookActivity target;

  /**
   * Kept only so that unbind() can remove the back button's click listener.
   */
  private View view2131689677;

  private View view2131690636;

  @UiThread
  public ParkingLookActivity_ViewBinding(ParkingLookActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingLookActivity_ViewBinding(final ParkingLookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the view is missing, naming both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The debouncing listener drops taps that come too soon after a previous one, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'mTvConnect' and method 'onClick'");
    target.mTvConnect = Utils.castView(view, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    view2131690636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on have no click handlers, so only their field is set and no listener
    // has to be removed later.
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlLongRent = Utils.findRequiredViewAsType(source, R.id.ll_long_rent, "field 'mLlLongRent'", LinearLayout.class);
    target.mRvShortRent = Utils.findRequiredViewAsType(source, R.id.rv_short_rent, "field 'mRvShortRent'", RecyclerView.class);
    target.mLlShortRent = Utils.findRequiredViewAsType(source, R.id.ll_short_rent, "field 'mLlShortRent'", LinearLayout.class);
    target.mTvParkingNum = Utils.findRequiredViewAsType(source, R.id.tv_parking_num, "field 'mTvParkingNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingLookActivity target = this.target;
    // A second call to unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvConnect = null;
    target.mTvEndTime = null;
    target.mLlLongRent = null;
    target.mRvShortRent = null;
    target.mLlShortRent = null;
    target.mTvParkingNum = null;
    target.mTvAddress = null;
    target.mTvStatus = null;
    target.mTvStartTime = null;
    target.mTvPrice = null;

    // Removing the listeners means the retained views no longer reach the activity through target.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690636.setOnClickListener(null);
    view2131690636 = null;
  }
}
