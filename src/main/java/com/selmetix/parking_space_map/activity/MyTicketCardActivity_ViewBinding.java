/*
 * Connects MyTicketCardActivity's two fields to its layout. It binds the back icon with a
 * debouncing listener that calls the no-argument onClick, and binds the XRecyclerView without a
 * listener. unbind clears both fields and the listener, and it throws if called a second time.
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

public class MyTicketCardActivity_ViewBinding implements Unbinder {
  private MyTicketCardActivity target;

  private View view2131689677;

  @UiThread
  public MyTicketCardActivity_ViewBinding(MyTicketCardActivity target) {
    // Looks up the ids under the activity's decor view, so both must be present in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketCardActivity_ViewBinding(final MyTicketCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no parameter.
        target.onClick();
      }
    });
    target.mRvMyTicketCard = Utils.findRequiredViewAsType(source, R.id.rv_my_ticket_card, "field 'mRvMyTicketCard'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketCardActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvMyTicketCard = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
