/*
 * Binds MyMessageActivity's mIvGoBack and its XRecyclerView list and sends mIvGoBack clicks to the
 * activity's no-argument onClick. unbind clears both fields, removes that listener and throws if
 * the binding was already cleared.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View view2131689677;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no parameters, so the view passed to doClick is discarded.
        target.onClick();
      }
    });
    target.mRvMyMessage = Utils.findRequiredViewAsType(source, R.id.rv_my_message, "field 'mRvMyMessage'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvMyMessage = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
