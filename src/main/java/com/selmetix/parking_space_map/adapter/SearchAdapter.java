/*
 * Shows address search suggestions (AMap Tip objects) as rows in a list: each row gets the
 * suggestion's name and address, and a click on its detail area passes the row's position and
 * address to a registered SearchListener. While binding, each row also starts an asynchronous
 * reverse geocode of the suggestion's point. The result is stored in the adapter-wide
 * mFormatAddress field, so every row shares that field and the last callback to arrive sets its
 * value.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseAdapter<Tip> {
    public SearchAdapter(@NonNull Context mContext, @NonNull List<Tip> listData, @LayoutRes int layoutId) {
        super(mContext, listData, layoutId);
        // Kept in this class's own field because getItemCount reads it, so the count follows
        // whatever list object was handed to the constructor.
        this.listData = listData;
    }
    /**
     * Formatted address from the most recent successful reverse geocode, written from the geocode
     * callback after onBindViewHolder has returned, and null until then.
     */
    private String mFormatAddress;
    public SearchAdapter.SearchListener mSearchListener;

    List<Tip> listData;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, Tip data, int position) {
        TextView tv_search = holder.getView(R.id.tv_search);
        TextView tv_address = holder.getView(R.id.tv_address);
        String name = getListData().get(position).getName();
        LatLonPoint point = getListData().get(position).getPoint();
        String address = getListData().get(position).getAddress();
        String district = getListData().get(position).getDistrict();
        String adcode = getListData().get(position).getAdcode();
        String poiID = getListData().get(position).getPoiID();
        tv_search.setText(name);
        // A new GeocodeSearch is created on each bind, so a list of n rows starts n separate
        // lookups.
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only a success code with a non-null address and formatted address updates the
                // field; failures and empty results leave the previous value in place.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        mFormatAddress = result.getRegeocodeAddress().getFormatAddress();
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0f, GeocodeSearch.AMAP);
        // Returns at once; the listener above receives the result later.
        geocoderSearch.getFromLocationAsyn(query);
        tv_address.setText(district);
        LinearLayout ll_detailed = holder.getView(R.id.ll_detailed);
        // This setText replaces the district set two lines above, so the row ends up showing the
        // Tip's address.
        tv_address.setText(address);
        ll_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, clicks are ignored; position and address are the
                // values captured when this row was bound.
                if (mSearchListener != null) {
                    mSearchListener.onClick(v,position,address);
                }
            }
        });
    }

    public void setSearchListener(SearchAdapter.SearchListener searchListener) {
        this.mSearchListener = searchListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public interface SearchListener {
        void onClick(View v, int position,String address);
    }
}
