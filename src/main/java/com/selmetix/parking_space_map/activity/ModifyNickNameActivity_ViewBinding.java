/*
 * Binds ModifyNickNameActivity's three views (mIvGoBack, mEtNiName and mBtSave). Clicks on all
 * three go through debouncing listeners to one onClick(View), which must tell them apart by the
 * view it receives. Each view is also kept in a binder field, so unbind can remove its listener
 * after nulling the activity's fields. A second unbind throws.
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

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View view2131689677;

  private View view2131690524;

  private View view2131689711;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // Uses the decor view as the root. Binding before the layout is set makes the first required
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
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
    // Clicks on the mEtNiName EditText also reach onClick, except the tap that first focuses it,
    // because Android performs no click when a touch takes focus.
    view = Utils.findRequiredView(source, R.id.et_ni_name, "field 'mEtNiName' and method 'onClick'");
    target.mEtNiName = Utils.castView(view, R.id.et_ni_name, "field 'mEtNiName'", EditText.class);
    view2131690524 = view;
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
    ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtNiName = null;
    target.mBtSave = null;

    // Each listener captured the activity. After the activity's fields are cleared, these binder
    // fields are the only way left to reach the views and remove the listeners.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690524.setOnClickListener(null);
    view2131690524 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
