/*
 * Shows a single message: the name, time and message text arrive as Intent extras and are copied
 * into three TextViews once the views are bound, and the back image closes the screen.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;

public class MessageDetailedActivity extends BaseActivity {
    @BindView(R.id.iv_ts)
    ImageView mIvTs;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.tv_message_details)
    TextView mTvMessageDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.message_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra yields null, which setText shows as an empty field.
        String message = intent.getStringExtra("message");
        String name = intent.getStringExtra("name");
        String time = intent.getStringExtra("time");
        mTvName.setText(name);
        mTvTime.setText(time);
        mTvMessageDetails.setText(message);

    }

    /**
     * Only the back image is wired to a click; finish() returns to whichever screen started this
     * one.
     */
    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
