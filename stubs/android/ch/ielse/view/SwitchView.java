// Stand-in for ielse's SwitchView (ch.ielse.view; the library is not served): an on/off switch drawn
// as a track with a thumb; a click flips it before the click listener hears of it.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        paint.setColor(opened ? 0xFF4EBB7F : 0xFFDADBDA);
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(opened ? getWidth() - r : r, r, r * 0.8f, paint);
    }
}
