package a3m.com.dsrl.ui.view.pinnedheaderlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The pinned header is not a child of the list, so this view measures, lays out and draws it
 * itself on top of the rows.
 */
public class PinnedHeaderListView extends ListView {

	private final String TAG = PinnedHeaderListView.class.getSimpleName();
	/**
	 * Adapter interface. The list adapter must implement this interface.
	 */
	public interface HeaderAdapter {

		enum State {
			GONE, SHIFTED, VISIBLE
		}

		/**
		 * Returns the state of the pinned header for the given position.
		 */
		State getHeaderState(int pos);


		/**
		 * Configure pinned header view. This method is called during
		 * layout or scrolling, so it must be fast.
		 */
		void updateHeader(View header, int firstVisibleItem, int alpha);
	}

	/**
	 * Full opacity on the 0..255 scale that updateHeader receives.
	 */
	private static final int MAX_ALPHA = 0xFF;

	private View headerView;

	private int headerWidth;

	private int headerHeight;

	private boolean isHeaderVisible;

	private HeaderAdapter adapter;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set header view
	 */
	public void setView(View view) {
		headerView = view;
		// Disable vertical fading when the pinned header is present
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		// Ensure the adapter implements the required interface
		if(!isInEditMode())
			this.adapter = (HeaderAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			// Pinned to the top at its measured size, then positioned for the current first row.
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isHeaderVisible) {
			// Drawn after the rows so it covers them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	public void configureHeaderView(int position) {
		try {
			if (headerView == null || adapter == null) {
				return;
			}

			HeaderAdapter.State state = adapter.getHeaderState(position);
			switch (state) {
				case GONE:
					isHeaderVisible = false;
					break;

				case VISIBLE:
					adapter.updateHeader(headerView, position, MAX_ALPHA);
					// Re-lays out only when the header has moved, to keep scrolling cheap.
					if (headerView.getTop() != 0) {
						headerView.layout(0, 0, headerWidth, headerHeight);
					}
					isHeaderVisible = true;
					break;

				case SHIFTED:
					// Push the header up as the first visible item scrolls out
					View firstView = getChildAt(0);
					// With no rows laid out yet, the previous visibility is kept.
					if (firstView == null) {
						break;
					}
					int bottom = firstView.getBottom();
					int height = headerView.getHeight();
					int y;
					if (bottom < height) {
						// The header rises by the overlap, e.g. bottom 30 and height 50 give y =
						// -20.
						y = (bottom - height);
					} else {
						y = 0;
					}
					adapter.updateHeader(headerView, position, MAX_ALPHA);
					if (headerView.getTop() != y) {
						headerView.layout(0, y, headerWidth, headerHeight + y);
					}
					isHeaderVisible = true;
					break;
			}
		} catch (Exception e) {
			// Any failure is logged and the header keeps its last state.
			Log.e(TAG, "configureHeaderView: " + e.getMessage() );
		}
	}

}
