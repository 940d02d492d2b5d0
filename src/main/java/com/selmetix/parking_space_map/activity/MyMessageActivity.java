/*
 * Shows the user's messages in a paged XRecyclerView and opens MessageDetailedActivity for a
 * tapped row. initData shows a loading dialog, fetches page 1 and replaces mData; pulling to
 * refresh calls it again. onLoadMore raises times and calls loadMore, which appends the next page,
 * marks the list finished when a page has fewer than 10 records, and lowers times again on
 * failure. Requests refresh and read the stored token, sign their parameters with MD5Util and
 * handle their replies on the main thread, where mData and the adapter are changed.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.MyMessageAdapter;
import com.selmetix.parking_space_map.api.GetJPushMessageApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.JPushMessageBaen;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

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
 * 文件描述：我的消息
 */

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_my_message)
    XRecyclerView mRvMyMessage;

    private MyMessageAdapter mAdapter;
    private int refreshTime = 1;
    /**
     * Last page number requested. initData sets it to 1, onLoadMore raises it before calling
     * loadMore, and loadMore's onError lowers it again.
     */
    private int times = 1;
    private String mMac = "4d:54:4b:52:22:10";
    private String mMac6 = "4d:54:4b:52:22:06";
    private String mMac8 = "4d:54:4b:52:22:08";
    private String mMac10 = "4d:54:4b:52:22:10";
    /**
     * Backing list passed to mAdapter in onCreate. initData replaces its contents and loadMore
     * appends to them.
     */
    private List<JPushMessageBaen.RecordListBean> mData = new ArrayList<>();
    public static final String TAG = "MMM";

    @Override
    protected int getLayoutId() {
        return R.layout.my_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        testTest();

        // initData starts before mAdapter is assigned below. Its callbacks are observed on the
        // main thread, so they run only after onCreate has set the adapter.
        initData();

        mRvMyMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMyMessage.setLayoutManager(linearLayoutManager);
        mAdapter = new MyMessageAdapter(this, mData, R.layout.my_message_adapter);
        mRvMyMessage.setAdapter(mAdapter);

        // Sets the progress styles for the pull-to-refresh header and the load-more footer.
        mRvMyMessage.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mRvMyMessage.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRvMyMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // initData only starts the request, so refreshComplete and notifyDataSetChanged
                // below run before page 1 arrives. The list changes again later, in initData's
                // onNext.
                initData();
                mRvMyMessage.setNoMore(true);
                mRvMyMessage.setPullRefreshEnabled(true);
                mRvMyMessage.refreshComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // times is the last page loaded or being loaded and starts at 1 because initData
                // loads page 1, so the first load-more asks for page 2. loadMore's callback ends
                // the load when the page returns.
                times++;
                loadMore(times);
                mRvMyMessage.setLoadingMoreEnabled(true);
                mAdapter.notifyDataSetChanged();
                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
                    mRvMyMessage.loadMoreComplete();
                }
            }
        });

        // Only taps on the ll_message view do anything. The message text, name and time are passed
        // as extras to MessageDetailedActivity.
        mAdapter.setMyMessageListener(new MyMessageAdapter.MyMessageListener() {
            @Override
            public void onClick(View v, String message_details, String MesName, String time) {
                if (v.getId() == R.id.ll_message) {
                    Intent intent = new Intent(MyMessageActivity.this, MessageDetailedActivity.class);
                    intent.putExtra("message", message_details);
                    intent.putExtra("name", MesName);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }
            }
        });
    }

    private void testTest() {
    }

    /**
     * Requests page pageNum with pageSize 10 and appends the records on status 10010. Status
     * 999997 or 999998 opens LoginActivity with off=1 instead.
     */
    private void loadMore(int pageNum) {
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

        Map<String, String> messageMap = new HashMap<>();
        messageMap.put("pageNum", pageNum + "");
        messageMap.put("pageSize", 10 + "");
        // MD5Util gets the map while it holds only pageNum and pageSize, so the sign covers just
        // those two.
        messageMap.put("sign", MD5Util.MD5(messageMap,access_token));
        GetJPushMessageApi pushMessageApi = RetrofitClient.builder(GetJPushMessageApi.class);
        Observable<JPushMessageBaen> jPushMessageObservable = pushMessageApi.messageList("Bearer " + access_token, messageMap);
        jPushMessageObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JPushMessageBaen>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull JPushMessageBaen jPushMessageBaen) {
                        // A page shorter than 10 is the last one.
                        mRvMyMessage.setNoMore(10010 == jPushMessageBaen.getStatus() && jPushMessageBaen.getRecordList().size() < 10);
                        // setNoMore above gets false for a full page of 10, or for any status
                        // other than 10010. For example, 4 records on page 3 give true.
                        if (10010 == jPushMessageBaen.getStatus()) {
                            mData.addAll(jPushMessageBaen.getRecordList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == jPushMessageBaen.getStatus() || 999998 == jPushMessageBaen.getStatus()) {
                            startActivity(new Intent(MyMessageActivity.this, LoginActivity.class)
                                    .putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The page did not arrive, so the next load-more asks for it again.
                        times--;
                        // No page reached onNext, so loadMoreComplete ends the footer's loading
                        // state here.
                        mRvMyMessage.loadMoreComplete();
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows a new LoadingDialog, resets times to 1 and requests page 1. On status 10010, mData is
     * cleared and refilled, so earlier pages are dropped.
     */
    private void initData() {
        LoadingDialog loadingDialog = new LoadingDialog(MyMessageActivity.this);
        loadingDialog.setInterceptBack(true);
        loadingDialog.setLoadingText("加载中......");
        loadingDialog.show();

        // times is reset when the request starts, so the next onLoadMore asks for page 2, whatever
        // had been loaded before.
        times = 1;
        RefreshToken.refresh(this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

        Map<String, String> messageMap = new HashMap<>();
        messageMap.put("pageNum", 1 + "");
        messageMap.put("pageSize", 10 + "");
        messageMap.put("sign", MD5Util.MD5(messageMap,access_token));
        GetJPushMessageApi pushMessageApi = RetrofitClient.builder(GetJPushMessageApi.class);
        Observable<JPushMessageBaen> jPushMessageObservable = pushMessageApi.messageList("Bearer " + access_token, messageMap);
        jPushMessageObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JPushMessageBaen>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull JPushMessageBaen jPushMessageBaen) {
                        if (10010 == jPushMessageBaen.getStatus()) {
                            mData.clear();
                            mData.addAll(jPushMessageBaen.getRecordList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == jPushMessageBaen.getStatus() || 999998 == jPushMessageBaen.getStatus()) {
                            startActivity(new Intent(MyMessageActivity.this, LoginActivity.class)
                                    .putExtra("off", "1"));
                        }
                    }

                    // The dialog made for this call is closed in either terminal callback: here in
                    // onError, and below in onComplete. onNext leaves it open.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingDialog.close();
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.close();
                    }
                });
    }

    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
