/*
 * Lists the user's saved parking spaces in a swipe-menu list and turns each record into display
 * text and callback data. Binding a row reads the space's location record and formats its hourly
 * price, rating, comment count and distance. It also chooses long-term or short-term rental text
 * and writes everything into the MyCollectionViewHolder. The same derived values, plus
 * coordinates, LockMac and locId, are captured for the go-here button, which passes them to the
 * MyCollectionListener set through setMyCollectionListener.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.bean.CollectBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:车位收藏
 */

public class MyCollectionAdapter extends SwipeMenuAdapter<MyCollectionAdapter.MyCollectionViewHolder> {

    //获取服务器返回的数据
    protected List<CollectBean.ParkingListBean> mData = new ArrayList<>();
    //布局id
    protected int layoutId;
    //上下文
    protected Context mContext;

    /**
     * Keeps the passed list itself; a null list yields zero rows through getItemCount.
     */
    public MyCollectionAdapter(Context context, List<CollectBean.ParkingListBean> data, int layoutId) {
        mContext = context;
        mData = data;
        this.layoutId = layoutId;
    }

    //加载item布局
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_collection_adapter, parent, false);
        return view;
    }

    @Override
    public MyCollectionViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyCollectionViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final MyCollectionViewHolder holder, final int position) {
        //车位地址
        final String locFullAddress = mData.get(position).getParkingLoc().getLocFullAddress();
        //纬度
        final double pointLat = mData.get(position).getParkingLoc().getPointLat();
        //距离
        final double distance = mData.get(position).getParkingLoc().getDistance();
        String onRoad = mData.get(position).getParkingLoc().getOnRoad();
        final String pointLoc = mData.get(position).getParkingLoc().getPointLoc();
        final String LockMac = mData.get(position).getParkingLoc().getLockMac();

        final long locId = mData.get(position).getParkingLoc().getLocId();
        final int commentNum = mData.get(position).getCommentNum();
        final double pointLon = mData.get(position).getParkingLoc().getPointLon();
        double locPerPrice = mData.get(position).getParkingLoc().getLocPerPrice();
        final double locOvertimePerPrice = mData.get(position).getParkingLoc().getLocOvertimePerPrice();
        // The price is rounded to two decimals per hour, e.g. 5.0 becomes ¥5.00/H.
        String format = String.format("%.2f", locPerPrice);
        String price = "¥" + format;
        String TextPrice = price + "/" + "H";
        final double averageStars = mData.get(position).getAverageStars();
        String rentType = mData.get(position).getParkingLoc().getRentType();
        String rentStartMonth = mData.get(position).getParkingLoc().getRentStartMonth();
        String rentEndMonth = mData.get(position).getParkingLoc().getRentEndMonth();
        String rentStartTime = mData.get(position).getParkingLoc().getRentStartTime();
        String rentEndTime = mData.get(position).getParkingLoc().getRentEndTime();
        String rentInWeek = mData.get(position).getParkingLoc().getRentInWeek();
        String title;
        String snippet;
        //长短期
        String longRent = null;
        String shortRent = null;
        //判断长短期
        if (rentType.contains("长期")) {
            title = "长期出租";
            snippet = rentStartMonth + "-" + rentEndMonth;
            longRent = rentStartMonth + ";" + rentEndMonth;
        } else {
            title = "短期出租";
            snippet = rentInWeek + rentStartTime + "-" + rentEndTime;
            shortRent = rentInWeek + ";" + rentStartTime + ";" + rentEndTime;
        }

        float rating = (float) averageStars;
        String EvaluatedPeople;
        // Zero comments shows 没有人评价; otherwise the count is shown, e.g. 3 gives 3人评价.
        if (commentNum == 0) {
            EvaluatedPeople = "没有人评价";
        } else {
            EvaluatedPeople = commentNum + "人评价";
        }
        String unit;
        // Below 1000 the raw meters are printed, e.g. 350.0 shows as 350.0 米. From 1000 up the
        // value is divided by 1000 and rounded to two decimals, e.g. 1234.0 shows as 1.23 公里.
        if (distance < 1000) {
            unit = distance + " 米";
        } else {
            Double kilometers = distance / 1000;
            String newDis = String.format("%.2f", kilometers);
            unit = newDis + " 公里";
        }
        holder.mTvPlaceName.setText(locFullAddress);
        holder.mRbBar.setRating((float) averageStars);
        holder.mTvNearby.setText(onRoad);
        holder.mTvPrice.setText(TextPrice);
        holder.mTvAppraise.setText(EvaluatedPeople);
        holder.mTvDistance.setText(unit);
        // longRent and shortRent are reassigned after being set to null, so they are not
        // effectively final. These final copies let the click handler capture them; the other
        // copies hold the remaining branch results the same way.
        final String finalLongRent = longRent;
        final String finalShortRent = shortRent;
        final String finalUnit = unit;
        final String finalTitle = title;
        final String finalSnippet = snippet;
        holder.mTvGoHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping go-here does nothing. The callback receives the
                // values computed at bind time, including this row's position.
                if (mMyCollectionListener != null) {
                    mMyCollectionListener.onClick(v, pointLat, pointLon, position, locFullAddress, finalUnit, onRoad,LockMac,rating,TextPrice,finalTitle,finalSnippet,locId,locOvertimePerPrice,finalLongRent, finalShortRent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public class MyCollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_place_name)
        TextView mTvPlaceName;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_nearby)
        TextView mTvNearby;
        @BindView(R.id.rb_bar)
        RatingBar mRbBar;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_appraise)
        TextView mTvAppraise;
        @BindView(R.id.tv_go_here)
        TextView mTvGoHere;

        public MyCollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setMyCollectionListener(MyCollectionListener myCollectionListener) {
        mMyCollectionListener = myCollectionListener;
    }

    /**
     * Package-visible callback, null until setMyCollectionListener runs.
     */
    MyCollectionListener mMyCollectionListener;

    /**
     * Callback for the go-here button, carrying the row's coordinates, display strings, ids and
     * rental details as computed in onBindViewHolder. Exactly one of longRent and shortRent is
     * non-null.
     */
    public interface MyCollectionListener {
        void onClick(View v, double pointLat, double pointLon, int position, String locFullAddress, String distance, String onRoad, String lockMac, float rating, String price, String title, String snippet, long locId, double locOvertimePerPrice,String longRent, String shortRent);
    }
}
