/*
 * Draws short vertical tick marks above and below the track of a SeekBar, one at each boundary
 * between the segments set by setMax. Tick positions are rebuilt whenever the bar is measured or
 * its max changes, and onDraw paints them only after showTicks has been called.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.quaranix.csce.core.ui.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom SeekBar Control, which has ticks in segmented regions of Seek Bar
 */
public class SegmentedSeekBar extends AppCompatSeekBar {

    public final static String TAG = SegmentedSeekBar.class.getSimpleName();

    /**
     * Tick sizes are converted from dp once per instance: each tick is 6dp tall and 1dp wide, and
     * sits 7dp away from the vertical center of the bar.
     */
    private final int TICK_HEIGHT = UiUtils.dpToPx(getContext(), 6);
    private final int TICK_PADDING = UiUtils.dpToPx(getContext(), 7);
    private final int TICK_WIDTH = UiUtils.dpToPx(getContext(), 1);

    private Paint tickPaint;

    private List<TickInfo> ticks = new ArrayList<>();

    private int ticksCount;
    private boolean showTicks = false;

    public SegmentedSeekBar(Context context) {
        super(context);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tickPaint = new Paint();
        tickPaint.setColor(getResources().getColor(R.color.grey_line));
        tickPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        recalculateTicks();
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // The max doubles as the segment count: max 4 gives four segments and three ticks.
        ticksCount = max;
        recalculateTicks();
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        super.onDraw(c);
        if (showTicks && ticks.size() > 0) {
            drawTicks(c);
        }
    }

    public void showTicks() {
        showTicks = true;
        invalidate();
    }

    // Draws the ticks between segmented regions
    private void drawTicks(Canvas canvas) {
        for (TickInfo info : ticks) {
            RectF rUp = new RectF(
                    info.positionX - TICK_WIDTH / 2f,
                    info.positionY - TICK_PADDING - TICK_HEIGHT,
                    info.positionX + TICK_WIDTH / 2f,
                    info.positionY - TICK_PADDING);
            canvas.drawRect(rUp, tickPaint);
            RectF rDown = new RectF(
                    info.positionX - TICK_WIDTH / 2f,
                    info.positionY + TICK_PADDING,
                    info.positionX + TICK_WIDTH / 2f,
                    info.positionY + TICK_PADDING + TICK_HEIGHT);
            canvas.drawRect(rDown, tickPaint);
        }
    }


    // Recalculates each tick position, takes care about widget measurements
    private void recalculateTicks() {
        // A count of 0 would divide by zero below, so no ticks are built.
        if (ticksCount == 0) {
            return;
        }

        int seekBarWidth = getMeasuredWidth() - getPaddingEnd() - getPaddingStart();
        int seekBarHeight = getMeasuredHeight();

        // Before the first measure the sizes are 0 and the old list is left as is; the list is
        // cleared first so repeated measures don't add duplicate ticks.
        if (seekBarWidth > 0 && seekBarHeight > 0) {
            if (ticks.size() > 0) {
                ticks.clear();
            }

            // Integer spacing: 300px of usable width and 4 segments give an offset of 75 and ticks
            // at paddingStart plus 75, 150 and 225; any remainder is dropped, so the last segment
            // can come out slightly wider.
            int tickOffset = seekBarWidth / ticksCount;
            for (int i = 1; i < ticksCount; i++) {
                TickInfo info = new TickInfo();
                info.positionX = getPaddingStart() + tickOffset * i;
                info.positionY = seekBarHeight / 2;
                ticks.add(info);
            }
        }
    }

    private static class TickInfo {
        int positionX;
        int positionY;
    }

}
