/*
 * Binds an AddBankCardActivity's eight views by id and sends clicks from seven of them to the
 * activity's onClick(View). Those seven are the back icon, bank-name text, cardholder, card-number
 * and phone inputs, agreement text and confirm button. Each of them is also remembered here.
 * unbind can then remove all seven listeners after it has nulled the activity's fields. The
 * checkbox is the only bound view without a click route. Binding needs the content view already
 * set, and unbind must be called at most once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Each of these seven fields holds the view whose listener unbind must clear. The one assigned
   * next to R.id.iv_go_back belongs to the back icon, and so on down the constructor.
   */
  private View view2131689677;

  private View view2131689712;

  private View view2131689713;

  private View view2131689714;

  private View view2131689715;

  private View view2131689717;

  private View view2131689718;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The decor view is the search root, so every id below must exist somewhere in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // The anonymous listener captures the final target parameter, not the field, so it keeps
    // calling the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onClick'");
    target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Even the edit texts get click listeners. A tap on the cardholder, card-number or phone field
    // therefore also reaches onClick with that field as its argument.
    view = Utils.findRequiredView(source, R.id.et_cardholder, "field 'mEtCardholder' and method 'onClick'");
    target.mEtCardholder = Utils.castView(view, R.id.et_cardholder, "field 'mEtCardholder'", EditText.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_card_num, "field 'mEtCardNum' and method 'onClick'");
    target.mEtCardNum = Utils.castView(view, R.id.et_card_num, "field 'mEtCardNum'", EditText.class);
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onClick'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox has no listener, so toggling it does not call onClick. Its checked state can
    // only be read through mCbAddBankCardChoice.
    target.mCbAddBankCardChoice = Utils.findRequiredViewAsType(source, R.id.cb_add_bank_card_choice, "field 'mCbAddBankCardChoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm is bound last. Lookups are independent, so the order only decides which missing id
    // is reported first.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    view2131689718 = view;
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
    AddBankCardActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops it from clearing listeners on
    // views set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvBankName = null;
    target.mEtCardholder = null;
    target.mEtCardNum = null;
    target.mEtPhone = null;
    target.mCbAddBankCardChoice = null;
    target.mTvAgreement = null;
    target.mBtConfirm = null;

    // All seven listener fields are cleared and then nulled. Skipping any one would leave a
    // listener that still holds the activity.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
  }
}
