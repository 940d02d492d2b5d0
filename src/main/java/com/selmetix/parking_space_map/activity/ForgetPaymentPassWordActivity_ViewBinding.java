/*
 * Binds six views of ForgetPaymentPassWordActivity and gives every one of them a click listener
 * that calls the same onClick(View). This includes the three edit texts for the new payment
 * password, its repeat and the code. A View field per bound view lets unbind remove each listener
 * after nulling the activity's six fields. The one-argument constructor searches the window's
 * decor view, and unbind may run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class ForgetPaymentPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPaymentPassWordActivity target;

  /**
   * There are six View fields, matching the six listeners, and unbind detaches them in this
   * declaration order.
   */
  private View view2131689677;

  private View view2131689773;

  private View view2131689774;

  private View view2131689759;

  private View view2131689761;

  private View view2131689718;

  @UiThread
  public ForgetPaymentPassWordActivity_ViewBinding(ForgetPaymentPassWordActivity target) {
    // Uses the decor view as the search root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPaymentPassWordActivity_ViewBinding(final ForgetPaymentPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message if iv_go_back is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An EditText takes focus on the first tap without calling its click listener, so onClick sees
    // only later taps on an already focused field.
    view = Utils.findRequiredView(source, R.id.et_new_payment_password, "field 'mEtNewPaymentPassword' and method 'onClick'");
    target.mEtNewPaymentPassword = Utils.castView(view, R.id.et_new_payment_password, "field 'mEtNewPaymentPassword'", EditText.class);
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The repeat field routes to the same handler, so onClick must tell it from
    // et_new_payment_password by id.
    view = Utils.findRequiredView(source, R.id.et_again_new_payment_password, "field 'mEtAgainNewPaymentPassword' and method 'onClick'");
    target.mEtAgainNewPaymentPassword = Utils.castView(view, R.id.et_again_new_payment_password, "field 'mEtAgainNewPaymentPassword'", EditText.class);
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_get is one of the two buttons among the six clickable views, and onClick branches on its
    // id.
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'mBtGet' and method 'onClick'");
    target.mBtGet = Utils.castView(view, R.id.bt_get, "field 'mBtGet'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike in ForgetPassWordActivity's binding, where et_code gets no listener, here it also
    // forwards taps to onClick.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onClick'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_confirm is the last listener attached, and its view is kept for unbind like the rest.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    view2131689718 = view;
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
    ForgetPaymentPassWordActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtNewPaymentPassword = null;
    target.mEtAgainNewPaymentPassword = null;
    target.mBtGet = null;
    target.mEtCode = null;
    target.mBtConfirm = null;

    // There are six detach-and-null pairs, one per listener attached in the constructor.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
  }
}
