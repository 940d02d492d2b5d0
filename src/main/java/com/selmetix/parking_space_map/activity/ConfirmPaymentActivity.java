/*
 * Settles a finished parking order. onCreate reads the order and parking ids from the intent, or
 * else from shared preferences, along with an optional coupon. It then sends two signed requests:
 * one fills the parking header (address, stars, hourly price, comment count), the other fills the
 * order section through showOrder. showOrder subtracts the coupon waiver from the real amount and
 * marks the end point on the map. Confirm-pay posts the order id and coupon. On success it clears
 * the stored ids and opens a rating popup; rating or cancelling both return to MainActivity. The
 * map view's lifecycle is forwarded from the activity's own callbacks.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.CommentDetailsApi;
import com.selmetix.parking_space_map.api.DetailOrderInfoApi;
import com.selmetix.parking_space_map.api.EvaluatioParkingApi;
import com.selmetix.parking_space_map.api.PayOrderApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.CommentDetailsBean;
import com.selmetix.parking_space_map.bean.DetailOrderBean;
import com.selmetix.parking_space_map.http.request.Replies;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.widget.EvaluationPoPuWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 确认支付：结束的订单、车位信息，可用优惠券，从钱包余额支付后给车位评分
 */
public class ConfirmPaymentActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.rb_bar)
    RatingBar mRbBar;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_appraise)
    TextView mTvAppraise;
    @BindView(R.id.ll_call)
    LinearLayout mLlCall;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_hour_price)
    TextView mTvHourPrice;
    @BindView(R.id.tv_hire_hour)
    TextView mTvHireHour;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.bt_use_coupon)
    Button mBtUseCoupon;
    @BindView(R.id.tv_waiver)
    TextView mTvWaiver;
    @BindView(R.id.tv_balance_payment)
    TextView mTvBalancePayment;
    @BindView(R.id.tv_overtime_charge)
    TextView mTvOvertimeCharge;
    @BindView(R.id.bt_confirm_pay)
    Button mBtConfirmPay;
    @BindView(R.id.mapView)
    MapView mMapView;

    private String mOrderId;
    private String mParkingLocId;
    /**
     * 选用的优惠券（MyTicketCardAdapter 传来）：free / discount / cash，折扣或金额，券号
     */
    private String mCategory;
    /**
     * For a discount coupon this is the fraction still paid (0.8 means 80% paid). For a cash
     * coupon it is the amount off. It is 0 when no coupon was passed.
     */
    private double mStretching;
    /**
     * Sent with the payment only when non-empty.
     */
    private String mCouponRecordId;
    /**
     * Filled by the parking-details reply. It stays null until that reply arrives, so the call
     * dialog can show "null" if it is tapped earlier.
     */
    private String mParkingOwnerPhone;
    private String mAccessToken;
    /**
     * Obtained in onCreate before either request is sent, because showOrder draws on it.
     */
    private AMap aMap;
    private EvaluationPoPuWindow mEvaluationPoPuWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 从卡券页选券进入时只带券的信息，订单取自保存的 orderId 和 parkingLocId
        mOrderId = intent.hasExtra("orderId") ? intent.getStringExtra("orderId") : SharedPreferenceUtils.getStringData("orderId", "");
        mParkingLocId = intent.hasExtra("parkingLocId") ? intent.getStringExtra("parkingLocId")
                : SharedPreferenceUtils.getStringData("parkingLocId", "");
        // Coupon extras come only from the intent. Entering without one leaves mCategory and
        // mCouponRecordId null and mStretching 0, so no waiver is applied.
        mCategory = intent.getStringExtra("category");
        mStretching = intent.getDoubleExtra("stretching", 0);
        mCouponRecordId = intent.getStringExtra("couponRecordId");
        // Reads mMapView right after super.onCreate, so the views must already be bound by then.
        // The map has to be created before aMap is taken from it.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        RefreshToken.refresh(this);
        // Keeps only the part of the stored token before the first ';'. A stored "abc;xyz" gives
        // "abc"; a value without ';' is used whole.
        mAccessToken = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        //车位详情
        Map<String, String> comMap = signed("parkinglocId", mParkingLocId);
        // The parking-details and order-details requests are independent, so neither callback may
        // depend on the other having run.
        Replies.send(this, RetrofitClient.builder(CommentDetailsApi.class).commentDetails("Bearer " + mAccessToken, comMap),
                CommentDetailsBean::getStatus, bean -> {
                    mParkingOwnerPhone = bean.getParkingOwnerPhone();
                    mTvPlaceName.setText(bean.getParkingLoc().getLocAddress());
                    mRbBar.setRating((float) bean.getAverageStars());
                    // The hourly price is shown to two decimals, e.g. 5 becomes "¥5.00/H".
                    mTvPrice.setText("¥" + String.format("%.2f", bean.getLocPerPrice()) + "/H");
                    // A count of 0 shows the "no one has rated" text. Any other count, e.g. 3,
                    // shows "3" followed by the rated-by text.
                    mTvAppraise.setText(bean.getCommentNum() == 0 ? "没有人评价过" : bean.getCommentNum() + "人评价过");
                });
        //订单详情
        Replies.send(this, RetrofitClient.builder(DetailOrderInfoApi.class).getDetailOrder("Bearer " + mAccessToken, signed("orderId", mOrderId)),
                DetailOrderBean::getStatus, bean -> showOrder(bean.getMemberOrderInfo()));
    }

    /**
     * Runs on the order-details reply and needs aMap already set by onCreate.
     */
    private void showOrder(DetailOrderBean.MemberOrderInfoBean info) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTvOrderNumber.setText(info.getOrderId());
        mTvHourPrice.setText("￥" + String.format("%.2f", info.getUnitPrice()));
        mTvHireHour.setText(String.format("%.2f", info.getRentedTime()) + "/H");
        mTvOvertimeCharge.setText("￥" + String.format("%.2f", info.getOvertimeAmount()));
        mTvStartTime.setText(format.format(new Date(info.getRentStartTime())));
        mTvEndTime.setText(format.format(new Date(info.getRentEndTime())));
        // The waiver is computed from the real amount, and the balance shown is the real amount
        // minus it. For example, a real amount of 20 with a 0.8 discount coupon waives 4.00 and
        // shows 16.00.
        double waiver = waiver(info.getRealAmount());
        mTvWaiver.setText("￥" + String.format("%.2f", waiver));
        mTvBalancePayment.setText("￥" + String.format("%.2f", info.getRealAmount() - waiver));
        // 车位位置 "纬度,经度"
        String[] point = info.getEndPoint().split(",");
        // The end point must hold at least two comma-separated numbers. "31.2,121.4" becomes
        // LatLng(31.2, 121.4), while a malformed value throws during parsing.
        LatLng latLng = new LatLng(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
        aMap.addMarker(new MarkerOptions().position(latLng));
        // Zoom 16 centres the camera on the parking marker at street level.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    /**
     * 优惠券抵扣的金额：免单券全免，折扣券按折扣，现金券最多抵应付金额
     */
    private double waiver(double amount) {
        // No coupon chosen, so nothing is waived.
        if (mCategory == null) {
            return 0;
        } else if (mCategory.contains("free")) {
            return amount;
        } else if (mCategory.contains("discount")) {
            // The discount keeps the fraction mStretching and waives the rest: amount 20 with
            // stretching 0.8 waives 20 × 0.2 = 4.
            return amount * (1 - mStretching);
        } else if (mCategory.contains("cash")) {
            // The cash waiver is capped at the amount due. A 5 coupon on an order of 3 waives 3,
            // so the balance is 0 rather than negative.
            return Math.min(mStretching, amount);
        }
        // Any category matching none of the three keywords waives nothing.
        return 0;
    }

    @OnClick({R.id.iv_go_back, R.id.ll_call, R.id.bt_use_coupon, R.id.bt_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.ll_call:
                new AlertDialog.Builder(this).setTitle(mParkingOwnerPhone + "")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确定", (dialog, which) -> new RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mParkingOwnerPhone)));
                                    } else {
                                        ToastUtils.showShortToast(getApplicationContext(), "请给予拨打电话权限");
                                    }
                                })).create().show();
                break;
            case R.id.bt_use_coupon:
                // The coupon list is expected to come back to this activity with the coupon
                // extras. The order ids then come from shared preferences, as handled in onCreate.
                startActivity(new Intent(this, MyTicketCardActivity.class));
                break;
            case R.id.bt_confirm_pay:
                Map<String, String> map = new HashMap<>();
                map.put("orderId", mOrderId);
                // The coupon id is added before the sign is computed, so the sign covers it
                // whenever it is sent.
                if (!TextUtils.isEmpty(mCouponRecordId)) {
                    map.put("couponRecordId", mCouponRecordId);
                }
                map.put("sign", MD5Util.MD5(map, mAccessToken));
                Replies.send(this, RetrofitClient.builder(PayOrderApi.class).payOrder("Bearer " + mAccessToken, map),
                        json -> {
                            ToastUtils.showShortToast(getApplicationContext(), "支付成功");
                            // Clears the saved ids so that a later entry without extras does not
                            // settle this paid order again.
                            SharedPreferenceUtils.setStringData("orderId", "");
                            SharedPreferenceUtils.setStringData("parkingLocId", "");
                            evaluate();
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 支付后给车位评分，评完或不评都回到首页
     */
    private void evaluate() {
        // The popup's listener is the only way to leave after payment. Both branches end in
        // goHome, which dismisses it.
        mEvaluationPoPuWindow = new EvaluationPoPuWindow(this, getWindow().getDecorView());
        mEvaluationPoPuWindow.setOnItemClickListener(v -> {
            if (v.getId() == R.id.rb_bar) {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", mOrderId);
                map.put("parkingLocId", mParkingLocId);
                // The float rating is rounded to a whole star count, e.g. 3.5 becomes "4" and 3.4
                // becomes "3".
                map.put("stars", Math.round(((RatingBar) v).getRating()) + "");
                map.put("sign", MD5Util.MD5(map, mAccessToken));
                Replies.send(this, RetrofitClient.builder(EvaluatioParkingApi.class).evaluatioParking("Bearer " + mAccessToken, map),
                        json -> {
                            ToastUtils.showShortToast(getApplicationContext(), "评价成功");
                            goHome();
                        });
            } else if (v.getId() == R.id.tv_cancel) {
                goHome();
            }
        });
    }

    private void goHome() {
        // Relies on evaluate having created the popup. goHome is only called from that popup's
        // listener.
        mEvaluationPoPuWindow.dismiss();
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the
        // task instead of stacking a new copy on top. finish then removes this page as well.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * The sign is computed before the "sign" entry is added, so it covers only key and value
     * together with the access token.
     */
    private Map<String, String> signed(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        map.put("sign", MD5Util.MD5(map, mAccessToken));
        return map;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView must receive the activity's resume, pause and destroy calls to start,
        // stop and release its rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
