/*
 * Shows a sortable, searchable list of parking spaces near the device and keeps a short history of
 * search keywords. The location client started in onCreate keeps mLatitude, mLongitude and mCity
 * current, and initSearch and loadMore send them with the sort condition and keyword as a signed
 * request. initSearch replaces mData and loadMore appends to it; the recycler adapter displays
 * mData. EventBus strings and the host activity's search button and keyboard action only search
 * while the host pager shows item 2. History is a JSON array under "search" in the "input"
 * preferences and is redrawn as tags by initFlowData.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.DestinationActivity;
import com.selmetix.parking_space_map.activity.LoginActivity;
import com.selmetix.parking_space_map.adapter.FgParkingAdapter;
import com.selmetix.parking_space_map.adapter.ParkingFragmentAdapter;
import com.selmetix.parking_space_map.api.SearchParkingApi;
import com.selmetix.parking_space_map.base.BaseFragment;
import com.selmetix.parking_space_map.bean.SearchParkingBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.view.FlowLayout;
import com.selmetix.parking_space_map.view.NoScrollViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车位界面
 */

public class ParkingFragment extends BaseFragment implements TextWatcher, AMapLocationListener, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.iv_distance)
    ImageView mIvDistance;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.tv_appraise)
    TextView mTvAppraise;
    @BindView(R.id.iv_appraise)
    ImageView mIvAppraise;
    @BindView(R.id.tv_history_search)
    TextView mTvHistorySearch;
    @BindView(R.id.rv_park)
    XRecyclerView mRvPark;
    @BindView(R.id.tfl_fg_parking_list)
    TagFlowLayout tflList;
    /**
     * Backs mAdapter directly: initSearch replaces its contents and loadMore appends to them, and
     * the adapter's click positions index into it.
     */
    private List<SearchParkingBean.ParkingInfoDtoListBean> mData = new ArrayList<SearchParkingBean.ParkingInfoDtoListBean>();
    private ParkingFragmentAdapter mAdapter;
    private FlowLayout mFlowLayout;
    /**
     * The host activity's keyword field, looked up in initFlowView, so sort tabs and history tags
     * can read or set it only after onInitView has run.
     */
    private AutoCompleteTextView mSearchText;
    /**
     * Found in onActivityCreated; goToSearch and both search actions check whether its current
     * item is 2 before doing anything.
     */
    private NoScrollViewPager mVpPager;
    private String mType;
    /**
     * Last city from a successful location fix, sent as locCity; it stays null until the first
     * such fix arrives.
     */
    private String mCity;
    private String locFullAddress;
    private String msgMsg;
    /**
     * Stays 0.0 until the first successful fix, so a search made earlier sends "0.0" as the point.
     */
    private double mLongitude;
    /**
     * The "input" preferences; the "search" key holds the keyword history as a JSON array of
     * strings.
     */
    private SharedPreferences mPref;
    private double mLatitude;
    private AMapLocationClient mlocationClient;
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";


    private LayoutInflater mInflater;
    private String keyWord = "";
    private ArrayAdapter<String> mArrAdapter;
    private List<String> mHistoryKeywords = new ArrayList<>();
    /**
     * Static, so the last fix is shared by every instance of this fragment and outlives any one of
     * them.
     */
    private static AMapLocation mAMapLocation;
    private String lockMac;
    private int refreshTime = 1;
    /**
     * Page number of the last page loaded: initSearch resets it to 1, onLoadMore raises it before
     * calling loadMore, and loadMore's error handler lowers it again.
     */
    private int page = 1;
    /**
     * Sort selector sent with every request: the distance, price and appraise tabs set "1", "2"
     * and "3". It persists, so refresh, load more and later searches reuse the last tab chosen.
     */
    private String condition = "1";
    /**
     * In-memory copy of the history, filled in onActivityCreated; new keywords go to the end and
     * the list is trimmed to six.
     */
    List<String> contentList;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private RouteSearch mRouteSearch;
    /**
     * searchRouteResult plans a route only when its routeType equals this value.
     */
    private int ROUTE_TYPE_DRIVE = 2;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment supplies the view; ButterKnife must bind it before initFLowAdapter, because
        // initFlowData touches the bound history label and tag layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定黄油刀
        unbinder = ButterKnife.bind(this, view);
        // Opened here because initFLowAdapter, called next, reads the history from these
        // preferences.
        mPref = mContext.getSharedPreferences("input", Context.MODE_PRIVATE);
        initFLowAdapter();
        return view;
    }

    /*
    * 点击事件之跳转搜索,显示搜索历史
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToSearch(String content) {
        // String events on the default bus are ignored unless the host pager shows item 2; in that
        // case nothing is stored or searched.
        if (mVpPager.getCurrentItem() == 2) {
            Log.e("MMM", "goToSearch: " + content);
            // A repeated keyword keeps its old place. A new one goes to the end, and if that makes
            // seven entries the oldest at index 0 is dropped. Example: six stored plus a new "x"
            // gives seven, then index 0 is removed, leaving six. Unlike the button path, an empty
            // string is not filtered out here.
            if (!contentList.contains(content)) {
                contentList.add(content);
            }
            if (contentList.size() > 6) {
                contentList.remove(0);
            }
            // commit writes synchronously, so initFlowData, which reads the same key back, sees
            // the new list.
            mPref.edit().putString("search", JSON.toJSONString(contentList)).commit();
            initFlowData();
            initSearch(condition, content);
        }
    }

    /*
    * 设置流式布局
    * */
    private void initFLowAdapter() {
        initFlowData();
    }

    /**
     * Draws the history from the committed preference value, not from contentList. A null or empty
     * list hides the label that clears the history.
     */
    private void initFlowData() {
        String search = mPref.getString("search", "");
        final List<String> dataList = JSON.parseArray(search, String.class);
        Log.e("MMM", "initFlowData: " + JSON.toJSONString(dataList));
        if (dataList == null || dataList.isEmpty()) {
            mTvHistorySearch.setVisibility(View.GONE);
        } else {
            mTvHistorySearch.setVisibility(View.VISIBLE);
        }
        FgParkingAdapter adapter = new FgParkingAdapter(dataList, getContext());
        tflList.setAdapter(adapter);
        // The listener captures this dataList, so a tag position maps to the exact list the tags
        // were drawn from.
        tflList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // Puts the tag into the search field and empties the list at once, so old results
                // disappear while the request runs. The search then uses the current sort
                // condition; the history order is left unchanged.
                mSearchText.setText(dataList.get(position));
                mData.clear();
                mAdapter.notifyDataSetChanged();
                initSearch(condition, dataList.get(position));
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts before the view exists, so a fix can arrive before the first search.
        // Registering here lets goToSearch receive strings until the matching unregister in
        // onDestroy.
        initLocation();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 销毁定位客户端，停止连续定位
        mlocationClient.onDestroy();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Must come before any sort tab or tag click, because those read or set mSearchText.
        initFlowView();
        // Route results come back to this fragment's four route callbacks.
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);
        mRvPark.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPark.setLayoutManager(linearLayoutManager);
        // The adapter holds the same mData list, so changes to mData only need
        // notifyDataSetChanged.
        mAdapter = new ParkingFragmentAdapter(getActivity(), mData, R.layout.parking_adapter);
        mRvPark.setAdapter(mAdapter);
        mRvPark.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRvPark.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRvPark.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Re-runs the last search from page 1. The request is asynchronous, so
                // refreshComplete is called right away instead of waiting for the response; the
                // list changes later in initSearch's onNext.
                initSearch(condition, keyWord);
                mRvPark.setPullRefreshEnabled(true);
                mRvPark.setNoMore(true);
                mRvPark.refreshComplete();
                mAdapter.notifyDataSetChanged();
                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getContext(), "没有更多数据了");
                }
            }

            @Override
            public void onLoadMore() {
                // loadMore's callback ends the load and tells whether more pages follow.
                page++;
                loadMore(page, condition);
                mRvPark.setLoadingMoreEnabled(true);
                mAdapter.notifyDataSetChanged();
                if (mData.size() < 0) {
                    ToastUtils.showShortToast(getContext(), "没有更多数据了");
                    mRvPark.loadMoreComplete();
                }
            }
        });
    }

    private void initFlowView() {
        mInflater = LayoutInflater.from(getContext());
        mSearchText = (AutoCompleteTextView) getActivity().findViewById(R.id.key_word);
    }

    @OnClick({R.id.tv_distance, R.id.tv_price, R.id.tv_appraise, R.id.tv_history_search})
    public void onClick(View v) {
        // Each sort tab reads the current field text and shows only its own arrow icon. It then
        // sets condition and searches from page 1. The history label's click clears the history
        // instead.
        String keyword;
        switch (v.getId()) {
            case R.id.tv_distance:
                keyword = mSearchText.getText().toString().trim();
                mIvDistance.setVisibility(View.VISIBLE);
                mIvPrice.setVisibility(View.GONE);
                mIvAppraise.setVisibility(View.GONE);
                condition = "1";
                initSearch(condition, keyword);
                break;
            case R.id.tv_price:
                keyword = mSearchText.getText().toString().trim();
                mIvDistance.setVisibility(View.GONE);
                mIvPrice.setVisibility(View.VISIBLE);
                mIvAppraise.setVisibility(View.GONE);
                condition = "2";
                initSearch(condition, keyword);
                break;
            case R.id.tv_appraise:
                keyword = mSearchText.getText().toString().trim();
                mIvDistance.setVisibility(View.GONE);
                mIvPrice.setVisibility(View.GONE);
                mIvAppraise.setVisibility(View.VISIBLE);
                condition = "3";
                initSearch(condition, keyword);
                break;
            case R.id.tv_history_search:
                cleanHistory();
                break;
        }
    }

    /*
    * 接口-清除历史搜索
    * */
    public void cleanHistory() {
        // Removing the key and clearing contentList keeps the stored and in-memory histories in
        // step. initFlowData then finds no entry and hides the label.
        mPref = mContext.getSharedPreferences("input", Context.MODE_PRIVATE);
        mPref.edit().remove("search").commit();
        contentList.clear();
        initFlowData();
        ToastUtils.showShortToast(mContext, "清除搜索历史成功");
    }

    /**
     * Sends the same parameters as initSearch, but pageNum comes from the argument and nameLike
     * from the saved keyWord, ten results per page.
     */
    private void loadMore(int pageNum, String condition) {
        RefreshToken.refresh(getContext());
        // Reads the token right after RefreshToken.refresh and keeps only the part before the
        // first ';'. That part is used both as the Bearer header and as the signing key.
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pointLat", mLatitude + "");
        map.put("pointLon", mLongitude + "");
        map.put("locCity", mCity);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", 10 + "");
        map.put("condition", condition);
        map.put("nameLike", keyWord);
        // The signature is computed from the map as filled so far, so every parameter must be put
        // before this line.
        map.put("sign", MD5Util.MD5(map, access_token));
        SearchParkingApi searchParkingApi = RetrofitClient.builder(SearchParkingApi.class);
        Observable<SearchParkingBean> searchParking = searchParkingApi.searchParking("Bearer " + access_token, map);
        // The request runs on a new thread and the result is delivered on the main thread, so
        // mData and the views are only touched there.
        searchParking.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchParkingBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SearchParkingBean searchParkingBean) {
                        // A page shorter than 10 is the last one.
                        mRvPark.setNoMore(10010 == searchParkingBean.getStatus() && searchParkingBean.getParkingInfoDtoList().size() < 10);
                        // Appends only a successful, non-empty page. Statuses 999997 and 999998
                        // open LoginActivity with "off" set to "1"; any other status leaves the
                        // list as it is.
                        if (10010 == searchParkingBean.getStatus() && searchParkingBean.getParkingInfoDtoList().size() > 0) {//成功
                            mData.addAll(searchParkingBean.getParkingInfoDtoList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == searchParkingBean.getStatus() || 999998 == searchParkingBean.getStatus()) {//登陆失效
                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The page did not arrive, so the next load more asks for it again.
                        page--;
                        mRvPark.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the history that goToSearch and both search actions add to; a missing entry starts
        // an empty list.
        String search = mPref.getString("search", "");
        if (!TextUtils.isEmpty(search)) {
            contentList = JSON.parseArray(search, String.class);
        } else {
            contentList = new ArrayList<>();
        }
        TextView tvSearch = (TextView) getActivity().findViewById(R.id.tv_search);
        mVpPager = (NoScrollViewPager) getActivity().findViewById(R.id.vp_pager);
        final AutoCompleteTextView searchText = (AutoCompleteTextView) getActivity().findViewById(R.id.key_word);
        // The search button does nothing when the field is empty. Otherwise it records the
        // keyword, hides the keyboard and searches before redrawing the tags.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchText.getText().toString().trim();
                if (mVpPager.getCurrentItem() == 2) {
                    if (!TextUtils.isEmpty(keyword)) {
                        if (!contentList.contains(keyword)) {
                            contentList.add(keyword);
                        }
                        if (contentList.size() > 6) {
                            contentList.remove(0);
                        }
                        mPref.edit().putString("search", JSON.toJSONString(contentList)).commit();
                        KeyboardUtils.hideSoftInput(getActivity());
                        initSearch(condition, keyword);
                        initFlowData();
                        Log.e("MMM", "onEditorAction: " + JSON.toJSONString(contentList));
                    }
                }
            }
        });

        // The three TextWatcher methods below have empty bodies, so typing by itself starts no
        // search.
        searchText.addTextChangedListener(this);
        /*
        * 搜索明明框搜索&软键盘的搜索事件
        * */
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = searchText.getText().toString().trim();
                int currentItem = mVpPager.getCurrentItem();
                if (currentItem == 2) {
                    Log.e("MMM", "onEditorAction:parking " + currentItem);
                    if (TextUtils.isEmpty(keyword)) {
                        initSearch(condition, "");
                    } else {
                        initSearch(condition, keyword);
                    }
                    if (currentItem == 2) {
                        if (!TextUtils.isEmpty(keyword)) {
                            if (!contentList.contains(keyword)) {
                                contentList.add(keyword);
                            }
                            if (contentList.size() > 6) {
                                contentList.remove(0);
                            }
                            mPref.edit().putString("search", JSON.toJSONString(contentList)).commit();
                            KeyboardUtils.hideSoftInput(getActivity());
                            initFlowData();
                            Log.e("MMM", "onEditorAction: " + JSON.toJSONString(contentList));
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /*
    * 接口-查询车位信息
    * */
    private void initSearch(String condition, String keyword) {
        // Refresh and load more repeat this search: they read its keyword and count pages from it.
        keyWord = keyword;
        // A new search starts over at page 1, so a later load more asks for page 2.
        page = 1;
        RefreshToken.refresh(getContext());
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pointLat", mLatitude + "");
        map.put("pointLon", mLongitude + "");
        map.put("locCity", mCity);
        // Always the first page. Loaded pages are ten long, for example, so the first load more
        // after this asks for pageNum 2.
        map.put("pageNum", 1 + "");
        map.put("pageSize", 10 + "");
        map.put("condition", condition);
        map.put("nameLike", keyword);
        map.put("sign", MD5Util.MD5(map, access_token));
        Log.e("MMM", "initSearch: " + JSON.toJSONString(map));
        SearchParkingApi searchParkingApi = RetrofitClient.builder(SearchParkingApi.class);
        Observable<SearchParkingBean> searchParking = searchParkingApi.searchParking("Bearer " + access_token, map);
        searchParking.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchParkingBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SearchParkingBean searchParkingBean) {
                        Log.e("MMM", "onNext: " + JSON.toJSONString(searchParkingBean));
                        // On success mData is replaced wholesale, with no empty check, so an empty
                        // result clears the list. onError below does nothing, so a failed request
                        // leaves the old list shown.
                        if (10010 == searchParkingBean.getStatus()) {//成功
                            mData.clear();
                            mData.addAll(searchParkingBean.getParkingInfoDtoList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == searchParkingBean.getStatus() || 999998 == searchParkingBean.getStatus()) {//登陆失效
                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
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

    /*
    * 初始化定位
    * */
    private void initLocation() {
        // Continuous high-accuracy location every 2000 ms; each result arrives in
        // onLocationChanged through the listener set here.
        mlocationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }


    @Override
    protected void onEvent() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void lazyFetchData() {
        // Only with a stored token does it clear the list and search with an empty keyword. The
        // click listener below is attached either way.
        String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
        if (!TextUtils.isEmpty(access_token_info)) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            initSearch(condition, "");
        }
        mAdapter.setParkingFragmentListener(new ParkingFragmentAdapter.ParkingFragmentListener() {
            @Override
            public void onClick(View view, double pointLat, double pointLon, int position, String locAddress, String range, String onRoad, String lockMac, float averageStars, String locPerPrice, String title, String snippet, long locId, double locOvertimePerPrice, String longRent, String shortRent) {
                if (view.getId() == R.id.tv_navigate) {
                    Log.e("MMM", "onClick: 点击时--->"+longRent+"||||"+shortRent);

                    Intent intent = new Intent(getActivity(), DestinationActivity.class);
                    Log.e("MMM", "onClick:fragement--> " + locPerPrice);
                    intent.putExtra("price", locPerPrice);
                    intent.putExtra("Address", locAddress);
                    intent.putExtra("RentEndTime", snippet);
                    Log.e("MMM", "onClick: fragment"+snippet);
                    intent.putExtra("OvertimeUnitPrice", locOvertimePerPrice);
                    intent.putExtra("LocId", locId + "");
                    intent.putExtra("startLatitude", mLatitude);
                    intent.putExtra("startLongitude", mLongitude);
                    // The end point comes from mData at the clicked position, not from the
                    // pointLat and pointLon arguments.
                    intent.putExtra("endLatitude", mData.get(position).getPointLat());
                    intent.putExtra("endLongitude", mData.get(position).getPointLon());
                    intent.putExtra("title", title);
                    intent.putExtra("onRoad", onRoad);
                    intent.putExtra("range", range);
                    intent.putExtra("averageStars", averageStars);
                    // 每两个字符插入冒号，去掉末尾多余的冒号
                    String regex = "(.{2})";
                    // Example: "A1B2C3" becomes "A1:B2:C3:", then the last character is cut to
                    // give "A1:B2:C3". An empty lockMac has no ':' and yields "".
                    String replace = lockMac.replaceAll(regex, "$1" + ":");
                    String mac = (replace.lastIndexOf(":") != -1) ? replace.substring(0, replace.length() - 1) : "";
                    intent.putExtra("lockMac", mac);
                    intent.putExtra("longRent",longRent);
                    intent.putExtra("shortRent",shortRent);
                    intent.putExtra("snippet",snippet);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Only an error code of 0 updates anything. Of the fix, only latitude, longitude, city and the
     * whole location are kept, and the next search or load more sends them. Other getter results
     * below are not stored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析aMapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                mLatitude = aMapLocation.getLatitude();//获取纬度
                mLongitude = aMapLocation.getLongitude();//获取经度
                mAMapLocation = aMapLocation;
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                mCity = aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                aMapLocation.getGpsAccuracyStatus();//GPS信号状态

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The route callbacks have empty bodies, so a planned route is neither shown nor stored.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Builds the trip from mStartPoint and mEndPoint and only queries when routeType equals
     * ROUTE_TYPE_DRIVE. The asynchronous result goes to onDriveRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        Log.d("tag456", mStartPoint + "");
        Log.d("tag456", mEndPoint + "");
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

}
