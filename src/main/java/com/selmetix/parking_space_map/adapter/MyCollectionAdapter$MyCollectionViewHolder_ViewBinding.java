/*
 * Connects a MyCollectionViewHolder to the seven views of a saved-parking-space row. The
 * constructor finds each view by id in the row and stores it in the holder field of the matching
 * type; unbind releases them. The holder's fields are usable only after construction, and unbind
 * may run once.
 */
package com.selmetix.parking_space_map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class MyCollectionAdapter$MyCollectionViewHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.MyCollectionViewHolder target;

  @UiThread
  public MyCollectionAdapter$MyCollectionViewHolder_ViewBinding(
      MyCollectionAdapter.MyCollectionViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the row lacks this id; the same holds for
    // each lookup below.
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'mTvNearby'", TextView.class);
    // This view is cast to RatingBar, so the view with id rb_bar must be one.
    target.mRbBar = Utils.findRequiredViewAsType(source, R.id.rb_bar, "field 'mRbBar'", RatingBar.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
    target.mTvGoHere = Utils.findRequiredViewAsType(source, R.id.tv_go_here, "field 'mTvGoHere'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdapter.MyCollectionViewHolder target = this.target;
    // Reached when unbind runs again after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlaceName = null;
    target.mTvDistance = null;
    target.mTvNearby = null;
    target.mRbBar = null;
    target.mTvPrice = null;
    target.mTvAppraise = null;
    target.mTvGoHere = null;
  }
}
