/*
 * Binds the wallet recharge screen's views to the activity's fields. The recharge amount list is
 * bound with no listener. The back icon, the amount input, both payment check boxes, the agreement
 * text, the recharge button and both payment rows each get a debouncing listener that passes the
 * clicked view to target.onClick. These eight clickable views are also kept in fields here, and
 * unbind nulls the nine activity fields before removing the eight listeners through those fields.
 * The constructor needs every id to be present under the given root.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  private View view2131689677;

  private View view2131690570;

  private View view2131690564;

  private View view2131690565;

  private View view2131689717;

  private View view2131689981;

  private View view2131690566;

  private View view2131690567;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    // The decor view is the search root, so the activity's content must be set before this runs,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, so anything other than a RecyclerView at this
    // id makes binding fail at once.
    target.mRvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.rv_recharge_amount, "field 'mRvRechargeAmount'", RecyclerView.class);
    // Clicks on the amount input are forwarded too, so onClick receives taps on this edit text as
    // well as on the buttons.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'onClick'");
    target.mEtInput = Utils.castView(view, R.id.et_input, "field 'mEtInput'", EditText.class);
    view2131690570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This check box and its row, mRlWeChat, both forward to onClick, so the activity's handler
    // receives a tap on either one and must handle both ids.
    view = Utils.findRequiredView(source, R.id.cb_we_chat, "field 'mCbWeChat' and method 'onClick'");
    target.mCbWeChat = Utils.castView(view, R.id.cb_we_chat, "field 'mCbWeChat'", CheckBox.class);
    view2131690564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with the other payment option, both mCbAlipay and its row mRlAlipay forward their clicks
    // to onClick.
    view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay' and method 'onClick'");
    target.mCbAlipay = Utils.castView(view, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
    view2131690565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'mBtRecharge' and method 'onClick'");
    target.mBtRecharge = Utils.castView(view, R.id.bt_recharge, "field 'mBtRecharge'", Button.class);
    view2131689981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    WalletRechargeActivity target = this.target;
    // A null target means unbind already ran; the exception stops a second pass from calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvRechargeAmount = null;
    target.mEtInput = null;
    target.mCbWeChat = null;
    target.mCbAlipay = null;
    target.mTvAgreement = null;
    target.mBtRecharge = null;
    target.mRlWeChat = null;
    target.mRlAlipay = null;

    // The recharge list had no listener attached, so only the eight clickable views are detached
    // here.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
    view2131690564.setOnClickListener(null);
    view2131690564 = null;
    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131690566.setOnClickListener(null);
    view2131690566 = null;
    view2131690567.setOnClickListener(null);
    view2131690567 = null;
  }
}
