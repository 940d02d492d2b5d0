/*
 * Shows the invite-friends screen, where the user shares a web link carrying their stored invite
 * code through the Umeng share board; a successful share asks the backend for reward points. The
 * share button builds a UMWeb from the "inviteCode" preference and opens the board with
 * shareListener as its callback. On success, onResult calls RefreshToken.refresh, reads
 * "access_token" and calls SharePointsApi.share off the main thread, then shows the result on the
 * main thread. onActivityResult passes results on to UMShareAPI, and onDestroy releases it.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.SharePointsApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ShareBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InviteFriendsActivity extends BaseActivity {


    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_detailed_regulations)
    TextView mTvDetailedRegulations;
    @BindView(R.id.bt_share)
    Button mBtShare;
    private ShareAction mShareAction;
    public static final String TAG = "MMM";

    // 设置分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e(TAG, "onStart: " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(getApplicationContext(), "分享成功");
            //分享成功，向后台发请求，获取积分
            RefreshToken.refresh(InviteFriendsActivity.this);
            // The token is read after RefreshToken.refresh is called, and only the part before the
            // first ";" is sent, so a stored "abc;123" is sent as "Bearer abc".
            String stringData = SharedPreferenceUtils.getStringData("access_token", "");
            String[] split = stringData.split(";");
            String access_token = split[0];
            SharePointsApi sharePointsApi = RetrofitClient.builder(SharePointsApi.class);
            Observable<ShareBean> share = sharePointsApi.share("Bearer " + access_token);
            // The request runs on a new thread and its callbacks come back on the main thread,
            // where the toasts are shown; onError and onComplete are empty, so a failed request
            // shows the user nothing.
            share.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShareBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ShareBean shareBean) {
                            // Status 10011 shows the daily-limit toast and 10010 shows the points
                            // awarded; any other status shows nothing.
                            if (10011 == shareBean.getStatus()) {
                                ToastUtils.showLongToast(getApplicationContext(), "获取积分的次数已达到上线，今天不能再获取了");
                            } else if (10010 == shareBean.getStatus()) {
                                int point = shareBean.getPoint();
                                ToastUtils.showLongToast(getApplicationContext(), "您此次获得" + point + "积分");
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

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e(TAG, "onError: " + throwable.getLocalizedMessage() + "||" + throwable.getMessage());
            ToastUtils.showShortToast(getApplicationContext(), "失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 获取布局文件id
     *
     * @return 布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.invite_friends;
    }

    /**
     * ButterKnife.bind fills the three view fields and wires the clicks; it throws if a required
     * view id is not in the window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Handles only the two bound ids: back hides the keyboard for this window and finishes, and
     * share builds the link and opens the board.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_share:
                Log.e(TAG, "onClick: ");
                String inviteCode = SharedPreferenceUtils.getStringData("inviteCode", "");
                // The stored invite code becomes the inviteCode query parameter of the shared
                // link.
                String url = "http://www.share-host.example/wx/web/B/html/share.html?inviteCode=" + inviteCode;
                UMWeb web = new UMWeb(url);
                web.setTitle("车位地图");//标题
                web.setDescription("车位地图，停车不在难，下载赚大钱");//描述

                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                // A new ShareAction is built on each click and offers four targets; mShareAction
                // is not used on this path.
                new ShareAction(InviteFriendsActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).withMedia(web).open(config);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results to finish a share that went out to another app and
        // then report it to shareListener.
        UMShareAPI.get(InviteFriendsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mShareAction = new ShareAction(InviteFriendsActivity.this);
        mShareAction.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the UMShareAPI state held for this activity.
        UMShareAPI.get(InviteFriendsActivity.this).release();
    }
}
