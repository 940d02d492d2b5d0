/*
 * Shows a paged list from MyCardApi.cardList in an XRecyclerView, ten records per page, requested
 * with status "1". initData fetches page 1 and replaces mData; pull-to-refresh calls initData
 * again. Load-more increments times and calls loadMore, which appends that page. Both requests
 * read the stored token and sign the three query parameters with MD5Util. They send the token as a
 * Bearer header and handle the response on the main thread, where mData is changed and the adapter
 * is notified. Status 999997 or 999998 instead starts LoginActivity with "off" set to "1".
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.MyTicketCardAdapter;
import com.selmetix.parking_space_map.api.MyCardApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.MyCardBean;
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

public class MyTicketCardActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_my_ticket_card)
    XRecyclerView mRvMyTicketCard;
    /**
     * Filled in place by initData, which clears it first, and by loadMore, which appends to it.
     * Each change is followed by notifyDataSetChanged.
     */
    private List<MyCardBean.CouponRecordsBean.ListBean> mData = new ArrayList<>();
    private MyTicketCardAdapter mAdapter;
    /**
     * times is the last page number loaded or being loaded. initData always loads page 1, so the
     * first load-more asks for page 2 (items 11–20).
     */
    private int refreshTime = 1;
    private int times = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_ticket_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData is called before mAdapter is assigned below. Its response is delivered through
        // observeOn(mainThread), so onNext can only run after onCreate returns, by which time the
        // adapter exists.
        initData();
        mRvMyTicketCard.setHasFixedSize(true);
        //创建一个布局管理器（线性）
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyTicketCardActivity.this);
        //默认是垂直的（Vertical），还有一个水平的（horizontal）
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMyTicketCard.setLayoutManager(linearLayoutManager);
        //设置一个适配器
        mAdapter = new MyTicketCardAdapter(this,
                mData,
                R.layout.my_ticket_card_adapter);

        mRvMyTicketCard.setAdapter(mAdapter);
        Log.d("TAG", "size1:" + mData.size());
        mAdapter.notifyDataSetChanged();

        /**
         * 设置样式
         * */
        mRvMyTicketCard.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRvMyTicketCard.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);

        // A refresh calls initData, which resets times to 1, so the next load-more asks for page 2
        // again.
        mRvMyTicketCard.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
                mRvMyTicketCard.setPullRefreshEnabled(true);
                mRvMyTicketCard.setNoMore(true);
                mRvMyTicketCard.refreshComplete();
                //刷新,
            }

            @Override
            public void onLoadMore() {
                times++;
                loadMore(times);

                //加载更多
                mRvMyTicketCard.setLoadingMoreEnabled(true);

                // This runs as soon as the request has started, before its response arrives. The
                // appended page is announced separately by loadMore's own notifyDataSetChanged.
                mAdapter.notifyDataSetChanged();

                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
                    mRvMyTicketCard.loadMoreComplete();
                }
            }
        });

    }

    /**
     * Requests one page of ten records and appends it to mData. The caller passes times, so
     * pageNum is the page being loaded; onError decrements times when the request fails.
     */
    private void loadMore(int pageNum) {

        /**
         * 判断token是否过期
         * */
        RefreshToken.refresh(this);
        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
        String ToKen = accessToken.split(";")[0];

        Map<String, String> cardMap = new HashMap<>();
        // Numbers are sent as strings; for example page 2 becomes "2".
        cardMap.put("pageNum", pageNum + "");
        cardMap.put("pageSize", "10");
        cardMap.put("status", "1");
        // The sign is computed before "sign" itself is added, so at this call the map holds only
        // pageNum, pageSize and status.
        String sign = MD5Util.MD5(cardMap, ToKen);
        cardMap.put("sign", sign);

        MyCardApi myCardApi = RetrofitClient.builder(MyCardApi.class);
        Observable<MyCardBean> myCardObservable = myCardApi.cardList("Bearer " + ToKen, cardMap);
        // Runs on the io scheduler, delivers on the main thread, and passes the stream through
        // bindToLifecycle() from BaseActivity.
        myCardObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<MyCardBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyCardBean myCardBean) {
                        // A page shorter than 10 is the last one.
                        mRvMyTicketCard.setNoMore(10010 == myCardBean.getStatus() && myCardBean.getCouponRecords().getList().size() < 10);
                        // An empty page, or any other status, appends nothing. In that case only
                        // the no-more flag set above changes.
                        if (10010 == myCardBean.getStatus() && myCardBean.getCouponRecords().getList().size() > 0) {
                            mData.addAll(myCardBean.getCouponRecords().getList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == myCardBean.getStatus() || 999998 == myCardBean.getStatus()) {
                            startActivity(new Intent(MyTicketCardActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are shown as a short toast using the message from
                        // ExceptionHandle; the next load-more asks for the same page again.
                        times--;
                        // Stops the load-more footer indicator so that another load can be
                        // attempted.
                        mRvMyTicketCard.loadMoreComplete();
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Resets the page counter so that later load-more calls continue from page 1.
        times = 1;

        /**
         * 判断token是否过期
         * */
        RefreshToken.refresh(this);
        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
        String ToKen = accessToken.split(";")[0];

        // The same three parameters as loadMore, but with pageNum fixed at "1", signed before
        // "sign" is added.
        Map<String, String> cardMap = new HashMap<>();
        cardMap.put("pageNum", "1");
        cardMap.put("pageSize", "10");
        cardMap.put("status", "1");
        String sign = MD5Util.MD5(cardMap, ToKen);
        cardMap.put("sign", sign);
        Log.d("TAG", cardMap.size() + "");

        MyCardApi myCardApi = RetrofitClient.builder(MyCardApi.class);
        Observable<MyCardBean> myCardObservable = myCardApi.cardList("Bearer " + ToKen, cardMap);
        myCardObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCardBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull MyCardBean myCardBean) {
                if (10010 == myCardBean.getStatus()) {
                    // Clearing before addAll makes a refresh replace the list instead of appending
                    // a second copy of page 1.
                    mData.clear();
                    mData.addAll(myCardBean.getCouponRecords().getList());
                    mAdapter.notifyDataSetChanged();
                } else if (999997 == myCardBean.getStatus() || 999998 == myCardBean.getStatus()) {
                    startActivity(new Intent(MyTicketCardActivity.this, LoginActivity.class).putExtra("off", "1"));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // handleException turns the throwable into a message for the toast. Unlike
                // loadMore's onError, times is not changed here.
                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                Log.d("TAG", String.valueOf(e.getMessage()));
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
