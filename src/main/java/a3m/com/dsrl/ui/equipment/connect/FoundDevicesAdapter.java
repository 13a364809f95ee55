/*
 * Shows found devices as rows in a RecyclerView. Each row shows the item's name and one icon
 * chosen from the equipment type given to the constructor. setData swaps in a new list and
 * listener and then redraws every row. A tap on a row passes the row's bound item to the listener,
 * if one is set.
 */
package a3m.com.dsrl.ui.equipment.connect;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FoundDevicesAdapter extends RecyclerView.Adapter<FoundDevicesAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so the adapter reports zero rows before setData is called.
     */
    private List<FoundDeviceItem> values = new ArrayList<>();
    private onActionListener actionListener;
    private EquipmentType foundListType;

    public FoundDevicesAdapter(EquipmentType foundListType) {
        this.foundListType = foundListType;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * only after the next notify call. A null list would make getItemCount fail.
     */
    public void setData(List<FoundDeviceItem> values, onActionListener actionListener){
        this.values = values;
        this.actionListener = actionListener;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_equip_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so the click handler reports whatever item is bound to
        // that recycled view at tap time.
        holder.item = values.get(position);
        holder.nameText.setText(values.get(position).getName());
        // Every row gets the same icon, because the icon depends only on foundListType and not on
        // the item.
        holder.image.setImageResource(EquipmentTypeHelper.getEquipmentIconAsset(foundListType));

        // The listener is read when the tap happens, so a listener set by a later setData call is
        // the one used.
        holder.view.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onItemClick(holder.item);
            }
        });
    }

    /**
     * Row count tracks the current list size directly.
     */
    @Override
    public int getItemCount() {
        return values.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final TextView nameText;
        public final ImageView image;
        public FoundDeviceItem item;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            nameText = view.findViewById(R.id.equip_type_tv);
            image = view.findViewById(R.id.equip_type_iv);
        }

        @Override
        public String toString() {
            // Adds the displayed name to the default description, which helps when logging
            // holders.
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

    public interface onActionListener {
        void onItemClick(FoundDeviceItem someObject);
    }
}
