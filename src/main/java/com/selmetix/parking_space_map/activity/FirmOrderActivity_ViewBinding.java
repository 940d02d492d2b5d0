/*
 * Connects a FirmOrderActivity to its layout. The constructor looks up each required view by id
 * inside a source view and stores it in the activity's fields. Clicks on the back icon and the
 * confirm button go to the activity's onClick through debounced listeners. unbind reverses this by
 * nulling every field and detaching both listeners, and it may run only once per binding.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class FirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private FirmOrderActivity target;

  /**
   * Back icon view, kept so that unbind can still remove its click listener after the activity's
   * field has been nulled.
   */
  private View view2131689677;

  /**
   * Confirm button view, kept for the same reason as the back icon view.
   */
  private View view2131689832;

  @UiThread
  public FirmOrderActivity_ViewBinding(FirmOrderActivity target) {
    // Passes the decor view as the source, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmOrderActivity_ViewBinding(final FirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the source, so a renamed id breaks binding at once rather than later.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // Both clickable views route to the same onClick, which tells them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, only a typed lookup that also fails when the view is of a
    // different class.
    target.mEtPlateNumber = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'mEtPlateNumber'", EditText.class);
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'mTvOvertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_go_to, "field 'mBtConfirmGoTo' and method 'onClick'");
    target.mBtConfirmGoTo = Utils.castView(view, R.id.bt_confirm_go_to, "field 'mBtConfirmGoTo'", Button.class);
    view2131689832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmOrderActivity target = this.target;
    // A second call fails here instead of working on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtPlateNumber = null;
    target.mTvPlaceName = null;
    target.mTvDay = null;
    target.mTvPrice = null;
    target.mTvOvertime = null;
    target.mBtConfirmGoTo = null;
    target.mTvStartTime = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
  }
}
