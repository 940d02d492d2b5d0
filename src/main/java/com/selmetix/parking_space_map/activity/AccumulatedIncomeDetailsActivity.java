/*
 * Lists the user's income records in an XRecyclerView, ten per page, with pull-to-refresh and
 * load-more. initData fetches page 1 and replaces mData, while loadMore fetches a given page and
 * appends to it. Both sign the pageNum and pageSize parameters with the access token and send the
 * token as a Bearer header. The page field links them: initData resets it to 1, onLoadMore
 * advances it, and loadMore's error path steps it back. Responses arrive on the main thread, where
 * mData is changed and the adapter is notified.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.AccumulatedIncomeAdapter;
import com.selmetix.parking_space_map.api.AccumulatedIncomeApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.IncomeListBean;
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

public class AccumulatedIncomeDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_accumulated_income)
    XRecyclerView mRvAccumulatedIncome;

    private LinearLayoutManager mManager;

    @Override
    protected int getLayoutId() {
        return R.layout.details;
    }

    private AccumulatedIncomeAdapter mAdapter;

    private int refreshTime = 1;
    /**
     * Holds the last page number loaded or being loaded. It starts at 1 because initData loads page 1.
     */
    private int page = 1;

    /**
     * Backing rows for the list: initData replaces its contents, loadMore appends to it, and
     * mAdapter is notified after each change.
     */
    private List<IncomeListBean.RecordListBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData runs before mAdapter is created, but its callback is delivered through the main
        // thread's queue, which cannot run until onCreate returns, so mAdapter is set by the time
        // onNext uses it.
        initData();
        mRvAccumulatedIncome.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //获取LinearLayoutManager
        mManager = (LinearLayoutManager) mRvAccumulatedIncome.getLayoutManager();
        //设置布局管理器
        mRvAccumulatedIncome.setLayoutManager(linearLayoutManager);

        // The adapter receives mData and the row layout; later changes go into mData and are
        // followed by notifyDataSetChanged.
        mAdapter = new AccumulatedIncomeAdapter(AccumulatedIncomeDetailsActivity.this, mData, R.layout.accumulated_income_adapter);
        mRvAccumulatedIncome.setAdapter(mAdapter);

        mRvAccumulatedIncome.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRvAccumulatedIncome.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRvAccumulatedIncome.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1, and once its response arrives the list holds only
                // those rows, so after three loaded pages (30 rows) it drops back to the first 10.
                initData();
                mRvAccumulatedIncome.setNoMore(true);
                mAdapter.notifyDataSetChanged();
                mRvAccumulatedIncome.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The counter is incremented before the call, so the first load-more asks for page
                // 2. loadMore's callback ends the load and tells whether more pages follow.
                page++;
                loadMore(page);
                mAdapter.notifyDataSetChanged();
                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
                    mRvAccumulatedIncome.loadMoreComplete();
                }
            }
        });
    }

    private void loadMore(final int pageNum) {
        RefreshToken.refresh(this);
        // Only the text before the first semicolon of the stored token is used; for example,
        // "abc;def" gives "abc".
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        // The sign is computed from the map before "sign" itself is added, so it covers only
        // pageNum and pageSize, and it must stay the last entry put.
        map.put("sign", MD5Util.MD5(map, access_token));
        AccumulatedIncomeApi incomeApi = RetrofitClient.builder(AccumulatedIncomeApi.class);
        Observable<IncomeListBean> incomeListObservable = incomeApi.incomeList("Bearer " + access_token, map);
        incomeListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IncomeListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // For example, a page with 7 records turns load-more off, while a full page of
                    // 10 records, or any status other than 10010, leaves it on.
                    @Override
                    public void onNext(@NonNull IncomeListBean incomeListBeen) {
                        // A page shorter than 10 is the last one.
                        mRvAccumulatedIncome.setNoMore(10010 == incomeListBeen.getStatus() && incomeListBeen.getRecordList().size() < 10);
                        if (10010 == incomeListBeen.getStatus()) {
                            // Rows are appended rather than replaced, so earlier pages stay above
                            // the new ones.
                            mData.addAll(incomeListBeen.getRecordList()); //这里是新数据
                            mAdapter.notifyDataSetChanged();
                        } else if (999998 == incomeListBeen.getStatus()) {
                            // Here only status 999998 opens LoginActivity, whereas initData also
                            // does so for 999997; any other status changes nothing but the no-more
                            // flag.
                            startActivity(new Intent(AccumulatedIncomeDetailsActivity.this, LoginActivity.class).putExtra("off", "1"));
                            //返回失败的处理
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The page did not arrive, so the next load-more asks for it again.
                        page--;
                        mRvAccumulatedIncome.loadMoreComplete();
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initData() {
        // Resetting page here means the first load-more after a refresh asks for page 2 again.
        page = 1;
        RefreshToken.refresh(this);
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // Signed the same way as in loadMore, over pageNum and pageSize before sign is added.
        map.put("sign", MD5Util.MD5(map, access_token));
        AccumulatedIncomeApi incomeApi = RetrofitClient.builder(AccumulatedIncomeApi.class);
        Observable<IncomeListBean> incomeListObservable = incomeApi.incomeList("Bearer " + access_token, map);
        incomeListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IncomeListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull IncomeListBean incomeListBeen) {
                        // Logs the whole response, serialized with fastjson, at error level under
                        // the tag MMM.
                        Log.e("MMM", "onNext: " + JSON.toJSONString(incomeListBeen));
                        if (10010 == incomeListBeen.getStatus()) {
                            // Clearing first makes a refresh replace the list instead of appending
                            // page 1 after the rows already shown.
                            mData.clear();
                            mData.addAll(incomeListBeen.getRecordList()); //这里是新数据
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == incomeListBeen.getStatus() || 999998 == incomeListBeen.getStatus()) {
                            startActivity(new Intent(AccumulatedIncomeDetailsActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("MMM", "onError: " + e.getMessage());
                        // A failed refresh leaves mData as it was and only shows a toast.
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.iv_go_back)
    public void onClick(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed with the tapped view's window token before the screen finishes.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        finish();
    }
}
