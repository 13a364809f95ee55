/*
 * One list holds headers and stations together in display order, and each row's view type comes
 * from its item's type. Changes to the list (add, move, delete) update the list first, then send
 * fine-grained notifications. Edit mode and the enabled flag rebind every row. getPresetsCount
 * scans the same list to count the presets. During binding, StationItemView callbacks are passed
 * on to the optional ActionListener. Title edits are written into the Item found at the holder's
 * current position.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio;

import a3m.com.dsrl.R;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio station list with section headers: rows of type 0 are headers (frequency -1 = headset
 * stations, -2 = saved stations), rows of type 1 are stations. Stations between the two headers
 * are the presets stored on the headset. In edit mode titles can be edited and rows dragged.
 */
public class PeltorFavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_STATION = 1;

    private final LayoutInflater inflater;
    /**
     * Headers share this list with stations. Positions given to addItemAtPosition, moveItem and
     * deletedItem therefore count header rows too.
     */
    private final List<Item> items = new ArrayList<>();
    private boolean inEditMode = false;

    /**
     * This listener is optional. Every callback checks it for null, so events are dropped until a
     * listener is set.
     */
    protected ActionListener actionListener;
    protected boolean isEnabled = true;

    public PeltorFavoritesAdapter(Context context, int maxPresetsCount) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Replaces the rows with the given stations; the headers are added by the caller afterwards.
     */
    public void setData(List<Item> items, int presetStationsCount) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItemAtPosition(Item item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public List<Item> getItems() {
        return items;
    }

    public Item getItem(int position) {
        // Positions outside the list return null instead of throwing. This includes -1, which
        // RecyclerView uses for a holder that is not attached.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void moveItem(int from, int to) {
        // The item is removed first and then inserted. Example with rows a b c d e: moveItem(1, 3)
        // removes b, leaving a c d e, then inserts b at index 3, giving a c d b e. So b ends at
        // position 3, and c and d each move up one.
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    public void deletedItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rows below shift up; rebinding them gives their title watchers the new positions.
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void enterEditMode() {
        // Every station row is rebound, because its title editing and its action button behave
        // differently in edit mode.
        inEditMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        inEditMode = false;
        notifyDataSetChanged();
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    /**
     * Number of station rows between the headset header (-1) and the saved header (-2).
     */
    public int getPresetsCount() {
        int count = 0;
        boolean inPresets = false;
        for (Item item : items) {
            if (item.getType() == TYPE_HEADER) {
                // Counting stops at the saved-stations header. Example: headset header (-1), two
                // stations, saved header (-2), one station gives 2. If the -2 header comes first,
                // the loop stops at once and returns 0. A header with any other frequency ends the
                // counting run.
                if (item.getFrequencyValue() == -2) {
                    break;
                }
                inPresets = item.getFrequencyValue() == -1;
            } else if (inPresets) {
                count++;
            }
        }
        return count;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type other than the header type is drawn as a station row.
        return items.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_STATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder((StationHeaderView) inflater.inflate(R.layout.item_radio_station_header, parent, false));
        }
        return new StationHolder((StationItemView) inflater.inflate(R.layout.item_radio_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Item item = items.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).getView().setItem(item, position, title -> {
                if (actionListener != null) {
                    actionListener.onInfoClick(title);
                }
            });
            return;
        }
        StationItemView view = ((StationHolder) holder).getView();
        view.setItem(item, position, inEditMode, new StationItemView.ActionListener() {
            @Override
            public void onStationTitleTextChanged(@NonNull CharSequence text, int position) {
                // The item is looked up by the holder's current adapter position, not the position
                // at bind time. This keeps the title on the right Item after rows move without a
                // rebind. A detached holder gives -1, which returns null and skips the change.
                Item changed = getItem(holder.getAdapterPosition());
                if (changed != null) {
                    changed.setTitle(text.toString());
                }
            }

            @Override
            public void onStationTitleChanged(@NonNull Item item) {
                if (actionListener != null) {
                    actionListener.onStationTitleChanged(item);
                }
            }

            @Override
            public void onStationDragStart() {
                if (actionListener != null) {
                    actionListener.onDragStart(holder);
                }
            }
        });
        ImageView actionButton = view.findViewById(R.id.stationActionButton);
        // In edit mode the button is the drag handle; otherwise it plays the station.
        actionButton.setOnClickListener(inEditMode ? null : v -> {
            if (actionListener != null) {
                actionListener.onActionClick(item);
            }
        });
        // When disabled, the whole row is dimmed to half opacity, but only the action button is
        // turned off. The title and drag callbacks stay connected.
        actionButton.setEnabled(isEnabled);
        holder.itemView.setAlpha(isEnabled ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ActionListener {
        void onDragStart(RecyclerView.ViewHolder viewHolder);

        void onStationTitleChanged(Item item);

        void onActionClick(Item item);

        void onInfoClick(String title);
    }

    /**
     * This holder is public so that FavoritesTouchHelperCallback can tell station rows from
     * headers by their holder type.
     */
    public static class StationHolder extends RecyclerView.ViewHolder {

        private final StationItemView view;

        StationHolder(StationItemView view) {
            super(view);
            this.view = view;
        }

        public StationItemView getView() {
            return view;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private final StationHeaderView view;

        HeaderHolder(StationHeaderView view) {
            super(view);
            this.view = view;
        }

        public StationHeaderView getView() {
            return view;
        }
    }
}
