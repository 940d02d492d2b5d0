/*
 * Shows a withdrawable balance and a paged list of pay-and-recharge records. onCreate requests the
 * balance once, and initData loads page 1 into mData, which the adapter displays. Pull-to-refresh
 * calls initData again, while load-more increments times and calls loadMore, which appends the
 * next page. Every request first calls RefreshToken.refresh, then sends the part of the stored
 * access_token before the first semicolon as a Bearer header; the two list requests also add a
 * sign computed by MD5Util.MD5 over pageNum, pageSize and that token. A status of 999997 or 999998
 * from any of the three requests opens LoginActivity with the extra off set to "1".
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.PayAndRechargeAdapter;
import com.selmetix.parking_space_map.api.ExtensionInfoApi;
import com.selmetix.parking_space_map.api.PayAndRechargeRecordApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ExtensionInfoBean;
import com.selmetix.parking_space_map.bean.PayAndRechargeBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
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

public class RechargeAndActivitiesActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.rv_accumulated_income)
    XRecyclerView mRvAccumulatedIncome;
    private PayAndRechargeAdapter mAdapter;
    /**
     * Rows shown by mAdapter. The list is handed to the adapter in onCreate and is then changed in
     * place by initData (clear and refill) and loadMore (append), each followed by
     * notifyDataSetChanged.
     */
    private List<PayAndRechargeBean.RecordListBean> mData = new ArrayList<>();
    private int refreshTime = 1;
    /**
     * Last page number loaded or being loaded. It starts at 1 because initData always fetches page 1,
     * and onLoadMore increments before requesting, so the first load-more asks for page 2.
     */
    private int times = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_and_activities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        RefreshToken.refresh(this);
        // Only the text before the first ';' of the stored value is used as the token, e.g.
        // "abc;xyz" sends "Bearer abc".
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

        ExtensionInfoApi infoApi = RetrofitClient.builder(ExtensionInfoApi.class);
        Observable<ExtensionInfoBean> extensionInfo = infoApi.getExtensionInfo("Bearer " + access_token);
        // The balance is fetched on a new thread and delivered on the main thread, because onNext
        // writes to mTvMoneyNum; onError is empty, so a failed request leaves the text as the
        // layout set it.
        extensionInfo.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExtensionInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ExtensionInfoBean extensionInfoBean) {
                        if (10010 == extensionInfoBean.getStatus()) {
                            double nowithdrawals = extensionInfoBean.getNowithdrawals();
                            // Concatenating the double with "" uses Java's double formatting, so
                            // 12.5 shows as "12.5" and 12 shows as "12.0".
                            mTvMoneyNum.setText(""+nowithdrawals);
                        } else if (999997 == extensionInfoBean.getStatus() || 999998 == extensionInfoBean.getStatus()) {
                            startActivity(new Intent(RechargeAndActivitiesActivity.this, LoginActivity.class).putExtra("off","1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // initData runs before mAdapter is created below, but its callback is delivered on the
        // main thread, which is busy with onCreate until it returns, so mAdapter is already set
        // when onNext uses it.
        initData();
        mRvAccumulatedIncome.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAccumulatedIncome.setLayoutManager(linearLayoutManager);
        mAdapter = new PayAndRechargeAdapter(this, mData, R.layout.accumulated_income_adapter);
        mRvAccumulatedIncome.setAdapter(mAdapter);
        //下拉刷新时显示的样式
        mRvAccumulatedIncome.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //上拉加载时显示的样式
        mRvAccumulatedIncome.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRvAccumulatedIncome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // initData resets times to 1 and later replaces mData with page 1; refreshComplete
                // is called right away rather than when that response arrives.
                initData();
                mRvAccumulatedIncome.setNoMore(true);
                //是否可以刷新
                mRvAccumulatedIncome.setPullRefreshEnabled(true);
                mRvAccumulatedIncome.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                times++;
                // The request is asynchronous. The lines below run before its rows arrive, and
                // loadMore's own callback refreshes the adapter and ends the load.
                loadMore(times);
                mRvAccumulatedIncome.setLoadingMoreEnabled(true);
                mAdapter.notifyDataSetChanged();
                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
                    mRvAccumulatedIncome.loadMoreComplete();
                }
            }
        });

    }

    /**
     * Loads page 1 of 10 records and replaces the list with it. times is reset first so the next
     * load-more asks for page 2 again. On a network error a toast shows the message from
     * ExceptionHandle and mData keeps its rows.
     */
    private void initData() {
        times = 1;
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // The sign is computed from the map as it stands here, so only pageNum and pageSize go
        // into it; any parameter put into the map after this line is not passed to MD5Util.MD5.
        String sign = MD5Util.MD5(map, access_token);
        map.put("sign", sign);
        PayAndRechargeRecordApi rechargeRecordApi = RetrofitClient.builder(PayAndRechargeRecordApi.class);
        Observable<PayAndRechargeBean> payAndRechargeObservable = rechargeRecordApi.payAndRecharge("Bearer " + access_token, map);
        payAndRechargeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayAndRechargeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PayAndRechargeBean payAndRechargeBean) {
                        Log.d("tag11", JSON.toJSONString(payAndRechargeBean));
                        if (10010 == payAndRechargeBean.getStatus()) {
                            // Clearing before adding makes a refresh replace the rows instead of
                            // appending page 1 to the pages already loaded.
                            mData.clear();
                            mData.addAll(payAndRechargeBean.getRecordList());
                            Log.e("MMM", "onNext: " + JSON.toJSONString(mData));
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == payAndRechargeBean.getStatus() || 999998 == payAndRechargeBean.getStatus()) {
                            startActivity(new Intent(RechargeAndActivitiesActivity.this, LoginActivity.class).putExtra("off","1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests page i with the same token and signing steps as initData and appends its rows to
     * mData. For example, after one load-more, times is 2, so pageNum is "2". A status that is
     * neither 10010 nor a logout code appends nothing and leaves times advanced.
     */
    private void loadMore(int i) {
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", i + "");
        map.put("pageSize", "10");
        String sign = MD5Util.MD5(map, access_token);
        map.put("sign", sign);
        PayAndRechargeRecordApi rechargeRecordApi = RetrofitClient.builder(PayAndRechargeRecordApi.class);
        Observable<PayAndRechargeBean> payAndRechargeObservable = rechargeRecordApi.payAndRecharge("Bearer " + access_token, map);
        payAndRechargeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayAndRechargeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PayAndRechargeBean payAndRechargeBean) {
                        // A page shorter than 10 is the last one.
                        mRvAccumulatedIncome.setNoMore(10010 == payAndRechargeBean.getStatus() && payAndRechargeBean.getRecordList().size() < 10);
                        // A page with no rows appends nothing and skips the redraw; a 10010 page
                        // of 0 rows has already set the no-more flag above, since 0 < 10.
                        if (10010 == payAndRechargeBean.getStatus() && payAndRechargeBean.getRecordList().size() > 0) {
                            mData.addAll(payAndRechargeBean.getRecordList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == payAndRechargeBean.getStatus() || 999998 == payAndRechargeBean.getStatus()) {
                            startActivity(new Intent(RechargeAndActivitiesActivity.this, LoginActivity.class).putExtra("off","1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The page did not arrive, so the next load-more asks for it again.
                        times--;
                        mRvAccumulatedIncome.loadMoreComplete();
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The only bound click is the back arrow, which closes this screen.
     */
    @OnClick(R.id.iv_go_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
        }
    }
}
