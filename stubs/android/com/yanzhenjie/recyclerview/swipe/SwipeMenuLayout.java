// Stand-in for yanzhenjie SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe): not served here
// (only 1.1.4 is, with another API and an unserved dependency). Internal row wrapper.
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row: the content view, with the right menu laid out just past its right edge and the left menu
 * just before its left edge. Dragging sideways scrolls a menu into view; on release it opens when
 * more than half shows, else closes. The menu items are real child views: a click on one tells the
 * recycler view's listener the row's adapter position, the item's index and the side.
 */
class SwipeMenuLayout extends ViewGroup implements Closeable {

    RecyclerView.ViewHolder mViewHolder;
    private final View mContentView;
    private final LinearLayout mLeftMenu;
    private final LinearLayout mRightMenu;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mDragging;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContentView = contentView;
        // The row takes the content's size and margins; the content fills the row.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        setLayoutParams(params instanceof MarginLayoutParams
                ? new RecyclerView.LayoutParams((MarginLayoutParams) params)
                : new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLeftMenu = buildMenu(recyclerView, leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
        mRightMenu = buildMenu(recyclerView, rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private LinearLayout buildMenu(SwipeMenuRecyclerView recyclerView, SwipeMenu menu, int direction) {
        Context context = getContext();
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.mItems.size(); i++) {
            SwipeMenuItem item = menu.mItems.get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackground(item.mBackground);
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.mImage, null, null);
            itemView.setText(item.mText);
            itemView.setTextColor(item.mTextColor);
            final int menuPosition = i;
            itemView.setOnClickListener(v -> {
                OnSwipeMenuItemClickListener listener = recyclerView.mSwipeMenuItemClickListener;
                if (listener != null && mViewHolder != null) {
                    listener.onItemClick(this, mViewHolder.getAdapterPosition(), menuPosition, direction);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.mWidth, item.mHeight));
        }
        addView(menuView);
        return menuView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rowHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mLeftMenu.measure(unspecified, rowHeight);
        mRightMenu.measure(unspecified, rowHeight);
        setMeasuredDimension(resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mContentView.layout(0, 0, width, height);
        mLeftMenu.layout(-mLeftMenu.getMeasuredWidth(), 0, 0, height);
        mRightMenu.layout(width, 0, width + mRightMenu.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = mDownScrollX - (int) (ev.getX() - mDownX);
                scrollTo(Math.max(-mLeftMenu.getWidth(), Math.min(mRightMenu.getWidth(), x)), 0);
                break;
            // Only the distance matters on release: a menu opens when more than half of it shows
            // and otherwise closes, however fast the swipe was, while the library's
            // SwipeMenuLayout also opens or closes a menu by its fling velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = getScrollX();
                if (scrollX > mRightMenu.getWidth() / 2) {
                    smoothScrollTo(mRightMenu.getWidth());
                } else if (scrollX < -mLeftMenu.getWidth() / 2) {
                    smoothScrollTo(-mLeftMenu.getWidth());
                } else {
                    smoothScrollTo(0);
                }
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownScrollX = getScrollX();
        mDragging = false;
    }

    private void smoothScrollTo(int x) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    @Override
    public void smoothCloseRightMenu() {
        if (getScrollX() > 0) {
            smoothScrollTo(0);
        }
    }
}
