package a3m.com.dsrl.ui.equipment;

import a3m.com.dsrl.ui.view.BaseTouchHelperCallback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe-to-forget for the equipment list: rows swipe toward the start edge, showing the given
 * text, and cannot be dragged.
 */
public class EquipmentForgetTouchHelper extends BaseTouchHelperCallback {

    public EquipmentForgetTouchHelper(Context context, String text, MotionCallback callback) {
        super(context, text, callback);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.START);
    }
}
