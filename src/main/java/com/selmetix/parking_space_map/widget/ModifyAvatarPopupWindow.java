/*
 * Shows a full-screen popup at the bottom of a parent view with take-photo, pick-from-gallery and
 * cancel entries, and reports the tapped view to a single callback. Construction inflates the
 * layout, keeps references to the views, shows the window and then wires the click handlers, so
 * initView must come before setPopupWindow. Tapping an entry does not close the popup by itself;
 * the callback has to call dismiss(). Tapping the area above ll_pop_layout also closes it.
 */
package com.selmetix.parking_space_map.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;

public class ModifyAvatarPopupWindow implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    /**
     * These view fields are package-private, unlike the popup and listener, so other classes in
     * this package can reach them directly.
     */
    Button mBtCancel;
    TextView mTvTakeNewPhoto;
    TextView mTvSelectGallery;
    LinearLayout mIdPopLayout;
    private OnItemClickListener mListener;
    private View mPopView;

    public ModifyAvatarPopupWindow(Context context, View parentView) {
        initView(context);
        setPopupWindow(parentView);
    }

    private void setPopupWindow(View parentView) {
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        mBtCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }
        });
        mTvTakeNewPhoto.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }
        });
        mTvSelectGallery.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.setOnItemClick(v);
            }

        });
        // Only the up event counts, because y is taken from it alone. A press above the panel that
        // is released below it leaves the popup open, while with the panel top at 800 a release at
        // 300 closes the window.
        mPopView.setOnTouchListener((v, event) -> {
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

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void initView(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.modify_avatar_popupwindow, null);
        mBtCancel = mPopView.findViewById(R.id.bt_cancel);
        mTvTakeNewPhoto = mPopView.findViewById(R.id.tv_take_new_photo);
        mTvSelectGallery = mPopView.findViewById(R.id.tv_select_gallery);
        mIdPopLayout = mPopView.findViewById(R.id.ll_pop_layout);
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
