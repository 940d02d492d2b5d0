/*
 * Connects a PreLoginActivity to its views through ButterKnife. Three text inputs are bound as
 * fields only. Three controls are bound as fields and also routed to onClick(View). Two more views
 * are routed to onClick without any field on the activity. Each clicked view is remembered in a
 * private field so that unbind(), which may be called once, can detach its listener after clearing
 * the six activity fields.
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

public class PreLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). unbind() relies on this field to reject a second
   * call.
   */
  private PreLoginActivity target;

  private View view2131689711;

  private View view2131689677;

  private View view2131689759;

  private View view2131690499;

  private View view2131690500;

  @UiThread
  public PreLoginActivity_ViewBinding(PreLoginActivity target) {
    // Searches under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreLoginActivity_ViewBinding(final PreLoginActivity target, View source) {
    this.target = target;

    View view;
    // The three EditText fields carry no listener, so each is fetched and cast in one step. A
    // missing id or a view of the wrong type throws here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'mBtGet' and method 'onClick'");
    target.mBtGet = Utils.castView(view, R.id.bt_get, "field 'mBtGet'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, because the activity has no field for this view. The
    // stored View is the only reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.bt_authorization, "method 'onClick'");
    view2131690499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Follows the same pattern as the view above: the click is routed to onClick, but no activity
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    view2131690500 = view;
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
    PreLoginActivity target = this.target;
    // Throws on a repeat call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mBtSave = null;
    target.mIvGoBack = null;
    target.mBtGet = null;

    // All five stored views are detached, including the two that have no activity field, so no
    // listener keeps a hold on the activity.
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690499.setOnClickListener(null);
    view2131690499 = null;
    view2131690500.setOnClickListener(null);
    view2131690500 = null;
  }
}
