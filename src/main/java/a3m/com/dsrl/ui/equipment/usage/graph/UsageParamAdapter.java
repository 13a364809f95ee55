/*
 * Shows a list of usage parameters in a RecyclerView, each row giving a name, a unit and the first
 * value, and reports row taps to one optional listener. The list can be replaced as a whole or
 * appended to one item at a time, and both paths refresh every row. Each bind attaches a new click
 * listener that captures that row's item, so a tap reports the item most recently bound to the
 * row.
 */
package a3m.com.dsrl.ui.equipment.usage.graph;

import a3m.com.dsrl.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsageParamAdapter extends RecyclerView.Adapter<UsageParamAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount and addItem work before setItems is ever called.
     */
    private List<Item> items = new ArrayList<>();
    private OnActionListener actionListener;

    public interface OnActionListener {
        void onItemClick(Item item);
    }

    /**
     * The adapter shows only name, unit and val1; usageType, val2 and val3 travel with the item
     * for whoever handles the click.
     */
    public static class Item implements Serializable {
        public Constants.UsageType usageType;
        public String name;
        public String unit;
        public String val1;
        public String val2;
        public String val3;
    }

    public void setItems(List<Item> items) {
        // The caller's list is kept as it is, so changing it later without a notify call leaves
        // the view out of step with the data.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(Item item) {
        // Appends to whichever list is current, including one passed to setItems, so that list
        // must support add.
        this.items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public UsageParamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.usage_item, parent, false);
        return new UsageParamAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UsageParamAdapter.ViewHolder holder, final int position) {
        final Item item = this.items.get(position);
        holder.name.setText(item.name);
        holder.unit.setText(item.unit);
        holder.val1.setText(item.val1);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps; when none is set, taps do nothing.
                if (UsageParamAdapter.this.actionListener != null) {
                    UsageParamAdapter.this.actionListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView name;
        public final TextView unit;
        public final TextView val1;

        public ViewHolder(View view) {
            super(view);
            // The four views are looked up once per holder, so binding needs no further searches.
            root = view.findViewById(R.id.root);
            name = view.findViewById(R.id.param_name);
            unit = view.findViewById(R.id.unit);
            val1 = view.findViewById(R.id.value1);
        }
    }
}
