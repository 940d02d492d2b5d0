/*
 * Supplies tag views for a FlowLayout: each string in the list is shown by a view inflated from
 * item_fg_parking, with its text set to that string.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FgParkingAdapter extends TagAdapter<String> {

    private final LayoutInflater layoutInflater;
    public FgParkingAdapter(List<String> datas, Context context) {
        super(datas);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated without attaching so FlowLayout can add it itself; each call builds a new view.
        View view = layoutInflater.inflate(R.layout.item_fg_parking, parent, false);
        TextView tvText = view.findViewById(R.id.tv_item_fg_parking_text);
        tvText.setText(s);
        return view;
    }
}
