/*
 * ButterKnife view binding for WithDrawAdapter's row holder. The constructor finds the bank name,
 * tail number and checkbox views in the row and stores them in the holder's fields. unbind later
 * clears those fields and must run only once per binding.
 */
package com.selmetix.parking_space_map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class WithDrawAdapter$WithDrawHolder_ViewBinding implements Unbinder {
  private WithDrawAdapter.WithDrawHolder target;

  @UiThread
  public WithDrawAdapter$WithDrawHolder_ViewBinding(WithDrawAdapter.WithDrawHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is missing from the row or has the wrong view type,
    // and the quoted field name is used in that error message.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_tail_number, "field 'mTvTailNumber'", TextView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAdapter.WithDrawHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mTvTailNumber = null;
    target.mCbSelect = null;
  }
}
