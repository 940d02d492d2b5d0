/*
 * Vertical wheel picker drawn entirely in onDraw. A GestureDetector turns drags into scrollBy
 * calls and flings into a Scroller run, which computeScroll replays as the same scrollBy steps.
 * scrollBy keeps mOffset within half an item by moving the selection, and setCurrentItem tells
 * listeners of each change. When the finger lifts with no fling running, or when a fling ends, the
 * offset snaps to zero so the selected item sits between the two lines.
 */
package com.selmetix.parking_space_map.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selmetix.parking_space_map.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动选择一项，选中项显示在中间两条线之间。
 * The items come from a {@link WheelAdapter}; a cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {

    /** 选中项改变的监听 */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    /** How far the items are dragged from their rest position, in pixels; down is positive. */
    private float mOffset;
    private int mLastFlingY;
    /**
     * Twice the font spacing, fixed at construction from a 16 sp text size.
     */
    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final GestureDetector mGestures;
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = Math.round(mPaint.getFontSpacing() * 2);
        mScroller = new Scroller(context);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling so the wheel can be grabbed.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so it is negated:
                // dragging down gives a positive dy.
                scrollBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at y 0, so the last-seen position is reset to match before
                // computeScroll reads deltas.
                mLastFlingY = 0;
                // The huge symmetric range leaves the fling unbounded; the ends of a non-cyclic
                // wheel are enforced in scrollBy instead.
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mOffset = 0;
        // Keeps the selection within the new item count, so item 7 with a 5-item adapter becomes 4
        // and an empty adapter gives 0.
        setCurrentItem(Math.min(mCurrentItem, Math.max(0, count() - 1)));
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** 选中第 index 项（超出范围的忽略） */
    public void setCurrentItem(int index) {
        // With no items, any non-negative index is accepted, because the upper bound only applies
        // when the count is positive.
        if (index < 0 || index >= count() && count() > 0) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        invalidate();
        if (old != index) {
            // Notifying from a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener l : new ArrayList<>(mListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** Moves the items by dy pixels, stepping the selection each half item, stopping at the ends of a non-cyclic wheel. */
    private void scrollBy(float dy) {
        int n = count();
        if (n == 0) {
            return;
        }
        mOffset += dy;
        int item = mCurrentItem;
        // With 40 px items, an offset of 15 plus dy 10 gives 25, which is past the 20 px half, so
        // the offset becomes -15 and the previous item is selected.
        while (mOffset > mItemHeight / 2f) {
            mOffset -= mItemHeight;
            item--;
        }
        while (mOffset < -mItemHeight / 2f) {
            mOffset += mItemHeight;
            item++;
        }
        if (mCyclic) {
            // Wraps the index into 0..n-1 even for negatives, so with 10 items -1 becomes 9.
            item = ((item % n) + n) % n;
        } else if (item <= 0 || item >= n - 1) {
            item = Math.max(0, Math.min(n - 1, item));
            // At the first item dragged further down, or the last item dragged further up, the
            // offset is dropped and any fling is stopped, so the wheel cannot move past the end.
            if (item == 0 && mOffset > 0 || item == n - 1 && mOffset < 0) {
                mOffset = 0;
                mScroller.forceFinished(true);
            }
        }
        setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        mGestures.onTouchEvent(event);
        // A release with no fling running snaps back to the rest position; during a fling,
        // computeScroll does this when the fling ends.
        if (event.getAction() == MotionEvent.ACTION_UP && mScroller.isFinished()) {
            mOffset = 0;
            invalidate();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Feeds only the change since the last frame, so scrollBy sees the same kind of deltas
            // as a drag.
            scrollBy(y - mLastFlingY);
            mLastFlingY = y;
            if (mScroller.isFinished()) {
                mOffset = 0;
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = mAdapter == null ? 0 : mAdapter.getMaximumLength();
        // Wide enough for twice the longest item measured in "0" widths, with at least two; with
        // maxLength 4 and a 10 px "0" that is 80 px.
        int width = Math.round(mPaint.measureText("0") * Math.max(maxLength, 2) * 2);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        int n = count();
        // Shifting by half the ascent plus descent centres the text vertically on each item's y.
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        // Draws i from -3 to 3, one item beyond the five visible on each side, so items sliding in
        // during a drag are already painted.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (mCyclic && n > 0) {
                index = ((index % n) + n) % n;
            }
            if (index < 0 || index >= n) {
                continue;
            }
            String text = mAdapter.getItem(index);
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text == null ? "" : text, x, centerY + i * mItemHeight + mOffset + baseline, mPaint);
        }
    }
}
