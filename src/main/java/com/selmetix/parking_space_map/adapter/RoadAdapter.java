/*
 * Binds the steps of a driving route from the AMap services library onto list rows, showing each
 * step's instruction text beside a direction icon. The step's action text, such as a turn, is
 * mapped by AMapUtil.getDriveActionID to a drawable resource id used as the icon's background.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.DriveStep;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;
import com.selmetix.parking_space_map.utils.AMapUtil;

import java.util.List;

public class RoadAdapter extends BaseAdapter<DriveStep> {


    public RoadAdapter(@NonNull Context mContext, @NonNull List<DriveStep> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DriveStep data, int position) {
        TextView tv_road = holder.getView(R.id.tv_road);
        ImageView iv_direction = holder.getView(R.id.iv_direction);
        String road = data.getInstruction();//获取段落描述
        String action = data.getAction(); //获取动作指示方向，如左转，右转
        int driveActionID = AMapUtil.getDriveActionID(action);
        // Set on every bind so a recycled row never keeps a previous step's icon.
        iv_direction.setBackgroundResource(driveActionID);
        tv_road.setText(road);
    }
}
