/*
 * Binds the activity's views by id and routes their clicks. The constructor looks up each required
 * view under the source view and casts it into the matching field. It gives the back icon, the
 * refund button and the bank row each a debouncing listener that calls onClick. unbind undoes this
 * once, clearing the fields and detaching the listeners; a second call throws.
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

public class MyCertificationActivity_ViewBinding implements Unbinder {
  private MyCertificationActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View viewGoBack;

  private View viewReturnDepositMoney;

  private View viewBank;

  @UiThread
  public MyCertificationActivity_ViewBinding(MyCertificationActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificationActivity_ViewBinding(final MyCertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    viewGoBack = view;
    // ButterKnife's debouncing listener ignores a further click that comes before the previous one
    // is released on the next main-loop pass. As a result, a double tap on refund reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_return_deposit_money, "field 'mBtReturnDepositMoney' and method 'onClick'");
    target.mBtReturnDepositMoney = Utils.castView(view, R.id.bt_return_deposit_money, "field 'mBtReturnDepositMoney'", Button.class);
    viewReturnDepositMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no listener.
    target.mIvPhoneAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_phone_authentication, "field 'mIvPhoneAuthentication'", ImageView.class);
    target.mIvPrepaidDeposit = Utils.findRequiredViewAsType(source, R.id.iv_prepaid_deposit, "field 'mIvPrepaidDeposit'", ImageView.class);
    target.mIvRealNameAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_real_name_authentication, "field 'mIvRealNameAuthentication'", ImageView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_tail_number, "field 'mTvTailNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onClick'");
    target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificationActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mBtReturnDepositMoney = null;
    target.mIvPhoneAuthentication = null;
    target.mIvPrepaidDeposit = null;
    target.mIvRealNameAuthentication = null;
    target.mTvCardName = null;
    target.mTvTailNumber = null;
    target.mLlBank = null;
    target.tvMoneyNum = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the activity
    // through target.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewReturnDepositMoney.setOnClickListener(null);
    viewReturnDepositMoney = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
  }
}
