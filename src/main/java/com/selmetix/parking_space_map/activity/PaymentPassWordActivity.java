/*
 * Shows a payment-password menu. Its two rows open the screens for changing a payment password and
 * for resetting a forgotten one, and its back icon closes the menu. All three clicks reach one
 * onClick handler, which picks the action by the clicked view's id.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;

public class PaymentPassWordActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rl_change_payment_pwd)
    RelativeLayout mRlChangePaymentPwd;
    @BindView(R.id.rl_rl_forget_payment_pwd)
    RelativeLayout mRlRlForgetPaymentPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_pass_word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_go_back, R.id.rl_change_payment_pwd, R.id.rl_rl_forget_payment_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                // The keyboard is dismissed through the clicked view's window token before finish
                // closes the screen.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.rl_change_payment_pwd:
                // These rows only start the next screen; this one stays open beneath it.
                startActivity(new Intent(this,ChangePaymentPassWordActivity.class));
                break;
            case R.id.rl_rl_forget_payment_pwd:
                startActivity(new Intent(this,ForgetPaymentPassWordActivity.class));
                break;
        }
    }
}
