/*
 * Connects PaymentPassWordActivity's back button and its change and forget payment-password rows
 * to the activity's fields. A debounced click on any of the three is routed to target.onClick.
 * unbind() clears the target, the three fields and the three listeners, and it throws if called a
 * second time.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class PaymentPassWordActivity_ViewBinding implements Unbinder {
  private PaymentPassWordActivity target;

  /**
   * These three views are kept only so that unbind() can take their click listeners off again.
   */
  private View view2131689677;

  private View view2131690518;

  private View view2131690519;

  @UiThread
  public PaymentPassWordActivity_ViewBinding(PaymentPassWordActivity target) {
    // Binding against the decor view means the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentPassWordActivity_ViewBinding(final PaymentPassWordActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is absent from the layout, the lookup fails at once with this description
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_payment_pwd, "field 'mRlChangePaymentPwd' and method 'onClick'");
    target.mRlChangePaymentPwd = Utils.castView(view, R.id.rl_change_payment_pwd, "field 'mRlChangePaymentPwd'", RelativeLayout.class);
    view2131690518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and the field name must stay in step with the layout and the activity; renaming
    // either side alone makes this lookup fail.
    view = Utils.findRequiredView(source, R.id.rl_rl_forget_payment_pwd, "field 'mRlRlForgetPaymentPwd' and method 'onClick'");
    target.mRlRlForgetPaymentPwd = Utils.castView(view, R.id.rl_rl_forget_payment_pwd, "field 'mRlRlForgetPaymentPwd'", RelativeLayout.class);
    view2131690519 = view;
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
    PaymentPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call reports that the bindings are already cleared.
    this.target = null;

    target.mIvGoBack = null;
    target.mRlChangePaymentPwd = null;
    target.mRlRlForgetPaymentPwd = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690518.setOnClickListener(null);
    view2131690518 = null;
    view2131690519.setOnClickListener(null);
    view2131690519 = null;
  }
}
