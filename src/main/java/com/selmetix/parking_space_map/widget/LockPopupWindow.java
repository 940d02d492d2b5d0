/*
 * Shows a full-screen popup anchored to the bottom of a parent view, offering cancel,
 * common-problem and other-problem choices that all go to one registered callback with the tapped
 * view. The constructor builds the views and shows the window straight away. The listener is set
 * afterwards, and the null checks ignore any taps before that. A release above the ll_pop_layout
 * panel dismisses it, and dismiss() closes it from code.
 */
package com.selmetix.parking_space_map.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;

public class LockPopupWindow implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private Button cancel;
    private TextView mTvOtherProblem;
    private TextView mTvCommonProblem;
    private OnItemClickListener mListener;
    private View mPopView;

    public LockPopupWindow(Context context, View parentView) {
        initView(context);
        setPopupWindow(parentView);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setPopupWindow(View parentView) {
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // All three handlers pass the clicked view itself, so the callback tells the choices apart
        // by the view's id.
        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }
        });
        mTvOtherProblem.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }
        });
        mTvCommonProblem.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }

        });
        mPopView.setOnTouchListener((v, event) -> {
            // The panel's top is read again on every event, so it follows the current layout. A
            // release at or below the panel top, for example y 500 with a top of 500, leaves the
            // popup open.
            int height = mPopView.findViewById(R.id.ll_pop_layout).getTop();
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
        mPopView = LayoutInflater.from(context).inflate(R.layout.lock_popupwindow, null);
        cancel = mPopView.findViewById(R.id.bt_cancel);
        mTvOtherProblem = mPopView.findViewById(R.id.tv_other_problem);
        mTvCommonProblem = mPopView.findViewById(R.id.tv_common_problem);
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
