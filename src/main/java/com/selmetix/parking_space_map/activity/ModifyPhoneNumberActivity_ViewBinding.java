/*
 * Binds ModifyPhoneNumberActivity's six views and gives every one of them, the three EditTexts
 * included, a debouncing click listener that calls the activity's onClick(View). Lookups run in
 * this order: iv_go_back, et_login_pwd, et_new_phone, et_identifying_code, bt_get, bt_submit. A
 * missing id or wrong widget type throws at that step, leaving the earlier fields set. Each view
 * is mirrored in a binder field, so unbind, which works only once, can clear the activity's fields
 * and then remove all six listeners.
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

public class ModifyPhoneNumberActivity_ViewBinding implements Unbinder {
  private ModifyPhoneNumberActivity target;

  /**
   * There is one field per clickable view, in the order they are bound, and unbind releases them
   * in the same order.
   */
  private View view2131689677;

  private View view2131690523;

  private View view2131690521;

  private View view2131690522;

  private View view2131689759;

  private View view2131690520;

  @UiThread
  public ModifyPhoneNumberActivity_ViewBinding(ModifyPhoneNumberActivity target) {
    // Searches the whole window from its decor view, so this must run after the activity's layout
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNumberActivity_ViewBinding(final ModifyPhoneNumberActivity target, View source) {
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
    // For the three EditTexts, a tap that moves focus into the field does not call onClick. Only
    // taps on a field that is already focused do, because Android skips the click when the touch
    // took focus.
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd' and method 'onClick'");
    target.mEtLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    view2131690523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_phone, "field 'mEtNewPhone' and method 'onClick'");
    target.mEtNewPhone = Utils.castView(view, R.id.et_new_phone, "field 'mEtNewPhone'", EditText.class);
    view2131690521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_identifying_code, "field 'mEtIdentifyingCode' and method 'onClick'");
    target.mEtIdentifyingCode = Utils.castView(view, R.id.et_identifying_code, "field 'mEtIdentifyingCode'", EditText.class);
    view2131690522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'mBtGet' and method 'onClick'");
    target.mBtGet = Utils.castView(view, R.id.bt_get, "field 'mBtGet'", Button.class);
    view2131689759 = view;
    // Because of debouncing, a quick second tap on bt_get before the main thread re-enables clicks
    // is ignored and never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    view2131690520 = view;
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
    ModifyPhoneNumberActivity target = this.target;
    // target is nulled right after this check, so any later unbind fails here instead of on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtLoginPwd = null;
    target.mEtNewPhone = null;
    target.mEtIdentifyingCode = null;
    target.mBtGet = null;
    target.mBtSubmit = null;

    // Each listener captured target. Removing them keeps a view that outlives the screen from
    // holding on to the activity.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690523.setOnClickListener(null);
    view2131690523 = null;
    view2131690521.setOnClickListener(null);
    view2131690521 = null;
    view2131690522.setOnClickListener(null);
    view2131690522 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690520.setOnClickListener(null);
    view2131690520 = null;
  }
}
