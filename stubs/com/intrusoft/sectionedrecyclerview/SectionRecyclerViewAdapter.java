// Stand-in for sectionedrecyclerview (com.intrusoft, not served): shows each section as a header row
// followed by its child rows. Positions are worked out from the section list on every call, so the
// list can change before notifyDataSetChanged.
package com.intrusoft.sectionedrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C,
        SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    private final List<S> sectionItemList;

    public SectionRecyclerViewAdapter(Context context, List<S> sectionItemList) {
        this.sectionItemList = sectionItemList;
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindSectionViewHolder(SVH sectionViewHolder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int sectionPosition, int childPosition, C child);

    private static int childCount(Section<?> section) {
        List<?> children = section.getChildItems();
        return children == null ? 0 : children.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (S section : sectionItemList) {
            count += 1 + childCount(section);
        }
        return count;
    }

    /** {section, child} for an adapter position; child is -1 for the section's header row. */
    private int[] locate(int position) {
        int start = 0;
        for (int s = 0; s < sectionItemList.size(); s++) {
            int size = 1 + childCount(sectionItemList.get(s));
            if (position < start + size) {
                return new int[]{s, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + ", item count " + start);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_SECTION : VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_SECTION
                ? onCreateSectionViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        S section = sectionItemList.get(at[0]);
        if (at[1] < 0) {
            onBindSectionViewHolder((SVH) holder, at[0], section);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1], section.getChildItems().get(at[1]));
        }
    }
}
