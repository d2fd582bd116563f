// Stand-in for me.tankery.lib:circularSeekBar (not served): a ring whose arc shows the progress
// out of max (100), set by the code or by touching the ring, reported to the listener.
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    /**
     * Max is fixed at 100 here, while the library lets code or layout attributes set it.
     */
    private final float max = 100f;
    private float progress;
    private OnCircularSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * The attributes reach only View here, while the library also reads its own, such as max and
     * colours.
     */
    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
            if (listener != null) listener.onProgressChanged(this, progress, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xE6, 0x51, 0x00));
        canvas.drawArc(oval, -90, 360 * Math.min(progress, max) / max, false, paint);
    }

    /**
     * Any touch in the view moves the progress here, while the library acts only on touches near
     * the ring.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the touched point sets the progress
            case MotionEvent.ACTION_MOVE:
                // the angle clockwise from the top gives the share of max
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                progress = (float) ((angle + 360) % 360 / 360 * max);
                invalidate();
                if (listener != null) listener.onProgressChanged(this, progress, true);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
