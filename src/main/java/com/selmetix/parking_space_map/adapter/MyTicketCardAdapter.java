/*
 * Binds each coupon record to a card row that shows its type, value and expiry date, and opens the
 * payment confirmation screen when a card is tapped. The coupon type comes from substrings in the
 * category: free, discount or cash. A tap proceeds only when a parking location id and an order id
 * are both stored in shared preferences. It then passes the coupon's stretching value, category
 * and record id to ConfirmPaymentActivity.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.ConfirmPaymentActivity;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;
import com.selmetix.parking_space_map.bean.MyCardBean;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyTicketCardAdapter extends BaseAdapter<MyCardBean.CouponRecordsBean.ListBean> {

    public MyTicketCardAdapter(@NonNull Context mContext,
                               @NonNull List<MyCardBean.CouponRecordsBean.ListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MyCardBean.CouponRecordsBean.ListBean
            data, final int position) {
        Log.d("tag","" + listData.size());
        final TextView tv_discount = holder.getView(R.id.tv_discount);
        TextView tv_coupon_type = holder.getView(R.id.tv_coupon_type);
        TextView tv_day_out = holder.getView(R.id.tv_day_out);

        // stretching holds the coupon's value: a fraction for discount coupons and an amount for
        // cash coupons.
        final double stretching = data.getStretching();
        final int couponRecordId = data.getCouponRecordId();
        String category = data.getCategory();

        LinearLayout ll_card = holder.getView(R.id.ll_card);
        ll_card.setOnClickListener(v -> {
            // Preferences are read at tap time, so ids saved after binding are seen; if either id
            // is empty, the tap is ignored.
            String mParkingLocId = SharedPreferenceUtils.getStringData("parkingLocId", "");
            String mOrderId = SharedPreferenceUtils.getStringData("orderId", "");
            if (TextUtils.isEmpty(mParkingLocId) || TextUtils.isEmpty(mOrderId)) {
                return;
            }
            Intent intent = new Intent(mContext,
                    ConfirmPaymentActivity.class);

            intent.putExtra("stretching", stretching);
            intent.putExtra("category", category);
            // The record id is sent as a string, for example 42 becomes "42".
            intent.putExtra("couponRecordId", couponRecordId + "");
            mContext.startActivity(intent);
        });
        Log.d("TAG","pos:" + position);

        // later matches take precedence
        int type = -1;
        // A null category throws here; a category like "discount_cash" matches both later tests
        // and ends up as type 2.
        if (data.getCategory().contains("free")) {
            type = 0;
        }
        if (data.getCategory().contains("discount")) {
            type = 1;
        }
        if (data.getCategory().contains("cash")) {
            type = 2;
        }
        // A category with none of the three substrings keeps type -1, so no case runs and the
        // three text views keep their earlier text.
        switch (type){
            case 0://免单
                tv_discount.setText("");
                tv_coupon_type.setText("首次免单券"  );
                // setTextSize without a unit uses scaled pixels.
                tv_coupon_type.setTextSize(16);
                // Formatted as yyyy-MM-dd using the device's default locale and time zone.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getExpiredTime()));
                tv_day_out.setText(time);
                break;
            case 1://折扣
                // The fraction times ten gives the label; for example, stretching 0.8 becomes 8.0,
                // shown as "8.0折" because Double.toString keeps the trailing .0.
                Double discount = data.getStretching() * 10;
                tv_coupon_type.setText("折扣券" );
                String time2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getExpiredTime()));
                tv_day_out.setText(time2);
                tv_discount.setText(discount+"折");
                break;
            case 2://现金优惠
                double cash = data.getStretching();
                tv_coupon_type.setText("现金优惠券"  );
                // For example, a stretching of 5 shows as "¥5.0".
                tv_discount.setText("¥" + String.valueOf(cash));
                String expiredTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getExpiredTime()));
                tv_day_out.setText(expiredTime);
                break;
        }
    }

    public interface TicketCardListener{
        void onClick(View v,double mStretching,double mCouponRecordId);
    }

}
