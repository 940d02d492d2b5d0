/*
 * Binds GuideActivity's mVpGuide pager and mBtExperience button from the given root and sends the
 * button's clicks to the activity's onClick(View). unbind clears both fields and removes the
 * listener. Binding must run after the layout is set, because both lookups are required, and
 * unbind may run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Holds the button so unbind can still reach it and remove its listener after the activity's
   * field has been nulled.
   */
  private View view2131690496;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_experience, "field 'mBtExperience' and method 'onClick'");
    target.mBtExperience = Utils.castView(view, R.id.bt_experience, "field 'mBtExperience'", Button.class);
    view2131690496 = view;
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
    GuideActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mBtExperience = null;

    view2131690496.setOnClickListener(null);
    view2131690496 = null;
  }
}
