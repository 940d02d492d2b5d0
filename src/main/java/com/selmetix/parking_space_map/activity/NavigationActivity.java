/*
 * Reads start and end coordinates, order data and an optional precomputed drive route from the
 * Intent, or searches for a route when none usable is passed. It shows the route's steps,
 * remaining distance, time and arrival clock, and requests a location fix every two seconds. Each
 * fix recomputes the straight-line distance to the end point; within ARRIVE_DISTANCE, or when the
 * user ends the route, arrive() acts once, stops location and either opens LockControlActivity or
 * only finishes, depending on mState. Cancelling instead goes through the server and returns to
 * MainActivity. The volume rows and the pause switch act on the music stream through AudioManager.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.RoadAdapter;
import com.selmetix.parking_space_map.api.CancelNavigationApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.request.Replies;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.AMapUtil;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 导航：从当前位置沿路线开到预定的车位，到达后进入地锁控制
 */
public class NavigationActivity extends BaseActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener {

    /**
     * 离车位这么多米以内算到达
     */
    private static final float ARRIVE_DISTANCE = 50;

    @BindView(R.id.iv_direction)
    ImageView mIvDirection;
    @BindView(R.id.tv_orientation)
    TextView mTvOrientation;
    @BindView(R.id.iv_gps)
    ImageView mIvGps;
    @BindView(R.id.iv_spread)
    ImageView mIvSpread;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.tv_estimated_time)
    TextView mTvEstimatedTime;
    @BindView(R.id.tv_time_now)
    TextView mTvTimeNow;
    @BindView(R.id.ll_details)
    LinearLayout mLlDetails;
    @BindView(R.id.bt_over)
    Button mBtOver;
    @BindView(R.id.rl_from_details)
    RelativeLayout mRlFromDetails;
    @BindView(R.id.bt_cancel)
    Button mBtCancel;
    @BindView(R.id.bt_end_line)
    Button mBtEndLine;
    @BindView(R.id.ll_cancel_end)
    LinearLayout mLlCancelEnd;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.cb_mute)
    CheckBox mCbMute;
    @BindView(R.id.iv_mute_blue_hook)
    ImageView mIvMuteBlueHook;
    @BindView(R.id.rl_loudspeaker_mute)
    RelativeLayout mRlLoudspeakerMute;
    @BindView(R.id.cb_low_volume)
    CheckBox mCbLowVolume;
    @BindView(R.id.iv_low_blue_hook)
    ImageView mIvLowBlueHook;
    @BindView(R.id.rl_low_volume)
    RelativeLayout mRlLowVolume;
    @BindView(R.id.cb_normal_quantity)
    CheckBox mCbNormalQuantity;
    @BindView(R.id.iv_normal_blue_hook)
    ImageView mIvNormalBlueHook;
    @BindView(R.id.rl_normal_quantity)
    RelativeLayout mRlNormalQuantity;
    @BindView(R.id.cb_high_volume)
    CheckBox mCbHighVolume;
    @BindView(R.id.iv_high_blue_hook)
    ImageView mIvHighBlueHook;
    @BindView(R.id.rl_high_volume)
    RelativeLayout mRlHighVolume;
    @BindView(R.id.cb_pause_audio)
    CheckBox mCbPauseAudio;
    @BindView(R.id.sv_pause_audio)
    SwitchView mSvPauseAudio;
    @BindView(R.id.ll_volume)
    LinearLayout mLlVolume;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.ll_route)
    LinearLayout mLlRoute;
    @BindView(R.id.navi_view)
    AMapNaviView mMapNavView;
    @BindView(R.id.ll_ding)
    LinearLayout mLlDing;
    @BindView(R.id.tv_continuation)
    TextView mTvContinuation;
    @BindView(R.id.tv_detailed_information)
    TextView mTvDetailedInformation;
    @BindView(R.id.tv_audio)
    TextView mTvAudio;
    @BindView(R.id.iv_route)
    ImageView mIvRoute;
    @BindView(R.id.rv_road)
    RecyclerView mRvRoad;
    @BindView(R.id.iv_route_down)
    ImageView mIvRouteDown;
    @BindView(R.id.tv_route_finish)
    TextView mTvRouteFinish;
    @BindView(R.id.ll_route_detailed)
    LinearLayout mLlRouteDetailed;

    /**
     * Each coordinate defaults to 1 when its extra is absent. The end point is what every fix is
     * measured against and what a route search targets.
     */
    private double mStartLatitude, mStartLongitude, mEndLatitude, mEndLongitude;
    private String mOrderId;
    private String mParkingLocId;
    private String mLockMac;
    /**
     * "1"：预定后直接开始的导航（FirmOrderActivity），到达后进入地锁控制；否则从地锁控制页打开，到达后回到该页
     */
    private String mState;
    /**
     * Holds the passed-in route, or the search result once a path arrives. arrive() forwards it as
     * it stands, so it is null if neither has happened.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * Supplies the duration-to-distance ratio that turns remaining metres into seconds. It stays
     * null until a route is shown.
     */
    private DrivePath mDrivePath;
    private AMapLocationClient mLocationClient;
    private AudioManager mAudioManager;
    /**
     * The same instance is used for requestAudioFocus and abandonAudioFocus, because AudioManager
     * matches a release to the listener that made the request.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = focusChange -> {
    };
    /**
     * Set by the first arrive(), so later fixes or a tap on bt_end_line cannot open
     * LockControlActivity or finish a second time.
     */
    private boolean mArrived;

    @Override
    protected int getLayoutId() {
        return R.layout.navigation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mStartLatitude = intent.getDoubleExtra("startLatitude", 1);
        mStartLongitude = intent.getDoubleExtra("startLongitude", 1);
        mEndLatitude = intent.getDoubleExtra("endLatitude", 1);
        mEndLongitude = intent.getDoubleExtra("endLongitude", 1);
        mOrderId = intent.getStringExtra("orderId");
        mParkingLocId = intent.getStringExtra("parkingLocId");
        mLockMac = intent.getStringExtra("lockMac");
        mState = intent.getStringExtra("state");
        mDriveRouteResult = intent.getParcelableExtra("path");

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps the current music volume onto levels 0 to 3. With max 15 and volume 10, 10*3/15 =
        // 2.0 rounds to 2; volume 7 gives 1.4, which rounds to 1. The 3f keeps the division from
        // truncating.
        showVolume(Math.round(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 3f / max));
        // The layout manager is set before any path is shown, because showRoute attaches the
        // adapter as soon as a route exists.
        mRvRoad.setLayoutManager(new LinearLayoutManager(this));

        // 没有传入路线（如从地锁控制页打开）时自己规划
        if (mDriveRouteResult != null && mDriveRouteResult.getPaths() != null && !mDriveRouteResult.getPaths().isEmpty()) {
            showRoute(mDriveRouteResult.getPaths().get(0));
        } else {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(mStartLatitude, mStartLongitude),
                    new LatLonPoint(mEndLatitude, mEndLongitude));
            // The result arrives in onDriveRouteSearched. The query passes no waypoints, no avoid
            // areas and an empty avoided-road name.
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
        }

        // Location starts whether or not a route exists yet. Fixes that come before one still
        // update the distance, and the time then shows 1 minute because mDrivePath is null.
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        // The interval is in milliseconds. A satellite fix is what onLocationChanged shows at full
        // opacity on mIvGps.
        option.setGpsFirst(true);
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * 路段列表、第一段的方向和说明、全程的距离和时间
     */
    private void showRoute(DrivePath path) {
        mDrivePath = path;
        // The adapter lists every step of the path. The header below shows only the first step.
        mRvRoad.setAdapter(new RoadAdapter(this, path.getSteps(), R.layout.road_adapter));
        // This guard keeps an empty step list from failing on get(0).
        if (!path.getSteps().isEmpty()) {
            DriveStep step = path.getSteps().get(0);
            mIvDirection.setBackgroundResource(AMapUtil.getDriveActionID(step.getAction()));
            mTvOrientation.setText(step.getInstruction());
        }
        // Starts from the path's full length. Later fixes replace it with the straight-line
        // distance.
        showRemaining(path.getDistance());
    }

    /**
     * 剩余距离、按路线的平均速度估算的剩余时间和到达时刻
     */
    private void showRemaining(float metres) {
        // Values of 1000 m or more use one decimal in kilometres: 1234 m shows as 1.2公里, and 850.4
        // m shows as 850米.
        mTvMileage.setText(metres >= 1000 ? String.format("%.1f公里", metres / 1000) : Math.round(metres) + "米");
        // Scales the path's total duration by the share of its length that remains. A 6000 m path
        // taking 900 s with 2000 m left gives 2000*900/6000 = 300 s. With no path or zero length
        // the result is 0 s.
        long seconds = mDrivePath == null || mDrivePath.getDistance() <= 0 ? 0
                : Math.round(metres * mDrivePath.getDuration() / mDrivePath.getDistance());
        // Rounds up to whole minutes with a floor of 1: 300 s gives 5, 301 s gives 6, and 0 s
        // gives 1.
        mTvEstimatedTime.setText(Math.max(1, (seconds + 59) / 60) + "分钟");
        // Adds the estimate, converted to milliseconds, to the current time and formats the
        // arrival as 24-hour HH:mm.
        mTvTimeNow.setText("预计" + new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + seconds * 1000)) + "到达");
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix only dims the GPS icon. The shown distance and the arrival check are left
        // as they were.
        if (location == null || location.getErrorCode() != 0) {
            mIvGps.setAlpha(0.3f);
            return;
        }
        // Only a satellite fix shows at full opacity; fixes of any other type stay dimmed.
        mIvGps.setAlpha(location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS ? 1f : 0.3f);
        float[] distance = new float[1];
        // This is the straight-line distance in metres, not the distance along the route, so it
        // can be well below the route length and arrival is judged as the crow flies.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), mEndLatitude, mEndLongitude, distance);
        showRemaining(distance[0]);
        // Every fix inside the radius calls arrive(); mArrived makes only the first call take
        // effect.
        if (distance[0] <= ARRIVE_DISTANCE) {
            arrive();
        }
    }

    /**
     * 到达车位（或用户结束导航）
     */
    private void arrive() {
        if (mArrived) {
            return;
        }
        mArrived = true;
        // Stops further fixes; mArrived already blocks a repeated arrival.
        mLocationClient.stopLocation();
        ToastUtils.showShortToast(getApplicationContext(), "已到达目的地");
        if ("1".equals(mState)) {
            // The next screen gets the same coordinates, order, spot, lock and route extras this
            // one received. mDriveRouteResult is included even if it is still null.
            Intent intent = new Intent(this, LockControlActivity.class);
            intent.putExtra("startLatitude", mStartLatitude);
            intent.putExtra("startLongitude", mStartLongitude);
            intent.putExtra("endLatitude", mEndLatitude);
            intent.putExtra("endLongitude", mEndLongitude);
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("parkingLocId", mParkingLocId);
            intent.putExtra("lockMac", mLockMac);
            intent.putExtra("path", mDriveRouteResult);
            // 1 正常，2 故障（见 OtherProblemsActivity）
            intent.putExtra("hitch", "1");
            startActivity(intent);
        }
        // Runs whatever mState is, so this screen closes once arrival is handled.
        finish();
    }

    @OnClick({R.id.iv_spread, R.id.bt_over, R.id.bt_cancel, R.id.bt_end_line, R.id.iv_down, R.id.tv_complete,
            R.id.rl_loudspeaker_mute, R.id.rl_low_volume, R.id.rl_normal_quantity, R.id.rl_high_volume,
            R.id.sv_pause_audio, R.id.tv_finish, R.id.tv_continuation, R.id.tv_detailed_information, R.id.tv_audio,
            R.id.iv_route, R.id.iv_route_down, R.id.tv_route_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_spread:
                // Toggles mLlDing and always hides mLlCancelEnd, so this path never shows both
                // panels at once.
                mLlDing.setVisibility(mLlDing.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mLlCancelEnd.setVisibility(View.GONE);
                break;
            case R.id.bt_over:
            case R.id.tv_finish:
                // bt_over and tv_finish share the same toggle for mLlCancelEnd, which also hides
                // mLlDing.
                mLlCancelEnd.setVisibility(mLlCancelEnd.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mLlDing.setVisibility(View.GONE);
                break;
            case R.id.tv_continuation:
                mLlDing.setVisibility(View.GONE);
                mLlCancelEnd.setVisibility(View.GONE);
                break;
            case R.id.tv_detailed_information:
            case R.id.iv_route:
                mLlDing.setVisibility(View.GONE);
                mLlRouteDetailed.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_route_down:
            case R.id.tv_route_finish:
                mLlRouteDetailed.setVisibility(View.GONE);
                break;
            case R.id.tv_audio:
                mLlDing.setVisibility(View.GONE);
                mLlVolume.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_down:
            case R.id.tv_complete:
                mLlVolume.setVisibility(View.GONE);
                break;
            case R.id.rl_loudspeaker_mute:
                setVolume(0);
                break;
            case R.id.rl_low_volume:
                setVolume(1);
                break;
            case R.id.rl_normal_quantity:
                setVolume(2);
                break;
            case R.id.rl_high_volume:
                setVolume(3);
                break;
            case R.id.sv_pause_audio:
                // 打开时导航期间暂停其他应用的音乐
                mCbPauseAudio.setChecked(mSvPauseAudio.isOpened());
                // mCbPauseAudio is set from the switch state read after the tap, and the focus
                // call follows that same state, so the checkbox and the focus request agree.
                if (mSvPauseAudio.isOpened()) {
                    mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                } else {
                    mAudioManager.abandonAudioFocus(mFocusListener);
                }
                break;
            case R.id.bt_cancel:
                // Nothing closes here. The screen closes only when the server reply reaches the
                // handler in cancelNavigation.
                cancelNavigation();
                break;
            case R.id.bt_end_line:
                // Ending the route counts as arrival, so in state "1" it still opens
                // LockControlActivity.
                arrive();
                break;
            default:
                break;
        }
    }

    /**
     * level：0 静音，1 低，2 正常，3 高
     */
    private void setVolume(int level) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Uses integer math. With max 15, levels 0 to 3 give 0, 5, 10 and 15; with max 7 they give
        // 0, 2, 4 and 7. Flags 0 shows no system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * level / 3, 0);
        showVolume(level);
    }

    /**
     * Checks exactly one of the four boxes and shows its hook; a level outside 0 to 3 clears them
     * all.
     */
    private void showVolume(int level) {
        CheckBox[] boxes = {mCbMute, mCbLowVolume, mCbNormalQuantity, mCbHighVolume};
        ImageView[] hooks = {mIvMuteBlueHook, mIvLowBlueHook, mIvNormalBlueHook, mIvHighBlueHook};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setChecked(i == level);
            hooks[i].setVisibility(i == level ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 取消导航：订单取消，车位重新可租
     */
    private void cancelNavigation() {
        RefreshToken.refresh(this);
        // Only the part of the stored access_token before the first ';' is sent, after the Bearer
        // prefix.
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Replies.send(this, RetrofitClient.builder(CancelNavigationApi.class).cancelNavigation("Bearer " + access_token, mOrderId), json -> {
            ToastUtils.showShortToast(getApplicationContext(), "已取消导航");
            // On success the saved orderId and parkingLocId are blanked. MainActivity is then
            // started with CLEAR_TOP, which removes activities above an existing MainActivity in
            // the task.
            SharedPreferenceUtils.setStringData("orderId", "");
            SharedPreferenceUtils.setStringData("parkingLocId", "");
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only a result with at least one path is used, and only its first path. Otherwise
        // mDrivePath stays null and the time estimate stays at 1 minute.
        if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
            mDriveRouteResult = result;
            showRoute(result.getPaths().get(0));
        }
    }

    /**
     * Only drive routes are requested, so the bus, walk and ride callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and any audio focus still held from the pause switch.
        mLocationClient.onDestroy();
        mAudioManager.abandonAudioFocus(mFocusListener);
    }
}
