/*
 * Connects a RentTimeActivity to its layout. The constructor looks up each widget by resource id
 * and stores it in the activity's matching field. For the clickable widgets it also installs a
 * debounced listener that forwards every tap to the activity's single onClick(View), which has to
 * tell the sources apart by id. Those clickable views are also kept in this object's own fields,
 * so unbind() can null the activity's fields and then detach each listener. The binding needs the
 * activity's content view to exist already, and unbind() may run only once.
 */
package com.selmetix.parking_space_map.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.view.WheelView;

public class RentTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being populated; unbind() sets this to null, which is how a repeated unbind is
   * detected.
   */
  private RentTimeActivity target;
  /**
   * These fields hold only the views that received a click listener, so unbind() can remove
   * exactly those listeners; views bound without a listener are not kept here.
   */
  private View viewIvGoBack;
  private View viewLlLongRent;
  private View viewLlShortRent;
  private View viewCbSunday;
  private View viewCbMonday;
  private View viewCbTuesday;
  private View viewCbWednesday;
  private View viewCbThursday;
  private View viewCbFriday;
  private View viewCbSaturday;
  private View viewBtSubmit;
  private View viewTvHmCancel;
  private View viewTvHmSure;
  private View viewTvYtdCancel;
  private View viewTvYtdSure;

  @UiThread
  public RentTimeActivity_ViewBinding(RentTimeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found; the content view must already be set or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class stops binding with an
   * exception whose message includes the quoted field and method description, instead of leaving a
   * null field.
   */
  @UiThread
  public RentTimeActivity_ViewBinding(final RentTimeActivity target, View source) {
    this.target = target;

    // For views with a click handler, lookup and cast are split so one View reference can be cast
    // into the activity field and also kept here for the listener and for unbind().
    View view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onClick'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    viewIvGoBack = view;
    // The debouncing listener drops a click that arrives while a previously accepted one is still
    // pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only text view, bound in one typed lookup with no listener, so it has no counterpart
    // field here and unbind() only nulls it.
    target.mTvLongTime = Utils.findRequiredViewAsType(source, R.id.tv_long_time, "field 'mTvLongTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_long_rent, "field 'mLlLongRent' and method 'onClick'");
    target.mLlLongRent = Utils.castView(view, R.id.ll_long_rent, "field 'mLlLongRent'", LinearLayout.class);
    viewLlLongRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShortTime = Utils.findRequiredViewAsType(source, R.id.tv_short_time, "field 'mTvShortTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_short_rent, "field 'mLlShortRent' and method 'onClick'");
    target.mLlShortRent = Utils.castView(view, R.id.ll_short_rent, "field 'mLlShortRent'", LinearLayout.class);
    viewLlShortRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The weekday check boxes, Sunday through Saturday, each forward to the same onClick as the
    // navigation views; the handler must separate them by id.
    view = Utils.findRequiredView(source, R.id.cb_sunday, "field 'mCbSunday' and method 'onClick'");
    target.mCbSunday = Utils.castView(view, R.id.cb_sunday, "field 'mCbSunday'", CheckBox.class);
    viewCbSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_monday, "field 'mCbMonday' and method 'onClick'");
    target.mCbMonday = Utils.castView(view, R.id.cb_monday, "field 'mCbMonday'", CheckBox.class);
    viewCbMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_tuesday, "field 'mCbTuesday' and method 'onClick'");
    target.mCbTuesday = Utils.castView(view, R.id.cb_tuesday, "field 'mCbTuesday'", CheckBox.class);
    viewCbTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wednesday, "field 'mCbWednesday' and method 'onClick'");
    target.mCbWednesday = Utils.castView(view, R.id.cb_wednesday, "field 'mCbWednesday'", CheckBox.class);
    viewCbWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_thursday, "field 'mCbThursday' and method 'onClick'");
    target.mCbThursday = Utils.castView(view, R.id.cb_thursday, "field 'mCbThursday'", CheckBox.class);
    viewCbThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_friday, "field 'mCbFriday' and method 'onClick'");
    target.mCbFriday = Utils.castView(view, R.id.cb_friday, "field 'mCbFriday'", CheckBox.class);
    viewCbFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_saturday, "field 'mCbSaturday' and method 'onClick'");
    target.mCbSaturday = Utils.castView(view, R.id.cb_saturday, "field 'mCbSaturday'", CheckBox.class);
    viewCbSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button follows the same pattern, so submitting also arrives through onClick
    // rather than a dedicated method.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Start and end date wheels and the panel holding them are bound without listeners; the
    // activity works with them directly through these fields.
    target.mWlStartYear = Utils.findRequiredViewAsType(source, R.id.wl_start_year, "field 'mWlStartYear'", WheelView.class);
    target.mWlStartMonth = Utils.findRequiredViewAsType(source, R.id.wl_start_month, "field 'mWlStartMonth'", WheelView.class);
    target.mWlStartDay = Utils.findRequiredViewAsType(source, R.id.wl_start_day, "field 'mWlStartDay'", WheelView.class);
    target.mWlEndYear = Utils.findRequiredViewAsType(source, R.id.wl_end_year, "field 'mWlEndYear'", WheelView.class);
    target.mWlEndMonth = Utils.findRequiredViewAsType(source, R.id.wl_end_month, "field 'mWlEndMonth'", WheelView.class);
    target.mWlEndDay = Utils.findRequiredViewAsType(source, R.id.wl_end_day, "field 'mWlEndDay'", WheelView.class);
    target.mLlTimePicker = Utils.findRequiredViewAsType(source, R.id.ll_time_picker, "field 'mLlTimePicker'", LinearLayout.class);
    // Cancel and confirm views for the hour and minute panel; both route through onClick like
    // every other clickable view, so their ids must be handled there.
    view = Utils.findRequiredView(source, R.id.tv_hm_cancel, "field 'mTvHmCancel' and method 'onClick'");
    target.mTvHmCancel = Utils.castView(view, R.id.tv_hm_cancel, "field 'mTvHmCancel'", TextView.class);
    viewTvHmCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hm_sure, "field 'mTvHmSure' and method 'onClick'");
    target.mTvHmSure = Utils.castView(view, R.id.tv_hm_sure, "field 'mTvHmSure'", TextView.class);
    viewTvHmSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Hour and minute wheels for start and end, followed by the panels holding them; none of these
    // get listeners.
    target.mWlStartHour = Utils.findRequiredViewAsType(source, R.id.wl_start_hour, "field 'mWlStartHour'", WheelView.class);
    target.mWlStartMinute = Utils.findRequiredViewAsType(source, R.id.wl_start_minute, "field 'mWlStartMinute'", WheelView.class);
    target.mWlEndHour = Utils.findRequiredViewAsType(source, R.id.wl_end_hour, "field 'mWlEndHour'", WheelView.class);
    target.mWlEndMinute = Utils.findRequiredViewAsType(source, R.id.wl_end_minute, "field 'mWlEndMinute'", WheelView.class);
    target.mLlHmPicker = Utils.findRequiredViewAsType(source, R.id.ll_hm_picker, "field 'mLlHmPicker'", LinearLayout.class);
    target.mLlLongTime = Utils.findRequiredViewAsType(source, R.id.ll_long_time, "field 'mLlLongTime'", LinearLayout.class);
    target.mLlShortTime = Utils.findRequiredViewAsType(source, R.id.ll_short_time, "field 'mLlShortTime'", LinearLayout.class);
    // Cancel and confirm views of the date panel, bound last; each is also stored in a field here
    // so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.tv_ytd_cancel, "field 'mTvYtdCancel' and method 'onClick'");
    target.mTvYtdCancel = Utils.castView(view, R.id.tv_ytd_cancel, "field 'mTvYtdCancel'", TextView.class);
    viewTvYtdCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ytd_sure, "field 'mTvYtdSure' and method 'onClick'");
    target.mTvYtdSure = Utils.castView(view, R.id.tv_ytd_sure, "field 'mTvYtdSure'", TextView.class);
    viewTvYtdSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Any subclass that overrides this must call it, so the activity's fields and the listeners
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentTimeActivity target = this.target;
    // Copying the field to a local and checking it first makes a second unbind() fail fast with an
    // exception instead of working on an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code in the activity
    // must not use these fields after unbind().
    target.mIvGoBack = null;
    target.mTvLongTime = null;
    target.mLlLongRent = null;
    target.mTvShortTime = null;
    target.mLlShortRent = null;
    target.mCbSunday = null;
    target.mCbMonday = null;
    target.mCbTuesday = null;
    target.mCbWednesday = null;
    target.mCbThursday = null;
    target.mCbFriday = null;
    target.mCbSaturday = null;
    target.mBtSubmit = null;
    target.mWlStartYear = null;
    target.mWlStartMonth = null;
    target.mWlStartDay = null;
    target.mWlEndYear = null;
    target.mWlEndMonth = null;
    target.mWlEndDay = null;
    target.mLlTimePicker = null;
    target.mTvHmCancel = null;
    target.mTvHmSure = null;
    target.mWlStartHour = null;
    target.mWlStartMinute = null;
    target.mWlEndHour = null;
    target.mWlEndMinute = null;
    target.mLlHmPicker = null;
    target.mLlLongTime = null;
    target.mLlShortTime = null;
    target.mTvYtdCancel = null;
    target.mTvYtdSure = null;

    // Each listener holds the activity through the captured target, so removing it breaks the link
    // from the still-attached view back to the activity; the kept view reference is then dropped
    // too.
    viewIvGoBack.setOnClickListener(null);
    viewIvGoBack = null;
    viewLlLongRent.setOnClickListener(null);
    viewLlLongRent = null;
    viewLlShortRent.setOnClickListener(null);
    viewLlShortRent = null;
    viewCbSunday.setOnClickListener(null);
    viewCbSunday = null;
    viewCbMonday.setOnClickListener(null);
    viewCbMonday = null;
    viewCbTuesday.setOnClickListener(null);
    viewCbTuesday = null;
    viewCbWednesday.setOnClickListener(null);
    viewCbWednesday = null;
    viewCbThursday.setOnClickListener(null);
    viewCbThursday = null;
    viewCbFriday.setOnClickListener(null);
    viewCbFriday = null;
    viewCbSaturday.setOnClickListener(null);
    viewCbSaturday = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewTvHmCancel.setOnClickListener(null);
    viewTvHmCancel = null;
    viewTvHmSure.setOnClickListener(null);
    viewTvHmSure = null;
    viewTvYtdCancel.setOnClickListener(null);
    viewTvYtdCancel = null;
    viewTvYtdSure.setOnClickListener(null);
    viewTvYtdSure = null;
  }
}
