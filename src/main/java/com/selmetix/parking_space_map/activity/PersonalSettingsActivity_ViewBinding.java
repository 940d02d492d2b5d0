/*
 * Wires a PersonalSettingsActivity to its layout through ButterKnife. The constructor looks up
 * each required view by resource id, casts it into the matching activity field, and routes five of
 * those views to the activity's single onClick(View), keeping those five in private fields. The
 * other three views are bound as fields only. unbind() reverses all of this by clearing the
 * activity's eight fields and detaching the five listeners, and it may run only once per binding
 * object.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class PersonalSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(). The first unbind() sets it to null, and that null is
   * what marks the binding as cleared.
   */
  private PersonalSettingsActivity target;

  /**
   * Each of these View fields keeps one clicked view so that unbind() can remove its listener
   * later. They are assigned only in the two-argument constructor.
   */
  private View view2131689677;

  private View view2131690525;

  private View view2131690526;

  private View view2131690527;

  private View view2131690528;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups below throw.
   */
  @UiThread
  public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingsActivity_ViewBinding(final PersonalSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception ButterKnife throws if the id is absent from
    // source. It names both the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // Every row forwards to the same onClick, which has to tell the views apart by getId(). The
    // debouncing listener suppresses a rapid repeat click before forwarding it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_portrait, "field 'mRlHeadPortrait' and method 'onClick'");
    target.mRlHeadPortrait = Utils.castView(view, R.id.rl_head_portrait, "field 'mRlHeadPortrait'", RelativeLayout.class);
    view2131690525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A display-only view needs no listener, so the lookup and cast are done in one call and no
    // raw View is kept.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ni_name, "field 'mRlNiName' and method 'onClick'");
    target.mRlNiName = Utils.castView(view, R.id.rl_ni_name, "field 'mRlNiName'", RelativeLayout.class);
    view2131690526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNiName = Utils.findRequiredViewAsType(source, R.id.tv_ni_name, "field 'mTvNiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'mRlModifyPassword' and method 'onClick'");
    target.mRlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'mRlModifyPassword'", RelativeLayout.class);
    view2131690527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onClick'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    view2131690528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingsActivity target = this.target;
    // A second call fails fast here instead of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRlHeadPortrait = null;
    target.mIvHeadPortrait = null;
    target.mRlNiName = null;
    target.mTvNiName = null;
    target.mRlModifyPassword = null;
    target.mRlWechat = null;
    target.mTvWechat = null;

    // Removing each listener drops the anonymous listener that captured the activity. Each stored
    // view is then nulled.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690525.setOnClickListener(null);
    view2131690525 = null;
    view2131690526.setOnClickListener(null);
    view2131690526 = null;
    view2131690527.setOnClickListener(null);
    view2131690527 = null;
    view2131690528.setOnClickListener(null);
    view2131690528 = null;
  }
}
