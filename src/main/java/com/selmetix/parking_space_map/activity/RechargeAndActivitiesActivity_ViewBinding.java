/*
 * Connects RechargeAndActivitiesActivity's annotated view fields to views in its layout and sends
 * back-arrow clicks to the activity's onClick. The one-argument constructor searches from the
 * activity window's decor view. unbind nulls the fields and removes the click listener, and throws
 * if it is called a second time.
 */
package com.selmetix.parking_space_map.activity;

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

public class RechargeAndActivitiesActivity_ViewBinding implements Unbinder {
  private RechargeAndActivitiesActivity target;

  /**
   * Holds the back arrow so that unbind can remove the listener set on it.
   */
  private View view2131689677;

  @UiThread
  public RechargeAndActivitiesActivity_ViewBinding(RechargeAndActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAndActivitiesActivity_ViewBinding(final RechargeAndActivitiesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the string names the field and
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, then passes the
    // view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    target.mRvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.rv_accumulated_income, "field 'mRvAccumulatedIncome'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAndActivitiesActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvMoneyNum = null;
    target.mRvAccumulatedIncome = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
