/*
 * Binds the settings screen's back icon and six row layouts to the activity's fields and gives
 * each of them a debouncing click listener that passes the clicked view to target.onClick. All
 * seven views share one handler, so the activity must tell them apart by the view's id. Each view
 * is also held in its own field of this class, and unbind uses these fields to remove the
 * listeners after clearing the activity's fields. Binding needs the layout already set, because
 * every lookup is required and fails if a view is missing.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private SettingActivity target;

  private View view2131689677;

  private View view2131690512;

  private View view2131690513;

  private View view2131690514;

  private View view2131690515;

  private View view2131690516;

  private View view2131690517;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the message string names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap on a row runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row repeats the same three steps: find and cast the view, keep it in a view field,
    // attach the forwarding listener. A new row needs all three, plus the matching lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_personal_settings, "field 'mRlPersonalSettings' and method 'onClick'");
    target.mRlPersonalSettings = Utils.castView(view, R.id.rl_personal_settings, "field 'mRlPersonalSettings'", RelativeLayout.class);
    view2131690512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_administration, "field 'mRlAddressAdministration' and method 'onClick'");
    target.mRlAddressAdministration = Utils.castView(view, R.id.rl_address_administration, "field 'mRlAddressAdministration'", RelativeLayout.class);
    view2131690513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_pass_word, "field 'mRlPaymentPassWord' and method 'onClick'");
    target.mRlPaymentPassWord = Utils.castView(view, R.id.rl_payment_pass_word, "field 'mRlPaymentPassWord'", RelativeLayout.class);
    view2131690514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone_number, "field 'mRlChangePhoneNumber' and method 'onClick'");
    target.mRlChangePhoneNumber = Utils.castView(view, R.id.rl_change_phone_number, "field 'mRlChangePhoneNumber'", RelativeLayout.class);
    view2131690515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClick'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    view2131690516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log_off, "field 'mRlLogOff' and method 'onClick'");
    target.mRlLogOff = Utils.castView(view, R.id.rl_log_off, "field 'mRlLogOff'", RelativeLayout.class);
    view2131690517 = view;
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
    SettingActivity target = this.target;
    // Unbinding twice throws, because the target field is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRlPersonalSettings = null;
    target.mRlAddressAdministration = null;
    target.mRlPaymentPassWord = null;
    target.mRlChangePhoneNumber = null;
    target.mRlClearCache = null;
    target.mRlLogOff = null;

    // Each listener is removed through the kept view field and not through the activity, whose
    // fields were just set to null.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690512.setOnClickListener(null);
    view2131690512 = null;
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
    view2131690514.setOnClickListener(null);
    view2131690514 = null;
    view2131690515.setOnClickListener(null);
    view2131690515 = null;
    view2131690516.setOnClickListener(null);
    view2131690516 = null;
    view2131690517.setOnClickListener(null);
    view2131690517 = null;
  }
}
