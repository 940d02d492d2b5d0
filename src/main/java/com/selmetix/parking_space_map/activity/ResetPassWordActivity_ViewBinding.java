/*
 * Binds the reset-password screen's views to the activity's fields and sends their clicks to the
 * activity. The constructors find each view by id under a root view, cast it to the field's type
 * and store it on the activity. The back icon, the three password boxes and the save button also
 * get a debouncing listener that passes the clicked view to target.onClick. Each clickable view is
 * also kept in its own field here so that unbind can detach its listener. Binding needs the layout
 * already in place, and unbind may run only once.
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

public class ResetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already
   * released.
   */
  private ResetPassWordActivity target;

  private View view2131689677;

  private View view2131690151;

  private View view2131690152;

  private View view2131690153;

  private View view2131689711;

  @UiThread
  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // Searches from the window's decor view, so the views are found only once the activity's
    // content view has been set; otherwise findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    // castView throws an exception naming mIvGoBack if the view is not an ImageView, so a change
    // of widget type in the layout breaks binding at once rather than later.
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname text and head portrait get no listeners, so they have no view field of their
    // own for unbind.
    target.mTvNiName = Utils.findRequiredViewAsType(source, R.id.tv_ni_name, "field 'mTvNiName'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_original_password, "field 'mEtOriginalPassword' and method 'onClick'");
    target.mEtOriginalPassword = Utils.castView(view, R.id.et_original_password, "field 'mEtOriginalPassword'", EditText.class);
    view2131690151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword' and method 'onClick'");
    target.mEtNewPassword = Utils.castView(view, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view2131690152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_confirm_new_password, "field 'mEtConfirmNewPassword' and method 'onClick'");
    target.mEtConfirmNewPassword = Utils.castView(view, R.id.et_confirm_new_password, "field 'mEtConfirmNewPassword'", EditText.class);
    view2131690153 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing anything makes a second unbind
    // throw instead of touching the views again.
    ResetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvNiName = null;
    target.mIvHeadPortrait = null;
    target.mEtOriginalPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmNewPassword = null;
    target.mBtSave = null;

    // Removing each listener drops its reference to the activity, so the views no longer hold the
    // target after unbinding.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690151.setOnClickListener(null);
    view2131690151 = null;
    view2131690152.setOnClickListener(null);
    view2131690152 = null;
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
