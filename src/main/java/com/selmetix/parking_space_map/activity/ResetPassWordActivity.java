/*
 * Lets a signed-in user change their password. On creation it fills the nickname label and asks
 * the server for the user's avatar, drawing it as a circle. Tapping save checks the three password
 * fields locally, signs the new and old passwords with the access token and posts them. The
 * server's status string then decides whether a hashed form of the new password is stored and the
 * screen closes, a message is shown, or the login screen opens. Both requests read the token from
 * preferences after RefreshToken.refresh, run on a new thread and report on the main thread.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.HeadApi;
import com.selmetix.parking_space_map.api.UpdatePasswordApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.HeadBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.PhoneNumUtil;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ResetPassWordActivity extends BaseActivity {

	@BindView(R.id.iv_go_back)
	ImageView mIvGoBack;
	@BindView(R.id.tv_ni_name)
	TextView mTvNiName;
	@BindView(R.id.iv_head_portrait)
	ImageView mIvHeadPortrait;
	@BindView(R.id.et_original_password)
	EditText mEtOriginalPassword;
	@BindView(R.id.et_new_password)
	EditText mEtNewPassword;
	@BindView(R.id.et_confirm_new_password)
	EditText mEtConfirmNewPassword;
	@BindView(R.id.bt_save)
	Button mBtSave;

	@Override
	protected int getLayoutId() {
		return R.layout.reset_pwd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come right after super.onCreate so the @BindView fields are filled before the
		// nickname and avatar code below uses them.
		ButterKnife.bind(this);
		/*判断昵称是否有值*/
		String nickname = getIntent().getStringExtra("nickname");
		if (!TextUtils.isEmpty(nickname)) {
			mTvNiName.setText(nickname);
		}
		/*判断昵称是否有值*/
		String nickName = SharedPreferenceUtils.getStringData("nickname", "");
		// Runs after the intent check, so a non-empty stored nickname replaces the one passed in
		// the intent; the intent value stays only when preferences hold none.
		if (!TextUtils.isEmpty(nickName)) {
			mTvNiName.setText(nickName);
		}
		//刷新token
		RefreshToken.refresh(this);
		String intoken = SharedPreferenceUtils.getStringData("access_token", "");
		// Only the part before the first ';' is sent as the bearer token, e.g. a stored "abc;def"
		// yields "abc".
		String[] split = intoken.split(";");
		String access_token = split[0];
		/*          获取头像          */
		HeadApi headApi = RetrofitClient.builder(HeadApi.class);
		Observable<HeadBean> headImage = headApi.getHeadImage("Bearer " + access_token);
		// The request runs on a new thread while the callbacks run on the main thread, which the
		// Glide call into the image view needs.
		headImage.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HeadBean>() {
			@Override
			public void onSubscribe(@NonNull Disposable d) {
			}

			@Override
			public void onNext(@NonNull HeadBean headBean) {
				int status = headBean.getStatus();
				// The avatar is loaded only for status 10010 with a non-empty path; any other
				// response leaves the layout's default image.
				if (10010 == status) {
					String imagePath = headBean.getImagePath();
					if (!TextUtils.isEmpty(imagePath)) {
						// Glide gets the application context, and the circle-crop transform makes
						// the downloaded image round before it is set.
						Glide.with(getApplicationContext()).load(imagePath).bitmapTransform(new CropCircleTransformation(getApplicationContext())).into(mIvHeadPortrait);
					}
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				// Failures are only logged and the screen stays usable; String.valueOf turns a
				// null message into the text "null" for the log call.
				Log.d("tag", String.valueOf(e.getMessage()));
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@OnClick({ R.id.et_original_password, R.id.et_new_password, R.id.iv_go_back, R.id.et_confirm_new_password, R.id.bt_save })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_go_back:
			/*隐藏软件盘*/
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// Leaves without sending anything, so whatever was typed is discarded.
			finish();
			break;
		case R.id.bt_save:
			// Values are trimmed, so surrounding spaces never become part of a password and
			// whitespace-only input counts as empty.
			final String OriginalPassword = mEtOriginalPassword.getText().toString().trim();
			final String NewPassword = mEtNewPassword.getText().toString().trim();
			final String ConfirmNewPassword = mEtConfirmNewPassword.getText().toString().trim();
			// Checks run in order and stop at the first failure, so at most one toast appears. The
			// order is empty original, empty new, empty confirmation, mismatch, then format.
			// Format is tested on the confirmation, which equals the new password by then.
			if (TextUtils.isEmpty(OriginalPassword)) {
				ToastUtils.showShortToast(getApplicationContext(), "原密码不能为空");
				return;
			}
			if (TextUtils.isEmpty(NewPassword)) {
				ToastUtils.showShortToast(getApplicationContext(), "新密码不能为空");
				return;
			}
			if (TextUtils.isEmpty(ConfirmNewPassword)) {
				ToastUtils.showShortToast(getApplicationContext(), "确认新密码不能为空");
				return;
			}
			if (!ConfirmNewPassword.equals(NewPassword)) {
				ToastUtils.showShortToast(getApplicationContext(), "新密码和确认密码输入不一致");
				return;
			}
			if (!PhoneNumUtil.isPwdType(ConfirmNewPassword)) {
				ToastUtils.showShortToast(getApplicationContext(), "密码格式不正确，格式为数字加字母8-16位组合");
				return;
			}

			//刷新token
			RefreshToken.refresh(this);
			/*获取token*/
			final String intoken = SharedPreferenceUtils.getStringData("access_token", "");
			String[] split = intoken.split(";");
			String access_token = split[0];
			// The map holds only the two password entries when the signature is computed; "sign"
			// is added afterwards, so it is not part of its own input, and the same map is then
			// sent as the request body.
			Map<String, String> map = new HashMap<>();
			map.put("newPassword", NewPassword);
			map.put("oldPassword", OriginalPassword);
			/*MD5加密*/
			String ciphertext = MD5Util.MD5(map, access_token);
			map.put("sign", ciphertext);
			UpdatePasswordApi passwordApi = RetrofitClient.builder(UpdatePasswordApi.class);
			Observable<JsonObject> updatePassWord = passwordApi.updatePassWord("Bearer " + access_token, map);
			updatePassWord.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
				@Override
				public void onSubscribe(@NonNull Disposable d) {
				}

				@Override
				public void onNext(@NonNull JsonObject jsonObject) {
					/*修改成功*/
					if ("10010".equals(jsonObject.get("status").getAsString())) {
						SharedPreferenceUtils.setStringData("password", MD5.GetPasswordMD5(NewPassword));
						ToastUtils.showShortToast(getApplicationContext(), "密码修改成功");
						finish();
					} else /*修改失败*/
						if ("10011".equals(jsonObject.get("status").getAsString())) {
						ToastUtils.showShortToast(getApplicationContext(), "密码修改失败");
					} else /*原密码不一致*/
						if ("10002".equals(jsonObject.get("status").getAsString())) {
						ToastUtils.showShortToast(getApplicationContext(), "原始密码错误");
					} else /*原密码与新密码一致*/
						if ("10014".equals(jsonObject.get("status").getAsString())) {
						ToastUtils.showShortToast(getApplicationContext(), "原始密码与新密码相同，请更换密码");
					} else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
						/*返回登陆页*/
						startActivity(new Intent(ResetPassWordActivity.this, LoginActivity.class).putExtra("off", "1"));
					}
				}

				// ExceptionHandle turns the throwable into a message shown as a toast; the screen
				// stays open so the user can try again.
				@Override
				public void onError(@NonNull Throwable t) {
					// 处理错误
					ExceptionHandle.ResponseThrowable handle = ExceptionHandle.handleException(t);
					//通过回调显示提示信息到视图上
					ToastUtils.showShortToast(getApplicationContext(), handle.message);
				}

				@Override
				public void onComplete() {
				}
			});
			break;
		}
	}
}
