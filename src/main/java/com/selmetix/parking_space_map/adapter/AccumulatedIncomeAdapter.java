/*
 * Fills one row of the income and bill list from an IncomeListBean.RecordListBean. Each bind looks
 * up the row's time, money and title views through the holder. It then writes the record's
 * formatted creation time, its title, and a money figure chosen by the record's category.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;
import com.selmetix.parking_space_map.bean.IncomeListBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * describe:我的账单适配器
 */
public class AccumulatedIncomeAdapter extends BaseAdapter<IncomeListBean.RecordListBean> {
    public AccumulatedIncomeAdapter(@NonNull Context mContext, @NonNull List<IncomeListBean.RecordListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, IncomeListBean.RecordListBean data, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_money_num = holder.getView(R.id.tv_money_num);
        TextView tv_item_recharge = holder.getView(R.id.tv_item_recharge);
        // Logs the raw amount under the tag "tag" every time a row is bound.
        Log.d("tag", data.getAmount() + "");
        //时间显示到年月日时分
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The pattern uses the device's default locale and time zone, so the same record can show
        // a different clock time on a device set to another zone.
        String format = sf.format(data.getCreateTime());
        //获取账单所需要显示的显示的数据
        double amount = data.getAmount();
        Double withdraws = data.getWithdraws();
        //没用上的数据
        double nowithdraws = data.getNowithdraws();

        String recordTitle = data.getRecordTitle();
        tv_item_recharge.setText(recordTitle);
        tv_time.setText(format);
        // The category is compared as its decimal string, so 5 matches "5". Category 5 prints the
        // amount, e.g. 12.5 as ¥12.5. Category 3 replaces the title with 提现 and prints the
        // withdrawal figure instead.
        int category = data.getCategory();
        //判断数据的
        if (TextUtils.equals(String.valueOf(category), "5")) {
            //如果是账单为充值，则直接显示金额
            tv_money_num.setText("¥" + amount);
        } else if (TextUtils.equals(String.valueOf(category), "3")) {
            //如果为提现，则显示提现及提现金额
            tv_item_recharge.setText("提现");
            // withdraws is a boxed Double, so string concatenation turns a null value into ¥null
            // rather than throwing.
            tv_money_num.setText("¥" + withdraws);
        }
    }
}
