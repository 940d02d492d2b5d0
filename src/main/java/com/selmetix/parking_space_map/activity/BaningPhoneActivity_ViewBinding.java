/*
 * Attaches a BaningPhoneActivity to its layout. Seven views are found by id and written into the
 * activity's fields. Six of them forward clicks to the activity's onClick(View): the back icon,
 * three edit texts (invite code, code, pwd) and two buttons (save, get). Those six are also held
 * here so that unbind can detach their listeners after nulling the activity's references. Only the
 * phone input is bound without a listener.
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

public class BaningPhoneActivity_ViewBinding implements Unbinder {
  private BaningPhoneActivity target;

  /**
   * Six listener-bearing views in all. Each field is matched to its id by the assignment in the
   * constructor, not by its position here.
   */
  private View view2131689677;

  private View view2131689763;

  private View view2131689761;

  private View view2131689762;

  private View view2131689711;

  private View view2131689759;

  @UiThread
  public BaningPhoneActivity_ViewBinding(BaningPhoneActivity target) {
    // Binding against the decor view requires the activity's content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaningPhoneActivity_ViewBinding(final BaningPhoneActivity target, View source) {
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
    // The invite-code input is clickable as well as editable, so focusing it by tap also reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode' and method 'onClick'");
    target.mEtInviteCode = Utils.castView(view, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other three inputs, the phone field has no click listener. Taps on it never reach
    // onClick.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onClick'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onClick'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The get button shares onClick with save, so the activity must branch on bt_get's id to
    // handle it separately.
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'mBtGet' and method 'onClick'");
    target.mBtGet = Utils.castView(view, R.id.bt_get, "field 'mBtGet'", Button.class);
    view2131689759 = view;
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
    BaningPhoneActivity target = this.target;
    // Guards against a second unbind. After the first, target is null and the listener fields
    // below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtInviteCode = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mBtSave = null;
    target.mBtGet = null;

    // Each of the six listeners is removed before its field is dropped, so the views stop calling
    // back into the finished activity.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
  }
}
