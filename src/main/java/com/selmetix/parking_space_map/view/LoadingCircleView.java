/*
 * Draws a 270-degree arc and, while visible, turns its start angle by 10 degrees and posts a
 * redraw every 16 ms, so onDraw drives its own animation loop.
 */
package com.selmetix.parking_space_map.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selmetix.parking_space_map.R;

/**
 * 加载中的转圈：可见时一段圆弧不停旋转。
 */
public class LoadingCircleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mStartAngle;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the round-capped stroke inside the padded area
        // instead of clipped at the edges.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
        if (getVisibility() == VISIBLE) {
            // Ten degrees per frame gives a full turn in 36 frames, about 0.58 s at 16 ms each;
            // once the view is not visible, no redraw is posted and the loop stops.
            mStartAngle = (mStartAngle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
