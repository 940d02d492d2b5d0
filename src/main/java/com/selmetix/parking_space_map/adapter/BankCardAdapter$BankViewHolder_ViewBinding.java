/*
 * Connects a BankViewHolder to the views of one bank-card row. The constructor finds the bank
 * name, tail number, row layout and default-tag views by id and stores them in the holder. unbind
 * clears those fields so the holder drops its view references. Bind first, and unbind only once.
 */
package com.selmetix.parking_space_map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class BankCardAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.BankViewHolder target;

  @UiThread
  public BankCardAdapter$BankViewHolder_ViewBinding(BankCardAdapter.BankViewHolder target,
      View source) {
    this.target = target;

    // If any of the four ids is missing from the row, this throws IllegalStateException at bind
    // time.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvTailNumber = Utils.findRequiredViewAsType(source, R.id.tv_tail_number, "field 'mTvTailNumber'", TextView.class);
    target.mLlBankList = Utils.findRequiredViewAsType(source, R.id.ll_bank_list, "field 'mLlBankList'", LinearLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_item_mybank_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter.BankViewHolder target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mTvTailNumber = null;
    target.mLlBankList = null;
    target.tvDefault = null;
  }
}
