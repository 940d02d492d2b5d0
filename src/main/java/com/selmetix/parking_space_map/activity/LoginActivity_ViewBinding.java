/*
 * Binds LoginActivity's seven view fields from the given root. Clicks on five of them (mIvGoBack,
 * mTvRegister, mBtLogin, mTvForgotPassword and mEtPwd) go through debouncing listeners to the
 * activity's onClick(View). Those five views are also held in binder fields, so unbind can remove
 * their listeners after clearing the activity's fields. unbind works once and throws on any later
 * call.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131689677;

  private View view2131689875;

  private View view2131689877;

  private View view2131689876;

  private View view2131689762;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so call it only after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'mTvForgotPassword' and method 'onClick'");
    target.mTvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'mTvForgotPassword'", TextView.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEtPwd is an EditText that also reports clicks. The tap that first gives it focus does not
    // call onClick, because Android skips the click when a touch takes focus; taps on the field
    // once it is already focused do call it.
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onClick'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEtPhone and mIvHeadPortrait have no handler, so each is found and cast in one call and gets
    // no binder field.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran. Throwing reports the double call instead of failing
    // later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvRegister = null;
    target.mBtLogin = null;
    target.mTvForgotPassword = null;
    target.mEtPwd = null;
    target.mEtPhone = null;
    target.mIvHeadPortrait = null;

    // Listeners are removed only after the activity's fields are nulled. At that point these
    // private copies are the only references still reaching the views.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
  }
}
