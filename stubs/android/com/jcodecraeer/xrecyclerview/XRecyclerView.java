// Stand-in for jcodecraeer XRecyclerView (com.jcodecraeer.xrecyclerview): not served here.
// Only the members the app calls, with the library's refresh / load-more rules; it draws no header,
// footer or spinner.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that asks its listener to refresh when pulled down from the top by more than
 * 80dp (or on {@link #refresh()}), and to load more when scrolling stops at the last row of a list
 * longer than the screen, unless load more is off, still running, or no more was set. Finishing a
 * refresh clears "no more".
 */
public class XRecyclerView extends RecyclerView {

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean isRefreshing;
    private float mPullStartY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    // No spinner is drawn, so the two progress styles change nothing.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            isRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullStartY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pull = ev.getRawY() - mPullStartY;
                if (mPullStartY >= 0 && !isRefreshing && pull > 80 * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                mPullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPullStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            return;
        }
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount() && !isNoMore && !isRefreshing) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
