/*
 * Shows a full-screen rating popup centred over a parent view and passes taps on its rating bar
 * and cancel text to one registered callback. The constructor hides the soft keyboard, inflates
 * the layout and shows the popup at once, so the window is already visible before a caller can
 * attach a listener. Lifting a finger above the top edge of the ll_top panel closes it.
 */
package com.selmetix.parking_space_map.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.selmetix.parking_space_map.R;

public class EvaluationPoPuWindow implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private RatingBar mRb_bar;
    private TextView mTv_cancel;
    public OnItemClickListener mListener;
    private View mPopView;

    /**
     * The context must be an Activity because it is cast to one to hide the keyboard. initView has
     * to run first, since setPopupWindow reads the views it assigns.
     */
    public EvaluationPoPuWindow(Context context, View parentView) {
        KeyboardUtils.hideSoftInput((Activity) context);
        initView(context);
        setPopupWindow(parentView);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setPopupWindow(View parentView) {
        mPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // Until setOnItemClickListener is called these null checks drop the taps, so the popup
        // stays open and does nothing.
        mRb_bar.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }
        });
        mTv_cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }
        });
        // Returning true consumes every touch on the popup view. Only ACTION_UP above the panel
        // closes the window, so with the panel top at 600 a release at y 400 dismisses it and one
        // at y 700 does not.
        mPopView.setOnTouchListener((v, event) -> {
            int height = mPopView.findViewById(R.id.ll_top).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    mPopupWindow.dismiss();
                }
            }
            return true;
        });
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.evaluation_popuwindow, null);
        mRb_bar = mPopView.findViewById(R.id.rb_bar);
        mTv_cancel = mPopView.findViewById(R.id.tv_cancel);
        //初始化popupwindow，大小为匹配窗体
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
