/*
 * Draws the theme's list divider along the bottom edge of each visible RecyclerView child,
 * indented from the left by a margin given in dp. It draws inside each child's decorated bounds,
 * because no item offsets are added.
 */
package com.quaranix.csce.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaranix.csce.core.ui.utils.UiUtils;

public class CustomDivider extends RecyclerView.ItemDecoration {
    /**
     * One theme attribute is read, so the drawable is at index 0 of the styled array.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int margin;

    public CustomDivider(Context context, int margin) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // The dp margin is converted to pixels once, here, and only shifts the left edge.
        this.margin = UiUtils.dpToPx(context, margin);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The canvas state is saved and restored around the loop so the drawing leaves no lasting
        // canvas changes.
        c.save();
        final int left = parent.getPaddingLeft() + margin;
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the divider attached to items that are moving during
            // animations. The divider occupies the last intrinsic-height pixels above that bottom
            // edge.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }
}
