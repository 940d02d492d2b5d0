/*
 * Binds the BaningBankCardActivity's seven views from a view tree. The four text fields are plain
 * lookups. The back image, get button and next button also get debouncing click listeners that
 * call the activity's onClick, and each of those three views is kept in a field for later. The
 * one-argument constructor uses the activity window's decor view. unbind works once: it nulls the
 * activity's fields, then detaches and drops the three stored views, and a second call throws
 * IllegalStateException.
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

public class BaningBankCardActivity_ViewBinding implements Unbinder {
  private BaningBankCardActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the next two fields do the same for
   * the get and next buttons.
   */
  private View view2131689677;

  private View view2131689759;

  private View view2131689760;

  @UiThread
  public BaningBankCardActivity_ViewBinding(BaningBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaningBankCardActivity_ViewBinding(final BaningBankCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity field, stored, and then
    // given its listener.
    View view;
    // findRequiredView throws if the id is missing, with a message that names the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // DebouncingOnClickListener ignores later clicks until the main thread runs the reset it posts
    // after a click, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text fields need no listener, so each is found and cast in one call.
    target.mEtCardHolderName = Utils.findRequiredViewAsType(source, R.id.et_card_holder_name, "field 'mEtCardHolderName'", EditText.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtIdentifyingCode = Utils.findRequiredViewAsType(source, R.id.et_identifying_code, "field 'mEtIdentifyingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'mBtGet' and method 'onClick'");
    target.mBtGet = Utils.castView(view, R.id.bt_get, "field 'mBtGet'", Button.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    view2131689760 = view;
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
    BaningBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mIvGoBack = null;
    target.mEtCardHolderName = null;
    target.mEtCardNo = null;
    target.mEtPhone = null;
    target.mEtIdentifyingCode = null;
    target.mBtGet = null;
    target.mBtNext = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through the final target parameter.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
  }
}
