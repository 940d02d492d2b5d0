/*
 * Binds the four views of a RealNameAuthenticationActivity with ButterKnife. Each view is both
 * stored in an activity field and routed to the shared onClick(View), and this includes the two
 * text inputs. The constructor fills the fields and keeps each view in a private field. unbind()
 * clears both sets of fields and may be called only once.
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

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  /**
   * Keeps the view that received a listener so unbind() can detach it. It is nulled afterwards.
   */
  private View view2131689677;

  private View view2131690499;

  private View view2131690560;

  private View view2131690561;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    // Uses the decor view as the search root, so the content view must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.bt_authorization, "field 'mBtAuthorization' and method 'onClick'");
    target.mBtAuthorization = Utils.castView(view, R.id.bt_authorization, "field 'mBtAuthorization'", Button.class);
    view2131690499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This EditText gets a click listener too, so taps on the name input reach onClick alongside
    // the button taps.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onClick'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    view2131690560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ID-number input is handled the same way as the name input. onClick has to separate it
    // from the buttons by id.
    view = Utils.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber' and method 'onClick'");
    target.mEtIdNumber = Utils.castView(view, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    view2131690561 = view;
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
    RealNameAuthenticationActivity target = this.target;
    // A repeat call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps it from using views after unbinding.
    target.mIvGoBack = null;
    target.mBtAuthorization = null;
    target.mEtName = null;
    target.mEtIdNumber = null;

    // Each listener captures the activity, so each one is removed before the stored view reference
    // is dropped.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690499.setOnClickListener(null);
    view2131690499 = null;
    view2131690560.setOnClickListener(null);
    view2131690560 = null;
    view2131690561.setOnClickListener(null);
    view2131690561 = null;
  }
}
