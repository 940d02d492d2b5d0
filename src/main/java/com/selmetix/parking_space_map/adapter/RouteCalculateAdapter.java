/*
 * Adapter over an untyped list whose binding does nothing, so each row shows its inflated layout
 * unchanged.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;

import java.util.List;

public class RouteCalculateAdapter extends BaseAdapter {


    public RouteCalculateAdapter(@NonNull Context mContext, @NonNull List listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    /**
     * The data item and position are ignored.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, Object data, int position) {

    }
}
