/*
 * Feeds a RecyclerView with rows that each show a name and a value, plus an optional second value
 * and sub-name. The list is either replaced whole through setItems or upserted by name through
 * updateItem, and both redraw every row with notifyDataSetChanged. onCreateViewHolder inflates one
 * row layout whose four text views ViewHolder caches, and onBindViewHolder copies one Item into
 * them.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SHPropertyAdapter extends RecyclerView.Adapter<SHPropertyAdapter.ViewHolder> {

    /**
     * Mutable row model; both visibility flags start false, so items created by updateItem show
     * only name and param1.
     */
    public static class Item {
        public String name;
        public String subName;
        public String param1;
        public String param2;
        public boolean param2Visible = false;
        public boolean subNameVisible = false;
    }

    /**
     * Owned by the adapter: setItems copies the given references into it rather than keeping the
     * caller's list.
     */
    private List<Item> items = new ArrayList<>();

    public void setItems(List<Item> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Sets param1 on the first item whose name matches ignoring case, or appends a new item when
     * none does; later items with the same name are never touched.
     */
    public void updateItem(String name, String param1) {
        boolean alreadyContains = false;
        for (Item item : items) {
            if (item.name.equalsIgnoreCase(name)) {
                alreadyContains = true;
                item.param1 = param1;
                break;
            }
        }
        if (!alreadyContains) {
            Item newItem = new Item();
            newItem.name = name;
            newItem.param1 = param1;
            items.add(newItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sh_property_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = items.get(position);
        holder.name.setText(item.name);
        holder.param1.setText(item.param1);
        // Both branches are needed because holders are reused: a row made GONE for one item must
        // be made VISIBLE again when it is bound to the next.
        if (item.param2Visible)
            holder.param2.setVisibility(View.VISIBLE);
        else
            holder.param2.setVisibility(View.GONE);
        holder.param2.setText(item.param2);
        if (item.subNameVisible)
            holder.subName.setVisibility(View.VISIBLE);
        else
            holder.subName.setVisibility(View.GONE);
        holder.subName.setText(item.subName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView param1;
        public final TextView param2;
        public final TextView subName;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.property_name);
            param1 = itemView.findViewById(R.id.param1);
            param2 = itemView.findViewById(R.id.param2);
            subName = itemView.findViewById(R.id.property_sub_name);
        }
    }
}
