/*
 * Binds MessageDetailedActivity's six view fields and sends clicks on mIvGoBack, the only
 * clickable one, to the activity's no-argument onClick, so that handler gets no view to inspect.
 * The clickable view is also kept in view2131689677 so unbind can remove its listener. unbind
 * clears the fields, detaches the listener and throws if run a second time.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class MessageDetailedActivity_ViewBinding implements Unbinder {
  private MessageDetailedActivity target;

  private View view2131689677;

  @UiThread
  public MessageDetailedActivity_ViewBinding(MessageDetailedActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailedActivity_ViewBinding(final MessageDetailedActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTs = Utils.findRequiredViewAsType(source, R.id.iv_ts, "field 'mIvTs'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed to doClick is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
    target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    target.mTvMessageDetails = Utils.findRequiredViewAsType(source, R.id.tv_message_details, "field 'mTvMessageDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mIvTs = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvGoBack = null;
    target.mLlMessage = null;
    target.mTvMessageDetails = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
