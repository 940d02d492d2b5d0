/*
 * Lists the user's parking records in a pull-to-refresh, load-more list and opens the itinerary
 * details of a tapped record. Both requests sign the page number and a page size of 10 with the
 * stored token, and also send the token as a Bearer header. initData fetches page 1 and replaces
 * the rows, while loadMore fetches the page held in times and appends its rows. The callbacks
 * share mData, mAdapter and times on the main thread, and a status of 999997 or 999998 from either
 * request sends the user to LoginActivity.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.ParkingRecordAdapter;
import com.selmetix.parking_space_map.api.ParkingRecordApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ParkingRecordMode;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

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

public class ParkingRecordActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_parking_record)
    XRecyclerView mRvParkingRecord;
    /**
     * Rows shown by mAdapter. The same list object is handed to the adapter, so it is changed in
     * place and each change is followed by notifyDataSetChanged.
     */
    private List<ParkingRecordMode.ParkingListBean> mData = new ArrayList<>();
    private ParkingRecordAdapter mAdapter;
    private int refreshTime = 1;
    /**
     * Last page number loaded or being loaded. It starts at 1 for the page loaded by initData, is
     * raised before each load more and lowered again when that load fails.
     */
    private int times = 1;
    public static final String TAG = "MMM";

    @Override
    protected int getLayoutId() {
        return R.layout.parking_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The request is sent before the adapter exists. This works because its callback is posted
        // to the main thread and so runs only after onCreate has returned and mAdapter is set.
        initData();
        mRvParkingRecord.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvParkingRecord.setLayoutManager(linearLayoutManager);
        mAdapter = new ParkingRecordAdapter(this, mData, R.layout.parking_record_adapter);
        mRvParkingRecord.setAdapter(mAdapter);
        mRvParkingRecord.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRvParkingRecord.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRvParkingRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets times to 1 and reloads page 1. The new rows arrive later through
                // initData's callback, while the refresh indicator is closed right away below.
                initData();
                mRvParkingRecord.setNoMore(true);
                mRvParkingRecord.setPullRefreshEnabled(true);
                mRvParkingRecord.refreshComplete();
            }

            @Override
            public void onLoadMore() {

                    // Pages count from 1, so the first load more asks for page 2.
                    // loadMore's callback ends the load and tells whether more pages follow.
                    times ++;
                   // Example: after two successful load mores times is 3, so this asks for page 3,
                   // which holds rows 21 to 30.
                   loadMore(times);
                    mRvParkingRecord.setLoadingMoreEnabled(true);
                    // Runs before the response arrives, so it only redraws the rows already held;
                    // new rows are drawn by loadMore's callback.
                    mAdapter.notifyDataSetChanged();
                    if (mData.size()<0){
                        ToastUtils.showShortToast(getApplicationContext(),"没有更多数据了");
                        mRvParkingRecord.loadMoreComplete();
                    }
            }
        });

        // Only a tap whose view is rl_parking_lot opens the details. The record's order id,
        // parking location id, and start and end coordinates travel as extras.
        mAdapter.setParkingRecordListener(new ParkingRecordAdapter.ParkingRecordListener() {
            @Override
            public void onClick(View view, double startPointLat, double startPointLon, double endPointLat,
                                double endPointLon, String orderId, String parkingLocId) {
                if (view.getId() == R.id.rl_parking_lot) {
                    Intent intent = new Intent(ParkingRecordActivity.this, ItineraryDetailsActivity.class);
                    intent.putExtra("parkinglocId", parkingLocId);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("startLatitude", startPointLat);
                    intent.putExtra("startLongitude", startPointLon);
                    intent.putExtra("endLatitude", endPointLat);
                    intent.putExtra("endLongitude", endPointLon);

                    startActivity(intent);
                }
            }
        });

    }

    /**
     * refreshTime here is the page number to fetch, not the field of the same name.
     */
    private void loadMore(int refreshTime) {
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData(
                "access_token", "");
        // The stored value may hold several ';'-separated parts; only the first is used as the
        // token.
        String[] split = access_token.split(";");
        String token = split[0];
        Map<String, String> parkingMap = new HashMap<>();
        parkingMap.put("pageNum", refreshTime + "");
        parkingMap.put("pageSize", "10");
        // The sign is computed over pageNum and pageSize alone, before sign itself is added to the
        // map.
        String MD5String = MD5Util.MD5(parkingMap, token);
        parkingMap.put("sign", MD5String);

        ParkingRecordApi builder = RetrofitClient.builder(ParkingRecordApi.class);
        // The token is sent a second time, with a Bearer prefix, alongside the signed map.
        Observable<ParkingRecordMode> parkingListObservable = builder.parkingRecord("Bearer " + token, parkingMap);
        // The request runs on an io thread and its callbacks on the main thread, where changing
        // mData and the list view is allowed.
        parkingListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkingRecordMode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ParkingRecordMode parkingListMode) {
                        // A page shorter than 10 is the last one.
                        mRvParkingRecord.setNoMore(10010 == parkingListMode.getStatus() && parkingListMode.getParkingList().size() < 10);
                        // Only status 10010 appends rows, keeping those already loaded. Any other
                        // status leaves the list unchanged, and setNoMore above then receives
                        // false.
                        if (10010 == parkingListMode.getStatus()) {
                            if (parkingListMode.getParkingList().size() > 0) {
                                mData.addAll(parkingListMode.getParkingList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (999997 == parkingListMode.getStatus() || 999998 == parkingListMode.getStatus()) {
                            // Opens LoginActivity with off set to 1 without closing this screen.
                            startActivity(new Intent(ParkingRecordActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    // Failures are not reported, and the list stays as it was; the next load more
                    // asks for the same page again.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        times--;
                        mRvParkingRecord.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initData() {
        // Restarts paging so the next load more asks for page 2.
        times = 1;
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData(
                "access_token", "");
        String[] split = access_token.split(";");
        String token = split[0];
        Map<String, String> parkingMap = new HashMap<>();
        // Always page 1 with 10 rows, signed the same way as in loadMore.
        parkingMap.put("pageNum", "1");
        parkingMap.put("pageSize", "10");
        String MD5String = MD5Util.MD5(parkingMap, token);
        parkingMap.put("sign", MD5String);
        Log.e(TAG, "initData: " + JSON.toJSONString(parkingMap));
        ParkingRecordApi builder = RetrofitClient.builder(ParkingRecordApi.class);
        Observable<ParkingRecordMode> parkingListObservable = builder.parkingRecord("Bearer " + token, parkingMap);
        parkingListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkingRecordMode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ParkingRecordMode parkingListMode) {
                        Log.i(TAG, "onNext: " + parkingListMode.getStatus());
                        if (10010 == parkingListMode.getStatus()) {
                            if (parkingListMode.getParkingList().size() > 0) {
                                // Rows are replaced only when the page is non-empty; an empty page
                                // 1 keeps whatever was shown before.
                                mData.clear();
                                mData.addAll(parkingListMode.getParkingList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (999997 == parkingListMode.getStatus() || 999998 == parkingListMode.getStatus()) {
                            startActivity(new Intent(ParkingRecordActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged; the list and times stay as they were.
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
