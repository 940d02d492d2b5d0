/*
 * Binds MyCollectionActivity's mIvGoBack image, its SwipeMenuRecyclerView and its
 * SwipeRefreshLayout. Only mIvGoBack is clickable, and its click goes to the activity's
 * no-argument onClick. unbind nulls the three fields, detaches the one listener and throws on a
 * second call.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View view2131689677;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The decor view root means the layout must be set before binding, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target's onClick takes no argument.
        target.onClick();
      }
    });
    target.mRvMyCollection = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'mRvMyCollection'", SwipeMenuRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvMyCollection = null;
    target.mSwipeLayout = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
