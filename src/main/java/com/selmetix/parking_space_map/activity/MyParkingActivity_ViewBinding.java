/*
 * Binds MyParkingActivity's four views and routes clicks on mIvGoBack and mTvAddParking to the
 * activity's onClick(View), which tells them apart by the view it receives. Both clickable views
 * are held in binder fields so unbind can remove their listeners after clearing the activity's
 * fields. The list and the refresh layout only need their fields nulled. unbind throws if run
 * twice.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyParkingActivity_ViewBinding implements Unbinder {
  private MyParkingActivity target;

  private View view2131689677;

  private View view2131690635;

  @UiThread
  public MyParkingActivity_ViewBinding(MyParkingActivity target) {
    // Binding from the decor view requires the layout to be set already; otherwise the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyParkingActivity_ViewBinding(final MyParkingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvMyParking = Utils.findRequiredViewAsType(source, R.id.rv_my_parking, "field 'mRvMyParking'", SwipeMenuRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // This lookup comes after the list and the refresh layout. If tv_add_parking is missing, those
    // two fields are already set when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.tv_add_parking, "field 'mTvAddParking' and method 'onClick'");
    target.mTvAddParking = Utils.castView(view, R.id.tv_add_parking, "field 'mTvAddParking'", TextView.class);
    view2131690635 = view;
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
    MyParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvMyParking = null;
    target.mSwipeLayout = null;
    target.mTvAddParking = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690635.setOnClickListener(null);
    view2131690635 = null;
  }
}
