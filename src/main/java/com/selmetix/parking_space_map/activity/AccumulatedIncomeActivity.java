/*
 * Shows the user's withdrawable balance, fetched from the extension-info endpoint, and links to
 * the income details and withdraw screens. onCreate and onResume run the same request. Each reads
 * the stored access token, sends it as a Bearer header, and on the main thread puts the balance
 * into mTvMoneyNum. onResume also runs right after onCreate on first launch, so opening the screen
 * sends the request twice, and each return to the foreground, for example back from
 * WithDrawActivity, fetches the figure again. A status of 999998 opens LoginActivity with extra
 * off=1, and any other status other than 10010 leaves the view unchanged.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.ExtensionInfoApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ExtensionInfoBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccumulatedIncomeActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.bt_withdraw)
    Button mBtWithdraw;

    @Override
    protected int getLayoutId() {
        return R.layout.accumulated_income;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onClick; it has to run before the request below,
        // because that request's callback writes mTvMoneyNum.
        ButterKnife.bind(this);
        RefreshToken.refresh(this);
        // Keeps only the text before the first semicolon of the stored token; for example, a
        // stored "abc;def" yields "abc".
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        ExtensionInfoApi infoApi = RetrofitClient.builder(ExtensionInfoApi.class);
        final Observable<ExtensionInfoBean> extensionInfo = infoApi.getExtensionInfo("Bearer " + access_token);
        // The request runs on a fresh thread and results are delivered on the main thread, which
        // onNext and onError need because they touch views and show toasts.
        extensionInfo.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExtensionInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ExtensionInfoBean extensionInfoBean) {
                        if (10010 == extensionInfoBean.getStatus()) {
                            double withdrawals = extensionInfoBean.getWithdrawals();
                            // String concatenation prints the double in Java's default format, so
                            // 12.5 shows as "12.5" and 3 shows as "3.0".
                            mTvMoneyNum.setText("" + withdrawals);
                        } else if (999998 == extensionInfoBean.getStatus()) {
                            startActivity(new Intent(AccumulatedIncomeActivity.this, LoginActivity.class).putExtra("off","1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure of the request ends here as a short toast built from
                        // ExceptionHandle's message, and the balance text keeps its previous
                        // value.
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.iv_go_back, R.id.tv_detail, R.id.bt_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //隐藏软键盘
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is closed with the tapped view's window token before finish() is
                // called.
                imm1.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, AccumulatedIncomeDetailsActivity.class));
                break;
            case R.id.bt_withdraw:
                startActivity(new Intent(this, WithDrawActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the same request as in onCreate, so any change to the token handling or the
        // status checks has to be made in both places.
        RefreshToken.refresh(this);
        final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        ExtensionInfoApi infoApi = RetrofitClient.builder(ExtensionInfoApi.class);
        final Observable<ExtensionInfoBean> extensionInfo = infoApi.getExtensionInfo("Bearer " + access_token);
        extensionInfo.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExtensionInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ExtensionInfoBean extensionInfoBean) {
                        if (10010 == extensionInfoBean.getStatus()) {
                            double withdrawals = extensionInfoBean.getWithdrawals();
                            mTvMoneyNum.setText("" + withdrawals);
                        } else if (999998 == extensionInfoBean.getStatus()) {
                            startActivity(new Intent(AccumulatedIncomeActivity.this, LoginActivity.class).putExtra("off","1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
