/*
 * Finds MyBankCardActivity's views by id under a given source view, which is the window's decor
 * view when no source is passed, and assigns them to the activity's fields. It also wires clicks:
 * the back arrow calls onClick(View) and the add-card text calls onClick(). unbind clears those
 * fields and removes both click listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  /**
   * This field and the next keep the two clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131689677;

  private View view2131689952;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // DebouncingOnClickListener ignores a click that comes in right after another one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvBankCards = Utils.findRequiredViewAsType(source, R.id.rv_bank_cards, "field 'mRvBankCards'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'mTvAddBank' and method 'onClick'");
    target.mTvAddBank = Utils.castView(view, R.id.tv_add_bank, "field 'mTvAddBank'", TextView.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call fails the null check above.
    this.target = null;

    target.mIvGoBack = null;
    target.mRvBankCards = null;
    target.mTvAddBank = null;
    target.mSwipeLayout = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
  }
}
