/*
 * Passes its item list and layout to the raw-typed BaseAdapter, so items arrive as Object, and
 * binds no data into the row views.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;

import java.util.List;

public class WalletDetailsAdapter extends BaseAdapter{
    public WalletDetailsAdapter(@NonNull Context mContext, @NonNull List listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Object data, int position) {

    }
}
