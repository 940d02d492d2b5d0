/*
 * Shows the details of one parking space from values passed in the launching Intent: number,
 * address, price, status, and either a short-rent schedule or a long-rent period. A non-empty
 * shortRent extra fills a list of weekday rows for ShortRentAdapter and hides the long-rent block.
 * Otherwise the longRent extra fills a start text and an end text and hides the list. The connect
 * action starts ConnectionLockActivity with the lock address read from the same Intent.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.ShortRentAdapter;
import com.selmetix.parking_space_map.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkingLookActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_connect)
    TextView mTvConnect;
    /**
     * Rows for the short-rent list, one per weekday, each holding the keys week, startTime and
     * endTime; filled once in onCreate.
     */
    private List<HashMap<String, String>> mData = new ArrayList<>();
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_long_rent)
    LinearLayout mLlLongRent;
    @BindView(R.id.rv_short_rent)
    RecyclerView mRvShortRent;
    @BindView(R.id.ll_short_rent)
    LinearLayout mLlShortRent;
    @BindView(R.id.tv_parking_num)
    TextView mTvParkingNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    ShortRentAdapter mAdapter;
    /**
     * Lock address from the lockMac extra, forwarded as mac when connecting.
     */
    private String mLockMac;
    public static final String TAG = "MMM";

    @Override
    protected int getLayoutId() {
        return R.layout.parking_look;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's window, so none of them may be touched
        // before this line.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String parkingNum = intent.getStringExtra("parkingNum");
        String locAddress = intent.getStringExtra("locAddress");
        String price = intent.getStringExtra("Price");
        mLockMac = intent.getStringExtra("lockMac");
        intent.getStringExtra("rentType");
        String longRent = intent.getStringExtra("longRent");
        String shortRent = intent.getStringExtra("shortRent");
        Log.e(TAG, "onCreate: " + longRent + "|||" + shortRent);
        String status = intent.getStringExtra("status");
        if (!TextUtils.isEmpty(shortRent)) {
            mLlShortRent.setVisibility(View.VISIBLE);
            mLlLongRent.setVisibility(View.GONE);
            // shortRent must have the form days;start;end with comma-separated days, or the index
            // reads below throw. For example 1,3,5;08:00;18:00 gives three rows, each with start
            // 08:00 and end 18:00.
            String[] split = shortRent.split(";");
            String week = split[0];
            String startTime = split[1];
            String endTime = split[2];
            String[] days = week.split(",");
            for (int i = 0; i < days.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("week", days[i]);
                map.put("startTime", startTime);
                map.put("endTime", endTime);
                mData.add(map);
                Log.d("mmm11", "onCreate: "+ map.size()+ ".." + map.get("week")+ "shu"+shortRent);
            }
            mRvShortRent.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRvShortRent.setLayoutManager(linearLayoutManager);

            mAdapter = new ShortRentAdapter(this, mData, R.layout.short_rent_adpter);
            // 为RecyclerView设置Adapter：
            mRvShortRent.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // Reached when shortRent is null or empty. longRent must then be non-null and hold at
            // least two ';'-separated parts: the first is shown as the start, the second as the
            // end, and any further parts are ignored.
            String[] split = longRent.split(";");
            String startLong = split[0];
            String endLong = split[1];
            mLlLongRent.setVisibility(View.VISIBLE);
            mLlShortRent.setVisibility(View.GONE);
            mTvStartTime.setText(startLong);
            mTvEndTime.setText(endLong);
        }
        // These texts are set in both branches and shown exactly as received; a missing extra
        // leaves its view empty.
        mTvPrice.setText(price);
        mTvStatus.setText(status);
        mTvAddress.setText(locAddress);
        mTvParkingNum.setText(parkingNum);

    }

    @OnClick({R.id.iv_go_back, R.id.tv_connect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_connect:
                // mLockMac may be null if the extra was absent; it is passed on as is.
                Intent intent = new Intent(this, ConnectionLockActivity.class);
                intent.putExtra("mac",mLockMac);
                startActivity(intent);
                break;
        }
    }
}
