/*
 * Shows an AMap map at the device's position, marks nearby parking spaces fetched from the server,
 * and opens a space's details from a marker card, a scanned lock code or a place search. Each
 * location fix reaches onLocationChanged, which stores the position and, on the first fix only,
 * calls moveTo. moveTo sets mCentre, moves the camera and calls loadSpaces, whose signed request
 * fills mSpaces through showSpaces. Place searches come from the Activity's shared search box or
 * from EventBus, return through onGetInputtips into mTips, and a chosen tip calls moveTo again.
 * mSpaces maps each marker to its space and is what marker taps and scan results look up.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.maning.library.zxing.CaptureActivity;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.DestinationActivity;
import com.selmetix.parking_space_map.activity.LoginActivity;
import com.selmetix.parking_space_map.adapter.SearchAdapter;
import com.selmetix.parking_space_map.api.SelectParkingLocApi;
import com.selmetix.parking_space_map.base.BaseFragment;
import com.selmetix.parking_space_map.bean.FindParkingLocBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.meassage.EventUtil;
import com.selmetix.parking_space_map.meassage.MapLatlngEvent;
import com.selmetix.parking_space_map.utils.JsonValidator;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.selmetix.parking_space_map.view.LoadingCircleView;
import com.selmetix.parking_space_map.view.NoScrollViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图界面：当前位置附近的车位、车位信息卡片、地点搜索、扫一扫
 */
public class MapFragment extends BaseFragment implements LocationSource, AMapLocationListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener, Inputtips.InputtipsListener, TextWatcher {

    private static final String TAG = "MapFragment";
    /**
     * 扫一扫的请求码
     */
    private static final int REQUEST_SCAN = 9;
    /**
     * Zoom level used by moveTo for every camera move.
     */
    private static final float ZOOM = 15;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.rv_route_inputs)
    RecyclerView mRvRouteInputs;
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.tv_roadway)
    TextView mTvRoadway;
    @BindView(R.id.tv_yuan_per_hour)
    TextView mTvYuanPerHour;
    @BindView(R.id.rb_bar)
    RatingBar mRbBar;
    @BindView(R.id.iv_navigation)
    ImageView mIvNavigation;
    @BindView(R.id.rl_where_to)
    RelativeLayout mRlWhereTo;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.ll_freshen)
    LinearLayout mLlFreshen;
    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.load_view)
    LoadingCircleView mLoadView;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are only usable between
     * those two calls.
     */
    Unbinder unbinder;

    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    /**
     * Given by the map in activate and cleared in deactivate. onLocationChanged forwards a fix to
     * it only while it is set, and that forwarding is what draws the location dot.
     */
    private OnLocationChangedListener mListener;
    /**
     * 最近一次定位的结果，第一次定位成功前 mLocated 为 false
     */
    private boolean mLocated;
    /**
     * Both stay 0.0 until the first successful fix, and navigate sends them as the start point.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * City of the last fix, passed with the keyword to each InputtipsQuery; it stays null before
     * the first fix.
     */
    private String mCity;
    /**
     * 查询车位的中心点：当前位置或搜索选中的地点
     */
    private LatLng mCentre;
    /**
     * 地图上的车位标记和对应的车位
     */
    private final Map<Marker, FindParkingLocBean.ParkingInfoListBean> mSpaces = new LinkedHashMap<>();
    /**
     * 信息卡片上的车位
     */
    private FindParkingLocBean.ParkingInfoListBean mChosen;
    /**
     * The same list object backs mSearchAdapter. It is changed in place and the adapter is then
     * notified, so the field must never be replaced with a new list.
     */
    private final List<Tip> mTips = new ArrayList<>();
    private SearchAdapter mSearchAdapter;
    /**
     * Found in the host Activity in onEvent. afterTextChanged reads its current page to decide
     * whether typing counts as a place search.
     */
    private NoScrollViewPager mVpPager;
    /**
     * Holds every loadSpaces subscription. It is cleared in onDestroyView, which disposes them, so
     * late responses no longer reach views that have been unbound.
     */
    private final CompositeDisposable mRequests = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events arrive for the fragment's whole life and
        // not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // MapView needs the fragment lifecycle forwarded to it, starting here with the saved
        // state. The later calls in onResume, onPause, onSaveInstanceState and onDestroyView
        // continue that chain.
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapClickListener(this);
        // 定位蓝点只显示，不让地图跟着移动；第一次定位时由 onLocationChanged 移动地图
        mAMap.setMyLocationStyle(new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW));
        // With this fragment set as the location source, enabling the location layer on the next
        // line makes the map call activate, which starts the location client.
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        mRvRouteInputs.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchAdapter = new SearchAdapter(getActivity(), mTips, R.layout.search_adapter);
        // The clicked position indexes mTips, the same list the adapter was built on, so the
        // position matches the row the user tapped.
        mSearchAdapter.setSearchListener(new SearchAdapter.SearchListener() {
            @Override
            public void onClick(View v, int position, String address) {
                choosePlace(mTips.get(position));
            }
        });
        mRvRouteInputs.setAdapter(mSearchAdapter);
    }

    @Override
    protected void onEvent() {
        // 搜索框属于Activity，三个页面共用；在地图页输入时显示输入提示
        mVpPager = (NoScrollViewPager) getActivity().findViewById(R.id.vp_pager);
        AutoCompleteTextView searchText = (AutoCompleteTextView) getActivity().findViewById(R.id.key_word);
        // This fragment is one of several listeners on the shared box. afterTextChanged filters by
        // the pager page so that only typing on this page triggers a search.
        searchText.addTextChangedListener(this);
    }

    @Override
    protected void lazyFetchData() {
        // 车位在第一次定位成功后加载
    }

    @OnClick({R.id.iv_navigation, R.id.ll_scan, R.id.ll_freshen, R.id.ll_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                // mChosen is set only by onMarkerClick, so a marker must have been tapped before
                // this button has a space to open.
                navigate(mChosen);
                break;
            case R.id.ll_scan:
                // Camera permission is requested on every tap. The scanner opens only when the
                // permission is granted, and its result returns in onActivityResult under
                // REQUEST_SCAN.
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
                    } else {
                        ToastUtils.showShortToast(getContext(), "您必须给予相机权限，否则无法扫一扫");
                    }
                });
                break;
            case R.id.ll_freshen:
                // Reloads around the current mCentre, which may be a searched place rather than
                // the device position.
                loadSpaces();
                break;
            case R.id.ll_location:
                // Until the first fix the stored coordinates are still 0.0, so the map only moves
                // once mLocated is true. moveTo also reloads the spaces around the new centre.
                if (mLocated) {
                    moveTo(new LatLng(mLatitude, mLongitude));
                } else {
                    ToastUtils.showShortToast(getContext(), "正在定位，请稍候");
                }
                break;
        }
    }

    /*
    * 扫描地锁上的二维码（{"mac":"AA:BB:.."}），打开附近对应的车位
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and so is a cancelled scan that returns no
        // Intent.
        if (requestCode != REQUEST_SCAN || data == null) {
            return;
        }
        String result = data.getStringExtra("ScanResult");
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShortToast(getContext(), "没有获取到结果");
            return;
        }
        // The scanned text must be JSON with a mac field. Colons are stripped, so AA:BB:CC
        // compares as AABBCC. Any other text leaves mac empty, and the loop below then matches
        // nothing.
        String mac = "";
        if (new JsonValidator().validate(result)) {
            String scanned = JSON.parseObject(result).getString("mac");
            mac = scanned == null ? "" : scanned.replace(":", "");
        }
        // Only spaces currently on the map are searched, and the comparison ignores case. mSpaces
        // keeps insertion order, so if two spaces share a lock MAC, the first one added wins.
        for (FindParkingLocBean.ParkingInfoListBean space : mSpaces.values()) {
            if (!TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(space.getLockMac())) {
                navigate(space);
                return;
            }
        }
        ToastUtils.showShortToast(getContext(), "附近没有找到该地锁的车位");
    }

    /*
    * 到车位详情（与车位列表的导航相同的参数）
    * */
    private void navigate(FindParkingLocBean.ParkingInfoListBean space) {
        // Builds the extras for DestinationActivity from one space. The rent type picks the
        // wording. For a long-term space with start month 3 and end month 6, snippet is 3-6,
        // longRent is 3;6 and shortRent stays null. A short-term space fills shortRent with
        // weekday;start;end instead.
        String title;
        String snippet;
        String longRent = null;
        String shortRent = null;
        // The rent type must not be null here. Any type that does not contain 长期 is treated as
        // short-term.
        if (space.getRentType().contains("长期")) {
            title = "长期出租";
            snippet = space.getRentStartMonth() + "-" + space.getRentEndMonth();
            longRent = space.getRentStartMonth() + ";" + space.getRentEndMonth();
        } else {
            title = "短期出租";
            snippet = space.getRentInWeek() + space.getRentStartTime() + "-" + space.getRentEndTime();
            shortRent = space.getRentInWeek() + ";" + space.getRentStartTime() + ";" + space.getRentEndTime();
        }
        double overtimePerPrice = space.getLocOvertimePerPrice();
        Intent intent = new Intent(getActivity(), DestinationActivity.class);
        intent.putExtra("price", priceText(space));
        intent.putExtra("Address", space.getLocAddress());
        intent.putExtra("RentEndTime", snippet);
        intent.putExtra("OvertimeUnitPrice", overtimePerPrice);
        // Appending the id to an empty string sends it as a String extra rather than a number.
        intent.putExtra("LocId", space.getLocId() + "");
        intent.putExtra("startLatitude", mLatitude);
        intent.putExtra("startLongitude", mLongitude);
        intent.putExtra("endLatitude", space.getPointLat());
        intent.putExtra("endLongitude", space.getPointLon());
        intent.putExtra("title", title);
        intent.putExtra("onRoad", space.getOnRoad());
        // The distance is sent as text already formatted by range, not as a number.
        intent.putExtra("range", range(space.getDistance()));
        intent.putExtra("averageStars", (float) space.getAverageStars());
        intent.putExtra("lockMac", Utils.macTransf(space.getLockMac()));
        intent.putExtra("longRent", longRent);
        intent.putExtra("shortRent", shortRent);
        intent.putExtra("snippet", snippet);
        startActivity(intent);
    }

    private static String priceText(FindParkingLocBean.ParkingInfoListBean space) {
        // A price of 8.5 gives ¥8.50/H. String.format uses the default locale, so the decimal
        // separator follows the device setting.
        return "¥" + String.format("%.2f", space.getLocPerPrice()) + "/H";
    }

    /*
    * 大于1000米显示公里，小于1000米显示米
    * */
    private static String range(double distance) {
        // A distance of 850.7 is cut to 850 米 by the int cast, while 2500 becomes 2.50 公里.
        if (distance < 1000) {
            return (int) distance + " 米";
        }
        return String.format("%.2f", distance / 1000d) + " 公里";
    }

    /*
    * 移动地图并查询周围的车位
    * */
    private void moveTo(LatLng centre) {
        // mCentre must be set before loadSpaces runs, because loadSpaces returns early while it is
        // null.
        mCentre = centre;
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, ZOOM));
        loadSpaces();
    }

    /*
    * 接口-查询中心点周围的车位
    * */
    private void loadSpaces() {
        // 未登录或还没有位置时只显示地图
        if (TextUtils.isEmpty(SharedPreferenceUtils.getStringData("access_token", "")) || mCentre == null) {
            return;
        }
        RefreshToken.refresh(getContext());
        // The stored value is token;timestamp, so only the part before the first semicolon is used
        // for signing and for the Bearer header.
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("pointLat", mCentre.latitude + "");
        map.put("pointLon", mCentre.longitude + "");
        // MD5Util receives the map while it holds only the two coordinates, and its result is then
        // added under the key sign.
        map.put("sign", MD5Util.MD5(map, access_token));
        mLoadView.setVisibility(View.VISIBLE);
        // The request runs on a new thread and its results are delivered on the main thread, so
        // the callbacks can safely change views.
        RetrofitClient.builder(SelectParkingLocApi.class).findParking("Bearer " + access_token, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindParkingLocBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mRequests.add(d);
                    }

                    @Override
                    public void onNext(@NonNull FindParkingLocBean findParkingLocBean) {
                        mLoadView.setVisibility(View.GONE);
                        // 10010 means success, and 999997 or 999998 mean the login has expired.
                        // Any other status only hides the loading view.
                        if (10010 == findParkingLocBean.getStatus()) {
                            showSpaces(findParkingLocBean.getParkingInfoList());
                        } else if (999997 == findParkingLocBean.getStatus() || 999998 == findParkingLocBean.getStatus()) {//登陆失效
                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mLoadView.setVisibility(View.GONE);
                        ToastUtils.showShortToast(getContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showSpaces(List<FindParkingLocBean.ParkingInfoListBean> spaces) {
        // Old markers are removed from the map before mSpaces is cleared, so a reload replaces the
        // markers instead of stacking new ones on top.
        for (Marker marker : mSpaces.keySet()) {
            marker.remove();
        }
        mSpaces.clear();
        // The card is hidden because the space it shows may not be among the new markers.
        mRlWhereTo.setVisibility(View.GONE);
        // Each space gets its own marker titled with its address. The marker object itself is the
        // key that onMarkerClick uses later.
        for (FindParkingLocBean.ParkingInfoListBean space : spaces) {
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(space.getPointLat(), space.getPointLon()))
                    .title(space.getLocAddress()));
            mSpaces.put(marker, space);
        }
    }

    /*
    * 点击车位标记，显示车位信息卡片
    * */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker not found in mSpaces returns false, which leaves the tap to the map's default
        // handling; returning true consumes the tap.
        FindParkingLocBean.ParkingInfoListBean space = mSpaces.get(marker);
        if (space == null) {
            return false;
        }
        mChosen = space;
        mTvPlaceName.setText(space.getLocAddress());
        mTvRoadway.setText(space.getOnRoad());
        mTvYuanPerHour.setText(priceText(space));
        mRbBar.setRating((float) space.getAverageStars());
        mTvDistance.setText(range(space.getDistance()));
        mRlWhereTo.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mRlWhereTo.setVisibility(View.GONE);
        mRvRouteInputs.setVisibility(View.GONE);
    }

    /*
    * 搜索地点：我的页面发来的搜索
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(EventUtil eventUtil) {
        // The event's message is searched as a keyword, following the same path as typing in the
        // search box.
        searchPlace(eventUtil.getMsg());
    }

    private void searchPlace(String keyword) {
        Inputtips inputtips = new Inputtips(getContext(), new InputtipsQuery(keyword, mCity));
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // The list is cleared first, so a failed request shows no tips rather than stale ones.
        mTips.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // 没有坐标的提示不能在地图上定位，不列出
            for (Tip tip : tips) {
                if (tip.getPoint() != null) {
                    mTips.add(tip);
                }
            }
        }
        mSearchAdapter.notifyDataSetChanged();
        // The list is shown only while at least one tip with a point remains.
        mRvRouteInputs.setVisibility(mTips.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /*
    * 选中一个地点：地图移到那里并查询周围的车位
    * */
    private void choosePlace(Tip tip) {
        mRvRouteInputs.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(getActivity());
        // tip.getPoint() is never null here, because onGetInputtips keeps only tips that have a
        // point.
        moveTo(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /*
    * 地图页显示时，搜索框的文字作为地点搜索
    * */
    @Override
    public void afterTextChanged(Editable s) {
        // Page index 1 is the page where typing is searched; on any other page typing does nothing
        // here.
        if (mVpPager.getCurrentItem() == 1) {
            String keyword = s.toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                // An empty box reuses onGetInputtips with an empty success result, which empties
                // mTips and hides the list.
                onGetInputtips(new ArrayList<Tip>(), AMapException.CODE_AMAP_SUCCESS);
            } else {
                searchPlace(keyword);
            }
        }
    }

    /*
    * 定位：地图打开定位图层时开始，关闭时停止
    * */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created only once. A second activate while the client exists just replaces
        // the listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A fix is requested every 2000 ms. Each successful fix posts a MapLatlngEvent, but
            // only the first one moves the map.
            option.setInterval(2000);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // The client is destroyed and set to null so that the next activate builds a fresh
            // one.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix is only logged. The previous position, city and mLocated are left as they
        // were.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            Log.e(TAG, "location Error: " + (aMapLocation == null ? null : aMapLocation.getErrorInfo()));
            return;
        }
        if (mListener != null) {
            mListener.onLocationChanged(aMapLocation);// 显示定位蓝点
        }
        mLatitude = aMapLocation.getLatitude();
        mLongitude = aMapLocation.getLongitude();
        mCity = aMapLocation.getCity();
        EventBus.getDefault().post(new MapLatlngEvent(mLatitude, mLongitude));
        // mLocated is set before moveTo, so later fixes update the coordinates without moving the
        // map or reloading the spaces.
        if (!mLocated) {
            // 第一次定位：地图移到当前位置，查询附近的车位
            mLocated = true;
            moveTo(new LatLng(mLatitude, mLongitude));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending loadSpaces requests are disposed before the map and the bound views they update
        // are destroyed and unbound.
        mRequests.clear();
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
