/*
 * Drives a sectioned RecyclerView of usage figures. Section rows show a title, and child rows show
 * a name, current value, max and average. Warning children get the critical colour and an error
 * icon. Rows alternate between two gray backgrounds, and the last child of each section gets a
 * rounded drawable instead. Tapping a child hands its model to the OnItemClickListener.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

public class EquipmentUsageAdapter extends
        SectionRecyclerViewAdapter<UsageTableSectionModel,UsageTableChildModel,EquipmentUsageAdapter.UsageTableSectionViewHolder,EquipmentUsageAdapter.UsageTableChildViewHolder> {

    /**
     * Same list given to the base adapter; child binding looks models up in it by section and
     * child index.
     */
    private List<UsageTableSectionModel> sectionItemList;
    private Context context;
    private OnItemClickListener listener;


    public EquipmentUsageAdapter(Context context, List<UsageTableSectionModel> sectionItemList, OnItemClickListener listener) {
        super(context,sectionItemList);
        this.context=context;
        this.sectionItemList=sectionItemList;
        this.listener = listener;
    }

    @Override
    public UsageTableSectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.usage_table_section, sectionViewGroup,
                        false);
        return new UsageTableSectionViewHolder(view);
    }

    @Override
    public UsageTableChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.usage_table_child, childViewGroup,
                        false);
        return new UsageTableChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(UsageTableSectionViewHolder holder, int position, UsageTableSectionModel sectionItem) {
        holder.titleTv.setText(sectionItem.sectionText);
    }


    @Override
    public void onBindChildViewHolder(UsageTableChildViewHolder holder, int sectionPosition, int childPosition, UsageTableChildModel childItem) {
        UsageTableSectionModel sectionModel = sectionItemList.get(sectionPosition);
        UsageTableChildModel childModel = sectionModel.getChildItems().get(childPosition);

        // The click target is the model found by the indices, and the text below comes from
        // childItem.
        holder.bind(childModel, listener);

        // Odd child indices get mid gray and even ones get light gray. The section's last child
        // uses the rounded drawable in the same shade. For example, with three children, 0 is
        // light, 1 is mid, and 2 is rounded light.
        if (childPosition == sectionItemList.get(sectionPosition).getChildItems().size()-1) {
            if (childPosition%2==1) {
                holder.childRl.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_usage_gray_mid));
            } else {
                holder.childRl.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_usage_gray_light));
            }
        } else {
            if (childPosition%2==1) {
                holder.childRl.setBackgroundColor(context.getResources().getColor(R.color.grayMidBg));
            } else {
                holder.childRl.setBackgroundColor(context.getResources().getColor(R.color.grayLightBg));
            }
        }

        holder.titleTv.setText(childItem.getName());
        holder.valueTv.setText(childItem.getValue());
        // Both branches set the colour and the drawable, because a recycled holder may still carry
        // a previous row's warning styling.
        if (childItem.isWarning()) {
            holder.valueTv.setTextColor(context.getResources().getColor(R.color.critical));
            holder.titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_error_16dp), null);
        } else {
            holder.valueTv.setTextColor(context.getResources().getColor(R.color.grayDarkText));
            holder.titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String maxString = context.getString(R.string.usage_max_value, childItem.getMaxValue());
        holder.maxValueTv.setText(maxString);
        String avgString;
        if (childItem.getAvgStartPeriod() != null && childItem.getAvgEndPeriod() != null) {
            avgString = context.getString(R.string.usage_ag, childItem.getAvgValue());
        } else {
            avgString = context.getString(R.string.usage_ag, childItem.getAvgValue());
        }
        holder.avgValueTv.setText(avgString);
    }

    class UsageTableSectionViewHolder extends RecyclerView.ViewHolder{
        TextView titleTv;

        UsageTableSectionViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
        }

    }
    /**
     * Holds the child row's views; view points at an empty-state view in the same layout.
     */
    class UsageTableChildViewHolder extends RecyclerView.ViewHolder{
        TextView titleTv, valueTv, maxValueTv, avgValueTv;
        RelativeLayout childRl;
        View view;

        UsageTableChildViewHolder(View itemView) {
            super(itemView);
            childRl= itemView.findViewById(R.id.item_rl);
            titleTv = itemView.findViewById(R.id.title_tv);
            valueTv = itemView.findViewById(R.id.usage_value_tv);
            maxValueTv = itemView.findViewById(R.id.usage_max_value_tv);
            avgValueTv = itemView.findViewById(R.id.usage_avg_value_tv);
            view = itemView.findViewById(R.id.usage_empty_view);
        }

        /**
         * Replaces the row's click listener on every bind, so a recycled row reports the item it
         * currently shows. The listener must be non-null by the time a row is tapped.
         */
        public void bind(final UsageTableChildModel noBreakChild, final OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onItemClick(noBreakChild));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UsageTableChildModel item);
    }
}
