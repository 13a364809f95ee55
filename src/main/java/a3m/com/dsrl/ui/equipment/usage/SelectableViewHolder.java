/*
 * Holds one CheckedTextView row. A tap marks the row checked and reports its bound item to the
 * listener, which is the adapter. setChecked picks the check-mark drawable from two flags,
 * selected and last row, and writes the selection back into the bound item, so mItem must be set
 * before it is called.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

public class SelectableViewHolder extends RecyclerView.ViewHolder {
    CheckedTextView textView;
    SelectableItem mItem;
    OnItemSelectedListener itemSelectedListener;

    public SelectableViewHolder(View itemView, OnItemSelectedListener listener) {
        super(itemView);
        this.itemSelectedListener=listener;
        textView=itemView.findViewById(R.id.checked_text_item);
        textView.setOnClickListener(v -> {
            // Passes isLast as false, so a tapped last row briefly shows the tick until the
            // adapter's rebind restores the calendar icon.
            setChecked(true,false);
            itemSelectedListener.onItemSelected(mItem);
        });
    }

    public void setChecked(boolean isSelected, boolean isLast){
        if(isLast && isSelected)
            textView.setCheckMarkDrawable(R.drawable.ic_calendar_blue);
        else if(isLast && !isSelected)
            textView.setCheckMarkDrawable(R.drawable.ic_calendar_grey);
        else if(isSelected)
            textView.setCheckMarkDrawable(R.drawable.ic_round_tick);
        else
            textView.setCheckMarkDrawable(null);
        // The view state and the model state are changed together here, which keeps the adapter's
        // deselect loop working on current values.
        mItem.setSelected(isSelected);
        textView.setChecked(isSelected);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SelectableItem item);
    }
}
