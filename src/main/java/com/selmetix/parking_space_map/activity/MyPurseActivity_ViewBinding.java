/*
 * Connects MyPurseActivity's fields and click handler to its layout. The constructor looks up nine
 * views by id: it assigns each to its field, casting and checking the type, and for six of them
 * sets a DebouncingOnClickListener that passes the clicked view to target.onClick. The three
 * amount text views are bound without listeners. unbind reverses this by clearing the fields and
 * removing each listener, and it can run only once per binding.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class MyPurseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null target is how a second unbind call is detected.
   */
  private MyPurseActivity target;

  /**
   * This and the other five View fields keep each clickable view, so that unbind can remove its
   * listener after the target's fields have been cleared.
   */
  private View view2131689677;

  private View view2131689975;

  private View view2131689976;

  private View view2131689978;

  private View view2131689979;

  private View view2131689981;

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // Uses the activity's decor view as the root for the lookups, so every id must exist somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    // castView then checks that the view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick. Every listener
    // in this constructor passes p0, the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views that only display values are found and cast in one step and get no listener.
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'mBtRecharge' and method 'onClick'");
    target.mBtRecharge = Utils.castView(view, R.id.bt_recharge, "field 'mBtRecharge'", Button.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accumulated_income, "field 'mTvAccumulatedIncome' and method 'onClick'");
    target.mTvAccumulatedIncome = Utils.castView(view, R.id.tv_accumulated_income, "field 'mTvAccumulatedIncome'", TextView.class);
    view2131689976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_and_activities, "field 'mTvRechargeAndActivities' and method 'onClick'");
    target.mTvRechargeAndActivities = Utils.castView(view, R.id.tv_recharge_and_activities, "field 'mTvRechargeAndActivities'", TextView.class);
    view2131689979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accumulated_income, "field 'mLlAccumulatedIncome' and method 'onClick'");
    target.mLlAccumulatedIncome = Utils.castView(view, R.id.ll_accumulated_income, "field 'mLlAccumulatedIncome'", LinearLayout.class);
    view2131689975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_and_activities, "field 'mLlRechargeAndActivities' and method 'onClick'");
    target.mLlRechargeAndActivities = Utils.castView(view, R.id.ll_recharge_and_activities, "field 'mLlRechargeAndActivities'", LinearLayout.class);
    view2131689978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAccumulatedNum = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_num, "field 'mTvAccumulatedNum'", TextView.class);
    target.mTvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_num, "field 'mTvRechargeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurseActivity target = this.target;
    // A second call throws instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvMoneyNum = null;
    target.mBtRecharge = null;
    target.mTvAccumulatedIncome = null;
    target.mTvRechargeAndActivities = null;
    target.mLlAccumulatedIncome = null;
    target.mLlRechargeAndActivities = null;
    target.mTvAccumulatedNum = null;
    target.mTvRechargeNum = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
    view2131689979.setOnClickListener(null);
    view2131689979 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;
    view2131689978.setOnClickListener(null);
    view2131689978 = null;
  }
}
