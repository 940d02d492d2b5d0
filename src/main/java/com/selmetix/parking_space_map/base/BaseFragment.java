/*
 * Both onActivityCreated and setUserVisibleHint call lazyLoad, because either one may come last. A
 * pager can mark a page visible before its view exists, or it can create the view while the page
 * is off screen. The two flags decide when the fetch runs, and onDestroyView resets both so that a
 * rebuilt view fetches again.
 */
package com.selmetix.parking_space_map.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的Fragment基类：onCreateView只加载布局，子类随后自己绑定黄油刀；
 * onInitView和onEvent在onActivityCreated里调用（此时视图已绑定，Activity的布局也已存在）；
 * lazyFetchData在页面第一次对用户可见时调用一次（每次重建视图后重新计）。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * 视图已绑定且onInitView、onEvent已执行
     */
    private boolean isPrepared;
    /**
     * 本次视图的数据已加载
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses supply the layout through getLayoutId; the view is not attached here because
        // the fragment manager adds it to container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInitView(savedInstanceState);
        onEvent();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a true hint that arrives before onActivityCreated does nothing because
        // isPrepared is false, and onActivityCreated then fetches. A later true hint is skipped
        // because isLoaded is already set.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     */
    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * 设置监听事件
     */
    protected abstract void onEvent();

    /**
     * 页面第一次可见时加载数据
     */
    protected abstract void lazyFetchData();
}
