/*
 * Passes its item list and layout to the raw-typed BaseAdapter and leaves both bind callbacks
 * empty, so rows keep the views inflated from the layout.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;

import java.util.List;

public class WithDrawDetailsAdapter extends BaseAdapter{
    public WithDrawDetailsAdapter(@NonNull Context mContext, @NonNull List listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Object data, int position) {

    }

    /**
     * Overrides the standard RecyclerView bind callback with an empty body, which replaces
     * whatever BaseAdapter does in this method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
