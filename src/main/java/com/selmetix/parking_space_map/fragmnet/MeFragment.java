/*
 * Drives the account page: a column of rows that open other screens, expand inline panels, or
 * fetch short lists from the server and show them. Most protected rows first ask DepositInfoApi
 * for the deposit state, then open their screen or load data, with a non-cancellable progress
 * dialog shown until the request ends. Parking-record and favourite replies fill at most four
 * fixed rows and copy each item into numbered fields, which the row, navigation and checkbox
 * handlers read back later. A location client runs from onStart to onStop and keeps mLatitude and
 * mLongitude current for the navigation intents.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.AuctionActivity;
import com.selmetix.parking_space_map.activity.DestinationActivity;
import com.selmetix.parking_space_map.activity.InviteFriendsActivity;
import com.selmetix.parking_space_map.activity.ItineraryDetailsActivity;
import com.selmetix.parking_space_map.activity.LoginActivity;
import com.selmetix.parking_space_map.activity.MyBankCardActivity;
import com.selmetix.parking_space_map.activity.MyCertificationActivity;
import com.selmetix.parking_space_map.activity.MyCollectionActivity;
import com.selmetix.parking_space_map.activity.MyMessageActivity;
import com.selmetix.parking_space_map.activity.MyParkingActivity;
import com.selmetix.parking_space_map.activity.MyPurseActivity;
import com.selmetix.parking_space_map.activity.MyTicketCardActivity;
import com.selmetix.parking_space_map.activity.ParkingRecordActivity;
import com.selmetix.parking_space_map.activity.SettingActivity;
import com.selmetix.parking_space_map.adapter.PromotionsAdapter;
import com.selmetix.parking_space_map.api.AddCollectApi;
import com.selmetix.parking_space_map.api.CancelCollectApi;
import com.selmetix.parking_space_map.api.CollectParkingApi;
import com.selmetix.parking_space_map.api.DepositInfoApi;
import com.selmetix.parking_space_map.api.ParkingRecordApi;
import com.selmetix.parking_space_map.api.PromotionsApi;
import com.selmetix.parking_space_map.base.BaseFragment;
import com.selmetix.parking_space_map.bean.CollectBean;
import com.selmetix.parking_space_map.bean.DepositBean;
import com.selmetix.parking_space_map.bean.ParkingRecordMode;
import com.selmetix.parking_space_map.bean.PromotionsBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.meassage.EventUtil;
import com.selmetix.parking_space_map.meassage.MapLatlngEvent;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.selmetix.parking_space_map.view.NoScrollViewPager;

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
 * Implements AMapLocationListener so initLocation can register the fragment itself as the
 * listener. onLocationChanged then receives results while the client created in onStart is
 * running, and these results feed the start point of every navigation intent.
 */
public class MeFragment extends BaseFragment implements AMapLocationListener {


    /**
     * Tag for the Log.e calls that trace lifecycle steps and request parameters. All of them log
     * at error level, whatever the message.
     */
    public static final String TAG = "MMM";
    @BindView(R.id.rl_my_parking)
    RelativeLayout mRlMyParking;
    @BindView(R.id.rl_my_purse)
    RelativeLayout mRlMyPurse;
    @BindView(R.id.rl_my_certification)
    RelativeLayout mRlMyCertification;
    @BindView(R.id.rl_my_card)
    RelativeLayout mRlMyCard;
    @BindView(R.id.rl_my_bank_card)
    RelativeLayout mRlMyBankCard;
    @BindView(R.id.rl_my_message)
    RelativeLayout mRlMyMessage;
    @BindView(R.id.rl_parking_record)
    RelativeLayout mRlParkingRecord;
    @BindView(R.id.rl_parking)
    RelativeLayout mRlParking;
    /**
     * Handle returned by ButterKnife.bind in onCreateView. It is null until then, and
     * onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_special_offers)
    RelativeLayout mRlSpecialOffers;
    @BindView(R.id.rl_auction)
    RelativeLayout mRlAuction;
    @BindView(R.id.rl_invite_friends)
    RelativeLayout mRlInviteFriends;
    @BindView(R.id.rl_my_collection)
    RelativeLayout mRlMyCollection;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.rl_collection)
    RelativeLayout mRlCollection;
    @BindView(R.id.rl_collection2)
    RelativeLayout mRlCollection2;
    @BindView(R.id.rl_collection3)
    RelativeLayout mRlCollection3;
    @BindView(R.id.tv_my_purse)
    TextView mTvMyPurse;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.rv_special_offers)
    RecyclerView mRvSpecialOffers;
    @BindView(R.id.tv_read_more)
    TextView mTvReadMore;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_collect2)
    TextView mTvCollect2;
    @BindView(R.id.tv_collect3)
    TextView mTvCollect3;
    /**
     * Built in onInitView over mData itself. The special-offers handler therefore refreshes it by
     * changing mData in place and calling notifyDataSetChanged, rather than by passing in a new
     * list.
     */
    private PromotionsAdapter mAdapter;
    /**
     * Assigned in onInitView from getLayoutManager before the new LinearLayoutManager is
     * installed. It therefore holds whatever manager the RecyclerView had beforehand, not the one
     * created there.
     */
    private LinearLayoutManager mManager;
    @BindView(R.id.cb_collect)
    CheckBox mCbCollect;
    @BindView(R.id.iv_navigation)
    ImageView mIvNavigation;
    /**
     * Backing list shared with mAdapter. If this field were pointed at a new list instead of being
     * cleared and refilled, the adapter would keep showing the old one.
     */
    private List<PromotionsBean.ListBean> mData = new ArrayList<>();
    @BindView(R.id.iv_navigation2)
    ImageView mIvNavigation2;
    @BindView(R.id.cb_collect2)
    CheckBox mCbCollect2;
    @BindView(R.id.iv_navigation3)
    ImageView mIvNavigation3;
    @BindView(R.id.cb_collect3)
    CheckBox mCbCollect3;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_parking1)
    TextView mTvParking1;
    @BindView(R.id.tv_parking2)
    TextView mTvParking2;
    @BindView(R.id.tv_parking3)
    TextView mTvParking3;
    @BindView(R.id.tv_time4)
    TextView mTvTime4;
    @BindView(R.id.tv_parking4)
    TextView mTvParking4;
    @BindView(R.id.rl_parking2)
    RelativeLayout mRlParking2;
    @BindView(R.id.rl_parking3)
    RelativeLayout mRlParking3;
    @BindView(R.id.rl_parking4)
    RelativeLayout mRlParking4;
    @BindView(R.id.tv_parking_read_more)
    TextView mTvParkingReadMore;
    @BindView(R.id.ll_special_offers_spread)
    LinearLayout mLlSpecialOffersSpread;
    @BindView(R.id.ll_invite_friends_spread)
    LinearLayout mLlInviteFriendsSpread;

    @BindView(R.id.ll_parking_spread)
    LinearLayout mLlParkingSpread;
    @BindView(R.id.ll_my_collection_spread)
    LinearLayout mLlMyCollectionSpread;
    @BindView(R.id.cb_collect4)
    CheckBox mCbCollect4;
    @BindView(R.id.tv_collect4)
    TextView mTvCollect4;
    @BindView(R.id.iv_navigation4)
    ImageView mIvNavigation4;
    @BindView(R.id.rl_collection4)
    RelativeLayout mRlCollection4;
    /**
     * Start and end coordinates of parking-record row 1, parsed from the record's fromPoint and
     * endPoint strings. They are boxed Doubles, so they stay null until a record with both points
     * is parsed, and rl_parking passes them to the intent as they are.
     */
    private Double mStartLatitude, mStartLongitude, mEndLatitude, mEndLongitude;
    /**
     * Location id of favourite row 1. cb_collect sends it to collect(), and iv_navigation passes
     * it as the LocId extra in string form.
     */
    private long mLocId;
    /**
     * Overtime price and map point of favourite row 1, plus mLatitude and mLongitude, the current
     * position. The position is written both by onLocationChanged and by the latlng event handler;
     * the last write wins, and every navigation intent uses it as the start point.
     */
    private double mLocOvertimePerPrice, mPointLat, mPointLon, mLatitude, mLongitude;
    /**
     * Row-1 favourite texts built in the collection handler: title and snippet from the rent type,
     * range from the distance, and either longRent or shortRent. Each fetch assigns only one of
     * longRent and shortRent, so the other keeps whatever an earlier fetch left there.
     */
    private String startTime, endTime, title, snippet, range, longRent, shortRent, mLocFullAddress, mOnRoad, mLockMac;


    //****************************第二个点
    private long mLocId2;
    /**
     * Favourite slot 2 with the same meaning as the row-1 fields. It is filled from list element 1
     * and read by iv_navigation2 and cb_collect2.
     */
    private double mLocOvertimePerPrice2, mPointLat2, mPointLon2;
    private String startTime2, endTime2, title2, snippet2, range2, longRent2, shortRent2, mLocFullAddress2, mOnRoad2, mLockMac2;
    /**
     * Parking-record slot 2 coordinates. They stay null until a second record with both points is
     * parsed, and rl_parking2 sends them as extras.
     */
    private Double mStartLatitude2, mStartLongitude2, mEndLatitude2, mEndLongitude2;


    //************************ 第三个点
    private long mLocId3;
    /**
     * Favourite slot 3, filled from list element 2 and read by iv_navigation3 and cb_collect3.
     */
    private double mLocOvertimePerPrice3, mPointLat3, mPointLon3;
    private String startTime3, endTime3, title3, snippet3, range3, longRent3, shortRent3, mLocFullAddress3, mOnRoad3, mLockMac3;
    /**
     * Parking-record slot 3 coordinates, parsed from element 2 and sent by rl_parking3.
     */
    private Double mStartLatitude3, mStartLongitude3, mEndLatitude3, mEndLongitude3;


    //********************** 第四个点
    private long mLocId4;
    /**
     * Favourite slot 4, filled from list element 3 and read by iv_navigation4 and cb_collect4.
     */
    private double mLocOvertimePerPrice4, mPointLat4, mPointLon4;
    /**
     * mPointLoc is set only while filling favourite slot 4. The other slots read getPointLoc and
     * discard the result.
     */
    private String startTime4, endTime4, title4, snippet4, range4, longRent4, shortRent4, mLocFullAddress4, mOnRoad4, mLockMac4, mPointLoc;
    /**
     * Parking-record slot 4 coordinates, parsed from element 3 and sent by rl_parking4.
     */
    private Double mStartLatitude4, mStartLongitude4, mEndLatitude4, mEndLongitude4;
    /**
     * Favourite record ids, as opposed to location ids. Unchecking a favourite checkbox sends the
     * matching id to cancelCollect(); slot 4's id is declared separately as mFavoriteId4.
     */
    private int mFavoriteId, mFavoriteId2, mFavoriteId3;
    /**
     * Average star ratings of the four favourite slots. Each is narrowed from the bean's double to
     * float, the type put into the averageStars extra.
     */
    private float mAverageStars1;
    private float mAverageStars2;
    private float mAverageStars3;
    private float mAverageStars4;

    /**
     * Hourly price labels of the four favourite slots, built as "¥" plus the price with two
     * decimals plus "/H". For example, 12.5 becomes "¥12.50/H".
     */
    private String mLocPerPrice1, mLocPerPrice2, mLocPerPrice3, mLocPerPrice4;
    /**
     * Parking location ids of the four record rows. Each is sent as a string extra, for example 57
     * becomes "57", and each is 0 before any record fetch.
     */
    private int mParkingLocId, mParkingLocId2, mParkingLocId3, mParkingLocId4;
    /**
     * Order ids of the four record rows. They stay null until a record fetch fills the matching
     * row.
     */
    private String mOrderId, mOrderId2, mOrderId3, mOrderId4;
    /**
     * Favourite id of slot 4, used by cb_collect4 when it is unchecked.
     */
    private int mFavoriteId4;
    /**
     * Location client that initLocation replaces on every onStart and onStop destroys. It is null
     * before the first onStart.
     */
    private AMapLocationClient mlocationClient;


    @Override
    public void onStart() {
        super.onStart();
        // A new location client is built and started on every onStart; onStop destroys it.
        initLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the creation in onStart. Without this call, each restart would leave the
        // previous client running and still delivering results to this listener.
        mlocationClient.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout resource for this page to BaseFragment.
        return R.layout.me_fragment;
    }

    /**
     * Sets up the special-offers list and sets the certification/deposit label from stored
     * preferences. onResume repeats the label logic, so the text is recomputed from preferences
     * each time the page resumes.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        Log.e(TAG, "onInitView:************** ");
        // Tells the RecyclerView that its own size does not depend on the adapter's contents. It
        // then skips a full re-measure when notifyDataSetChanged runs.
        mRvSpecialOffers.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());  /*当前上下文*/
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  /*布局管理器*/
        mManager = (LinearLayoutManager) mRvSpecialOffers.getLayoutManager();
        mRvSpecialOffers.setLayoutManager(linearLayoutManager);
        // The adapter wraps mData itself, together with the per-item layout, so later changes to
        // mData show after a notify call.
        mAdapter = new PromotionsAdapter(getActivity(), mData, R.layout.promotions_adapter);
        mRvSpecialOffers.setAdapter(mAdapter);


        SharedPreferenceUtils.getStringData("access_token", "");
        // The defaults -1 and -2 match none of the tested values. If either preference key is
        // absent, none of the branches below matches and the label keeps its existing text.
        int depositStatus = SharedPreferenceUtils.getIntData("depositStatus", -1);
        int idCardAuth = SharedPreferenceUtils.getIntData("idCard_auth", -2);
        // Decision table: idCard 0 with deposit 0 gives "未认证"; idCard 1 with deposit 0 gives
        // "押金充值"; idCard 1 with deposit 1 gives "押金退还". The three pairs differ, so at most one
        // branch runs, and any other pair, such as idCard 0 with deposit 1, leaves the text
        // unchanged.
        if (idCardAuth == 0 && depositStatus == 0) {
            mTvStatus.setText("未认证");
        }
        if (depositStatus == 0 && idCardAuth == 1) {
            mTvStatus.setText("押金充值");
        }
        if (1 == depositStatus && idCardAuth == 1) {
            mTvStatus.setText("押金退还");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Same table as onInitView, recomputed from preferences on every resume. The label is only
        // ever written here, never cleared, so a pair outside the table keeps the previous text.
        int depositStatus = SharedPreferenceUtils.getIntData("depositStatus", -1);
        int idCardAuth = SharedPreferenceUtils.getIntData("idCard_auth", -2);
        if (idCardAuth == 0 && depositStatus == 0) {
            mTvStatus.setText("未认证");
        }
        if (depositStatus == 0 && idCardAuth == 1) {
            mTvStatus.setText("押金充值");
        }
        if (1 == depositStatus && idCardAuth == 1) {
            mTvStatus.setText("押金退还");
        }
    }

    @Override
    protected void onEvent() {
        // Both views are looked up in the host activity's layout, not in this fragment's view.
        // onEvent therefore needs getActivity() to be non-null and both ids to exist there.
        NoScrollViewPager mVpPager = (NoScrollViewPager) getActivity().findViewById(R.id.vp_pager);
        AutoCompleteTextView searchText = (AutoCompleteTextView) getActivity().findViewById(R.id.key_word);
        // The GO, SEARCH and DONE actions go through the same steps below. Any other action id is
        // left to the editor.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Hides the keyboard only if the input method manager is active. Then, only when
                // the pager is on page 0 and the trimmed text is not empty, it switches to page 1
                // and posts EventUtil(text, true). For example, "  abc " posts "abc"; all-blank
                // text posts nothing, yet the action still counts as handled.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    handled = true;
                    InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        String s = searchText.getText().toString().trim();
                        if (mVpPager.getCurrentItem() == 0) {
                            if (!TextUtils.isEmpty(s)) {
                                mVpPager.setCurrentItem(1);
                                EventBus.getDefault().post(new EventUtil(s, true));
                            }
                        }
                    }
                }
                // Same steps as the GO branch, for the search key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        String s = searchText.getText().toString().trim();
                        if (mVpPager.getCurrentItem() == 0) {
                            if (!TextUtils.isEmpty(s)) {
                                mVpPager.setCurrentItem(1);
                                EventBus.getDefault().post(new EventUtil(s, true));
                            }
                        }
                    }
                }
                // Same steps again, for the done key.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true;
                    InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        String s = searchText.getText().toString().trim();
                        if (mVpPager.getCurrentItem() == 0) {
                            if (!TextUtils.isEmpty(s)) {
                                mVpPager.setCurrentItem(1);
                                EventBus.getDefault().post(new EventUtil(s, true));
                            }
                        }
                    }
                }
                // Returns true for the three handled actions, so the editor skips its default
                // behaviour for them. It returns false for anything else.
                return handled;
            }

        });
    }

    /**
     * Nothing is loaded ahead of time. Each list on this page is fetched only when its row is
     * tapped.
     */
    @Override
    protected void lazyFetchData() {
    }

    /**
     * Builds a new client bound to the host activity and registers this fragment as its listener.
     * It then applies high-accuracy mode with a 2000 ms interval before calling startLocation, so
     * the client starts with these options in place.
     */
    private void initLocation() {
        AMapLocationClientOption mLocationOption;

        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a new location result every 2000 ms, that is every two seconds, for as long as
        // the client runs.
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class. ButterKnife binds the @BindView fields against
        // that root, so the fields resolve only to views inside it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView once the base class has torn down the
        // view.
        unbinder.unbind();
    }

    /**
     * A single ButterKnife click handler for all listed ids. The cases fall into several kinds:
     * plain navigation; navigation gated on the deposit reply (my parking, purse, bank card,
     * auction); panels gated on the deposit reply that load a list (parking record, collection);
     * free toggle panels (special offers, invite friends); row taps that read stored slot fields;
     * and favourite checkboxes.
     */
    @OnClick({R.id.rl_my_parking, R.id.rl_my_purse, R.id.rl_my_certification, R.id.rl_my_card, R.id.rl_my_bank_card, R.id.rl_my_message, R.id.rl_parking_record, R.id.iv_navigation, R.id.cb_collect, R.id.rl_parking, R.id.tv_read_more, R.id.iv_navigation2, R.id.cb_collect2, R.id.iv_navigation3, R.id.cb_collect3, R.id.rl_parking2, R.id.rl_parking3, R.id.rl_parking4, R.id.tv_parking_read_more, R.id.rl_special_offers, R.id.rl_auction, R.id.rl_invite_friends, R.id.ll_invite_friends_spread, R.id.rl_my_collection, R.id.iv_navigation4, R.id.cb_collect4, R.id.rl_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_parking:
                // Pattern shared by the deposit-gated rows: show a non-cancellable progress
                // dialog, call RefreshToken.refresh, read the stored token, and query
                // DepositInfoApi with a Bearer header. The dialog is dismissed only from onError
                // or onComplete, so it blocks the page until the request ends.
                SweetAlertDialog userDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                userDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                userDialog.setTitleText("加载中");
                userDialog.setCancelable(false);
                userDialog.show();
                RefreshToken.refresh(getContext());
                String access_token_info6 = SharedPreferenceUtils.getStringData("access_token", "");
                // Only the part of the stored value before the first ';' is used as the token. For
                // example, "abc;xyz" yields "abc"; a value without ';' is used whole.
                String[] tokens6 = access_token_info6.split(";");
                String access_token6 = tokens6[0];
                DepositInfoApi infoApi = RetrofitClient.builder(DepositInfoApi.class);
                Observable<DepositBean> extensionInfo = infoApi.depositInfo("Bearer " + access_token6);
                // The request runs on a new thread, and observeOn moves the callbacks to the main
                // thread, so they can touch views and start activities.
                extensionInfo
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DepositBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull DepositBean depositBean) {
                                // Status 10010 with the deposit flag true opens MyParkingActivity;
                                // with the flag false, a toast is shown instead. Status 999997 or
                                // 999998 opens LoginActivity. Any other status does nothing beyond
                                // the dialog dismissal at completion.
                                if (10010 == depositBean.getStatus()) {
                                    boolean depositStatus = depositBean.isDepositStatus();
                                    if (depositStatus) {
                                        startActivity(new Intent(getActivity(), MyParkingActivity.class));
                                    } else {
                                        ToastUtils.showShortToast(getContext(), "未充值押金，此功能不能用");
                                        return;
                                    }
                                } else if (999997 == depositBean.getStatus() || 999998 == depositBean.getStatus()) {
                                    // LoginActivity is started with the extra "off" set to "1".
                                    // This case does not check the deposit flag at all.
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                userDialog.dismiss();
                                Log.d("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {
                                userDialog.dismiss();
                            }
                        });
                break;
            // Same deposit-gated pattern as rl_my_parking. Status 10010 with the flag true opens
            // MyPurseActivity instead.
            case R.id.rl_my_purse:
                SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText("加载中");
                pDialog.setCancelable(false);
                pDialog.show();
                RefreshToken.refresh(getContext());
                String access_token_info7 = SharedPreferenceUtils.getStringData("access_token", "");
                String[] tokens7 = access_token_info7.split(";");
                String access_token7 = tokens7[0];
                DepositInfoApi infoApi7 = RetrofitClient.builder(DepositInfoApi.class);
                Observable<DepositBean> extensionInfo7 = infoApi7.depositInfo("Bearer " + access_token7);
                extensionInfo7
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DepositBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull DepositBean depositBean) {
                                if (10010 == depositBean.getStatus()) {
                                    boolean depositStatus = depositBean.isDepositStatus();
                                    if (depositStatus) {
                                        startActivity(new Intent(getActivity(), MyPurseActivity.class));
                                    } else {
                                        ToastUtils.showShortToast(getContext(), "未充值押金，此功能不能用");
                                    }
                                } else if (999997 == depositBean.getStatus() || 999998 == depositBean.getStatus()) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Logs the error message and then dismisses the dialog, so a
                                // failed request does not leave the page blocked.
                                Log.d("tag", String.valueOf(e.getMessage()));
                                pDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                pDialog.dismiss();
                            }
                        });
                break;
            case R.id.rl_my_certification:
                    // Opens the certification screen directly, without a deposit check.
                    startActivity(new Intent(getActivity(), MyCertificationActivity.class));
                break;
            case R.id.rl_my_card:
                startActivity(new Intent(getActivity(), MyTicketCardActivity.class));
                break;
            case R.id.rl_my_bank_card:
                // Same deposit-gated pattern, ending in MyBankCardActivity. Its onError dismisses
                // the dialog without logging anything.
                SweetAlertDialog sDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                sDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sDialog.setTitleText("加载中");
                sDialog.setCancelable(false);
                sDialog.show();
                RefreshToken.refresh(getContext());
                String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
                String[] tokens3 = access_token_info.split(";");
                String access_token = tokens3[0];
                DepositInfoApi infoApi3 = RetrofitClient.builder(DepositInfoApi.class);
                Observable<DepositBean> extensionInfo3 = infoApi3.depositInfo("Bearer " + access_token);
                extensionInfo3
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DepositBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull DepositBean depositBean) {
                                if (10010 == depositBean.getStatus()) {
                                    boolean depositStatus = depositBean.isDepositStatus();
                                    if (depositStatus) {
                                        startActivity(new Intent(getActivity(), MyBankCardActivity.class));
                                    } else {
                                        ToastUtils.showShortToast(getContext(), "未充值押金，此功能不能用");

                                    }
                                } else if (999997 == depositBean.getStatus() || 999998 == depositBean.getStatus()) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // The failure itself is dropped here; only the dialog is closed.
                                sDialog.dismiss();

                            }

                            @Override
                            public void onComplete() {
                                sDialog.dismiss();
                            }
                        });
                break;
            case R.id.rl_my_message:
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.rl_parking_record:
                // Two-step toggle. The deposit query runs first, even when the panel is only being
                // collapsed. If the deposit flag is set and the panel is hidden, the first page of
                // up to four records is fetched into the rows; if the panel is already visible,
                // the tap hides it.
                SweetAlertDialog rDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                rDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                rDialog.setTitleText("加载中");
                rDialog.setCancelable(false);
                rDialog.show();
                RefreshToken.refresh(getContext());
                String access_token_info5 = SharedPreferenceUtils.getStringData("access_token", "");
                String[] tokens5 = access_token_info5.split(";");
                String access_token5 = tokens5[0];
                DepositInfoApi infoApi2 = RetrofitClient.builder(DepositInfoApi.class);
                Observable<DepositBean> extensionInfo2 = infoApi2.depositInfo("Bearer " + access_token5);
                extensionInfo2
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DepositBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull DepositBean depositBean) {
                                // Like the other gated rows, status 10010 leads to the
                                // deposit-flag check, and status 999997 or 999998 leads to the
                                // login screen.
                                if (10010 == depositBean.getStatus()) {
                                    boolean depositStatus = depositBean.isDepositStatus();
                                    if (depositStatus) {
                                        if (mLlParkingSpread.getVisibility() == View.GONE) {

                                            // A second progress dialog covers the record request.
                                            // This rDialog is declared inside the observer and
                                            // shadows the outer one; each is dismissed by its own
                                            // observer's onError or onComplete.
                                            SweetAlertDialog rDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                                            rDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                            rDialog.setTitleText("加载中");
                                            rDialog.setCancelable(false);
                                            rDialog.show();
                                            RefreshToken.refresh(getContext());
                                            String access_token_info2 = SharedPreferenceUtils.getStringData("access_token", "");
                                            String[] tokens2 = access_token_info2.split(";");
                                            String access_token2 = tokens2[0];
                                            // The request sends pageNum "1" and pageSize "4". The
                                            // sign is computed from the map as it stands at that
                                            // point, holding only pageNum and pageSize, because
                                            // the MD5Util.MD5 argument is evaluated before put
                                            // adds "sign".
                                            Map<String, String> parkMap = new HashMap<>();
                                            parkMap.put("pageNum", "1");
                                            parkMap.put("pageSize", "4");
                                            parkMap.put("sign", MD5Util.MD5(parkMap, access_token2));
                                            Log.e(TAG, "onClick: 停车记录-->" + JSON.toJSONString(parkMap));
                                            ParkingRecordApi builder = RetrofitClient.builder(ParkingRecordApi.class);
                                            Observable<ParkingRecordMode> parkingListObservable = builder.parkingRecord("Bearer " + access_token2, parkMap);
                                            // This request runs on the io scheduler, while the
                                            // others use newThread. Either way the network call
                                            // stays off the main thread, and callbacks arrive on
                                            // the main thread.
                                            parkingListObservable
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<ParkingRecordMode>() {
                                                        @Override
                                                        public void onSubscribe(@NonNull Disposable d) {

                                                        }

                                                        @Override
                                                        public void onNext(@NonNull ParkingRecordMode parkingList) {

                                                            // Rows are filled only when the status is 10010 and
                                                            // the list has at least one record. Any other reply
                                                            // only shows the no-records toast, and the panel
                                                            // stays hidden.
                                                            if (10010 == parkingList.getStatus() && parkingList.getParkingList().size() > 0) {
                                                                List<ParkingRecordMode.ParkingListBean> tParkingLocList = parkingList.getParkingList();
                                                                Log.e(TAG, "onNext: ***" + JSON.toJSONString(parkingList));
                                                                // Pass i fills row i from element i - 1, and pass 0
                                                                // does nothing. With three records: pass 1 fills row
                                                                // 1 from element 0, pass 2 fills row 2 from element
                                                                // 1, pass 3 fills row 3 from element 2, and row 4 is
                                                                // left as it was. With six records, rows 1 to 4 fill
                                                                // and passes 5 and 6 match no branch.
                                                                for (int i = 0; i <= tParkingLocList.size(); i++) {
                                                                    if (i == 1) {
                                                                        // Order id and location id are saved here so that
                                                                        // the rl_parking tap can open
                                                                        // ItineraryDetailsActivity for this record.
                                                                        mRlParking.setVisibility(View.VISIBLE);
                                                                        String locAddress = tParkingLocList.get(0).getParkingLoc();
                                                                        double parkingTime = tParkingLocList.get(0).getParkingTime();
                                                                        mOrderId = tParkingLocList.get(0).getOrderId();
                                                                        mParkingLocId = tParkingLocList.get(0).getParkingLocId();
                                                                        mTvParking1.setText(locAddress);
                                                                        // Parking time is shown through String.valueOf on a
                                                                        // double. For example, 2 is displayed as "2.0".
                                                                        mTvTime1.setText(String.valueOf(parkingTime));
                                                                        // Coordinates are parsed only when both points are
                                                                        // present. Otherwise the slot-1 Double fields keep
                                                                        // their earlier values, or null if never set.
                                                                        if (tParkingLocList.get(0).getFromPoint() != null && tParkingLocList.get(0).getEndPoint() != null) {
                                                                            String fromPoint = tParkingLocList.get(0).getFromPoint();
                                                                            String endPoint = tParkingLocList.get(0).getEndPoint();
                                                                            // Each point string is split on ',', with the first
                                                                            // part taken as latitude and the second as
                                                                            // longitude. For example, "31.2,121.5" gives 31.2
                                                                            // and 121.5, both parsed with Double.valueOf.
                                                                            String[] split2 = fromPoint.split(",");
                                                                            String startLat = split2[0];
                                                                            String startLong = split2[1];
                                                                            mStartLatitude = Double.valueOf(startLat);
                                                                            mStartLongitude = Double.valueOf(startLong);
                                                                            String[] split = endPoint.split(",");
                                                                            String endLat = split[0];
                                                                            String endLong = split[1];
                                                                            mEndLatitude = Double.valueOf(endLat);
                                                                            mEndLongitude = Double.valueOf(endLong);
                                                                        }
                                                                    }
                                                                    // Slot 2 from element 1, read later by rl_parking2.
                                                                    if (i == 2) {
                                                                        mRlParking2.setVisibility(View.VISIBLE);
                                                                        String locAddress2 = tParkingLocList.get(1).getParkingLoc();
                                                                        double parkingTime2 = tParkingLocList.get(1).getParkingTime();
                                                                        mTvParking2.setText(locAddress2);
                                                                        mTvTime2.setText(String.valueOf(parkingTime2));
                                                                        mOrderId2 = tParkingLocList.get(1).getOrderId();
                                                                        mParkingLocId2 = tParkingLocList.get(1).getParkingLocId();
                                                                        if (tParkingLocList.get(1).getFromPoint() != null && tParkingLocList.get(1).getEndPoint() != null) {
                                                                            String fromPoint2 = tParkingLocList.get(1).getFromPoint();
                                                                            String endPoint2 = tParkingLocList.get(1).getEndPoint();
                                                                            String[] split3 = fromPoint2.split(",");
                                                                            String startLat2 = split3[0];
                                                                            String startLong2 = split3[1];
                                                                            mStartLatitude2 = Double.valueOf(startLat2);
                                                                            mStartLongitude2 = Double.valueOf(startLong2);
                                                                            String[] split2 = endPoint2.split(",");
                                                                            String endLat2 = split2[0];
                                                                            String endLong2 = split2[1];
                                                                            mEndLatitude2 = Double.valueOf(endLat2);
                                                                            mEndLongitude2 = Double.valueOf(endLong2);
                                                                        }
                                                                    }
                                                                    // Slot 3 from element 2, read later by rl_parking3.
                                                                    if (i == 3) {
                                                                        mRlParking3.setVisibility(View.VISIBLE);
                                                                        String locAddress3 = tParkingLocList.get(2).getParkingLoc();
                                                                        double parkingTime3 = tParkingLocList.get(2).getParkingTime();
                                                                        mTvParking3.setText(locAddress3);
                                                                        mTvTime3.setText(String.valueOf(parkingTime3));
                                                                        mOrderId3 = tParkingLocList.get(2).getOrderId();
                                                                        mParkingLocId3 = tParkingLocList.get(2).getParkingLocId();
                                                                        if (tParkingLocList.get(2).getFromPoint() != null && tParkingLocList.get(2).getEndPoint() != null) {
                                                                            String fromPoint3 = tParkingLocList.get(2).getFromPoint();
                                                                            String endPoint3 = tParkingLocList.get(2).getEndPoint();
                                                                            String[] split4 = fromPoint3.split(",");
                                                                            String startLat3 = split4[0];
                                                                            String startLong3 = split4[1];
                                                                            mStartLatitude3 = Double.valueOf(startLat3);
                                                                            mStartLongitude3 = Double.valueOf(startLong3);
                                                                            String[] split3 = endPoint3.split(",");
                                                                            String endLat3 = split3[0];
                                                                            String endLong3 = split3[1];
                                                                            mEndLatitude3 = Double.valueOf(endLat3);
                                                                            mEndLongitude3 = Double.valueOf(endLong3);
                                                                        }
                                                                    }
                                                                    // Slot 4 from element 3, read later by rl_parking4.
                                                                    // In this slot the time is set before the address,
                                                                    // unlike rows 1 to 3, with the same result.
                                                                    if (i == 4) {
                                                                        mRlParking4.setVisibility(View.VISIBLE);
                                                                        String locAddress4 = tParkingLocList.get(3).getParkingLoc();
                                                                        double parkingTime4 = tParkingLocList.get(3).getParkingTime();
                                                                        mTvTime4.setText(String.valueOf(parkingTime4));
                                                                        mTvParking4.setText(locAddress4);
                                                                        mOrderId4 = tParkingLocList.get(3).getOrderId();
                                                                        mParkingLocId4 = tParkingLocList.get(3).getParkingLocId();
                                                                        if (tParkingLocList.get(3).getFromPoint() != null && tParkingLocList.get(3).getEndPoint() != null) {
                                                                            String fromPoint4 = tParkingLocList.get(3).getFromPoint();
                                                                            String endPoint4 = tParkingLocList.get(3).getEndPoint();
                                                                            String[] split5 = fromPoint4.split(",");
                                                                            String startLat4 = split5[0];
                                                                            String startLong4 = split5[1];
                                                                            mStartLatitude4 = Double.valueOf(startLat4);
                                                                            mStartLongitude4 = Double.valueOf(startLong4);
                                                                            String[] split4 = endPoint4.split(",");
                                                                            String endLat4 = split4[0];
                                                                            String endLong4 = split4[1];
                                                                            mEndLatitude4 = Double.valueOf(endLat4);
                                                                            mEndLongitude4 = Double.valueOf(endLong4);
                                                                        }
                                                                    }

                                                                }
                                                                // The panel is shown only after the loop has filled
                                                                // the rows.
                                                                mLlParkingSpread.setVisibility(View.VISIBLE);

                                                            } else {
                                                                ToastUtils.showShortToast(getContext(), "你没有停车记录");
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(@NonNull Throwable e) {
                                                            rDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                            rDialog.dismiss();

                                                        }
                                                    });

                                        } else {
                                            // Panel already open: this tap collapses it, once the
                                            // deposit reply has arrived.
                                            mLlParkingSpread.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // The deposit flag is false, so neither toggle direction
                                        // runs and only this toast appears.
                                        ToastUtils.showShortToast(getContext(), "未充值押金，此功能无法使用");
                                    }
                                } else if (999997 == depositBean.getStatus() || 999998 == depositBean.getStatus()) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                                }

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                rDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                rDialog.dismiss();
                            }
                        });

                break;


            case R.id.rl_parking:
                // Opens ItineraryDetailsActivity for record row 1. The location id goes in as a
                // string, for example 57 becomes "57"; the boxed Double coordinates use the
                // Serializable putExtra overload, so a row whose points were never parsed passes
                // null.
                Intent intent = new Intent(getActivity(), ItineraryDetailsActivity.class);
                intent.putExtra("parkinglocId", "" + mParkingLocId);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("startLatitude", mStartLatitude);
                intent.putExtra("startLongitude", mStartLongitude);
                intent.putExtra("endLatitude", mEndLatitude);
                intent.putExtra("endLongitude", mEndLongitude);
                Log.e(TAG, "onClick: parkingrecord*" + mParkingLocId + "||" + mOrderId + "||" + mStartLatitude + "||" + mStartLongitude + "||" + mEndLatitude + "||" + mEndLongitude);

                startActivity(intent);
                break;
            case R.id.rl_parking2:
                // Same extras as rl_parking, taken from record slot 2.
                Intent intent2 = new Intent(getActivity(), ItineraryDetailsActivity.class);
                intent2.putExtra("parkinglocId", "" + mParkingLocId2);
                intent2.putExtra("orderId", mOrderId2);
                intent2.putExtra("startLatitude", mStartLatitude2);
                intent2.putExtra("startLongitude", mStartLongitude2);
                intent2.putExtra("endLatitude", mEndLatitude2);
                intent2.putExtra("endLongitude", mEndLongitude2);
                Log.e(TAG, "onClick: parkingrecord//|" + mParkingLocId2 + "||" + mOrderId2 + "||" + mStartLatitude2 + "||" + mStartLongitude2 + "||" + mEndLatitude2 + "||" + mEndLongitude2);

                startActivity(intent2);
                break;
            case R.id.rl_parking3:
                // Same extras from record slot 3. This case logs nothing.
                Intent intent3 = new Intent(getActivity(), ItineraryDetailsActivity.class);
                intent3.putExtra("parkinglocId", "" + mParkingLocId3);
                intent3.putExtra("orderId", mOrderId3);
                intent3.putExtra("startLatitude", mStartLatitude3);
                intent3.putExtra("startLongitude", mStartLongitude3);
                intent3.putExtra("endLatitude", mEndLatitude3);
                intent3.putExtra("endLongitude", mEndLongitude3);
                startActivity(intent3);
                break;
            case R.id.rl_parking4:
                // Same extras from record slot 4. This case also logs nothing.
                Intent intent4 = new Intent(getActivity(), ItineraryDetailsActivity.class);
                intent4.putExtra("parkinglocId", "" + mParkingLocId4);
                intent4.putExtra("orderId", mOrderId4);
                intent4.putExtra("startLatitude", mStartLatitude4);
                intent4.putExtra("startLongitude", mStartLongitude4);
                intent4.putExtra("endLatitude", mEndLatitude4);
                intent4.putExtra("endLongitude", mEndLongitude4);
                startActivity(intent4);
                break;
            case R.id.tv_parking_read_more:
                // Opens the full parking-record screen. The inline panel shows at most four
                // records.
                startActivity(new Intent(getActivity(), ParkingRecordActivity.class));
                break;
            case R.id.rl_my_collection:
                // Same two-step toggle as the parking record. This handler branches on the deposit
                // flag alone: the status code is not read, so no login redirect happens. The list
                // request has no dialog of its own, and wDialog closes when the deposit request
                // ends.
                SweetAlertDialog wDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                wDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                wDialog.setTitleText("加载中");
                wDialog.setCancelable(false);
                wDialog.show();
                RefreshToken.refresh(getContext());
                String access_token_info9 = SharedPreferenceUtils.getStringData("access_token", "");
                String[] tokens9 = access_token_info9.split(";");
                String access_token9 = tokens9[0];
                DepositInfoApi infoApi9 = RetrofitClient.builder(DepositInfoApi.class);
                Observable<DepositBean> extensionInfo9 = infoApi9.depositInfo("Bearer " + access_token9);
                extensionInfo9
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DepositBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull DepositBean depositBean) {
                                boolean depositStatus = depositBean.isDepositStatus();
                                if (depositStatus) {
                                    if (mLlMyCollectionSpread.getVisibility() == View.GONE) {
                                        // The token is refreshed and read again inside the
                                        // callback, separately from the read done before the
                                        // deposit query.
                                        RefreshToken.refresh(getContext());
                                        String access_token_info3 = SharedPreferenceUtils.getStringData("access_token", "");
                                        String[] tokens3 = access_token_info3.split(";");
                                        String access_token3 = tokens3[0];
                                        // Same paging and signing as the record request: page 1,
                                        // at most four items, with the sign computed over pageNum
                                        // and pageSize only.
                                        Map<String, String> parkMap = new HashMap<>();
                                        parkMap.put("pageNum", "1");
                                        parkMap.put("pageSize", "4");
                                        parkMap.put("sign", MD5Util.MD5(parkMap, access_token3));
                                        CollectParkingApi collectParkingApi = RetrofitClient.builder(CollectParkingApi.class);
                                        Log.e(TAG, "onNext: 收藏参数-->" + JSON.toJSONString(parkMap));
                                        Observable<CollectBean> collectObservable = collectParkingApi.collectParking("Bearer " + access_token3, parkMap);
                                        collectObservable
                                                .subscribeOn(Schedulers.newThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<CollectBean>() {
                                                    @Override
                                                    public void onSubscribe(@NonNull Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(@NonNull CollectBean collectBean) {
                                                        Log.e(TAG, "onNext: 收藏记录-->" + collectBean.getStatus());
                                                        // Rows change only when the status is 10010 and the
                                                        // list is not empty. Any other reply shows the
                                                        // no-favourites toast and leaves the rows as they
                                                        // were.
                                                        if (10010 == collectBean.getStatus() && collectBean.getParkingList().size() > 0) {
                                                            List<CollectBean.ParkingListBean> parkingList = collectBean.getParkingList();
                                                            // Same indexing as the parking-record loop. Pass i
                                                            // fills collection row i from element i - 1 and pass
                                                            // 0 does nothing. The four rows are hidden first, so
                                                            // with three items row 4 stays hidden.
                                                            mRlCollection.setVisibility(View.GONE);
                                                            mRlCollection2.setVisibility(View.GONE);
                                                            mRlCollection3.setVisibility(View.GONE);
                                                            mRlCollection4.setVisibility(View.GONE);
                                                            for (int i = 0; i <= parkingList.size(); i++) {
                                                                if (i == 1) {
                                                                    mRlCollection.setVisibility(View.VISIBLE);
                                                                    // Each filled favourite row gets its checkbox set to
                                                                    // checked. The checkbox handler then treats a later
                                                                    // uncheck as a request to cancel that favourite.
                                                                    mLocFullAddress = parkingList.get(0).getParkingLoc().getLocFullAddress();
                                                                    mPointLat = parkingList.get(0).getParkingLoc().getPointLat();
                                                                    mPointLon = parkingList.get(0).getParkingLoc().getPointLon();
                                                                    mFavoriteId = parkingList.get(0).getFavoriteId();
                                                                    mLocId = parkingList.get(0).getParkingLoc().getLocId();
                                                                    mTvCollect.setText(mLocFullAddress);
                                                                    mCbCollect.setChecked(true);
                                                                    // The distance is kept only to build the range text
                                                                    // below.
                                                                    double distance = parkingList.get(0).getParkingLoc().getDistance();
                                                                    mOnRoad = parkingList.get(0).getParkingLoc().getOnRoad();
                                                                    parkingList.get(0).getParkingLoc().getPointLoc();
                                                                    mLockMac = parkingList.get(0).getParkingLoc().getLockMac();
                                                                    parkingList.get(0).getCommentNum();
                                                                    double locPerPrice = parkingList.get(0).getParkingLoc().getLocPerPrice();
                                                                    mLocOvertimePerPrice = parkingList.get(0).getParkingLoc().getLocOvertimePerPrice();
                                                                    // For example, a locPerPrice of 8 becomes "¥8.00/H".
                                                                    // String.format uses the default locale, so the
                                                                    // decimal mark follows device settings.
                                                                    mLocPerPrice1 = "¥" + String.format("%.2f", locPerPrice) + "/H";
                                                                    double averageStars = parkingList.get(0).getAverageStars();
                                                                    mAverageStars1 = (float) averageStars;
                                                                    String rentType = parkingList.get(0).getParkingLoc().getRentType();
                                                                    String rentStartMonth = parkingList.get(0).getParkingLoc().getRentStartMonth();
                                                                    String rentEndMonth = parkingList.get(0).getParkingLoc().getRentEndMonth();
                                                                    String rentStartTime = parkingList.get(0).getParkingLoc().getRentStartTime();
                                                                    String rentEndTime = parkingList.get(0).getParkingLoc().getRentEndTime();
                                                                    String rentInWeek = parkingList.get(0).getParkingLoc().getRentInWeek();
                                                                    // A rent type containing "长期" takes the long-term
                                                                    // branch: month start and end, longRent as
                                                                    // "start;end", snippet as "start-end". Any other
                                                                    // type is short-term: the weekday text is joined
                                                                    // directly to the start time. For example, week "W",
                                                                    // start "08:00" and end "18:00" give startTime
                                                                    // "W08:00", snippet "W08:00-18:00" and shortRent
                                                                    // "W;08:00;18:00".
                                                                    if (rentType.contains("长期")) {
                                                                        title = "长期出租";
                                                                        startTime = rentStartMonth;
                                                                        endTime = rentEndMonth;
                                                                        longRent = rentStartMonth + ";" + rentEndMonth;
                                                                        snippet = startTime + "-" + endTime;
                                                                    } else {
                                                                        title = "短期出租";
                                                                        startTime = rentInWeek + rentStartTime;
                                                                        endTime = rentEndTime;
                                                                        snippet = startTime + "-" + endTime;
                                                                        shortRent = rentInWeek + ";" + rentStartTime + ";" + rentEndTime;
                                                                    }

                                                                    // Below 1000 the raw double is shown with " 米", for
                                                                    // example 850.0 gives "850.0 米". From 1000 up it is
                                                                    // divided by 1000 and shown with two decimals and "
                                                                    // 公里", for example 1234.0 gives "1.23 公里" and 1000
                                                                    // gives "1.00 公里".
                                                                    if (distance < 1000) {
                                                                        range = distance + " 米";
                                                                    } else {
                                                                        range = String.format("%.2f", distance / 1000) + " 公里";
                                                                    }
                                                                }
                                                                // Slot 2 from element 1, with the same rules as slot
                                                                // 1. It feeds iv_navigation2 and cb_collect2.
                                                                if (i == 2) {

                                                                    mRlCollection2.setVisibility(View.VISIBLE);
                                                                    mLocFullAddress2 = parkingList.get(1).getParkingLoc().getLocFullAddress();
                                                                    mPointLat2 = parkingList.get(1).getParkingLoc().getPointLat();
                                                                    mPointLon2 = parkingList.get(1).getParkingLoc().getPointLon();
                                                                    mFavoriteId2 = parkingList.get(1).getFavoriteId();
                                                                    mLocId2 = parkingList.get(1).getParkingLoc().getLocId();
                                                                    mTvCollect2.setText(mLocFullAddress2);
                                                                    mCbCollect2.setChecked(true);
                                                                    double distance2 = parkingList.get(1).getParkingLoc().getDistance();
                                                                    mOnRoad2 = parkingList.get(1).getParkingLoc().getOnRoad();
                                                                    parkingList.get(1).getParkingLoc().getPointLoc();
                                                                    mLockMac2 = parkingList.get(1).getParkingLoc().getLockMac();
                                                                    parkingList.get(1).getCommentNum();
                                                                    double locPerPrice = parkingList.get(1).getParkingLoc().getLocPerPrice();
                                                                    mLocOvertimePerPrice2 = parkingList.get(1).getParkingLoc().getLocOvertimePerPrice();
                                                                    mLocPerPrice2 = "¥" + String.format("%.2f", locPerPrice) + "/H";
                                                                    double averageStars2 = parkingList.get(1).getAverageStars();
                                                                    mAverageStars2 = (float) averageStars2;
                                                                    String rentType2 = parkingList.get(1).getParkingLoc().getRentType();
                                                                    String rentStartMonth2 = parkingList.get(1).getParkingLoc().getRentStartMonth();
                                                                    String rentEndMonth2 = parkingList.get(1).getParkingLoc().getRentEndMonth();
                                                                    String rentStartTime2 = parkingList.get(1).getParkingLoc().getRentStartTime();
                                                                    String rentEndTime2 = parkingList.get(1).getParkingLoc().getRentEndTime();
                                                                    String rentInWeek2 = parkingList.get(1).getParkingLoc().getRentInWeek();
                                                                    if (rentType2.contains("长期")) {
                                                                        title2 = "长期出租";
                                                                        startTime2 = rentStartMonth2;
                                                                        endTime2 = rentEndMonth2;
                                                                        longRent2 = rentStartMonth2 + ";" + rentEndMonth2;
                                                                        snippet2 = startTime2 + "-" + endTime2;
                                                                    } else {
                                                                        title2 = "短期出租";
                                                                        startTime2 = rentInWeek2 + rentStartTime2;
                                                                        endTime2 = rentEndTime2;
                                                                        snippet2 = startTime2 + "-" + endTime2;
                                                                        shortRent2 = rentInWeek2 + ";" + rentStartTime2 + ";" + rentEndTime2;
                                                                    }
                                                                    if (distance2 < 1000) {
                                                                        range2 = distance2 + " 米";
                                                                    } else {
                                                                        range2 = String.format("%.2f", distance2 / 1000) + " 公里";
                                                                    }
                                                                }
                                                                // Slot 3 from element 2, with the same rules. It
                                                                // feeds iv_navigation3 and cb_collect3.
                                                                if (i == 3) {

                                                                    mRlCollection3.setVisibility(View.VISIBLE);
                                                                    mLocFullAddress3 = parkingList.get(2).getParkingLoc().getLocFullAddress();
                                                                    mPointLat3 = parkingList.get(2).getParkingLoc().getPointLat();
                                                                    mPointLon3 = parkingList.get(2).getParkingLoc().getPointLon();
                                                                    mFavoriteId3 = parkingList.get(2).getFavoriteId();
                                                                    mLocId3 = parkingList.get(2).getParkingLoc().getLocId();
                                                                    mTvCollect3.setText(mLocFullAddress3);
                                                                    mCbCollect3.setChecked(true);
                                                                    double distance3 = parkingList.get(2).getParkingLoc().getDistance();
                                                                    mOnRoad3 = parkingList.get(2).getParkingLoc().getOnRoad();
                                                                    parkingList.get(2).getParkingLoc().getPointLoc();
                                                                    mLockMac3 = parkingList.get(2).getParkingLoc().getLockMac();
                                                                    parkingList.get(2).getCommentNum();
                                                                    double locPerPrice = parkingList.get(2).getParkingLoc().getLocPerPrice();
                                                                    mLocOvertimePerPrice3 = parkingList.get(2).getParkingLoc().getLocOvertimePerPrice();
                                                                    mLocPerPrice3 = "¥" + String.format("%.2f", locPerPrice) + "/H";
                                                                    double averageStars3 = parkingList.get(2).getAverageStars();
                                                                    mAverageStars3 = (float) averageStars3;
                                                                    String rentType3 = parkingList.get(2).getParkingLoc().getRentType();
                                                                    String rentStartMonth3 = parkingList.get(2).getParkingLoc().getRentStartMonth();
                                                                    String rentEndMonth3 = parkingList.get(2).getParkingLoc().getRentEndMonth();
                                                                    String rentStartTime3 = parkingList.get(2).getParkingLoc().getRentStartTime();
                                                                    String rentEndTime3 = parkingList.get(2).getParkingLoc().getRentEndTime();
                                                                    String rentInWeek3 = parkingList.get(2).getParkingLoc().getRentInWeek();
                                                                    if (rentType3.contains("长期")) {
                                                                        title3 = "长期出租";
                                                                        startTime3 = rentStartMonth3;
                                                                        endTime3 = rentEndMonth3;
                                                                        longRent3 = rentStartMonth3 + ";" + rentEndMonth3;
                                                                        snippet3 = startTime3 + "-" + endTime3;
                                                                    } else {
                                                                        title3 = "短期出租";
                                                                        startTime3 = rentInWeek3 + rentStartTime3;
                                                                        endTime3 = rentEndTime3;
                                                                        snippet3 = startTime3 + "-" + endTime3;
                                                                        shortRent3 = rentInWeek3 + ";" + rentStartTime3 + ";" + rentEndTime3;
                                                                    }
                                                                    if (distance3 < 1000) {
                                                                        range3 = distance3 + " 米";
                                                                    } else {
                                                                        range3 = String.format("%.2f", distance3 / 1000) + " 公里";
                                                                    }
                                                                }
                                                                // Slot 4 from element 3, with the same rules. This
                                                                // slot also stores mPointLoc.
                                                                if (i == 4) {

                                                                    mRlCollection4.setVisibility(View.VISIBLE);
                                                                    mLocFullAddress4 = parkingList.get(3).getParkingLoc().getLocFullAddress();
                                                                    mPointLat4 = parkingList.get(3).getParkingLoc().getPointLat();
                                                                    mPointLon4 = parkingList.get(3).getParkingLoc().getPointLon();
                                                                    mFavoriteId4 = parkingList.get(3).getFavoriteId();
                                                                    mLocId4 = parkingList.get(3).getParkingLoc().getLocId();
                                                                    mTvCollect4.setText(mLocFullAddress4);
                                                                    mCbCollect4.setChecked(true);
                                                                    double distance4 = parkingList.get(3).getParkingLoc().getDistance();
                                                                    mOnRoad4 = parkingList.get(3).getParkingLoc().getOnRoad();
                                                                    mPointLoc = parkingList.get(3).getParkingLoc().getPointLoc();
                                                                    mLockMac4 = parkingList.get(3).getParkingLoc().getLockMac();
                                                                    parkingList.get(3).getCommentNum();
                                                                    double locPerPrice4 = parkingList.get(3).getParkingLoc().getLocPerPrice();
                                                                    mLocOvertimePerPrice4 = parkingList.get(3).getParkingLoc().getLocOvertimePerPrice();
                                                                    mLocPerPrice4 = "¥" + String.format("%.2f", locPerPrice4) + "/H";
                                                                    double averageStars4 = parkingList.get(3).getAverageStars();
                                                                    mAverageStars4 = (float) averageStars4;
                                                                    String rentType4 = parkingList.get(3).getParkingLoc().getRentType();
                                                                    String rentStartMonth4 = parkingList.get(3).getParkingLoc().getRentStartMonth();
                                                                    String rentEndMonth4 = parkingList.get(3).getParkingLoc().getRentEndMonth();
                                                                    String rentStartTime4 = parkingList.get(3).getParkingLoc().getRentStartTime();
                                                                    String rentEndTime4 = parkingList.get(3).getParkingLoc().getRentEndTime();
                                                                    String rentInWeek4 = parkingList.get(3).getParkingLoc().getRentInWeek();
                                                                    if (rentType4.contains("长期")) {
                                                                        title4 = "长期出租";
                                                                        startTime4 = rentStartMonth4;
                                                                        endTime4 = rentEndMonth4;
                                                                        longRent4 = rentStartMonth4 + ";" + rentEndMonth4;
                                                                        snippet4 = startTime4 + "-" + endTime4;
                                                                    } else {
                                                                        title4 = "短期出租";
                                                                        startTime4 = rentInWeek4 + rentStartTime4;
                                                                        endTime4 = rentEndTime4;
                                                                        snippet4 = startTime4 + "-" + endTime4;
                                                                        shortRent4 = rentInWeek4 + ";" + rentStartTime4 + ";" + rentEndTime4;
                                                                    }

                                                                    if (distance4 < 1000) {
                                                                        range4 = distance4 + " 米";
                                                                    } else {
                                                                        range4 = String.format("%.2f", distance4 / 1000) + " 公里";
                                                                    }
                                                                }
                                                                // This call sits inside the loop and runs on every
                                                                // pass, including pass 0. The panel therefore
                                                                // becomes visible as soon as the loop starts.
                                                                mLlMyCollectionSpread.setVisibility(View.VISIBLE);

                                                            }
                                                            } else {
                                                                ToastUtils.showShortToast(getContext(), "你没有收藏记录");
                                                            }
                                                    }

                                                    @Override
                                                    public void onError(@NonNull Throwable e) {
                                                        // Errors from the favourites request are only
                                                        // logged. wDialog is closed by the outer deposit
                                                        // observer, not here.
                                                        Log.d("taggg", String.valueOf(e.getMessage()));

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                    } else {
                                        // Panel already open: this tap collapses it after the
                                        // deposit reply.
                                        mLlMyCollectionSpread.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The deposit flag is false, so neither expanding nor
                                    // collapsing happens.
                                    ToastUtils.showShortToast(getContext(), "您尚未充值押金，此功能无法使用");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                                // Dismissing on error as well as on completion keeps a failed
                                // deposit query from leaving the page blocked.
                                wDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                wDialog.dismiss();

                            }
                        });
                break;
            case R.id.iv_navigation:
                // Opens DestinationActivity with the current position as the start and favourite
                // slot 1's point as the end. All values come from the last favourites fetch:
                // before one, the text extras are null and the numbers 0. The lock MAC goes
                // through Utils.macTransf first.
                Intent intent1 = new Intent(getActivity(), DestinationActivity.class);
                intent1.putExtra("startLatitude", mLatitude);
                intent1.putExtra("startLongitude", mLongitude);
                intent1.putExtra("price", mLocPerPrice1);
                intent1.putExtra("Address", mLocFullAddress);
                intent1.putExtra("RentEndTime", endTime);
                intent1.putExtra("OvertimeUnitPrice", mLocOvertimePerPrice);
                intent1.putExtra("LocId", mLocId + "");
                intent1.putExtra("endLatitude", mPointLat);
                intent1.putExtra("endLongitude", mPointLon);
                intent1.putExtra("title", title);
                intent1.putExtra("onRoad", mOnRoad);
                intent1.putExtra("range", range);
                intent1.putExtra("averageStars", mAverageStars1);
                intent1.putExtra("lockMac", Utils.macTransf(mLockMac));
                intent1.putExtra("longRent", longRent);
                intent1.putExtra("shortRent", shortRent);
                intent1.putExtra("snippet", snippet);
                startActivity(intent1);
                break;
            case R.id.cb_collect:
                // A CheckBox toggles its state before its click listeners run, so isChecked
                // reports the new state. Checked calls collect(mLocId). Unchecked calls
                // cancelCollect(mFavoriteId) and hides the row at once, without waiting for the
                // server reply.
                if (mCbCollect.isChecked()) {
                    collect(mLocId);
                } else {
                    cancelCollect(mFavoriteId);
                    if (mRlCollection.getVisibility() == View.VISIBLE) {
                        mRlCollection.setVisibility(View.GONE);
                    }
                }
                break;


            case R.id.iv_navigation2:
                // Same navigation extras as iv_navigation, taken from favourite slot 2.
                Intent intent5 = new Intent(getActivity(), DestinationActivity.class);
                intent5.putExtra("price", mLocPerPrice2);
                intent5.putExtra("Address", mLocFullAddress2);
                intent5.putExtra("RentEndTime", endTime2);
                intent5.putExtra("OvertimeUnitPrice", mLocOvertimePerPrice2);
                intent5.putExtra("LocId", mLocId2 + "");
                intent5.putExtra("startLatitude", mLatitude);
                intent5.putExtra("startLongitude", mLongitude);
                intent5.putExtra("endLatitude", mPointLat2);
                intent5.putExtra("endLongitude", mPointLon2);
                intent5.putExtra("title", title2);
                intent5.putExtra("onRoad", mOnRoad2);
                intent5.putExtra("range", range2);
                intent5.putExtra("averageStars", mAverageStars2);
                intent5.putExtra("lockMac", Utils.macTransf(mLockMac2));
                intent5.putExtra("longRent", longRent2);
                intent5.putExtra("shortRent", shortRent2);
                intent5.putExtra("snippet", snippet2);
                startActivity(intent5);
                break;
            case R.id.cb_collect2:
                // Same checkbox rule for slot 2, using mLocId2 and mFavoriteId2.
                if (mCbCollect2.isChecked()) {
                    collect(mLocId2);
                } else {
                    cancelCollect(mFavoriteId2);
                    if (mRlCollection2.getVisibility() == View.VISIBLE) {
                        mRlCollection2.setVisibility(View.GONE);
                    }
                }
                break;


            case R.id.iv_navigation3:
                // Same navigation extras from favourite slot 3.
                Intent intent6 = new Intent(getActivity(), DestinationActivity.class);
                intent6.putExtra("price", mLocPerPrice3);
                intent6.putExtra("Address", mLocFullAddress3);
                intent6.putExtra("RentEndTime", endTime3);
                intent6.putExtra("OvertimeUnitPrice", mLocOvertimePerPrice3);
                intent6.putExtra("LocId", mLocId3 + "");
                intent6.putExtra("startLatitude", mLatitude);
                intent6.putExtra("startLongitude", mLongitude);
                intent6.putExtra("endLatitude", mPointLat3);
                intent6.putExtra("endLongitude", mPointLon3);
                intent6.putExtra("title", title3);
                intent6.putExtra("onRoad", mOnRoad3);
                intent6.putExtra("range", range3);
                intent6.putExtra("averageStars", mAverageStars3);
                intent6.putExtra("lockMac", Utils.macTransf(mLockMac3));
                intent6.putExtra("longRent", longRent3);
                intent6.putExtra("shortRent", shortRent3);
                intent6.putExtra("snippet", snippet3);
                startActivity(intent6);
                break;
            case R.id.cb_collect3:
                // Same checkbox rule for slot 3, using mLocId3 and mFavoriteId3.
                if (mCbCollect3.isChecked()) {
                    collect(mLocId3);
                } else {
                    cancelCollect(mFavoriteId3);
                    if (mRlCollection3.getVisibility() == View.VISIBLE) {
                        mRlCollection3.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.iv_navigation4:
                // Same navigation extras from favourite slot 4.
                Intent intent7 = new Intent(getActivity(), DestinationActivity.class);
                intent7.putExtra("price", mLocPerPrice4);
                intent7.putExtra("Address", mLocFullAddress4);
                intent7.putExtra("RentEndTime", endTime4);
                intent7.putExtra("OvertimeUnitPrice", mLocOvertimePerPrice4);
                intent7.putExtra("LocId", mLocId4 + "");
                intent7.putExtra("startLatitude", mLatitude);
                intent7.putExtra("startLongitude", mLongitude);
                intent7.putExtra("endLatitude", mPointLat4);
                intent7.putExtra("endLongitude", mPointLon4);
                intent7.putExtra("title", title4);
                intent7.putExtra("onRoad", mOnRoad4);
                intent7.putExtra("range", range4);
                intent7.putExtra("averageStars", mAverageStars4);
                intent7.putExtra("lockMac", Utils.macTransf(mLockMac4));
                intent7.putExtra("longRent", longRent4);
                intent7.putExtra("shortRent", shortRent4);
                intent7.putExtra("snippet", snippet4);
                startActivity(intent7);
                break;
            case R.id.cb_collect4:
                // Same checkbox rule for slot 4, using mLocId4 and mFavoriteId4.
                if (mCbCollect4.isChecked()) {
                    collect(mLocId4);
                } else {
                    cancelCollect(mFavoriteId4);
                    if (mRlCollection4.getVisibility() == View.VISIBLE) {
                        mRlCollection4.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_read_more:
                // Opens the full favourites screen. The inline panel holds at most four entries.
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.rl_special_offers:
                // Toggle with no deposit check. Expanding fetches page 1 with up to ten
                // promotions; collapsing only hides the panel.
                if (mLlSpecialOffersSpread.getVisibility() == View.GONE) {
                    SweetAlertDialog mDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                    mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    mDialog.setTitleText("加载中");
                    mDialog.setCancelable(false);
                    mDialog.show();
                    RefreshToken.refresh(getContext());
                    String access_token_info4 = SharedPreferenceUtils.getStringData("access_token", "");
                    String[] tokens4 = access_token_info4.split(";");
                    String access_token4 = tokens4[0];
                    Map<String, String> map = new HashMap<>();
                    map.put("pageNum", "1");
                    map.put("pageSize", "10");
                    // The sign covers pageNum and pageSize only, because it is computed before
                    // "sign" is put into the map.
                    map.put("sign", MD5Util.MD5(map, access_token4));
                    PromotionsApi promotionsApi = RetrofitClient.builder(PromotionsApi.class);
                    Observable<PromotionsBean> promotions = promotionsApi.promotions("Bearer " + access_token4, map);
                    promotions
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<PromotionsBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull PromotionsBean promotionsBean) {
                                    // Only status 10010 replaces the list. Any other status leaves
                                    // the previously loaded promotions in place.
                                    if (10010 == promotionsBean.getStatus()) {
                                        // Each expansion replaces mData with the fetched page.
                                        mData.clear();
                                        mData.addAll(promotionsBean.getList());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    mDialog.dismiss();
                                }

                                @Override
                                public void onComplete() {
                                    mDialog.dismiss();

                                }
                            });
                    // Runs right after subscribing, before any reply arrives. The panel therefore
                    // opens showing the current mData until notifyDataSetChanged runs in onNext.
                    mLlSpecialOffersSpread.setVisibility(View.VISIBLE);
                } else {
                    mLlSpecialOffersSpread.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_auction:
                // Same deposit-gated pattern as rl_my_parking, opening AuctionActivity when the
                // flag is set.
                SweetAlertDialog mDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
                mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                mDialog.setTitleText("加载中");
                mDialog.setCancelable(false);
                mDialog.show();
                RefreshToken.refresh(getContext());
                String access_token_info8 = SharedPreferenceUtils.getStringData("access_token", "");
                String[] tokens8 = access_token_info8.split(";");
                String access_token8 = tokens8[0];
                DepositInfoApi infoApi8 = RetrofitClient.builder(DepositInfoApi.class);
                Observable<DepositBean> extensionInfo8 = infoApi8.depositInfo("Bearer " + access_token8);
                extensionInfo8
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DepositBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull DepositBean depositBean) {
                                if (10010 == depositBean.getStatus()) {
                                    boolean depositStatus = depositBean.isDepositStatus();
                                    if (depositStatus) {
                                        startActivity(new Intent(getActivity(), AuctionActivity.class));
                                    } else {
                                        ToastUtils.showShortToast(getContext(), "未充值押金，此功能不能用");
                                    }
                                } else if (999997 == depositBean.getStatus() || 999998 == depositBean.getStatus()) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                mDialog.dismiss();

                            }

                            @Override
                            public void onComplete() {
                                mDialog.dismiss();
                            }
                        });
                break;
            case R.id.rl_invite_friends:
                // Toggle panel. The invite code is read from preferences on every expansion and
                // shown after a fixed prefix.
                if (mLlInviteFriendsSpread.getVisibility() == View.GONE) {
                    mLlInviteFriendsSpread.setVisibility(View.VISIBLE);
                    String inviteCode = SharedPreferenceUtils.getStringData("inviteCode", "");
                    mTvInviteCode.setText("您的专属邀请码" + inviteCode);
                } else {
                    mLlInviteFriendsSpread.setVisibility(View.GONE);

                }
                break;
            case R.id.ll_invite_friends_spread:
                // Tapping the expanded panel opens InviteFriendsActivity.
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.rl_setting:
                // Opens the settings screen directly.
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Asks the server to delete one favourite by its favourite id, signed over that id with the
     * current token. It shows a toast only when the status is "10010". Errors are ignored, and the
     * caller's row hiding and checkbox state are not reverted if the request fails.
     */
    private void cancelCollect(int favoriteId) {
        RefreshToken.refresh(getContext());
        String access_token_info2 = SharedPreferenceUtils.getStringData("access_token", "");
        String[] tokens2 = access_token_info2.split(";");
        String access_token = tokens2[0];
        SharedPreferenceUtils.getStringData("pointLoc", "");
        Map<String, String> map = new HashMap<>();
        // The int id goes in as a string. For example, 15 becomes "15", and the sign is computed
        // from this single entry.
        map.put("favoriteId", favoriteId + "");
        map.put("sign", MD5Util.MD5(map, access_token));
        CancelCollectApi collectApi = RetrofitClient.builder(CancelCollectApi.class);
        Observable<JsonObject> cancelCollect = collectApi.cancelCollect("Bearer " + access_token, map);
        cancelCollect
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        // getAsString turns a JSON number 10010 into "10010". The comparison
                        // therefore matches whether the server sends the status as a number or as
                        // a string.
                        if ("10010".equals(jsonObject.get("status").getAsString())) {
                            ToastUtils.showShortToast(getContext(), "取消收藏成功");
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

    /**
     * Asks the server to add one location to favourites, signed over the location id. It shows a
     * toast on status "10010". The reply is not used to update any mFavoriteId field, so those
     * keep the ids from the last list fetch.
     */
    private void collect(long locId) {
        RefreshToken.refresh(getContext());
        String access_token_info2 = SharedPreferenceUtils.getStringData("access_token", "");
        String[] tokens2 = access_token_info2.split(";");
        String access_token = tokens2[0];
        Map<String, String> map = new HashMap<>();
        // The long id is converted to a string. For example, 123 becomes "123".
        map.put("parkingLocId", locId + "");
        map.put("sign", MD5Util.MD5(map, access_token));
        AddCollectApi collectApi = RetrofitClient.builder(AddCollectApi.class);
        Observable<JsonObject> addCollect = collectApi.addCollect("Bearer " + access_token, map);
        addCollect
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        if ("10010".equals(jsonObject.get("status").getAsString())) {
                            ToastUtils.showShortToast(getContext(), "收藏成功");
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

    /**
     * EventBus handler, delivered on the main thread. It overwrites the same position fields as
     * onLocationChanged, so each navigation intent uses whichever source wrote last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void latlng(MapLatlngEvent mapLatlngEvent) {
        mLatitude = mapLatlngEvent.getLatitude();
        mLongitude = mapLatlngEvent.getLongitude();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                mLatitude = aMapLocation.getLatitude();//获取纬度
                mLongitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置为false，则不会返回地址信息
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                aMapLocation.getGpsAccuracyStatus();//GPS开关状态
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
