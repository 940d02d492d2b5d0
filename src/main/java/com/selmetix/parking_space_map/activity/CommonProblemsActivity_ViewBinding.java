/*
 * Binds a CommonProblemsActivity's back icon and web view. A click on the icon calls the
 * activity's no-argument onClick(). unbind nulls both activity fields and removes the icon's
 * listener. It throws if the bindings were already cleared.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class CommonProblemsActivity_ViewBinding implements Unbinder {
  private CommonProblemsActivity target;

  private View view2131689677;

  @UiThread
  public CommonProblemsActivity_ViewBinding(CommonProblemsActivity target) {
    // Needs the content view in place, because both ids are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemsActivity_ViewBinding(final CommonProblemsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick is told nothing about which view was tapped. That works because
        // the back icon is the only view routed to it.
        target.onClick();
      }
    });
    // The web view gets no click listener; it is only typed and stored.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mWebView = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
