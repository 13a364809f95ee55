/*
 * This class decides, for each holder, what the ItemTouchHelper may do with it. StationHolder rows
 * can be dragged up and down and swiped toward the start edge. All other rows get no movement.
 * BaseTouchHelperCallback and the MotionCallback handle what a move or swipe then does.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import a3m.com.dsrl.ui.view.BaseTouchHelperCallback;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag and swipe for the favourites list: only station rows move or swipe, headers stay put.
 */
public class FavoritesTouchHelperCallback extends BaseTouchHelperCallback {

    public FavoritesTouchHelperCallback(Context context, @DrawableRes int icon, MotionCallback callback) {
        super(context, icon, callback);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof PeltorFavoritesAdapter.StationHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START);
        }
        // With no drag or swipe flags, the helper ignores header rows completely, so they can't be
        // dragged or swiped away.
        return makeMovementFlags(0, 0);
    }
}
