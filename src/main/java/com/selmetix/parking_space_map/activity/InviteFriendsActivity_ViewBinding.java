/*
 * Binds InviteFriendsActivity's three views by id and sends clicks on the back image and the share
 * button to its onClick; unbind undoes all of it. The constructor finds each required view in the
 * source view, which defaults to the window's decor view, casts it into the matching field, and
 * keeps the two clickable views so unbind can detach their listeners. unbind works once; after
 * that the target's fields are null and a second call throws.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Holds the back image only so unbind can remove its click listener.
   */
  private View view2131689677;

  /**
   * Holds the share button only so unbind can remove its click listener.
   */
  private View view2131689835;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the error text names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDetailedRegulations = Utils.findRequiredViewAsType(source, R.id.tv_detailed_regulations, "field 'mTvDetailedRegulations'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'mBtShare' and method 'onClick'");
    target.mBtShare = Utils.castView(view, R.id.bt_share, "field 'mBtShare'", Button.class);
    view2131689835 = view;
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
    InviteFriendsActivity target = this.target;
    // Clearing target first makes a second unbind fail at once rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mTvDetailedRegulations = null;
    target.mBtShare = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
  }
}
