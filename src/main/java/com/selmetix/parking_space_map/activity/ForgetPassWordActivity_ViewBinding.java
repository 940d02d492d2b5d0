/*
 * Binds the views of ForgetPassWordActivity and sends clicks on five views to one onClick(View):
 * the back image, bt_get, bt_save, bt_get_verification and bt_save_change. The last two are bound
 * for clicks only, so the activity holds no field for them, yet they are still required in the
 * layout. The head-portrait image and the phone, code and password edit texts are bound without
 * listeners. unbind nulls the seven activity fields, then detaches the five listeners, and throws
 * if it runs twice.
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

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * There are five View fields, one per clicked view, and two of them are the only reference held
   * to their view.
   */
  private View view2131689677;

  private View view2131689759;

  private View view2131689711;

  private View view2131690497;

  private View view2131690498;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Searches from the decor view, so all seven fields' ids and both click-only ids must be in
    // the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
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
    // These are display and input bindings with no listener, so unbind only nulls them.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // bt_get and bt_get_verification reach the same onClick, and the activity must check the id to
    // decide what each does.
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'mBtGet' and method 'onClick'");
    target.mBtGet = Utils.castView(view, R.id.bt_get, "field 'mBtGet'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because there is no field. findRequiredView still
    // throws if bt_get_verification is absent.
    view = Utils.findRequiredView(source, R.id.bt_get_verification, "method 'onClick'");
    view2131690497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_save_change is bound the same click-only way, with the same requirement that it exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.bt_save_change, "method 'onClick'");
    view2131690498 = view;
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
    ForgetPassWordActivity target = this.target;
    // A null target means unbind already ran, and the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mIvHeadPortrait = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtGet = null;
    target.mEtPwd = null;
    target.mBtSave = null;

    // Detaches all five listeners, including the two on views with no activity field, so none
    // keeps the activity reachable.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131690497.setOnClickListener(null);
    view2131690497 = null;
    view2131690498.setOnClickListener(null);
    view2131690498 = null;
  }
}
