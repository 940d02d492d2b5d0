/*
 * Binds an AddParkingActivity's sixteen view fields from its layout. Nine of those views are
 * clickable: the address row, the two status buttons, submit, the rent-time, lock-purchase and
 * free-use rows, the scan area and the back icon. Each forwards its click to the activity's
 * onClick(View), and each is also kept in one of the nine view fields declared here. The remaining
 * seven are inputs or display texts with no listener. unbind nulls all sixteen activity fields and
 * then removes the nine listeners. A second call throws.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class AddParkingActivity_ViewBinding implements Unbinder {
  private AddParkingActivity target;

  /**
   * The nine fields below are written in a different order from their declaration. Each is paired
   * with whichever id is assigned to it in the constructor.
   */
  private View view2131689677;

  private View view2131690628;

  private View view2131690629;

  private View view2131690520;

  private View view2131690630;

  private View view2131690631;

  private View view2131690632;

  private View view2131690633;

  private View view2131690634;

  @UiThread
  public AddParkingActivity_ViewBinding(AddParkingActivity target) {
    // Searches the activity's decor view, so it is valid only after the layout has been inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParkingActivity_ViewBinding(final AddParkingActivity target, View source) {
    this.target = target;

    View view;
    // Display-only address text: it gets a type check and no listener.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The address row is the clickable area, while mTvAddress inside it only shows the text.
    view = Utils.findRequiredView(source, R.id.ll_parking_address, "field 'mLlParkingAddress' and method 'onClick'");
    target.mLlParkingAddress = Utils.castView(view, R.id.ll_parking_address, "field 'mLlParkingAddress'", LinearLayout.class);
    view2131690630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three input fields carry no listeners. Their text has to be read by the activity
    // directly.
    target.mEtCompoundName = Utils.findRequiredViewAsType(source, R.id.et_compound_name, "field 'mEtCompoundName'", EditText.class);
    target.mEtParkingNum = Utils.findRequiredViewAsType(source, R.id.et_parking_num, "field 'mEtParkingNum'", EditText.class);
    target.mEtSetAmount = Utils.findRequiredViewAsType(source, R.id.et_set_amount, "field 'mEtSetAmount'", EditText.class);
    // bt_undercarriage and bt_grounding share the same onClick, which can only tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.bt_undercarriage, "field 'mBtUndercarriage' and method 'onClick'");
    target.mBtUndercarriage = Utils.castView(view, R.id.bt_undercarriage, "field 'mBtUndercarriage'", Button.class);
    view2131690628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_grounding, "field 'mBtGrounding' and method 'onClick'");
    target.mBtGrounding = Utils.castView(view, R.id.bt_grounding, "field 'mBtGrounding'", Button.class);
    view2131690629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button's view is stored in view2131690520. unbind relies on that field to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    view2131690520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three more display views, bound without listeners.
    target.mTvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'mTvMac'", TextView.class);
    target.mTvParkingCondition = Utils.findRequiredViewAsType(source, R.id.tv_parking_condition, "field 'mTvParkingCondition'", TextView.class);
    target.mTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
    // The rent-time row gets the click, while the mTvRentTime text inside it gets none.
    view = Utils.findRequiredView(source, R.id.ll_rent_time, "field 'mLlRentTime' and method 'onClick'");
    target.mLlRentTime = Utils.castView(view, R.id.ll_rent_time, "field 'mLlRentTime'", LinearLayout.class);
    view2131690631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_lock, "field 'mLlPurchaseLock' and method 'onClick'");
    target.mLlPurchaseLock = Utils.castView(view, R.id.ll_purchase_lock, "field 'mLlPurchaseLock'", LinearLayout.class);
    view2131690632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_use, "field 'mLlFreeUse' and method 'onClick'");
    target.mLlFreeUse = Utils.castView(view, R.id.ll_free_use, "field 'mLlFreeUse'", LinearLayout.class);
    view2131690633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scan area is bound as a RelativeLayout, so a view of another type under rl_scan makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'mRlScan' and method 'onClick'");
    target.mRlScan = Utils.castView(view, R.id.rl_scan, "field 'mRlScan'", RelativeLayout.class);
    view2131690634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is bound last here. Each lookup stands alone, so the order only changes which
    // failure surfaces first.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParkingActivity target = this.target;
    // The null check makes a repeated unbind fail fast before any listener call on already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mLlParkingAddress = null;
    target.mEtCompoundName = null;
    target.mEtParkingNum = null;
    target.mEtSetAmount = null;
    target.mBtUndercarriage = null;
    target.mBtGrounding = null;
    target.mBtSubmit = null;
    target.mTvMac = null;
    target.mTvParkingCondition = null;
    target.mTvRentTime = null;
    target.mLlRentTime = null;
    target.mLlPurchaseLock = null;
    target.mLlFreeUse = null;
    target.mRlScan = null;
    target.mIvGoBack = null;

    // Listener removal runs in declaration order, not binding order. The nine removals are
    // independent, so order is irrelevant.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690628.setOnClickListener(null);
    view2131690628 = null;
    view2131690629.setOnClickListener(null);
    view2131690629 = null;
    view2131690520.setOnClickListener(null);
    view2131690520 = null;
    view2131690630.setOnClickListener(null);
    view2131690630 = null;
    view2131690631.setOnClickListener(null);
    view2131690631 = null;
    view2131690632.setOnClickListener(null);
    view2131690632 = null;
    view2131690633.setOnClickListener(null);
    view2131690633 = null;
    view2131690634.setOnClickListener(null);
    view2131690634 = null;
  }
}
