// Stand-in for the devadvance CircularSeekBar (not served): a full circle whose arc, from the top
// clockwise, shows progress out of max. Touching or dragging (when touch is enabled) sets the
// progress from the angle of the touch around the centre and reports start, changes and stop to
// the listener. max and progress can be given in the layout as attributes of those names; max is
// 100 without one.
package circularseekbar.com.devadvance.circularseekbar;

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
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar seekBar);

        void onStartTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private boolean touchEnabled = true;
    private OnCircularSeekBarChangeListener listener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max".equals(attrs.getAttributeName(i))) {
                    max = attrs.getAttributeIntValue(i, max);
                } else if ("progress".equals(attrs.getAttributeName(i))) {
                    progress = attrs.getAttributeIntValue(i, progress);
                }
            }
        }
        progress = Math.max(0, Math.min(progress, max));
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(value, max));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    public void setIsTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /** Progress for a touch point: its clockwise angle from the top around the centre. */
    private int progressAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) {
            angle += 360;
        }
        return (int) Math.round(angle / 360 * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x33, 0x66, 0xcc));
        float sweep = 360f * progress / max;
        canvas.drawArc(oval, -90, sweep, false, paint);
        double a = Math.toRadians(sweep - 90);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), stroke, paint);
    }
}
