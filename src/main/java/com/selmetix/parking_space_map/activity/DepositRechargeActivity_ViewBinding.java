/*
 * Binds the views of DepositRechargeActivity and sends clicks on seven of them to one
 * onClick(View): the back image, the deposit description text, the recharge button, two check
 * boxes and two relative layouts. mTvYa is bound for display only and gets no listener. Each
 * clickable view is also kept in a private field, so unbind can detach its listener after nulling
 * the activity's fields. A second unbind throws.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class DepositRechargeActivity_ViewBinding implements Unbinder {
  private DepositRechargeActivity target;

  /**
   * There are seven View fields, one per clickable view. They are used only by the cleanup in
   * unbind.
   */
  private View view2131689677;

  private View view2131690563;

  private View view2131690562;

  private View view2131690564;

  private View view2131690565;

  private View view2131690566;

  private View view2131690567;

  @UiThread
  public DepositRechargeActivity_ViewBinding(DepositRechargeActivity target) {
    // The decor view is the search root, so every id must be present in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRechargeActivity_ViewBinding(final DepositRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw with this description in the message if the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here, so mTvYa has no matching View field and unbind only nulls it.
    target.mTvYa = Utils.findRequiredViewAsType(source, R.id.tv_ya, "field 'mTvYa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_description, "field 'mTvDepositDescription' and method 'onClick'");
    target.mTvDepositDescription = Utils.castView(view, R.id.tv_deposit_description, "field 'mTvDepositDescription'", TextView.class);
    view2131690563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_recharge, "field 'mBtToRecharge' and method 'onClick'");
    target.mBtToRecharge = Utils.castView(view, R.id.bt_to_recharge, "field 'mBtToRecharge'", Button.class);
    view2131690562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A CompoundButton toggles itself before it calls the click listener, so isChecked read inside
    // onClick already shows the new state.
    view = Utils.findRequiredView(source, R.id.cb_we_chat, "field 'mCbWeChat' and method 'onClick'");
    target.mCbWeChat = Utils.castView(view, R.id.cb_we_chat, "field 'mCbWeChat'", CheckBox.class);
    view2131690564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same wiring as the WeChat box. The activity gets cb_alipay's id and must branch on it.
    view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay' and method 'onClick'");
    target.mCbAlipay = Utils.castView(view, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
    view2131690565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the row layouts and on the check boxes arrive as separate ids, for example
    // rl_we_chat and cb_we_chat, so onClick must handle both.
    view = Utils.findRequiredView(source, R.id.rl_we_chat, "field 'mRlWeChat' and method 'onClick'");
    target.mRlWeChat = Utils.castView(view, R.id.rl_we_chat, "field 'mRlWeChat'", RelativeLayout.class);
    view2131690566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    view2131690567 = view;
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
    DepositRechargeActivity target = this.target;
    // A null target means unbind already ran, so the second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvYa = null;
    target.mTvDepositDescription = null;
    target.mBtToRecharge = null;
    target.mCbWeChat = null;
    target.mCbAlipay = null;
    target.mRlWeChat = null;
    target.mRlAlipay = null;

    // Each of the seven listeners is removed and its view dropped, which releases the activity
    // each listener captured.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690563.setOnClickListener(null);
    view2131690563 = null;
    view2131690562.setOnClickListener(null);
    view2131690562 = null;
    view2131690564.setOnClickListener(null);
    view2131690564 = null;
    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131690566.setOnClickListener(null);
    view2131690566 = null;
    view2131690567.setOnClickListener(null);
    view2131690567 = null;
  }
}
