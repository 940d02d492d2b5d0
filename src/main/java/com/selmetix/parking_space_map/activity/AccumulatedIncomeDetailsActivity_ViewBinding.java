/*
 * Connects AccumulatedIncomeDetailsActivity's back button and list view to its fields and routes
 * back-button taps to its onClick; unbind undoes all of this. The one-argument constructor looks
 * the views up in the window's decor view, so the activity's content must already be set when it
 * runs.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;

public class AccumulatedIncomeDetailsActivity_ViewBinding implements Unbinder {
  private AccumulatedIncomeDetailsActivity target;

  private View view2131689677;

  @UiThread
  public AccumulatedIncomeDetailsActivity_ViewBinding(AccumulatedIncomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccumulatedIncomeDetailsActivity_ViewBinding(final AccumulatedIncomeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread re-enables clicks
    // after the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.rv_accumulated_income, "field 'mRvAccumulatedIncome'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccumulatedIncomeDetailsActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvAccumulatedIncome = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
