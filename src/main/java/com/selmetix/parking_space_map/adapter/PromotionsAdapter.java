/*
 * Binds promotion entries onto list rows showing the promotion description, and opens
 * EventDetailsActivity for a promotion when its row is tapped. The promotion URL is captured at
 * bind time and passed to that activity as an extra.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.EventDetailsActivity;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;
import com.selmetix.parking_space_map.bean.PromotionsBean;

import java.util.List;

public class PromotionsAdapter extends BaseAdapter<PromotionsBean.ListBean> {
    public PromotionsListener mPromotionsListener;
    public PromotionsAdapter(@NonNull Context mContext, @NonNull List<PromotionsBean.ListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, PromotionsBean.ListBean data, int position) {
        TextView tv_activity = holder.getView(R.id.tv_activity);
        final String promotionUrl = data.getPromotionUrl();
        LinearLayout ll_event_details = holder.getView(R.id.ll_event_details);
        ll_event_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the context held by BaseAdapter.
                Intent intent = new Intent(mContext, EventDetailsActivity.class);
                // The receiving activity must read the URL under the key "url".
                intent.putExtra("url",promotionUrl);
                mContext.startActivity(intent);
            }
        });
        tv_activity.setText(data.getPromotionDesc());
    }

    public void setPromotionsListener(PromotionsListener promotionsListener) {
        mPromotionsListener = promotionsListener;
    }

    public interface PromotionsListener {
        void onClick(View v,String promotionUrl);
    }
}
