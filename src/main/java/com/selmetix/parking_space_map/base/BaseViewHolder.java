/*
 * getView searches itemView the first time an id is asked for and returns the stored view after
 * that; the caller chooses the view type.
 */
package com.selmetix.parking_space_map.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder that looks up each child view once and keeps it by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        // A missing id stores null, which reads back as a miss, so the search repeats on every
        // call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong type throws ClassCastException in the
        // caller, not here.
        return (V) view;
    }
}
