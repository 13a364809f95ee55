/*
 * Limits the gestures on items in the service list. EventAdapter.Holder rows can be swiped toward
 * the start edge only. No row can be dragged.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service;

import a3m.com.dsrl.ui.view.BaseTouchHelperCallback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SpeedglasServiceTouchHelper extends BaseTouchHelperCallback {

    public SpeedglasServiceTouchHelper(Context context, int direction, MotionCallback callback) {
        super(context, direction, callback);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other holder type gets 0, which means that row cannot be swiped at all.
        int swipeFlags = viewHolder instanceof EventAdapter.Holder ? ItemTouchHelper.START : 0;
        // ACTION_STATE_IDLE is 0 and is used as the drag flags here, which disables dragging for
        // every row.
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, swipeFlags);
    }
}
