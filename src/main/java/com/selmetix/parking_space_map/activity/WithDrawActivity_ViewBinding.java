/*
 * Assigns WithDrawActivity's bound view fields from the layout and sends clicks on four of those
 * views to its onClick, then undoes this in unbind. The constructor looks up each id in the source
 * view, failing if the view is missing or has the wrong type. It keeps the four clickable views in
 * its own fields so that unbind can detach their listeners after clearing the target's fields.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * These four fields hold the clickable views, one each for the back icon, the all-withdrawals
   * button, the confirm button and the bank row. They are kept only so that unbind can remove
   * their listeners.
   */
  private View view2131689677;

  private View view2131690216;

  private View view2131690218;

  private View view2131689961;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the id is missing, naming the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, and passes the clicked view on to onClick, where its id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no click handler, so it is found and cast in a single call and no reference is
    // kept here.
    target.mEtCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'mEtCashNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_all_withdrawals, "field 'mBtAllWithdrawals' and method 'onClick'");
    target.mBtAllWithdrawals = Utils.castView(view, R.id.bt_all_withdrawals, "field 'mBtAllWithdrawals'", Button.class);
    view2131690216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_cash, "field 'mBtConfirmCash' and method 'onClick'");
    target.mBtConfirmCash = Utils.castView(view, R.id.bt_confirm_cash, "field 'mBtConfirmCash'", Button.class);
    view2131690218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvWithdrawals = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals, "field 'mRvWithdrawals'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onClick'");
    target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    view2131689961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_tail_number, "field 'mTvTailNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtCashNum = null;
    target.mBtAllWithdrawals = null;
    target.mBtConfirmCash = null;
    target.mRvWithdrawals = null;
    target.mLlBank = null;
    target.mTvCardName = null;
    target.mTvTailNumber = null;

    // Removing each listener stops these views from holding on to the activity through the
    // anonymous click listeners.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690216.setOnClickListener(null);
    view2131690216 = null;
    view2131690218.setOnClickListener(null);
    view2131690218 = null;
    view2131689961.setOnClickListener(null);
    view2131689961 = null;
  }
}
