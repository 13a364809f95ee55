/*
 * Draws a horizontal bar of coloured segments below a text bubble and lets a touch drag a cursor
 * along it. It maps values in [min, max] to x positions inside the horizontal padding, and maps x
 * positions back to values. Each setter stores its state and calls invalidate. onDraw reads the
 * steps, the cursor value and the two texts, and records where the bubble ended up. onTouchEvent
 * then either reports a tap on that bubble or runs a drag, and each drag position goes through
 * moveTo. Segments are drawn in the order the steps were added, so the bar fills from left to
 * right only when steps arrive in increasing value order.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.ui.equipment.smarthook.history.SHSnapshotPresenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaranix.csce.core.ui.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A timeline slider: a bar of coloured steps between min and max, and a cursor the user drags
 * along it. Each step ends at its value, so it covers the bar from the previous step's value up
 * to its own. Above the cursor a bubble shows two strings (left and right part).
 */
public class Slidr extends View {

    /**
     * moveTo calls this for every drag position, including the touch-down point. setCurrentValue
     * never calls it.
     */
    public interface Listener {
        void valueChanged(Slidr slidr, float currentValue);
    }

    /**
     * Fires on a touch-down inside the bubble rectangle from the last draw. That touch starts no
     * drag.
     */
    public interface BubbleClickedListener {
        void bubbleClicked(Slidr slidr);
    }

    /**
     * For each drag, onMoveStart runs on the touch-down before the first value is reported.
     * onMoveComplete runs once on up or cancel.
     */
    public interface MoveListener {
        void onMoveStart();

        void onMoveComplete();
    }

    /**
     * One step of the bar: its label, the value it ends at, and its colour.
     */
    public static class Step {
        private final String name;
        private final float value;
        private final int color;
        /**
         * Attached after construction; the slider itself never reads it.
         */
        private SHSnapshotPresenter.StepData stepData;

        public Step(String name, float value, int color) {
            this.name = name;
            this.value = value;
            this.color = color;
        }

        public SHSnapshotPresenter.StepData getStepData() {
            return stepData;
        }

        public void setStepData(SHSnapshotPresenter.StepData stepData) {
            this.stepData = stepData;
        }
    }

    /**
     * Kept in the order added. Both onDraw and findStepOfCursor walk this order.
     */
    private final List<Step> steps = new ArrayList<>();
    /**
     * When max is not above min, valueToX puts every value at the left edge, but xToValue still
     * returns min + fraction * (max - min).
     */
    private float min = 0;
    private float max = 100;
    /**
     * setCurrentValue does not clamp this; onDraw clamps only the cursor's x position.
     */
    private float currentValue = 0;
    private String leftText = "";
    private String rightText = "";

    private Listener listener;
    private BubbleClickedListener bubbleClickedListener;
    private MoveListener moveListener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every segment in onDraw.
     */
    private final RectF rect = new RectF();
    /**
     * Written by each onDraw and left empty when there is no text. onTouchEvent hit-tests it, so
     * the bubble can be tapped only after a draw.
     */
    private final RectF bubbleRect = new RectF();

    private final int barHeight;
    private final int horizontalPadding;
    private final int bubbleHeight;
    /**
     * True from a touch-down outside the bubble until up or cancel. A gesture that starts on the
     * bubble therefore never drags.
     */
    private boolean moving;

    public Slidr(Context context) {
        this(context, null);
    }

    public Slidr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slidr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar and each side's padding are 16dp; the bubble strip above the bar is 32dp.
        barHeight = UiUtils.dpToPx(context, 16);
        horizontalPadding = UiUtils.dpToPx(context, 16);
        bubbleHeight = UiUtils.dpToPx(context, 32);
        cursorPaint.setColor(Color.DKGRAY);
        cursorPaint.setStrokeWidth(UiUtils.dpToPx(context, 2));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(UiUtils.dpToPx(context, 12));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setBubbleClickedListener(BubbleClickedListener bubbleClickedListener) {
        this.bubbleClickedListener = bubbleClickedListener;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /**
     * Moves the cursor without notifying the listener.
     */
    public void setCurrentValue(float value) {
        this.currentValue = value;
        invalidate();
    }

    /**
     * Null becomes empty, so the concatenation and isEmpty checks in onDraw need no null test.
     */
    public void setCurrentStringValues(String left, String right) {
        this.leftText = left == null ? "" : left;
        this.rightText = right == null ? "" : right;
        invalidate();
    }

    /**
     * Appends to the current steps; call clearSteps first to replace them.
     */
    public void addStep(List<Step> steps) {
        this.steps.addAll(steps);
        invalidate();
    }

    public void clearSteps() {
        steps.clear();
        invalidate();
    }

    /**
     * The step under the cursor: the first step (in the order added) that ends at or after the
     * current value, or null when the cursor is past every step.
     */
    public Step findStepOfCursor() {
        for (Step step : steps) {
            // With <=, a value exactly at a step's end belongs to that step. For steps ending at
            // 10 and 20: 10 gives the first, 10.5 the second, and 25 gives null.
            if (currentValue <= step.value) {
                return step;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the bubble plus the bar plus vertical padding; width takes the default size
        // from the spec.
        int desiredHeight = bubbleHeight + barHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barTop = getPaddingTop() + bubbleHeight;
        float barBottom = barTop + barHeight;

        // The first segment starts at min; each later one starts where the previous step ended.
        float start = min;
        for (Step step : steps) {
            barPaint.setColor(step.color);
            // With min 0, max 100, width 332 and padding 16, barWidth is 300, so a step ending at
            // 50 fills x 16 to 166.
            rect.set(valueToX(start), barTop, valueToX(step.value), barBottom);
            canvas.drawRect(rect, barPaint);
            start = step.value;
        }

        float cursorX = valueToX(currentValue);
        // The cursor line starts 4dp above the bar's top.
        canvas.drawLine(cursorX, barTop - UiUtils.dpToPx(getContext(), 4), cursorX, barBottom, cursorPaint);

        // The two-space gap is added only when both parts are non-empty.
        String text = leftText.isEmpty() || rightText.isEmpty() ? leftText + rightText : leftText + "  " + rightText;
        if (!text.isEmpty()) {
            float textWidth = textPaint.measureText(text);
            // Centred on the cursor, then kept inside the view. With width 300, text 100 and
            // cursor 280: 230 drops to 200. Text wider than the view starts at 0.
            float textX = Math.max(0, Math.min(cursorX - textWidth / 2, getWidth() - textWidth));
            // This is the text baseline, set at the bubble strip's middle, so the glyphs sit in
            // its upper half.
            float textY = getPaddingTop() + bubbleHeight / 2f;
            // The tap target covers the full bubble height but only the text's width.
            bubbleRect.set(textX, getPaddingTop(), textX + textWidth, getPaddingTop() + bubbleHeight);
            canvas.drawText(text, textX, textY, textPaint);
        } else {
            bubbleRect.setEmpty();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bubbleRect.contains(event.getX(), event.getY())) {
                    if (bubbleClickedListener != null) {
                        bubbleClickedListener.bubbleClicked(this);
                    }
                    // The tap is consumed, but moving stays false, so later moves and the up event
                    // do nothing.
                    return true;
                }
                moving = true;
                if (moveListener != null) {
                    moveListener.onMoveStart();
                }
                // The touch-down itself jumps the cursor to the finger.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    if (moveListener != null) {
                        moveListener.onMoveComplete();
                    }
                }
                return true;
            default:
                // Other actions get the View default handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        // The value is stored before invalidate and the listener call, so both see the new value.
        currentValue = xToValue(x);
        invalidate();
        if (listener != null) {
            listener.valueChanged(this, currentValue);
        }
    }

    private float barWidth() {
        // At least 1, so xToValue never divides by zero when the view is no wider than its
        // padding.
        return Math.max(1, getWidth() - 2 * horizontalPadding);
    }

    private float valueToX(float value) {
        float range = max - min;
        // With min 0, max 100 and value 50, fraction is 0.5; a value outside the range is clamped
        // to an end of the bar.
        float fraction = range <= 0 ? 0 : (value - min) / range;
        return horizontalPadding + Math.max(0, Math.min(1, fraction)) * barWidth();
    }

    private float xToValue(float x) {
        // The x is clamped to the bar ends. With padding 16 and barWidth 300, x 166 gives 0.5,
        // which is min + 50 when the range is 0..100.
        float fraction = Math.max(0, Math.min(1, (x - horizontalPadding) / barWidth()));
        return min + fraction * (max - min);
    }
}
