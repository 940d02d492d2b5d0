/*
 * Connects SetPaymentPassWordActivity to its layout. The constructor looks up each required view
 * by id under the source view and casts it into the matching activity field. It also gives the
 * back and complete views click listeners that forward to the activity's onClick. unbind undoes
 * this by clearing the fields and listeners, and it may be called only once.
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

public class SetPaymentPassWordActivity_ViewBinding implements Unbinder {
  private SetPaymentPassWordActivity target;

  /**
   * Keeps the back view so that unbind can still remove its listener after the activity field is
   * cleared.
   */
  private View view2131689677;

  private View view2131690159;

  @UiThread
  public SetPaymentPassWordActivity_ViewBinding(SetPaymentPassWordActivity target) {
    // When no source is given, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaymentPassWordActivity_ViewBinding(final SetPaymentPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // DebouncingOnClickListener drops a tap that arrives before an earlier debounced tap has been
    // released, so two quick taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    target.mEtPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'mEtPayPassword'", EditText.class);
    target.mEtAgainPaymentPassword = Utils.findRequiredViewAsType(source, R.id.et_again_payment_password, "field 'mEtAgainPaymentPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'mBtComplete' and method 'onClick'");
    target.mBtComplete = Utils.castView(view, R.id.bt_complete, "field 'mBtComplete'", Button.class);
    view2131690159 = view;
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
    SetPaymentPassWordActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtLoginPassword = null;
    target.mEtPayPassword = null;
    target.mEtAgainPaymentPassword = null;
    target.mBtComplete = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690159.setOnClickListener(null);
    view2131690159 = null;
  }
}
