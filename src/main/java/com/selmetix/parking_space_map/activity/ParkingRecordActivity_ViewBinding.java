/*
 * Binds a ParkingRecordActivity to its layout: it finds the back icon and the record list in the
 * given root, stores them in the activity, and routes back-icon clicks to the activity's
 * onClick(). unbind clears both fields and detaches that listener, and it may run only once.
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

public class ParkingRecordActivity_ViewBinding implements Unbinder {
  private ParkingRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds the activity.
   */
  private View view2131689677;

  @UiThread
  public ParkingRecordActivity_ViewBinding(ParkingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingRecordActivity_ViewBinding(final ParkingRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method from this text, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRvParkingRecord = Utils.findRequiredViewAsType(source, R.id.rv_parking_record, "field 'mRvParkingRecord'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoBack = null;
    target.mRvParkingRecord = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
