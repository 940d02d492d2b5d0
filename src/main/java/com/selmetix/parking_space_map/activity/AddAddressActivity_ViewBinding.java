/*
 * Connects an AddAddressActivity to its layout. Three clickable views (back icon, save button,
 * area row) and four input or display views are looked up by id and assigned to the activity's
 * fields. Every click handler forwards the tapped view to the activity's single onClick(View), so
 * that method must switch on the view id. unbind clears the activity's fields and then detaches
 * and drops the three listener references held here. It throws if it is called twice.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131689677;

  private View view2131689711;

  private View view2131689708;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With one argument the whole decor view is searched, which requires setContentView to have
    // run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has finished dispatching, so a double tap on back or save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound with a type check but no listener, so typing or tapping in them
    // never reaches onClick.
    target.mEtConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'mEtConsignee'", EditText.class);
    target.mEtContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'mEtContactInformation'", EditText.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole area row is clickable, not just its text, and it is stored as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onClick'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    view2131689708 = view;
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
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mEtConsignee = null;
    target.mEtContactInformation = null;
    target.mTvRegion = null;
    target.mEtDetailedAddress = null;
    target.mBtSave = null;
    target.mLlArea = null;

    // Listeners are removed through this object's own references, because the activity's copies
    // were nulled just above.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
  }
}
