/*
 * Shows the user's bank cards in a swipeable, pull-to-refresh list and lets the user pick a card,
 * make it the default, delete it or go on to add one. Every server call takes the same steps:
 * refresh the token, keep the part of the stored access_token before the first ';', build a
 * parameter map, add an MD5 "sign" computed over that map and the token, and send it with a Bearer
 * header. The request runs on a new thread and its reply is handled on the main thread. initData
 * loads page 1 and replaces mData, while the scroll listener and loadMore append later pages;
 * these share the page counter times and the loading flag. Each change to mData is followed by a
 * notify call on the adapter.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.BankCardAdapter;
import com.selmetix.parking_space_map.api.BankListApi;
import com.selmetix.parking_space_map.api.DefaultBankCardApi;
import com.selmetix.parking_space_map.api.DelBankCradApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.BankListMode;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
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

import org.greenrobot.eventbus.EventBus;

//我的银行卡
public class MyBankCardActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_bank_cards)
    SwipeMenuRecyclerView mRvBankCards;
    @BindView(R.id.tv_add_bank)
    TextView mTvAddBank;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    BankCardAdapter mAdapter;
    /**
     * Cards shown in the list: handed to the adapter in onCreate, cleared and refilled by
     * initData, appended to by loadMore, and shrunk by one row after a delete.
     */
    List<BankListMode.BankListBean> mData = new ArrayList<>();
    private int refreshTime = 1;
    /**
     * Last page number requested. initData resets it to 1, each bottom hit raises it before
     * loadMore runs, and an empty or failed page lowers it again.
     */
    private int times = 1;
    /** True while a load-more request is out, so further scroll callbacks wait for it. */
    private boolean loading;
    /**
     * Value of the "type" extra. When it equals "withdraw", tapping a card posts that card and
     * closes this screen instead of making it the default.
     */
    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.my_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        mRvBankCards.setHasFixedSize(true);//RecyclerView大小不随内容变化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置成垂直的
        mRvBankCards.setLayoutManager(linearLayoutManager);
        // The adapter gets the same mData list that the network callbacks change, which is why
        // each of those callbacks calls a notify method afterwards.
        mAdapter = new BankCardAdapter(this, mData, R.layout.my_bank_card_adapter);
        mRvBankCards.setAdapter(mAdapter);
        mRvBankCards.setSwipeMenuCreator(swipeMenuCreator);
        mRvBankCards.setSwipeMenuItemClickListener(menuItemClickListener);
        mSwipeLayout.setOnRefreshListener(mOnRefreshListener);
        mRvBankCards.addOnScrollListener(mOnScrollListener);
        initData();

        // Only taps on ll_bank_list rows act. In withdraw mode the event is "bank;cardNo", so bank
        // "ABC" and card "1234" give "ABC;1234". Otherwise the card number goes to the set-default
        // request.
        mAdapter.setOnItemClickListener((v, cardNo, substring, bank) -> {
            switch (v.getId()) {
                case R.id.ll_bank_list:
                    Log.e("MMM", "onCreate: " + mType);
                    if (TextUtils.equals("withdraw", mType)) {
                        String s = bank + ";" + cardNo;
                        EventBus.getDefault().post(s);
                        finish();
                    } else {
                        RefreshToken.refresh(this);
                        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
                        // Only the text before the first ';' is used as the token, so a stored
                        // "abc;xyz" sends "abc". An empty stored value gives an empty token.
                        String access_token = accessToken.split(";")[0];

                        Map<String, String> map = new HashMap();
                        map.put("cardNo", cardNo);
                        // The sign is computed before the "sign" key is added, so it covers only
                        // cardNo and is not part of its own input.
                        String MD5String = MD5Util.MD5(map, access_token);
                        map.put("sign", MD5String);
                        Log.e("MMM", "onCreate: " + map.keySet());
                        DefaultBankCardApi defaultBankCardApi = RetrofitClient.builder(DefaultBankCardApi.class);
                        Observable<JsonObject> defaultBankCard = defaultBankCardApi.setDefaultBankCard("Bearer " + access_token, map);
                        defaultBankCard.subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<JsonObject>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull JsonObject jsonObject) {
                                        Log.e("MMM", "onNext: " + jsonObject.get("status").getAsString());
                                        // The status is read as a string here, while the list
                                        // replies compare it as an int.
                                        if ("10010".equals(jsonObject.get("status").getAsString())) {

                                            ToastUtils.showShortToast(getApplicationContext(), "默认银行卡设置成功");
                                        } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                            // Statuses 999997 and 999998 open LoginActivity with
                                            // extra off=1. This screen is not finished.
                                            startActivity(new Intent(MyBankCardActivity.this, LoginActivity.class).putExtra("off", "1"));
                                        } else {
                                            // Gson's toString on a JSON string keeps its quotes,
                                            // so the toast shows the message quoted.
                                            ToastUtils.showShortToast(getApplicationContext(), jsonObject.get("message").toString());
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
                    break;
            }

        });
    }

    /**
     * Loads page 1 with page size 10 and replaces the whole list with it. Resetting times to 1
     * makes the next bottom hit ask for page 2. Called from onCreate, onResume and
     * pull-to-refresh.
     */
    private void initData() {

        times = 1;
        RefreshToken.refresh(this);
        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
        String access_token = accessToken.split(";")[0];

        Map<String, String> map = new HashMap();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        String MD5String = MD5Util.MD5(map, access_token);
        map.put("sign", MD5String);
        BankListApi bankListApi = RetrofitClient.builder(BankListApi.class);
        Observable<BankListMode> bankListModeApi = bankListApi.bankList("Bearer " + access_token, map);
        bankListModeApi.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankListMode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BankListMode bankListMode) {

                        // Any other status leaves the list as it was and shows nothing. The
                        // spinner is still stopped in onComplete.
                        if (10010 == bankListMode.getStatus()) {
                            mData.clear();
                            mData.addAll(bankListMode.getBankList());
                            mAdapter.notifyDataSetChanged();
                            Log.e("MMM", "onNext: " + mData.size());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        Log.d("tag", String.valueOf(e.getMessage()));
                        // onComplete is not called after onError, so the refresh spinner has to be
                        // stopped here as well.
                        mSwipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        mSwipeLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.iv_go_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen comes back to the front, for example after
        // returning from AddBankCardActivity.
        initData();
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // The button width comes from the item_width dimension, and MATCH_PARENT makes it as tall
        // as the row.
        int width = getResources().getDimensionPixelSize(R.dimen.item_width);
// 1. MATCH_PARENT 自适应高度，保持和Item一样高;
// 2. 指定具体的高，比如80;
// 3. WRAP_CONTENT，自身高度，不推荐;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                .setBackgroundColor(Color.RED)
                .setImage(R.mipmap.dels)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        // This is the only menu item and it sits on the right, so the click listener treats
        // right-side position 0 as delete.
        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = (closeable, adapterPosition, menuPosition, direction) -> {
        // Closes the swiped menu before the request is sent. Left-side swipes and any position
        // other than 0 do nothing more.
        closeable.smoothCloseMenu();// 关闭被点击的菜单。
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                RefreshToken.refresh(this);
                String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
                String access_token = accessToken.split(";")[0];
                // adapterPosition is captured here and reused in the reply to remove the same
                // index.
                String cardNo = mData.get(adapterPosition).getCardNo();
                Map<String, String> map = new HashMap();
                map.put("cardNo", cardNo);
                String MD5String = MD5Util.MD5(map, access_token);
                map.put("sign", MD5String);
                DelBankCradApi delBankCradApi = RetrofitClient.builder(DelBankCradApi.class);
                Observable<JsonObject> delBankCard = delBankCradApi.delBankCard("Bearer " + access_token, map);
                delBankCard.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "删除成功");
                                    // The row is removed locally without reloading from the
                                    // server.
                                    mData.remove(adapterPosition);
                                    mAdapter.notifyItemRemoved(adapterPosition);
                                    mAdapter.notifyDataSetChanged();
                                } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "默认银行卡不能被删除");
                                } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                    startActivity(new Intent(MyBankCardActivity.this, LoginActivity.class).putExtra("off", "1"));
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
        }
    };
    /**
     * Pull-to-refresh reloads page 1. The spinner is stopped by initData's onComplete or onError.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };
    //滑到底部时加载下一页
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list is at its bottom edge. The page
            // counter starts at 1, which initData already loaded, so the first bottom hit asks for
            // page 2. Callbacks while that page is still out ask for nothing.
            if (!recyclerView.canScrollVertically(1) && !loading) {
                // The flag is set before the request goes out and is cleared only in loadMore's
                // onNext or onError.
                loading = true;
                times++;
                loadMore(times);
                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有更多数据了");
                }
            }
        }
    };


    /**
     * The page number is sent as a string, and pageSize stays at 10 to match
     * initData.
     */
    private void loadMore(int pageNum) {


        RefreshToken.refresh(this);
        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
        String access_token = accessToken.split(";")[0];

        Map<String, String> map = new HashMap();
        // For example, the first bottom hit after initData sends pageNum "2".
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "10");
        String MD5String = MD5Util.MD5(map, access_token);
        map.put("sign", MD5String);
        BankListApi bankListApi = RetrofitClient.builder(BankListApi.class);
        Observable<BankListMode> bankListModeApi = bankListApi.bankList("Bearer " + access_token, map);
        bankListModeApi.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankListMode>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BankListMode bankListMode) {

                        // Cleared for any reply, before the status check, so a reply with another
                        // status still lets the next bottom hit request a page.
                        loading = false;
                        if (10010 == bankListMode.getStatus()) {
                            // Appends after the existing cards instead of replacing them. The
                            // refresh spinner is not touched here. An empty page is not counted,
                            // so the next bottom hit asks for it again.
                            if (bankListMode.getBankList().isEmpty()) {
                                // For example, if page 2 comes back empty, times drops back to 1,
                                // so the next bottom hit raises it to 2 and asks for page 2 again.
                                times--;
                            }
                            mData.addAll(bankListMode.getBankList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == bankListMode.getStatus() || 999998 == bankListMode.getStatus()) {
                            startActivity(new Intent(MyBankCardActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Undoing the increment means the next bottom hit retries the same page.
                        loading = false;
                        times--;
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        Log.d("tag", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    @OnClick(R.id.tv_add_bank)
    public void onClick() {
        // New cards are not added to the list here. onResume reloads the list when the user comes
        // back.
        startActivity(new Intent(this, AddBankCardActivity.class));
    }
}
