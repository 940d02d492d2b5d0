/*
 * Shows and edits the user's profile settings: avatar, nickname, login password and WeChat
 * binding. On creation, the nickname and avatar path are read from preferences and the WeChat
 * state is requested from the server. Between onCreate and onDestroy, bus events from other
 * screens update the nickname or trigger a new binding query. A camera or gallery image is
 * Base64-encoded and uploaded, and the returned path is stored and shown. Every request reads its
 * token through accessToken(), which first requests a refresh.
 */
package com.selmetix.parking_space_map.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.CheckThirdAccountBindApi;
import com.selmetix.parking_space_map.api.EditHeadImgApi;
import com.selmetix.parking_space_map.api.UnBundlingThirdAccountApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.request.Replies;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.meassage.NiNameEvent;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.selmetix.parking_space_map.widget.ModifyAvatarPopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人设置:头像、昵称、修改登录密码、绑定/解绑微信
 */
public class PersonalSettingsActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult whether the image arrives as a camera bitmap extra
     * or as gallery content to copy.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_GALLERY = 2;

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rl_head_portrait)
    RelativeLayout mRlHeadPortrait;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.rl_ni_name)
    RelativeLayout mRlNiName;
    @BindView(R.id.tv_ni_name)
    TextView mTvNiName;
    @BindView(R.id.rl_modify_password)
    RelativeLayout mRlModifyPassword;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    /**
     * Created anew on each tap of the avatar row; its item listener dismisses it after handling a
     * choice.
     */
    private ModifyAvatarPopupWindow mAvatarPopupWindow;
    /**
     * Last answer from the binding query. It decides whether a tap on the WeChat row offers
     * unbinding or starts authorization, and it stays false until the first answer arrives.
     */
    private boolean mWechatBound;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy set the period during which nickname and
        // binding events reach this screen.
        EventBus.getDefault().register(this);
        mTvNiName.setText(SharedPreferenceUtils.getStringData("nickname", ""));
        // An empty stored path loads nothing, so the layout's own image stays.
        showHead(SharedPreferenceUtils.getStringData("headimg", ""));
        checkThirdAccount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //修改昵称页面改了昵称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNiNameEvent(NiNameEvent event) {
        // The event text replaces the shown nickname; this method does not store it.
        mTvNiName.setText(event.getMsg());
    }

    //微信绑定成功(WXEntryActivity)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatBand(String event) {
        // This screen ignores any other string posted on the bus.
        if ("wechatBandSuccess".equals(event)) {
            checkThirdAccount();
        }
    }

    @OnClick({R.id.iv_go_back, R.id.rl_head_portrait, R.id.rl_ni_name, R.id.rl_modify_password, R.id.rl_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.rl_head_portrait:
                mAvatarPopupWindow = new ModifyAvatarPopupWindow(this, view);
                mAvatarPopupWindow.setOnItemClickListener(v -> {
                    if (v.getId() == R.id.tv_take_new_photo) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                    } else if (v.getId() == R.id.tv_select_gallery) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), SELECT_GALLERY);
                    }
                    // The popup is dismissed after either choice, and also after a tap on any
                    // other item, which launches nothing.
                    mAvatarPopupWindow.dismiss();
                });
                break;
            case R.id.rl_ni_name:
                startActivity(new Intent(this, ModifyNickNameActivity.class));
                break;
            case R.id.rl_modify_password:
                // The nickname passed on is the one currently shown, including any update from the
                // nickname event.
                startActivity(new Intent(this, ResetPassWordActivity.class).putExtra("nickname", mTvNiName.getText().toString()));
                break;
            case R.id.rl_wechat:
                // Because the flag follows the server answer, a tap made before checkThirdAccount
                // returns takes the unbound branch.
                if (mWechatBound) {
                    new AlertDialog.Builder(this).setMessage("是否解除微信绑定")
                            .setNegativeButton("否", null)
                            .setPositiveButton("是", (dialog, which) -> unBindWechat())
                            .create().show();
                } else if (!Utils.isWeixinAvilible(this)) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有安装微信");
                } else {
                    //WXEntryActivity看到"set"就把授权的微信号绑定到当前账号
                    SharedPreferenceUtils.setStringData("wechatband", "set");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // A random state is made for each request; this screen does not keep it.
                    req.state = UUID.randomUUID().toString();
                    WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).sendReq(req);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data upload nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        if (requestCode == TAKE_PHOTO) {
            // The camera intent was sent without an output file, so the picture is taken from the
            // "data" extra and re-encoded as PNG; PNG ignores the quality value 100.
            Bitmap bitmap = data.getParcelableExtra("data");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);
        } else if (requestCode == SELECT_GALLERY) {
            // Gallery bytes are copied unchanged, keeping their original format; a read failure
            // shows a toast and skips the upload.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Utils.copy(in, image);
            } catch (IOException e) {
                ToastUtils.showShortToast(getApplicationContext(), "读取图片失败");
                return;
            }
        }
        // NO_WRAP keeps the encoding on one line for the request map.
        uploadHead(Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
    }

    private String accessToken() {
        RefreshToken.refresh(this);
        // Only the text before the first semicolon is returned, e.g. "tok;xyz" yields "tok".
        return SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
    }

    private void showHead(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(getApplicationContext()).load(imagePath).bitmapTransform(new CropCircleTransformation(getApplicationContext())).into(mIvHeadPortrait);
        }
    }

    /**
     * 上传头像(Base64),成功后显示服务器返回的头像地址
     */
    private void uploadHead(String image) {
        String access_token = accessToken();
        Map<String, String> map = new HashMap<>();
        map.put("image", image);
        // The signature covers only the image field and is computed before sign is added.
        map.put("sign", MD5Util.MD5(map, access_token));
        Replies.call(this, RetrofitClient.builder(EditHeadImgApi.class).editHeadImg("Bearer " + access_token, map), jsonObject -> {
            String status = jsonObject.get("status").getAsString();
            // Only status 10010 stores and shows the returned path. Status 999997 or 999998 opens
            // the login screen with "off" set to "1", and any other status just shows a failure
            // toast.
            if ("10010".equals(status)) {
                String imagePath = jsonObject.get("imagePath").getAsString();
                // The path is stored so that onCreate shows the new avatar the next time this
                // screen opens.
                SharedPreferenceUtils.setStringData("headimg", imagePath);
                showHead(imagePath);
                ToastUtils.showShortToast(getApplicationContext(), "头像修改成功");
            } else if ("999997".equals(status) || "999998".equals(status)) {
                startActivity(new Intent(this, LoginActivity.class).putExtra("off", "1"));
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "头像修改失败");
            }
        });
    }

    /**
     * 查询是否绑定了微信
     */
    private void checkThirdAccount() {
        // The token is fetched inline, so each binding check also requests a refresh.
        Replies.call(this, RetrofitClient.builder(CheckThirdAccountBindApi.class).checkThirdAccount("Bearer " + accessToken()), thirdBean -> {
            mWechatBound = thirdBean.isWechat();
            // The row label follows the flag, so the displayed state matches the branch a tap will
            // take.
            mTvWechat.setText(mWechatBound ? "已绑定" : "未绑定");
        });
    }

    /**
     * 解除微信绑定
     */
    private void unBindWechat() {
        String access_token = accessToken();
        Map<String, String> map = new HashMap<>();
        map.put("platformType", "2");
        // The identity to unbind comes from preferences; a missing key sends an empty value.
        map.put("accountIdentity", SharedPreferenceUtils.getStringData("WXaccountIdentity", ""));
        map.put("sign", MD5Util.MD5(map, access_token));
        Replies.call(this, RetrofitClient.builder(UnBundlingThirdAccountApi.class).unBundlingThird("Bearer " + access_token, map), jsonObject -> {
            if ("10010".equals(jsonObject.get("status").getAsString())) {
                // The local WeChat identity and name are cleared only on status 10010; the binding
                // is then queried again so the flag and label update from the server.
                SharedPreferenceUtils.setStringData("WXaccountIdentity", "");
                SharedPreferenceUtils.setStringData("WXaccountName", "");
                ToastUtils.showShortToast(getApplicationContext(), "解绑成功");
                checkThirdAccount();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "解绑失败");
            }
        });
    }
}
