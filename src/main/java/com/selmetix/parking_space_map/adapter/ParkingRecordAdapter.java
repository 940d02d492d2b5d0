/*
 * Binds parking history records onto list rows showing the location and parking duration, and
 * reports a record's route endpoints and order when its row is tapped. Start and end coordinates
 * are parsed from comma-separated text during binding, so a tap only forwards already-parsed
 * doubles along with the order id and the parking location id as text.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;
import com.selmetix.parking_space_map.bean.ParkingRecordMode;

import java.util.List;

public class ParkingRecordAdapter extends BaseAdapter<ParkingRecordMode.ParkingListBean> {
    private ParkingRecordListener parkingRecordListener;

    public ParkingRecordAdapter(@NonNull Context mContext, @NonNull List<ParkingRecordMode.ParkingListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ParkingRecordMode.ParkingListBean data, int position) {
        TextView tv_parking_lot = holder.getView(R.id.tv_parking_lot);
        TextView tv_time = holder.getView(R.id.tv_time);

        String parkingLoc = data.getParkingLoc(); //停车地点
        double parkingTime = data.getParkingTime();       //停车时长

        tv_parking_lot.setText(parkingLoc);
        // Shown as the double's default text, e.g. 1.5 gives "1.5" and 2 gives "2.0".
        tv_time.setText(String.valueOf(parkingTime));

        String endPoint = data.getEndPoint();

        final String orderId = data.getOrderId();  //拿到订单id
        final int parkingLocId = data.getParkingLocId(); //拿到周边停车场的id
        // fromPoint and endPoint must each be "latitude,longitude" text with the latitude first,
        // e.g. "30.5,114.3" gives 30.5 and 114.3; text without a comma or with a non-number part
        // throws here while the row is being bound.
        final String[] split = data.getFromPoint().split(",");   //出发地

        final String startLat = split[0];
        final String startLong = split[1];

        final Double mStartLatitude = Double.valueOf(startLat);
        final Double mStartLongitude = Double.valueOf(startLong);

        final String[] split1 = endPoint.split(",");  //终点  车子所在位置
        //拿到停车地的经纬度
        final String endLat = split1[0] ;
        final String endLong = split1[1] ;
        final Double mEndLatitude = Double.valueOf(endLat);
        final Double mEndLongitude = Double.valueOf(endLong);

        holder.getView(R.id.rl_parking_lot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parkingRecordListener != null) {
                    // The int location id is turned into text with +"", e.g. 42 becomes "42", to
                    // match the listener's String parameter.
                    parkingRecordListener.onClick(v, mStartLatitude, mStartLongitude, mEndLatitude, mEndLongitude,orderId,parkingLocId+"");
                }
            }
        });
    }

    public void setParkingRecordListener(ParkingRecordListener parkingRecordListener) {
        this.parkingRecordListener = parkingRecordListener;
    }

    public interface ParkingRecordListener {
        void onClick(View v, double mStartLatitude, double mStartLongitude, double mEndLatitude, double mEndLongitude, String orderId,String parkingLocId);
    }
}
