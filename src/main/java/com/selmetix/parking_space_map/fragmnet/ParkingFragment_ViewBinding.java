/*
 * Binds ParkingFragment's text views, icons, list and tag layout to its fields, and sends clicks
 * on four text views to the fragment's onClick. Each clickable text view is also kept in one of
 * this class's view fields and given a debouncing listener; the matching icons are only looked up.
 * unbind reverses this once: it clears the fragment's fields, then takes the four listeners off.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ParkingFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; a second unbind sees that and throws IllegalStateException.
   */
  private ParkingFragment target;

  /**
   * Each of these four fields keeps a clickable text view, so unbind can detach its listener.
   */
  private View view2131690752;

  private View view2131690753;

  private View view2131690754;

  private View view2131690755;

  /**
   * Call on the main thread with the inflated root. A missing or wrongly typed view makes the
   * library throw IllegalStateException at that lookup, and earlier bindings stay in place.
   */
  @UiThread
  public ParkingFragment_ViewBinding(final ParkingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'onClick'");
    target.mTvDistance = Utils.castView(view, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    view2131690752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which must tell the views apart from the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.mIvDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'mIvDistance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view2131690753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_appraise, "field 'mTvAppraise' and method 'onClick'");
    target.mTvAppraise = Utils.castView(view, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
    view2131690754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAppraise = Utils.findRequiredViewAsType(source, R.id.iv_appraise, "field 'mIvAppraise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_search, "field 'mTvHistorySearch' and method 'onClick'");
    target.mTvHistorySearch = Utils.castView(view, R.id.tv_history_search, "field 'mTvHistorySearch'", TextView.class);
    view2131690755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as the library types XRecyclerView and TagFlowLayout, so the layout must declare those
    // classes or subclasses of them.
    target.mRvPark = Utils.findRequiredViewAsType(source, R.id.rv_park, "field 'mRvPark'", XRecyclerView.class);
    target.tflList = Utils.findRequiredViewAsType(source, R.id.tfl_fg_parking_list, "field 'tflList'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDistance = null;
    target.mIvDistance = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mTvAppraise = null;
    target.mIvAppraise = null;
    target.mTvHistorySearch = null;
    target.mRvPark = null;
    target.tflList = null;

    // Listeners are removed after the fields are nulled; each view field was set in the
    // constructor, so none is null on the first call.
    view2131690752.setOnClickListener(null);
    view2131690752 = null;
    view2131690753.setOnClickListener(null);
    view2131690753 = null;
    view2131690754.setOnClickListener(null);
    view2131690754 = null;
    view2131690755.setOnClickListener(null);
    view2131690755 = null;
  }
}
