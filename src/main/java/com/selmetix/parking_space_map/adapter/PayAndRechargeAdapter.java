/*
 * Binds payment and recharge history records onto list rows showing the record date, a type label
 * and an amount. The record's category picks both the label and which money field is shown.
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
import com.selmetix.parking_space_map.bean.PayAndRechargeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PayAndRechargeAdapter extends BaseAdapter<PayAndRechargeBean.RecordListBean> {


    public PayAndRechargeAdapter(@NonNull Context mContext, @NonNull List<PayAndRechargeBean.RecordListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, PayAndRechargeBean.RecordListBean data, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_money_num = holder.getView(R.id.tv_money_num);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // createTime is read as milliseconds since the epoch and shown as a date only, in the
        // device's default time zone.
        String format = sf.format(new Date(data.getCreateTime()));//欲转换成的时间格式

        final double amount = data.getAmount(); //停车支付金额
        final double nowithdraws = data.getNowithdraws();  //充值金额
        data.getWithdraws();
        Log.d("tag",data.getAmount()+"");
        tv_time.setText(format);

        //6 停车支付 1、2 充值
        final int category = data.getCategory();
        // Category 6 shows the amount field; categories 1 and 2 show nowithdraws instead; any
        // other category leaves the label and amount views as they were. Amounts are appended as
        // plain double text, e.g. 12.5 gives "¥12.5" and 20 gives "¥20.0".
        if (category==6){
            TextView tv_item_recharge = holder.getView(R.id.tv_item_recharge);
            tv_item_recharge.setText("停车支付");
            tv_money_num.setText("¥"+amount);
        }else if (category==1||category==2){
            TextView tv_item_recharge = holder.getView(R.id.tv_item_recharge);
            tv_item_recharge.setText("充值");
            tv_money_num.setText("¥"+nowithdraws);
        }

    }


}
