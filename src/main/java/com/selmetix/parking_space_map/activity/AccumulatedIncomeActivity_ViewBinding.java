/*
 * Wires an AccumulatedIncomeActivity to its layout. The constructor finds four views by id and
 * stores them in the activity's fields. Clicks on the back icon, the detail text and the withdraw
 * button all go to the activity's onClick(View). Those three views are also kept in this object's
 * own fields, so unbind can still detach their listeners after it has cleared the activity's
 * fields. Bind on the UI thread once per instance; unbind may run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class AccumulatedIncomeActivity_ViewBinding implements Unbinder {
  private AccumulatedIncomeActivity target;

  private View view2131689677;

  private View view2131690568;

  private View view2131690569;

  @UiThread
  public AccumulatedIncomeActivity_ViewBinding(AccumulatedIncomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccumulatedIncomeActivity_ViewBinding(final AccumulatedIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onClick'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    view2131690568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The money text gets no listener, so it is only typed and stored.
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdraw' and method 'onClick'");
    target.mBtWithdraw = Utils.castView(view, R.id.bt_withdraw, "field 'mBtWithdraw'", Button.class);
    view2131690569 = view;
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
    AccumulatedIncomeActivity target = this.target;
    // Clearing target first makes a second unbind throw here rather than touch views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvDetail = null;
    target.mTvMoneyNum = null;
    target.mBtWithdraw = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690568.setOnClickListener(null);
    view2131690568 = null;
    view2131690569.setOnClickListener(null);
    view2131690569 = null;
  }
}
