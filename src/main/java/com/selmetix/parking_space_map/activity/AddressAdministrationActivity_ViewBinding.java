/*
 * Binds the AddressAdministrationActivity's back image, swipe-menu list and add-address button
 * from a view tree. It also sends clicks on the back image and the add button to the activity's
 * onClick through debouncing listeners. The one-argument constructor uses the activity window's
 * decor view as the tree. unbind undoes this once: it clears the activity's fields, detaches both
 * listeners and drops the stored views, and a second call throws.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddressAdministrationActivity_ViewBinding implements Unbinder {
  private AddressAdministrationActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener; view2131689735 does the same
   * for the add button.
   */
  private View view2131689677;

  private View view2131689735;

  @UiThread
  public AddressAdministrationActivity_ViewBinding(AddressAdministrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAdministrationActivity_ViewBinding(final AddressAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and its message names both the
    // field and the method, so the layout must keep this id.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no listener here, so it is looked up and cast in one call.
    target.mRvAddressAdministration = Utils.findRequiredViewAsType(source, R.id.rv_address_administration, "field 'mRvAddressAdministration'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_address, "field 'mBtAddAddress' and method 'onClick'");
    target.mBtAddAddress = Utils.castView(view, R.id.bt_add_address, "field 'mBtAddAddress'", Button.class);
    view2131689735 = view;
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
    AddressAdministrationActivity target = this.target;
    // Nulling target first is what makes any later unbind call fail here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvAddressAdministration = null;
    target.mBtAddAddress = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
  }
}
