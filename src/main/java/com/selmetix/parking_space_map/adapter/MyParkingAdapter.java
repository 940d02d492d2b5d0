/*
 * Lists a user's parking spaces in a swipe-menu RecyclerView and reports taps to a registered
 * MyParkingListener. Each row inflates my_parking_adapter, and ParkingViewHolder binds its views
 * through ButterKnife. onBindViewHolder reads one space's fields, fills in the number and address,
 * and derives rent-type, rent-period and status text. It then installs per-row listeners: a tap on
 * the row passes those values to onClick, and confirming the unbind dialog calls closeLock.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.bean.ParkingListBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyParkingAdapter extends SwipeMenuAdapter<MyParkingAdapter.ParkingViewHolder> {
    Context mContext;
    /**
     * The constructor replaces this with the caller's own list, so later changes to that list show
     * up after a notify.
     */
    List<ParkingListBean.TParkingLocListBean> mData = new ArrayList<>();
    /**
     * Rewritten on every bind, then copied into finalType, so each row keeps its own label.
     */
    private String type;
    private String rentStart = "";
    private String rentEnd="";
    private  String mRentType;

    MyParkingListener mMyParkingListener;
    public MyParkingAdapter(Context context, List<ParkingListBean.TParkingLocListBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_parking_adapter, parent, false);
        return view;
    }

    @Override
    public ParkingViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ParkingViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(ParkingViewHolder holder, final int position) {
        // The unbind button shows only for spaces with a lock MAC; a null or empty MAC hides it
        // with GONE, so it takes no space.
        holder.mBtUnwrap.setVisibility(TextUtils.isEmpty(mData.get(position).getLockMac()) ? View.GONE : View.VISIBLE);

        String locAddress=mData.get(position).getLocFullAddress();//详细地址
        // Adds an hourly suffix, for example a price of 5 becomes "5/H".
        String perPrice=mData.get(position).getLocPerPrice()+"/H";//价格
        String rentStartTime=mData.get(position).getRentStartTime();
        String rentStartMonth=mData.get(position).getRentStartMonth();
        String locHideNum=mData.get(position).getLocHideNum();
        String rentEndTime=mData.get(position).getRentEndTime();
         mRentType=mData.get(position).getRentType();
        Log.d("mRentType", "onBindViewHolder: "+mRentType);
        String rentEndMonth=mData.get(position).getRentEndMonth();
        String rentInWeek=mData.get(position).getRentInWeek();
        int locStatus=mData.get(position).getLocStatus();
        String lockMac=mData.get(position).getLockMac();
        String parkingNum=mData.get(position).getLocNum();//车位编号

        holder.mTvParking.setText("车位编号:"+parkingNum);
        holder.mTvParkingAddress.setText(locAddress);

        String status = null;
        String mShortRent = null;
        String mLongRent = null;

            // Rent types containing the long-term label get a "startMonth;endMonth" period; any
            // other type is short-term with "weekdays;startTime;endTime". A null rent type throws
            // here.
            if (mRentType.contains("长期")) {
                type="长期出租";
                mLongRent = rentStartMonth+";"+rentEndMonth;//月份
            } else {
                 type="短期出租";
                mShortRent = rentInWeek+";"+rentStartTime+";"+rentEndTime;//周几;时间
            }



            // Status codes outside 0 to 2 leave status null, and that null is passed to the
            // listener as is.
            switch (locStatus)//车位状态
            {
                case 0:
                    status = "下架";
                    break;
                case 1:
                    status = "待租中";
                    break;
                case 2:
                    status = "租用中";
                    break;
            }

        // Lambdas need effectively final locals, so these copies freeze this row's values for its
        // listeners.
        String finalMLongRent = mLongRent;
        String finalMShortRent = mShortRent;
        String finalStatus = status;
        String finalType = type;
        // This replaces the listener set on this view when the holder was bound, because binding
        // runs after the holder's constructor.
        holder.mRlParking.setOnClickListener(v -> {
            Log.d("ttt",mRentType);

            if (mMyParkingListener!=null){
                mMyParkingListener.onClick(v,parkingNum, locAddress, perPrice,finalType, finalMLongRent, finalMShortRent, finalStatus,locHideNum,lockMac);
            }
            });

        holder.mBtUnwrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding asks for confirmation first; only the positive button reaches
                // closeLock, with the lock MAC read from mData at click time.
                new AlertDialog.Builder(mContext).setMessage("确认解绑")
                        .setPositiveButton("确认", (dialog, which) -> {
                            if (mMyParkingListener != null) {
                                mMyParkingListener.closeLock(holder.mBtUnwrap,mData.get(position).getLockMac(),position,locHideNum);
                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ParkingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_unwrap)
        Button mBtUnwrap;
        @BindView(R.id.rl_parking)
        RelativeLayout mRlParking;
        @BindView(R.id.tv_parking)
        TextView mTvParking;
        @BindView(R.id.tv_parking_address)
        TextView mTvParkingAddress;

        public ParkingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.bt_unwrap, R.id.rl_parking})
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }
    }

    /**
     * Exactly one of longRent and shortRent is non-null, depending on the rent type.
     */
    public interface MyParkingListener{

        void onClick(View v, String mParkingNum, String locAddress, String perPrice,String rentedType, String longRent,
                     String shortRent, String status,String locHideNum, String lockMac);
        void closeLock(View v,String mLockMac,int position,String locHideNum);
    }

    /**
     * The listeners read this field at click time, so a listener registered after binding still
     * receives taps.
     */
    public void setMyParkingListener(MyParkingListener myParkingListener) {
        mMyParkingListener = myParkingListener;
    }
}
