/*
 * Fills rows of a weekly time list from maps that hold "week", "startTime" and "endTime" strings.
 * The single-character week value is turned into a full day name, and the two times are shown as
 * given.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class ShortRentAdapter extends BaseAdapter<HashMap<String,String>> {
    public ShortRentAdapter(@NonNull Context mContext, @NonNull List<HashMap<String,String>> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, HashMap<String,String> data, int position) {
        TextView tv_week = holder.getView(R.id.tv_week);
        TextView tv_start_time = holder.getView(R.id.tv_start_time);
        TextView tv_end_time = holder.getView(R.id.tv_end_time);
        Log.d("mmm11", "onBindViewHolder: 111");
        // The week value must be present, because equals is called on it; a missing key throws
        // NullPointerException.
        String week = data.get("week");
        String startTime = data.get("startTime");
        String endTime = data.get("endTime");
        // Each check compares against one day character, for example "三" becomes "星期三"; a value
        // matching none of them leaves tv_week with the text it already had, which may come from a
        // recycled row.
        if(week.equals("日")) {
            tv_week.setText("星期日");
        }
        if(week.equals("六")) {
            tv_week.setText("星期六");
        }
        if(week.equals("五")) {
            tv_week.setText("星期五");
        }
        if(week.equals("四")) {
            tv_week.setText("星期四");
        }
        if(week.equals("三")) {
            tv_week.setText("星期三");
        }
        if(week.equals("二")) {
            tv_week.setText("星期二");
        }
        if(week.equals("一")) {
            tv_week.setText("星期一");
        }
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
    }
}
