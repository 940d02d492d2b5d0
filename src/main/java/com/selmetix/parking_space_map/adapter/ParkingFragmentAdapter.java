/*
 * Binds each nearby parking-space record onto a list row showing address, road, distance, hourly
 * price, rating and review count, and hands a summary of that space to a registered listener when
 * the row's navigate text is tapped. onBindViewHolder derives display strings from the record,
 * then captures them in a click handler on tv_navigate, so the listener receives exactly the
 * values shown in that row. The listener is optional and is set separately through
 * setParkingFragmentListener; taps made while it is null do nothing.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;
import com.selmetix.parking_space_map.bean.SearchParkingBean;

import java.util.List;

public class ParkingFragmentAdapter extends BaseAdapter<SearchParkingBean.ParkingInfoDtoListBean> {
    /**
     * Read at click time, not bind time, so a listener set after rows are bound still receives
     * taps from those rows.
     */
    private ParkingFragmentListener mParkingFragmentListener;
    List<SearchParkingBean.ParkingInfoDtoListBean> mData;

    public ParkingFragmentAdapter(@NonNull Context mContext, @NonNull List<SearchParkingBean.ParkingInfoDtoListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
        mData = listData;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchParkingBean.ParkingInfoDtoListBean data, int position) {
        TextView tv_navigate = holder.itemView.findViewById(R.id.tv_navigate);
        TextView tv_place_name = holder.itemView.findViewById(R.id.tv_place_name);
        TextView tv_distance = holder.itemView.findViewById(R.id.tv_distance);
        TextView tv_on_road = holder.itemView.findViewById(R.id.tv_on_road);
        TextView tv_unit_price = holder.itemView.findViewById(R.id.tv_unit_price);
        TextView tv_appraise = holder.itemView.findViewById(R.id.tv_appraise);
        RatingBar rb_bar = holder.itemView.findViewById(R.id.rb_bar);

        //返回的路程和道路名称
        Integer distance = data.getDistance();
        String onRoad = data.getOnRoad();
        Log.e("MMM", "onBindViewHolder: "+ onRoad );
        //车位经纬度 车位mac地址
        double mPointLat = data.getPointLat();
        double mPointLon = data.getPointLon();
        String lockMac = data.getLockMac();
        //长期月份
        String rentStartMonth = data.getRentStartMonth();
        String rentType = data.getRentType();
        String rentEndMonth = data.getRentEndMonth();
        //短期停车时间
        String rentInWeek = data.getRentInWeek();
        String rentStartTime = data.getRentStartTime();
        String rentEndTime = data.getRentEndTime();
        double averageStars = data.getAverageStars();
        int commentNum = data.getCommentNum();
        Long locId = data.getLocId();

        //超出时间停车的单价
        double locOvertimePerPrice = data.getLocOvertimePerPrice();

        //每小时单价
        Double locPerPrice = data.getLocPerPrice();
        String locAddress = data.getLocAddress();
        // Price is fixed to two decimals, e.g. locPerPrice 5.0 gives "¥5.00/H"; the same string is
        // later passed to the listener as priceText.
        String priceText = "¥" + String.format("%.2f", locPerPrice) + "/H";
        tv_unit_price.setText(priceText);
        final String range;
        // Under 1000 the raw metre value is shown, e.g. 850 gives "850 米"; otherwise it is divided
        // by 1000 as a double and shown to two decimals, e.g. 1234 gives 1.234 and then "1.23 公里".
        if (distance < 1000) {
            range = distance + " 米";
        } else {
            Double kilometers = distance / 1000d;
            range = String.format("%.2f", kilometers) + " 公里";
        }
        //大于1000米显示公里，小于1000米显示米

        //拿到评论数 如果为0 就显示暂时没人评价
        if (commentNum != 0) {
            tv_appraise.setText(commentNum + "人评价过");
        } else {
            //暂时没人评价过
            tv_appraise.setText("没有人评价过");
        }
        //赋值
        tv_distance.setText(range);
        tv_on_road.setText(onRoad);
        tv_place_name.setText(locAddress);
        //提出来传参用
        float rating = (float) averageStars;
        rb_bar.setRating(rating);
        //根据类型 长期或者短期 设置标题和出租时间段
        final String title;
        final String snippet;
        String longRent = null;
        String shortRent = null;
        // Any rentType containing "长期" is treated as long-term and every other value falls into
        // the short-term branch. Exactly one of longRent and shortRent ends up non-null,
        // "start;end" or "week;start;end", while snippet joins the same parts for display, e.g.
        // months "1" and "6" give snippet "1-6" and longRent "1;6".
        if (rentType.contains("长期")) {
            title = "长期出租";
            snippet = rentStartMonth + "-" + rentEndMonth;
            longRent = rentStartMonth + ";" + rentEndMonth;
        } else {
            title = "短期出租";
            snippet = rentInWeek + rentStartTime + "-" + rentEndTime;
            shortRent = rentInWeek + ";" + rentStartTime + ";" + rentEndTime;
        }
        // Final copies are needed because the anonymous click listener can only capture
        // effectively final locals, and longRent and shortRent are assigned inside the branch.
        final String finalLongRent = longRent;
        final String finalShortRent = shortRent;
        tv_navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParkingFragmentListener != null) {
                    // position is the adapter position captured when this row was bound.
                    mParkingFragmentListener.onClick(v, mPointLat, mPointLon,position,locAddress,range,onRoad, lockMac,rating,priceText,title,snippet,locId,locOvertimePerPrice, finalLongRent,finalShortRent);
                }
            }
        });
    }

    public void setParkingFragmentListener(ParkingFragmentListener parkingFragmentListener) {
        mParkingFragmentListener = parkingFragmentListener;
    }

    public interface ParkingFragmentListener {
        void onClick(View v, double mPointLat, double mPointLon, int position, String locAddress, String distance, String onRoad, String lockMac, float rating, String priceText, String title, String snippet, long locId , double overtimePerPrice, String longRent, String shortRent);
    }
}
