/*
 * Binds a RegisterLoginActivity with ButterKnife. Six views go into activity fields, and four of
 * them are also routed to the shared onClick(View). The phone input and the third-party container
 * are bound as fields only. The four clicked views are kept in private fields so that unbind(),
 * which may run once, can remove their listeners after nulling the six activity fields.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class RegisterLoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(). unbind() checks it to refuse a second call.
   */
  private RegisterLoginActivity target;

  private View view2131689677;

  private View view2131690502;

  private View view2131690503;

  private View view2131690501;

  @UiThread
  public RegisterLoginActivity_ViewBinding(RegisterLoginActivity target) {
    // Searches under the decor view, so the content view must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLoginActivity_ViewBinding(final RegisterLoginActivity target, View source) {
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
    // These two views have no listener, so each is found and cast in one call with no stored View.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLlThirdParty = Utils.findRequiredViewAsType(source, R.id.ll_third_party, "field 'mLlThirdParty'", LinearLayout.class);
    // Both third-party icons and the main button use the same debounced forwarding. onClick has to
    // branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    view2131690502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    view2131690503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_register, "field 'mBtLoginRegister' and method 'onClick'");
    target.mBtLoginRegister = Utils.castView(view, R.id.bt_login_register, "field 'mBtLoginRegister'", Button.class);
    view2131690501 = view;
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
    RegisterLoginActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtPhone = null;
    target.mLlThirdParty = null;
    target.mIvWechat = null;
    target.mIvQq = null;
    target.mBtLoginRegister = null;

    // Only the four listened views need detaching. The two field-only views hold no listener.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690502.setOnClickListener(null);
    view2131690502 = null;
    view2131690503.setOnClickListener(null);
    view2131690503 = null;
    view2131690501.setOnClickListener(null);
    view2131690501 = null;
  }
}
