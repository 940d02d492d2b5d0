/*
 * Connects an AddressAdministrationHolder to its row views. The constructor finds each required
 * view by id in the row and stores it, cast to its widget type, in the holder's matching field;
 * unbind releases those references. Construction must come before any use of the fields, and
 * unbind may run only once.
 */
package com.selmetix.parking_space_map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class AddressAdministrationAdapter$AddressAdministrationHolder_ViewBinding implements Unbinder {
  private AddressAdministrationAdapter.AddressAdministrationHolder target;

  @UiThread
  public AddressAdministrationAdapter$AddressAdministrationHolder_ViewBinding(AddressAdministrationAdapter.AddressAdministrationHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the row, so a layout lacking any of these five views fails at bind time.
    target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mCbAddress = Utils.findRequiredViewAsType(source, R.id.cb_address, "field 'mCbAddress'", CheckBox.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdministrationAdapter.AddressAdministrationHolder target = this.target;
    // A second unbind call lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReceiveName = null;
    target.mTvReceivePhone = null;
    target.mTvAddress = null;
    target.mCbAddress = null;
    target.mLlAddress = null;
  }
}
