/*
 * Shows the user's push messages in a list built on BaseAdapter. Binding a row formats the
 * message's creation time and writes the sender name, content and time. It also makes the
 * ll_message row pass those same three strings to the MyMessageListener set through
 * setMyMessageListener.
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
import com.selmetix.parking_space_map.bean.JPushMessageBaen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyMessageAdapter extends BaseAdapter<JPushMessageBaen.RecordListBean> {
    public MyMessageAdapter(@NonNull Context mContext, @NonNull List<JPushMessageBaen.RecordListBean> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, JPushMessageBaen.RecordListBean data, int position) {
        TextView tv_message_details = holder.getView(R.id.tv_message_details);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getCreatetime() is used as epoch milliseconds for a Date, then formatted as
        // year-month-day hour:minute in the device's default time zone.
        final String time = sf.format(new Date(data.getCreatetime()));

        final String content = data.getContent();
        tv_message_details.setText(content);
        final String name = data.getFromname();
        tv_name.setText(name);
        tv_time.setText(time);
        // The listener gets the already-formatted time, so it receives exactly the text shown in
        // the row.
        holder.getView(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set.
                if (mMyMessageListener != null) {
                    mMyMessageListener.onClick(v, content, name, time);
                }
            }
        });
    }

    public void setMyMessageListener(MyMessageListener myMessageListener) {
        mMyMessageListener = myMessageListener;
    }

    /**
     * Package-visible callback, null until setMyMessageListener is called.
     */
    MyMessageListener mMyMessageListener;

    public interface MyMessageListener {
        void onClick(View v, String content, String name, String time);
    }
}
