/*
 * Connects an OtherProblemsActivity to its layout: the constructors look up seven views in the
 * given root, store them in the activity's fields, and attach click listeners to the back icon,
 * the photo icon and the commit button, all forwarding to the activity's single
 * onViewClicked(View) handler. The three clickable views are also kept here so that unbind can
 * detach their listeners. unbind may run once only, and afterwards every bound field of the
 * activity is null.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

public class OtherProblemsActivity_ViewBinding implements Unbinder {
  private OtherProblemsActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners, which capture the
   * activity; the other bound views need no cleanup.
   */
  private View view2131689677;

  private View view2131690055;

  private View view2131690056;

  @UiThread
  public OtherProblemsActivity_ViewBinding(OtherProblemsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherProblemsActivity_ViewBinding(final OtherProblemsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this text, if the layout lacks the
    // id; castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
    target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    view2131689677 = view;
    // Rapid repeat clicks are dropped by the debouncing listener; onViewClicked receives the
    // clicked view so it can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.etDescribingProblems = Utils.findRequiredViewAsType(source, R.id.et_describing_problems, "field 'etDescribingProblems'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photos, "field 'ivTakePhotos' and method 'onViewClicked'");
    target.ivTakePhotos = Utils.castView(view, R.id.iv_take_photos, "field 'ivTakePhotos'", ImageView.class);
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
    target.mTvDepict = Utils.findRequiredViewAsType(source, R.id.tv_depict, "field 'mTvDepict'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherProblemsActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoBack = null;
    target.tvOrderNumber = null;
    target.etDescribingProblems = null;
    target.ivTakePhotos = null;
    target.btCommit = null;
    target.mRvPictures = null;
    target.mTvDepict = null;

    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
  }
}
