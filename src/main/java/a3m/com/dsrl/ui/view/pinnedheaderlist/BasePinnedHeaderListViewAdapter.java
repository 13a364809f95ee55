/*
 * Base adapter for PinnedHeaderListView. It answers the SectionIndexer calls by delegating to the
 * indexer passed to setSectionIndexer, and falls back to -1 or a single blank section when none is
 * set. getHeaderState uses those lookups to tell the list whether the pinned header is hidden,
 * fixed at the top, or being pushed up by the next section. onScroll casts the list to
 * PinnedHeaderListView and passes it the first visible position, so this adapter has to be that
 * list's scroll listener.
 */
package a3m.com.dsrl.ui.view.pinnedheaderlist;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import a3m.com.dsrl.ui.view.pinnedheaderlist.PinnedHeaderListView.HeaderAdapter;
import a3m.com.dsrl.ui.view.pinnedheaderlist.PinnedHeaderListView.HeaderAdapter.State;

/**
 * Base adapter with pinned or sticky header support
 */
public abstract class BasePinnedHeaderListViewAdapter extends BaseAdapter
		implements SectionIndexer, OnScrollListener, HeaderAdapter {

	/**
	 * SectionIndexer for headers
	 */
	private SectionIndexer mIndexer;

	public void setSectionIndexer(SectionIndexer indexer) {
		mIndexer = indexer;
	}

	/**
	 * Helper method to show section headers
	 * @param header
	 * @param position
     */
	protected void bindSectionHeader(TextView header, int position) {
		// The inline header appears only on the first row of a section. With sections starting at
		// 0 and 3, row 3 shows the title of section 1 and row 4 hides its header.
		final int section = getSectionForPosition(position);
		if (getPositionForSection(section) == position) {
			header.setText(getSectionTitle(section));
			header.setVisibility(View.VISIBLE);
		} else {
			header.setVisibility(View.GONE);
		}
	}
	
	public abstract CharSequence getSectionTitle(int section);

	@Override
	public HeaderAdapter.State getHeaderState(int position) {
		// The pinned header is hidden when there is no indexer, when the list is empty, or when
		// the position is negative.
		if (mIndexer == null || getCount() == 0 || position < 0) {
			return State.GONE;
		}

		// The last row of a section gives SHIFTED: if the next section starts at 5, position 4 is
		// shifted. If there is no next section, the indexer can return -1, and the state stays
		// VISIBLE.
		final int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return State.SHIFTED;
		}

		return State.VISIBLE;
	}
	
	@Override
	public int getPositionForSection(int sectionIndex) {
        if (mIndexer == null) {
            return -1;
        }

        return mIndexer.getPositionForSection(sectionIndex);
    }

	@Override
	public long getItemId(int i) {
		// The row position doubles as the item id.
		return i;
	}

	@Override
    public int getSectionForPosition(int position) {
        if (mIndexer == null) {
            return -1;
        }

        return mIndexer.getSectionForPosition(position);
    }

	@Override
    public Object[] getSections() {
        if (mIndexer == null) {
            // Without an indexer, a single blank section is reported.
            return new String[] { " " };
        } else {
            return mIndexer.getSections();
        }
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	}
}
