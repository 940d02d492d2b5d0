/*
 * Drives a button through a countdown. Each tick locks the button, shows the whole seconds left in
 * white on one drawable, and the finish restores the label, clickability and the other drawable.
 */
package com.selmetix.parking_space_map.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.selmetix.parking_space_map.R;

/**
 * @Describe：倒计时工具类
 */
public class CountDownTimerUtils extends CountDownTimer {
    /**
     * Button whose text, background and clickability this timer controls for its whole life.
     */
    private Button mButton;

    public CountDownTimerUtils(Button mButton, long millisInFuture, long countDownInterval) {
            //参数millisInFuture表示以毫秒为单位 倒计时的总数
            //例如 millisInFuture=1000 表示1秒
            //参数countDownInterval表示 间隔 多少毫秒 调用一次 onTick
            //例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
            super(millisInFuture, countDownInterval);
            this.mButton = mButton;
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
        // Clickability is reset on every tick, so the button stays locked until onFinish
        // re-enables it.
        mButton.setClickable(false);
        // Integer division truncates, e.g. 59,400 ms left shows "59S".
        mButton.setText(millisUntilFinished / 1000 + "S");
            mButton.setBackgroundResource(R.drawable.changing_yzmh);
            SpannableString spannableString = new SpannableString(mButton.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
            // Colours the first two characters: for "59S" both digits, for "9S" the digit and the
            // S, and for three digits the last digit stays uncoloured.
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mButton.setText(spannableString);
        }

        //计时完成触发
        @Override
        public void onFinish() {
        mButton.setText("点击获取");
        mButton.setClickable(true);//重新获得点击
            mButton.setBackgroundResource(R.drawable.changing_yzm);
        }

}
