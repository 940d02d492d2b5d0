/*
 * Lets the user pick how a parking space is rented and over what period, using scrolling wheels
 * and weekday check boxes, then posts the choice and closes. onCreate starts both date wheel sets
 * on today and the two hour wheels on 8 and 18. Tapping a rent type in onClick shows that type's
 * summary and wheel panel. The panel's confirm button validates the range and stores it in
 * mLongTime or mShortTime. submit() then checks that the chosen type has everything it needs
 * before sending. date() and time() rebuild strings from the wheels' current items, and the text
 * comes from NumericAdapter.
 */
package com.selmetix.parking_space_map.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.WheelAdapter;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.meassage.RentEvent;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.view.WheelView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * description：选择车位的出租时间
 * 长期出租：开始、结束日期（年/月/日滚轮），提交 "yyyy-MM-dd;yyyy-MM-dd"；
 * 短期出租：每周哪几天（复选框）和开始、结束时刻（时/分滚轮），提交 "一,三,五|08:00-18:00"。
 * 提交时发出 RentEvent，并把 rentType（1 长期，2 短期）存入 SharedPreferences，添加/编辑车位页面读取。
 */
public class RentTimeActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_long_time)
    TextView mTvLongTime;
    @BindView(R.id.ll_long_rent)
    LinearLayout mLlLongRent;
    @BindView(R.id.tv_short_time)
    TextView mTvShortTime;
    @BindView(R.id.ll_short_rent)
    LinearLayout mLlShortRent;
    @BindView(R.id.cb_sunday)
    CheckBox mCbSunday;
    @BindView(R.id.cb_monday)
    CheckBox mCbMonday;
    @BindView(R.id.cb_tuesday)
    CheckBox mCbTuesday;
    @BindView(R.id.cb_wednesday)
    CheckBox mCbWednesday;
    @BindView(R.id.cb_thursday)
    CheckBox mCbThursday;
    @BindView(R.id.cb_friday)
    CheckBox mCbFriday;
    @BindView(R.id.cb_saturday)
    CheckBox mCbSaturday;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.wl_start_year)
    WheelView mWlStartYear;
    @BindView(R.id.wl_start_month)
    WheelView mWlStartMonth;
    @BindView(R.id.wl_start_day)
    WheelView mWlStartDay;
    @BindView(R.id.wl_end_year)
    WheelView mWlEndYear;
    @BindView(R.id.wl_end_month)
    WheelView mWlEndMonth;
    @BindView(R.id.wl_end_day)
    WheelView mWlEndDay;
    @BindView(R.id.ll_time_picker)
    LinearLayout mLlTimePicker;
    @BindView(R.id.tv_hm_cancel)
    TextView mTvHmCancel;
    @BindView(R.id.tv_hm_sure)
    TextView mTvHmSure;
    @BindView(R.id.wl_start_hour)
    WheelView mWlStartHour;
    @BindView(R.id.wl_start_minute)
    WheelView mWlStartMinute;
    @BindView(R.id.wl_end_hour)
    WheelView mWlEndHour;
    @BindView(R.id.wl_end_minute)
    WheelView mWlEndMinute;
    @BindView(R.id.ll_hm_picker)
    LinearLayout mLlHmPicker;
    @BindView(R.id.ll_long_time)
    LinearLayout mLlLongTime;
    @BindView(R.id.ll_short_time)
    LinearLayout mLlShortTime;
    @BindView(R.id.tv_ytd_cancel)
    TextView mTvYtdCancel;
    @BindView(R.id.tv_ytd_sure)
    TextView mTvYtdSure;

    /** 年份滚轮从今年起，可选的年数 */
    private static final int YEARS = 10;
    /** 星期的写法，与复选框一一对应（周一在前） */
    private static final String WEEK_NAMES = "一二三四五六日";

    /** 0 未选择，1 长期出租，2 短期出租 */
    private int mRentType;
    /** "yyyy-MM-dd;yyyy-MM-dd"，确定日期后才有 */
    private String mLongTime = "";
    /** "HH:mm-HH:mm"，确定时段后才有 */
    private String mShortTime = "";
    /**
     * The first year on the year wheels, so year index i stands for mFirstYear + i. It must be set
     * before initDate runs, because the adapters and day lookups read it.
     */
    private int mFirstYear;

    @Override
    protected int getLayoutId() {
        return R.layout.rent_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both date sets start on the same calendar. As a result, each year wheel starts at index
        // 0.
        Calendar today = Calendar.getInstance();
        mFirstYear = today.get(Calendar.YEAR);
        initDate(mWlStartYear, mWlStartMonth, mWlStartDay, today);
        initDate(mWlEndYear, mWlEndMonth, mWlEndDay, today);
        // The hour wheels start on 8 and 18. The minute wheels are given no starting item here.
        initTime(mWlStartHour, mWlStartMinute, 8);
        initTime(mWlEndHour, mWlEndMinute, 18);
    }

    private void initDate(WheelView year, WheelView month, WheelView day, Calendar date) {
        // Covers ten years starting from the current one, so index 9 is the current year plus 9.
        // "%d" leaves years unpadded.
        year.setAdapter(new NumericAdapter(mFirstYear, mFirstYear + YEARS - 1, "%d"));
        month.setAdapter(new NumericAdapter(1, 12, "%02d"));
        // Only the month and day wheels wrap from the last item back to the first. The year wheel
        // does not.
        month.setCyclic(true);
        day.setCyclic(true);
        // 年、月变化时，日的个数随之变化（如二月只有 28 或 29 天）
        WheelView.OnWheelChangedListener updateDays = (wheel, oldValue, newValue) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            // The month wheel's zero-based index goes straight to Calendar, whose months are also
            // zero-based. So index 1, shown as "02", is February.
            c.set(mFirstYear + year.getCurrentItem(), month.getCurrentItem(), 1);
            // The day list is rebuilt from 1 to the month's last day, for example 30 items for a
            // 30-day month.
            day.setAdapter(new NumericAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
        };
        year.addChangingListener(updateDays);
        month.addChangingListener(updateDays);
        // The index is the year minus mFirstYear. Both calls pass today, so it is 0.
        year.setCurrentItem(date.get(Calendar.YEAR) - mFirstYear);
        month.setCurrentItem(date.get(Calendar.MONTH));
        // Builds the first day list directly, so the day wheel has an adapter for the starting
        // year and month before its item is set below.
        updateDays.onChanged(month, 0, 0);
        // Calendar days are 1-based while wheel indexes are 0-based, so the 15th becomes index 14.
        day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void initTime(WheelView hour, WheelView minute, int startHour) {
        hour.setAdapter(new NumericAdapter(0, 23, "%02d"));
        minute.setAdapter(new NumericAdapter(0, 59, "%02d"));
        hour.setCyclic(true);
        minute.setCyclic(true);
        hour.setCurrentItem(startHour);
    }

    /** "yyyy-MM-dd" of the three wheels */
    private String date(WheelView year, WheelView month, WheelView day) {
        // Years are all four digits here and months and days are zero-padded. These strings
        // therefore sort in date order, which the confirm handler relies on.
        return text(year) + "-" + text(month) + "-" + text(day);
    }

    /** "HH:mm" of the two wheels */
    private String time(WheelView hour, WheelView minute) {
        return text(hour) + ":" + text(minute);
    }

    private static String text(WheelView wheel) {
        // Reads the adapter's formatted text, so results carry its padding. For example, minute 5
        // becomes "05".
        return wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /** 选择出租方式：显示该方式的内容和它的滚轮面板 */
    private void chooseType(int rentType) {
        mRentType = rentType;
        // Any value other than 1 gets the short-term layout. onClick only ever passes 1 or 2.
        boolean isLong = rentType == 1;
        mLlLongRent.setSelected(isLong);
        mLlShortRent.setSelected(!isLong);
        // Choosing a type also shows that type's wheel panel again. This is the only way to reopen
        // a panel after it was cancelled or confirmed.
        mLlLongTime.setVisibility(isLong ? View.VISIBLE : View.GONE);
        mLlShortTime.setVisibility(isLong ? View.GONE : View.VISIBLE);
        mLlTimePicker.setVisibility(isLong ? View.VISIBLE : View.GONE);
        mLlHmPicker.setVisibility(isLong ? View.GONE : View.VISIBLE);
    }

    /** 选中的星期，如 "一,三,五"（周一在前） */
    private String weeks() {
        // The array order matches WEEK_NAMES, so box i maps to character i. For example, Tuesday
        // and Sunday checked give "二,日".
        CheckBox[] boxes = {mCbMonday, mCbTuesday, mCbWednesday, mCbThursday, mCbFriday, mCbSaturday, mCbSunday};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].isChecked()) {
                // A comma is added before every name except the first, so there is no trailing
                // separator. With nothing checked, the result is empty.
                sb.append(sb.length() == 0 ? "" : ",").append(WEEK_NAMES.charAt(i));
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.iv_go_back, R.id.ll_long_rent, R.id.ll_short_rent, R.id.cb_sunday, R.id.cb_monday, R.id.cb_tuesday,
            R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday, R.id.bt_submit, R.id.tv_hm_cancel,
            R.id.tv_hm_sure, R.id.tv_ytd_cancel, R.id.tv_ytd_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.ll_long_rent:
                chooseType(1);
                break;
            case R.id.ll_short_rent:
                chooseType(2);
                break;
            case R.id.tv_ytd_cancel:
                mLlTimePicker.setVisibility(View.GONE);
                break;
            case R.id.tv_ytd_sure: {
                String start = date(mWlStartYear, mWlStartMonth, mWlStartDay);
                String end = date(mWlEndYear, mWlEndMonth, mWlEndDay);
                // 同一格式的日期按字符串比较即按时间比较
                if (end.compareTo(start) < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "结束日期不能早于开始日期");
                } else {
                    // The range is stored only when it is valid. An end equal to the start,
                    // meaning a one-day span, is accepted.
                    mLongTime = start + ";" + end;
                    mTvLongTime.setText(start + " 至 " + end);
                    mLlTimePicker.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.tv_hm_cancel:
                mLlHmPicker.setVisibility(View.GONE);
                break;
            case R.id.tv_hm_sure: {
                String start = time(mWlStartHour, mWlStartMinute);
                String end = time(mWlEndHour, mWlEndMinute);
                // The end must be strictly later than the start. So a zero-length span or one that
                // crosses midnight, such as 22:00 to 06:00, is rejected.
                if (end.compareTo(start) <= 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "结束时间必须晚于开始时间");
                } else {
                    mShortTime = start + "-" + end;
                    mTvShortTime.setText(mShortTime);
                    mLlHmPicker.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.bt_submit:
                submit();
                break;
            default:
                // 星期复选框：勾选状态在提交时读取
                break;
        }
    }

    private void submit() {
        // Every branch that finds data missing shows a toast and returns. So the preference write
        // and finish() run only after an event was posted.
        if (mRentType == 1) {
            if (mLongTime.isEmpty()) {
                ToastUtils.showShortToast(getApplicationContext(), "请选择出租日期");
                return;
            }
            // The payload is the start;end string stored by the date panel's confirm button.
            EventBus.getDefault().post(new RentEvent("长期出租", mLongTime));
        } else if (mRentType == 2) {
            String weeks = weeks();
            if (weeks.isEmpty()) {
                ToastUtils.showShortToast(getApplicationContext(), "请选择每周出租的日子");
                return;
            }
            if (mShortTime.isEmpty()) {
                ToastUtils.showShortToast(getApplicationContext(), "请选择出租时段");
                return;
            }
            // Weekdays and the time range are joined with '|', for example "二,日|09:30-17:00".
            EventBus.getDefault().post(new RentEvent("短期出租", weeks + "|" + mShortTime));
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "请选择出租方式");
            return;
        }
        // Written after the event is posted and only on a successful submit. Leaving by the back
        // button keeps the previously stored rentType.
        SharedPreferenceUtils.setIntData("rentType", mRentType);
        finish();
    }

    /** 滚轮的数字项：min 到 max，按 format 显示（如 "%02d"） */
    private static class NumericAdapter implements WheelAdapter {
        private final int mMin;
        private final int mMax;
        private final String mFormat;

        NumericAdapter(int min, int max, String format) {
            mMin = min;
            mMax = max;
            mFormat = format;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive at both ends, so 0 to 59 gives 60 items and 1 to 12 gives 12.
            return mMax - mMin + 1;
        }

        @Override
        public String getItem(int index) {
            // An index outside the range yields null instead of throwing. A valid index i shows
            // min + i, so index 3 of the 1-to-12 month adapter gives "04".
            return index < 0 || index >= getItemsCount() ? null : String.format(mFormat, mMin + index);
        }

        @Override
        public int getMaximumLength() {
            // The text width of the largest value, for example 2 for "%02d" up to 59, or 4 for a
            // four-digit year with "%d".
            return String.format(mFormat, mMax).length();
        }
    }
}
