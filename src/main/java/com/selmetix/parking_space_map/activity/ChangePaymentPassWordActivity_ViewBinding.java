/*
 * Connects ChangePaymentPassWordActivity's view fields and click handler to the views under a
 * given root, and undoes that connection. The constructor looks up each id, casts the view,
 * assigns the target field, and gives the back and confirm views debouncing listeners that forward
 * to target.onClick. unbind clears the fields, removes those listeners and drops its own
 * references; a second call throws.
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

public class ChangePaymentPassWordActivity_ViewBinding implements Unbinder {
  private ChangePaymentPassWordActivity target;

  private View ivGoBackView;
  private View btConfirmView;

  @UiThread
  public ChangePaymentPassWordActivity_ViewBinding(ChangePaymentPassWordActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePaymentPassWordActivity_ViewBinding(final ChangePaymentPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout missing the
    // view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    ivGoBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtOriginalPaymentPassword = Utils.findRequiredViewAsType(source, R.id.et_original_payment_password, "field 'mEtOriginalPaymentPassword'", EditText.class);
    target.mEtNewPaymentPassword = Utils.findRequiredViewAsType(source, R.id.et_new_payment_password, "field 'mEtNewPaymentPassword'", EditText.class);
    target.mEtAgainNewPaymentPassword = Utils.findRequiredViewAsType(source, R.id.et_again_new_payment_password, "field 'mEtAgainNewPaymentPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePaymentPassWordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mBtConfirm = null;
    target.mEtOriginalPaymentPassword = null;
    target.mEtNewPaymentPassword = null;
    target.mEtAgainNewPaymentPassword = null;

    // Removing the listeners breaks their link to the activity before the stored views are
    // released.
    ivGoBackView.setOnClickListener(null);
    ivGoBackView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
