/*
 * Handles drag reordering and swiping for a RecyclerView through ItemTouchHelper, and passes the
 * list changes to a caller-supplied MotionCallback. Rows can be dragged up or down and swiped
 * toward the start edge. During a swipe, the revealed strip is painted in the critical colour with
 * either an icon or a text label, depending on which constructor was used. The callback also
 * decides whether swiping is allowed at the moment.
 */
package a3m.com.dsrl.ui.view;

import a3m.com.dsrl.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.quaranix.csce.core.ui.utils.UiUtils;

public abstract class BaseTouchHelperCallback extends ItemTouchHelper.Callback {

    private MotionCallback callback;

    private Drawable swipeIcon;
    private Paint paint;
    private String swipeText;
    private int textSize;
    private float textWidth;
    private ColorDrawable swipeBackground;

    public BaseTouchHelperCallback(Context context, @DrawableRes int icon, MotionCallback motionCallback) {
        swipeIcon = ContextCompat.getDrawable(context, icon);
        swipeBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.critical));
        callback = motionCallback;
    }

    /**
     * In text mode the paint and the measured text width are prepared once here, so each frame
     * only positions and draws the label.
     */
    public BaseTouchHelperCallback(Context context, String text, MotionCallback motionCallback) {
        swipeText = text;
        initTextPaint(context);
        swipeBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.critical));
        callback = motionCallback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // Position 0 stays fixed: it cannot be dragged, and no other row can be dropped onto it.
        if (fromPosition == 0 || toPosition == 0) {
            return false;
        }

        callback.onItemMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        callback.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            float textX = 0;
            float textY = 0;

            // Draw the swipe background
            if (dX < 0) {
                if (swipeIcon != null) {
                    // Centres the icon vertically and leaves the same gap from the right edge. For
                    // a 120 px row and a 48 px icon the margin is 36, so with the row's right edge
                    // at 1000 the icon spans 916 to 964.
                    int iconMargin = (itemView.getHeight() - swipeIcon.getIntrinsicHeight()) / 2;

                    // Calculate position of swipe icon
                    int iconLeft = itemView.getRight() - iconMargin - swipeIcon.getIntrinsicWidth();
                    int iconRight = itemView.getRight() - iconMargin;
                    int iconTop = itemView.getTop() + (itemView.getHeight() - swipeIcon.getIntrinsicHeight()) / 2;
                    int iconBottom = iconTop + swipeIcon.getIntrinsicHeight();

                    swipeIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                } else if (swipeText != null) {
                    RectF textRect = new RectF((float)(itemView.getRight() - textWidth), (float)itemView.getTop(),
                            (float)itemView.getRight(), (float)itemView.getBottom());

                    // Places the label near the right edge. With right at 1000, textWidth 80 and
                    // textSize 42, the rect runs from 920 to 1000 and centerX is 960, so textX =
                    // 960 - 80 + 21 = 901. Adding textSize / 3 moves the baseline below the
                    // vertical centre.
                    textX = textRect.centerX() - textWidth + textSize / 2;
                    textY = textRect.centerY() + textSize / 3;
                }

                // The background grows with the swipe, reaching back from the row's right edge by
                // the negative dX.
                swipeBackground.setBounds(itemView.getRight() + (int) dX,
                        itemView.getTop(), itemView.getRight(), itemView.getBottom());
            } else {
                swipeBackground.setBounds(0, 0, 0, 0);
            }

            swipeBackground.draw(c);

            if (swipeIcon != null) {
                swipeIcon.draw(c);
            } else if (swipeText != null) {
                c.drawText(swipeText, textX, textY, paint);
            }
        }

        // The default drawing still runs for every action state, so the row itself is moved on top
        // of the background.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return callback.isSwipeEnabled();
    }

    private void initTextPaint(Context context) {
        textSize = UiUtils.dpToPx(context, 16);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.a3mcircular_book));
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        textWidth = paint.measureText(swipeText);
    }

    public interface MotionCallback {
        void onItemMove(int from, int to);
        void onItemSwiped(int position);
        boolean isSwipeEnabled();
    }
}
