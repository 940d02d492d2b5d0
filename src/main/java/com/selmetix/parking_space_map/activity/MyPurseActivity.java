/*
 * Shows three purse amounts fetched from ExtensionInfoApi and sends taps to other screens.
 * onCreate binds the views with ButterKnife, then reads the stored access token and requests
 * extension info. onResume sends the same request again. Each response is handled on the main
 * thread. Status 10010 writes the amounts into the bound text views, and status 999997 or 999998
 * starts LoginActivity with extra "off" set to "1". Clicks on the bound views arrive in onClick,
 * which either finishes the activity or starts another one depending on the view id.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.ExtensionInfoApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ExtensionInfoBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyPurseActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.bt_recharge)
    Button mBtRecharge;
    @BindView(R.id.tv_accumulated_income)
    TextView mTvAccumulatedIncome;
    @BindView(R.id.tv_recharge_and_activities)
    TextView mTvRechargeAndActivities;
    @BindView(R.id.ll_accumulated_income)
    LinearLayout mLlAccumulatedIncome;
    @BindView(R.id.ll_recharge_and_activities)
    LinearLayout mLlRechargeAndActivities;
    @BindView(R.id.tv_accumulated_num)
    TextView mTvAccumulatedNum;
    @BindView(R.id.tv_recharge_num)
    TextView mTvRechargeNum;

    @Override
    protected int getLayoutId() {
        return R.layout.my_purse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field below is used: it fills the @BindView fields and installs the
        // click listeners that call onClick.
        ButterKnife.bind(this);
        /**
         * 判断token是否过期
         * */
        RefreshToken.refresh(this);
        // RefreshToken.refresh is called before the stored value is read. Only the text before the
        // first ';' is sent as the token; for example "abc;xyz" gives "abc", and a value with no
        // ';' is used whole.
        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
        String ToKen = accessToken.split(";")[0];
        ExtensionInfoApi extensionInfoApi = RetrofitClient.builder(ExtensionInfoApi.class);
        Observable<ExtensionInfoBean> extensionInfoBeanObservable = extensionInfoApi.getExtensionInfo("Bearer " + ToKen);
        // Schedulers.newThread runs the request on a fresh thread. observeOn(mainThread) delivers
        // onNext on the UI thread, which the setText calls require.
        extensionInfoBeanObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExtensionInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ExtensionInfoBean extensionInfoBean) {
                        // Only status 10010 changes the views; any other status, apart from the
                        // two checked below, leaves them as they were. The amounts are doubles
                        // joined to strings, so 12.5 shows as "¥12.5" and 3 shows as "¥3.0". The
                        // total is written without the currency sign.
                        if (10010 == extensionInfoBean.getStatus()) {
                            double totalMoney = extensionInfoBean.getTotalMoney();
                            double withdrawals = extensionInfoBean.getWithdrawals();
                            double nowithdrawals = extensionInfoBean.getNowithdrawals();
                            mTvRechargeNum.setText("¥" + nowithdrawals);
                            mTvMoneyNum.setText(totalMoney + "");
                            mTvAccumulatedNum.setText("¥" + withdrawals);
                        } else if (999997 == extensionInfoBean.getStatus() || 999998 == extensionInfoBean.getStatus()) {
                            // This activity is not finished here; LoginActivity is started on top
                            // of it.
                            startActivity(new Intent(MyPurseActivity.this, LoginActivity.class).putExtra("off", "1"));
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

    @OnClick({R.id.iv_go_back, R.id.ll_accumulated_income, R.id.ll_recharge_and_activities, R.id.bt_recharge, R.id.tv_accumulated_income, R.id.tv_recharge_and_activities})
    public void onClick(View view) {
        // The switch matches the id of the clicked view. Every id listed in @OnClick reaches this
        // method through the listeners set up in MyPurseActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.ll_accumulated_income:
                startActivity(new Intent(this,AccumulatedIncomeActivity.class));
                break;
            case R.id.ll_recharge_and_activities:
                startActivity(new Intent(this,RechargeAndActivitiesActivity.class));
                break;
            case R.id.bt_recharge:
                startActivity(new Intent(this,WalletRechargeActivity.class));
                break;
            case R.id.tv_accumulated_income:

                break;
            case R.id.tv_recharge_and_activities:

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Repeats the request from onCreate, so the amounts are fetched again each time the screen
        // returns to the foreground, for example after WalletRechargeActivity closes. On first
        // launch onResume follows onCreate, so two requests go out.
        super.onResume();

        /**
         * 判断token是否过期
         * */
        RefreshToken.refresh(this);
        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
        String ToKen = accessToken.split(";")[0];
        ExtensionInfoApi extensionInfoApi = RetrofitClient.builder(ExtensionInfoApi.class);
        Observable<ExtensionInfoBean> extensionInfoBeanObservable = extensionInfoApi.getExtensionInfo("Bearer " + ToKen);
        extensionInfoBeanObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExtensionInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ExtensionInfoBean extensionInfoBean) {
                        // Same handling as in onCreate: only status 10010 writes the three
                        // amounts.
                        if (10010 == extensionInfoBean.getStatus()) {
                            double totalMoney = extensionInfoBean.getTotalMoney();
                            double withdrawals = extensionInfoBean.getWithdrawals();
                            double nowithdrawals = extensionInfoBean.getNowithdrawals();
                            mTvRechargeNum.setText("¥" + nowithdrawals);
                            mTvMoneyNum.setText(totalMoney + "");
                            mTvAccumulatedNum.setText("¥" + withdrawals);
                        } else if (999997 == extensionInfoBean.getStatus() || 999998 == extensionInfoBean.getStatus()) {
                            startActivity(new Intent(MyPurseActivity.this, LoginActivity.class).putExtra("off", "1"));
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
}
