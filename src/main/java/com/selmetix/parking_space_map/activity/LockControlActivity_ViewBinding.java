/*
 * Wires LockControlActivity's fourteen view fields to views found under the given root. Clicks on
 * eight of them go through debouncing listeners to the activity's single onClick(View), which must
 * tell them apart by the view it receives. Each clickable view is also kept in a binder field, so
 * unbind can remove its listener after clearing the activity's fields. Lookups run in a fixed
 * order, and the first missing id or wrong widget type throws, leaving the fields bound before it
 * already set.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class LockControlActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private LockControlActivity target;

  /**
   * These eight fields match the eight clickable views one for one and hold the same objects as
   * the activity's fields. unbind uses them to remove the listeners after those fields are nulled.
   */
  private View view2131690624;

  private View view2131690626;

  private View view2131690692;

  private View view2131690688;

  private View view2131690689;

  private View view2131690690;

  private View view2131690691;

  private View view2131689677;

  @UiThread
  public LockControlActivity_ViewBinding(LockControlActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockControlActivity_ViewBinding(final LockControlActivity target, View source) {
    this.target = target;

    // The view local is reused for each clickable widget: it is found untyped, cast into the
    // activity's field, then stored in a binder field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onClick'");
    target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
    view2131690624 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself on
    // the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_down, "field 'mRbDown' and method 'onClick'");
    // rb_down is a RadioButton, and CompoundButton toggles its checked state before calling the
    // listener, so onClick already sees the new state.
    target.mRbDown = Utils.castView(view, R.id.rb_down, "field 'mRbDown'", RadioButton.class);
    view2131690626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and get no binder field.
    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTvTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_leave, "field 'mBtLeave' and method 'onClick'");
    target.mBtLeave = Utils.castView(view, R.id.bt_leave, "field 'mBtLeave'", Button.class);
    view2131690692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onClick'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onClick'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    view2131690689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_collect, "field 'cbCollect' and method 'onClick'");
    // cbCollect has already flipped its checked state when onClick runs, because CompoundButton
    // toggles before it calls the listener.
    target.cbCollect = Utils.castView(view, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    view2131690690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onClick'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    view2131690691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockControlActivity target = this.target;
    // target is copied to a local first so the fields can still be cleared after this.target is
    // nulled. The throw makes a double unbind fail loudly instead of at the nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets it drop these views even if the activity outlives
    // the layout.
    target.btConnect = null;
    target.mRbDown = null;
    target.mTvTest = null;
    target.mBtLeave = null;
    target.mRatingBar = null;
    target.mTvAppraise = null;
    target.mTvNavigation = null;
    target.tvCustomerService = null;
    target.mTvPrice = null;
    target.mTvPlaceName = null;
    target.cbCollect = null;
    target.mTvCall = null;
    target.mIvGoBack = null;
    target.mIvHeadPortrait = null;

    // Each anonymous listener captured target. Removing the listeners stops any view that is kept
    // alive elsewhere from also keeping the activity alive.
    view2131690624.setOnClickListener(null);
    view2131690624 = null;
    view2131690626.setOnClickListener(null);
    view2131690626 = null;
    view2131690692.setOnClickListener(null);
    view2131690692 = null;
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690689.setOnClickListener(null);
    view2131690689 = null;
    view2131690690.setOnClickListener(null);
    view2131690690 = null;
    view2131690691.setOnClickListener(null);
    view2131690691 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
