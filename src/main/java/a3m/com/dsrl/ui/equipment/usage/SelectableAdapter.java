/*
 * Wraps each RangeItem in a SelectableItem, marking only the one at the given index as selected,
 * and binds each item to a SelectableViewHolder row. A click in a row comes back to
 * onItemSelected, which clears every other selection, redraws the whole list and passes the item
 * on to the outer listener. The last row is drawn with calendar icons instead of a tick, and its
 * text can be replaced through updateLastItem.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter implements SelectableViewHolder.OnItemSelectedListener {
    private final List<SelectableItem> mValues;
    SelectableViewHolder.OnItemSelectedListener listener;

    /**
     * An index that matches no entry, such as -1 or items.size(), leaves every item unselected.
     */
    SelectableAdapter(SelectableViewHolder.OnItemSelectedListener listener, List<RangeItem> items, int position) {
        this.listener = listener;
        mValues = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RangeItem item = items.get(i);
            mValues.add(new SelectableItem(item, i == position));
        }
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_range, parent, false);
        return new SelectableViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SelectableViewHolder mHolder = (SelectableViewHolder) holder;
        SelectableItem item = mValues.get(position);
        String str = item.getRange();
        mHolder.textView.setText(str);
        TypedValue value = new TypedValue();
        mHolder.textView.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true);
        mHolder.mItem = item;
        // Only the row at getItemCount() - 1 gets isLast true, so only that row shows the calendar
        // icons.
        mHolder.setChecked(mHolder.mItem.isSelected(), position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Needs at least one item; on an empty list get(-1) throws IndexOutOfBoundsException.
     */
    public SelectableItem getLastItem() {
        return mValues.get(getItemCount() - 1);
    }

    public void updateLastItem(String s) {
        getLastItem().setRange(s);
        // A full refresh rebinds every row, so the last row shows the new range text.
        notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(SelectableItem item) {
        // The holder has already marked the clicked item selected, so this loop only has to clear
        // the others. Example: A is selected and B is tapped; B arrives selected and A is set to
        // false.
        for (SelectableItem mValue:mValues) {
            if(!mValue.equals(item) && mValue.isSelected())
                mValue.setSelected(false);
            else if(mValue.equals(item) && item.isSelected())
                mValue.setSelected(true);
        }
        // Rebinding every row restores each row's drawable from its item, including the calendar
        // icon on a tapped last row.
        notifyDataSetChanged();
        listener.onItemSelected(item);
    }
}
