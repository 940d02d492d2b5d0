/*
 * Adapts a list for a RecyclerView: each row is inflated from layoutId into a BaseViewHolder.
 * Binding fetches the row's item from listData and hands it, with its position, to the subclass.
 * The count and the items are read from the list on each call, not copied.
 */
package com.selmetix.parking_space_map.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用列表适配器：每行都由 layoutId 填充成一个 BaseViewHolder，子类只需实现三参数的 onBindViewHolder。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * The list given to the constructor, kept by reference: callers change it and then call
     * notifyDataSetChanged.
     */
    protected List<T> listData;
    protected int layoutId;

    public BaseAdapter(@NonNull Context mContext, @NonNull List<T> listData, @LayoutRes int layoutId) {
        this.mContext = mContext;
        this.listData = listData;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses layoutId. Passing false keeps the inflater from
        // attaching the row to parent, since RecyclerView attaches it itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    /**
     * Hands the row's item to the three-argument bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only BaseViewHolder; a subclass that
        // returns another holder type would fail here.
        onBindViewHolder((BaseViewHolder) holder, listData.get(position), position);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public List<T> getListData() {
        return listData;
    }
}
