/*
 * Wires a ParkingViewHolder's four views from its item view and sends taps on the unwrap button
 * and the row container to the holder's onClick. The constructor looks up each view by id and
 * stores it in the holder's fields. It also keeps the two clickable views so that unbind can later
 * detach their listeners and drop every reference. unbind may run only once per instance.
 */
package com.selmetix.parking_space_map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class MyParkingAdapter$ParkingViewHolder_ViewBinding implements Unbinder {
  private MyParkingAdapter.ParkingViewHolder target;

  /**
   * Kept only so unbind can remove the listener installed on the unwrap button.
   */
  private View view2131689973;

  private View view2131689893;

  @UiThread
  public MyParkingAdapter$ParkingViewHolder_ViewBinding(MyParkingAdapter.ParkingViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, naming the field and method in
    // the message; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_unwrap, "field 'mBtUnwrap' and method 'onClick'");
    target.mBtUnwrap = Utils.castView(view, R.id.bt_unwrap, "field 'mBtUnwrap'", Button.class);
    view2131689973 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding one to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking, "field 'mRlParking' and method 'onClick'");
    target.mRlParking = Utils.castView(view, R.id.rl_parking, "field 'mRlParking'", RelativeLayout.class);
    view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvParking = Utils.findRequiredViewAsType(source, R.id.tv_parking, "field 'mTvParking'", TextView.class);
    target.mTvParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_address, "field 'mTvParkingAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParkingAdapter.ParkingViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtUnwrap = null;
    target.mRlParking = null;
    target.mTvParking = null;
    target.mTvParkingAddress = null;

    view2131689973.setOnClickListener(null);
    view2131689973 = null;
    view2131689893.setOnClickListener(null);
    view2131689893 = null;
  }
}
