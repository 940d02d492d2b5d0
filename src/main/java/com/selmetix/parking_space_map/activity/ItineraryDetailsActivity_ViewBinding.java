/*
 * Binds the views of the itinerary details screen into fields of an ItineraryDetailsActivity and
 * releases them again. The constructor looks up each view by id in the source view, casts it to
 * the field's type and assigns it. The back image and the call layout also get click listeners
 * that forward to target.onClick. unbind nulls the same fields and detaches those two listeners,
 * so it must follow the constructor and may run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selmetix.parking_space_map.R;

public class ItineraryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null value marks the bindings as already cleared.
   */
  private ItineraryDetailsActivity target;

  /**
   * Keeps the back image view so unbind can remove its click listener; view2131689781 does the
   * same for the call layout.
   */
  private View view2131689677;

  private View view2131689781;

  @UiThread
  public ItineraryDetailsActivity_ViewBinding(ItineraryDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItineraryDetailsActivity_ViewBinding(final ItineraryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call; a view of the wrong type fails
    // with an exception naming the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mRbBar = Utils.findRequiredViewAsType(source, R.id.rb_bar, "field 'mRbBar'", RatingBar.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'onClick'");
    target.mLlCall = Utils.castView(view, R.id.ll_call, "field 'mLlCall'", LinearLayout.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvHourPrice = Utils.findRequiredViewAsType(source, R.id.tv_hour_price, "field 'mTvHourPrice'", TextView.class);
    target.mTvHireHour = Utils.findRequiredViewAsType(source, R.id.tv_hire_hour, "field 'mTvHireHour'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvWaiver = Utils.findRequiredViewAsType(source, R.id.tv_waiver, "field 'mTvWaiver'", TextView.class);
    target.mTvBalancePayment = Utils.findRequiredViewAsType(source, R.id.tv_balance_payment, "field 'mTvBalancePayment'", TextView.class);
    target.mTvOvertimeCharge = Utils.findRequiredViewAsType(source, R.id.tv_overtime_charge, "field 'mTvOvertimeCharge'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItineraryDetailsActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mMapView = null;
    target.mTvPlaceName = null;
    target.mRbBar = null;
    target.mTvPrice = null;
    target.mTvAppraise = null;
    target.mLlCall = null;
    target.mTvOrderNumber = null;
    target.mTvHourPrice = null;
    target.mTvHireHour = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvWaiver = null;
    target.mTvBalancePayment = null;
    target.mTvOvertimeCharge = null;
    target.mTvTotalAmount = null;

    // Removing the listeners drops the anonymous classes that captured target, so the activity is
    // no longer reachable from these views.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
  }
}
