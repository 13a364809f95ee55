// Stand-in for materialrangebar (com.appyvet, not served): a horizontal bar of ticks from tickStart
// to tickEnd (step tickInterval) with two thumbs. Dragging a thumb, or setRangePinsByValue, moves
// it to a tick (the thumbs never cross) and reports the new tick indices and values to the
// listener. The tick range can be given in the layout as attributes named tickStart, tickEnd and
// tickInterval; without them it is 0..23 step 1 (the 24 hour slots its caller shows).
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickStart = 0;
    private float tickEnd = 23;
    private float tickInterval = 1;
    private int leftIndex;
    private int rightIndex;
    private boolean temporaryPins = true;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("tickStart".equals(name)) {
                    tickStart = attrs.getAttributeFloatValue(i, tickStart);
                } else if ("tickEnd".equals(name)) {
                    tickEnd = attrs.getAttributeFloatValue(i, tickEnd);
                } else if ("tickInterval".equals(name)) {
                    tickInterval = attrs.getAttributeFloatValue(i, tickInterval);
                }
            }
        }
        rightIndex = getTickCount() - 1;
    }

    private int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String tickValue(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Whether a pin shows only while dragged (kept; the stand-in draws plain round thumbs). */
    public void setTemporaryPins(boolean temporaryPins) {
        this.temporaryPins = temporaryPins;
    }

    /** Moves both thumbs to the ticks of these values; values off the bar or out of order are ignored. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int left = Math.round((leftPinValue - tickStart) / tickInterval);
        int right = Math.round((rightPinValue - tickStart) / tickInterval);
        if (left < 0 || right >= getTickCount() || left > right) {
            return;
        }
        setIndices(left, right);
    }

    private void setIndices(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, tickValue(leftIndex), tickValue(rightIndex));
        }
    }

    private float radius() {
        return Math.min(getHeight() / 2f, 10 * getResources().getDisplayMetrics().density);
    }

    private float tickX(int index) {
        float r = radius();
        int last = Math.max(getTickCount() - 1, 1);
        return getPaddingLeft() + r + index * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r) / last;
    }

    private int nearestTick(float x) {
        int best = 0;
        for (int i = 1; i < getTickCount(); i++) {
            if (Math.abs(tickX(i) - x) < Math.abs(tickX(best) - x)) {
                best = i;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(x - tickX(leftIndex)) < Math.abs(x - tickX(rightIndex))
                        || (leftIndex == rightIndex && x < tickX(leftIndex));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                int tick = nearestTick(x);
                if (draggingLeft && tick != leftIndex) {
                    setIndices(Math.min(tick, rightIndex), rightIndex);
                } else if (!draggingLeft && tick != rightIndex) {
                    setIndices(leftIndex, Math.max(tick, leftIndex));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), cy, tickX(getTickCount() - 1), cy, paint);
        paint.setColor(Color.rgb(0x33, 0x66, 0xcc));
        canvas.drawLine(tickX(leftIndex), cy, tickX(rightIndex), cy, paint);
        canvas.drawCircle(tickX(leftIndex), cy, r, paint);
        canvas.drawCircle(tickX(rightIndex), cy, r, paint);
    }
}
