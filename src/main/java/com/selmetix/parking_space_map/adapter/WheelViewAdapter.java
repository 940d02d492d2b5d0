/*
 * Contract for a wheel view's item source: an item count, item views that can reuse a convertView,
 * a view for empty slots, and DataSetObserver registration for change notices.
 */
package com.selmetix.parking_space_map.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public  interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
    
}
