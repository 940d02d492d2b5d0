/*
 * Binds the views of ConnectionLockActivity's layout into its fields and sends clicks on the back
 * image, the two radio buttons and the connect button to the activity's onClick(View), which
 * receives the clicked view. The battery image is bound for display only. The constructor must run
 * once the layout is in place. unbind then clears every field and listener, and it may run only
 * once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class ConnectionLockActivity_ViewBinding implements Unbinder {
  private ConnectionLockActivity target;

  /**
   * The four View fields hold the views that got click listeners, so unbind can detach them later.
   * The battery image has no listener and so no such field.
   */
  private View view2131689677;

  private View view2131690624;

  private View view2131690625;

  private View view2131690626;

  @UiThread
  public ConnectionLockActivity_ViewBinding(ConnectionLockActivity target) {
    // Searches from the window's decor view, so every id below must be somewhere in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionLockActivity_ViewBinding(final ConnectionLockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent, and
    // castView does the same if the view is not an ImageView, so a layout change fails here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The listener captures target and so holds the activity until unbind removes it.
    // DebouncingOnClickListener filters rapid repeat clicks before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the view itself, so onClick must tell iv_go_back, rb_up, rb_down
        // and bt_connect apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_up, "field 'mRbUp' and method 'onClick'");
    target.mRbUp = Utils.castView(view, R.id.rb_up, "field 'mRbUp'", RadioButton.class);
    view2131690625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_down, "field 'mRbDown' and method 'onClick'");
    target.mRbDown = Utils.castView(view, R.id.rb_down, "field 'mRbDown'", RadioButton.class);
    view2131690626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'mBtConnect' and method 'onClick'");
    target.mBtConnect = Utils.castView(view, R.id.bt_connect, "field 'mBtConnect'", Button.class);
    view2131690624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionLockActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw here instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRbUp = null;
    target.mRbDown = null;
    target.mBtConnect = null;
    target.mIvBattery = null;

    // Removing each listener drops its captured reference to the activity.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690624.setOnClickListener(null);
    view2131690624 = null;
    view2131690625.setOnClickListener(null);
    view2131690625 = null;
    view2131690626.setOnClickListener(null);
    view2131690626 = null;
  }
}
