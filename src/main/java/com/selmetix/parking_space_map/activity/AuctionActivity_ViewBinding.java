/*
 * Looks up the WebView with id wb in the given view tree, which defaults to the window's decor
 * view, and stores it in the activity's mWb. unbind clears that field and can run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class AuctionActivity_ViewBinding implements Unbinder {
  private AuctionActivity target;

  @UiThread
  public AuctionActivity_ViewBinding(AuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionActivity_ViewBinding(AuctionActivity target, View source) {
    this.target = target;

    target.mWb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'mWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWb = null;
  }
}
