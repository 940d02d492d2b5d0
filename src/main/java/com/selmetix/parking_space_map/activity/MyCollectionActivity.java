/*
 * Shows the user's saved parking spots as a paged, swipeable list, and lets each spot be removed
 * or opened for navigation. initData fetches page 1 and replaces mDataList. The scroll listener
 * calls loadMore with the next page number when the list reaches its bottom, and loadMore appends
 * that page; pull-to-refresh runs initData again. The scroll listener and loadMore share times and
 * loading to track the page count and keep page requests from overlapping. Every request refreshes
 * and reads the stored token, signs its parameters with MD5Util and handles its reply on the main
 * thread, where all list and adapter changes happen.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.MyCollectionAdapter;
import com.selmetix.parking_space_map.api.CancelCollectApi;
import com.selmetix.parking_space_map.api.CollectParkingApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.CollectBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：我的停车位:所有的收藏位置
 */

public class MyCollectionActivity extends BaseActivity {


    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_my_collection)
    SwipeMenuRecyclerView mRvMyCollection;
    MyCollectionAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in onCreate. initData replaces its contents, loadMore
     * appends to it and a confirmed delete removes one row, and each change is followed by an
     * adapter notification.
     */
    private List<CollectBean.ParkingListBean> mDataList = new ArrayList<>();
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    private int refreshTime = 1;
    /**
     * Page number of the last requested page. initData sets it to 1, the scroll listener raises it
     * before each loadMore, and loadMore lowers it again when the page comes back empty or fails.
     */
    private int times = 1;
    /** True while a load-more request is out, so further scroll callbacks wait for it. */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.my_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData starts its request before mAdapter is assigned below. This works because the
        // reply is observed on the main thread, which stays busy with onCreate until the adapter
        // exists.
        initData();
        mRvMyCollection.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMyCollection.setLayoutManager(linearLayoutManager);
        mAdapter = new MyCollectionAdapter(this, mDataList, R.layout.my_collection_adapter);
        mRvMyCollection.setAdapter(mAdapter);
        mRvMyCollection.setSwipeMenuCreator(swipeMenuCreator);
        mRvMyCollection.setSwipeMenuItemClickListener(menuItemClickListener);

        mSwipeLayout.setOnRefreshListener(mOnRefreshListener);
        mRvMyCollection.addOnScrollListener(mOnScrollListener);


        // Only taps on the tv_go_here view do anything. The tapped spot's fields become extras for
        // DestinationActivity: locId is turned into a String, lockMac goes through
        // Utils.macTransf, and snippet is sent under both the RentEndTime and snippet keys.
        mAdapter.setMyCollectionListener(new MyCollectionAdapter.MyCollectionListener() {
            @Override
            public void onClick(View v, double pointLat, double pointLon, int position, String locAddress, String range, String onRoad, String lockMac,
                                float averageStars, String locPerPrice, String title, String snippet, long locId, double locOvertimePerPrice, String longRent, String shortRent) {
                if (v.getId() == R.id.tv_go_here) {
                    Intent intent = new Intent(MyCollectionActivity.this, DestinationActivity.class);
                    intent.putExtra("price", locPerPrice);
                    intent.putExtra("Address", locAddress);
                    intent.putExtra("RentEndTime", snippet);
                    intent.putExtra("OvertimeUnitPrice", locOvertimePerPrice);
                    intent.putExtra("LocId", locId + "");
                    intent.putExtra("endLatitude", pointLat);
                    intent.putExtra("endLongitude", pointLon);
                    intent.putExtra("title", title);

                    intent.putExtra("onRoad", onRoad);
                    intent.putExtra("range", range);
                    intent.putExtra("averageStars", averageStars);

                    intent.putExtra("lockMac", Utils.macTransf(lockMac));
                    intent.putExtra("longRent", longRent);
                    intent.putExtra("shortRent", shortRent);
                    intent.putExtra("snippet", snippet);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the same two right-swipe items for every row, whatever the viewType. Cancel is added
     * first, so it is menuPosition 0, and delete second, so it is menuPosition 1. Each item is
     * R.dimen.item_width wide and as tall as the row.
     */
    SwipeMenuCreator swipeMenuCreator = (SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.item_width);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {
            SwipeMenuItem cancelItem = new SwipeMenuItem(getApplicationContext())
                    .setBackgroundDrawable(R.color.chengse)
                    .setImage(R.mipmap.del)
                    .setText("取消")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(cancelItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                    .setBackgroundDrawable(R.color.delhong)
                    .setImage(R.mipmap.dels)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 菜单项的点击事件
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = (closeable, adapterPosition, menuPosition, direction) -> {
        closeable.smoothCloseMenu();
        // 左侧还是右侧菜单：-1 为右侧菜单
        if (direction == -1) {

            // menuPosition follows the order in which swipeMenuCreator added the items. 0 is the
            // cancel item, which only closes the menu again; 1 is delete.
            if (menuPosition == 0) {
                closeable.smoothCloseRightMenu();
            } else if (menuPosition == 1) {
                // The favorite id is read when the tap happens, so the request names the row that
                // was shown at that moment.
                int LocId =mDataList.get(adapterPosition).getFavoriteId();
                RefreshToken.refresh(MyCollectionActivity.this);
                // Only the part of the stored token before the first ';' is used, both for the
                // sign and for the Bearer header.
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

                Map<String, String> map = new HashMap<>();
                map.put("favoriteId", LocId + "");
                // MD5Util gets the map while it holds only favoriteId, so any parameter put after
                // this line is left out of the sign.
                map.put("sign", MD5Util.MD5(map,access_token));
                // RetrofitClient builds a CancelCollectApi for this one request, and the token
                // goes into the header with a Bearer prefix.
                CancelCollectApi collectApi = RetrofitClient.builder(CancelCollectApi.class);
                Observable<JsonObject> cancelCollect = collectApi.cancelCollect("Bearer " + access_token,
                        map);
                // The request runs on a new thread and its reply is handled on the main thread, so
                // mDataList and mAdapter are only changed there.
                cancelCollect.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                // Status 10010 removes the row locally. 999997 or 999998 sends the
                                // user to LoginActivity with off=1. Any other status, and any
                                // error, leaves the list unchanged and shows no message.
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "删除收藏成功");
                                    // The index is checked again because initData or loadMore may
                                    // have changed mDataList while the request was out.
                                    if (adapterPosition >= 0 && adapterPosition < mDataList.size()) {
                                        mDataList.remove(adapterPosition);
                                    }
                                    // notifyItemRemoved animates the removal at that position, and
                                    // notifyDataSetChanged then rebinds the visible rows against
                                    // the shortened list.
                                    mAdapter.notifyItemRemoved(adapterPosition);
                                    mAdapter.notifyDataSetChanged();

                                } else if ("999997".equals(jsonObject.get("status").getAsString()) ||
                                        "999998".equals(jsonObject.get("status").getAsString())) {
                                    startActivity(new Intent(MyCollectionActivity.this, LoginActivity.class)
                                            .putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is hidden at once rather than when the reply arrives. initData also
            // resets times to 1, so the next bottom hit asks for page 2 again.
            mSwipeLayout.setRefreshing(false);
            initData();

        }
    };

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list cannot scroll further down. An
            // onScrolled call in that state advances times and requests another page, unless an
            // earlier page request has not returned yet.
            if (!recyclerView.canScrollVertically(1) && !loading) {
                loading = true;
                // times holds the last page loaded or being loaded. It starts at 1 because
                // initData always loads page 1, so the first bottom hit asks for page 2, the next
                // for page 3.
                times++;
                loadMore(times);
                if (mDataList.size() < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
                }
            }
        }
    };

    /**
     * Requests page 1 with pageSize 10 and, on status 10010, replaces mDataList with it. It serves
     * both the first load and pull-to-refresh.
     */
    private void initData() {
        // times is reset before the reply comes, so any load-more started after this line asks for
        // page 2.
        times = 1;
        // RefreshToken.refresh is called before the token is read from SharedPreferenceUtils. The
        // same happens here, in loadMore and in the delete handler.
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", 1 + "");
        map.put("pageSize", 10 + "");
        map.put("sign", MD5Util.MD5(map,access_token));
        CollectParkingApi collectParkingApi = RetrofitClient.builder(CollectParkingApi.class);
        Observable<CollectBean> collectObservable = collectParkingApi.collectParking("Bearer " + access_token,
                map);
        collectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CollectBean collectBean) {
                        if (10010 == collectBean.getStatus()) {
                            // clear comes before addAll so that a refresh replaces earlier pages
                            // instead of appending to them. For example, 25 rows from three pages
                            // (10 + 10 + 5) become the 10 rows of page 1.
                            mDataList.clear();
                            mDataList.addAll(collectBean.getParkingList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == collectBean.getStatus() || 999998 == collectBean.getStatus()) {
                            startActivity(new Intent(MyCollectionActivity.this, LoginActivity.class)
                                    .putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // ExceptionHandle turns the error into a message shown as a toast, and
                        // mDataList keeps what it had.
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches page pageNum with 10 rows and appends it. The scroll listener passes times after
     * raising it.
     */
    private void loadMore(int pageNum) {
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", 10 + "");
        map.put("sign", MD5Util.MD5(map,access_token));
        CollectParkingApi collectParkingApi = RetrofitClient.builder(CollectParkingApi.class);
        Observable<CollectBean> collectObservable = collectParkingApi.collectParking("Bearer " + access_token,
                map);
        collectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CollectBean collectBean) {
                        // loading is cleared on any reply, whatever its status, and also in
                        // onError, so the next bottom hit can start another request.
                        loading = false;
                        if (10010 == collectBean.getStatus()) {
                            // No clear here: each successful page adds up to 10 rows after the
                            // existing ones. An empty page is not counted, so the next bottom hit
                            // asks for it again.
                            if (collectBean.getParkingList().isEmpty()) {
                                // For example, with 20 rows loaded times goes to 3, page 3 comes
                                // back empty, times drops back to 2, and the next hit asks for
                                // page 3 again.
                                times--;
                            }
                            mDataList.addAll(collectBean.getParkingList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == collectBean.getStatus() || 999998 == collectBean.getStatus()) {
                            startActivity(new Intent(MyCollectionActivity.this, LoginActivity.class)
                                    .putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading = false;
                        // This undoes the increase made in the scroll listener, so a failed page 3
                        // is requested again as page 3 on the next bottom hit.
                        times--;
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, and it closes the screen; the method returns true for
        // every item.
        switch (item.getItemId()) {
            //点击返回图标事件
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * The back image closes the screen, as the home button does.
     */
    @OnClick(R.id.iv_go_back)
    public void onClick() {

        finish();
    }
}
