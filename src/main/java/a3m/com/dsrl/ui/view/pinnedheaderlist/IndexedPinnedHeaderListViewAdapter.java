/*
 * Uses each section object's toString as its title. updateHeader casts the pinned header to
 * TextView, sets the title of the section that holds the position, and fades the header by the
 * given alpha.
 */
package a3m.com.dsrl.ui.view.pinnedheaderlist;

import android.view.View;
import android.widget.TextView;

public abstract class IndexedPinnedHeaderListViewAdapter extends BasePinnedHeaderListViewAdapter {

	@Override
	public CharSequence getSectionTitle(int section) {
		return getSections()[section].toString();
	}

	@Override
	public void updateHeader(View headerView, int position, int alpha) {
		TextView textView = (TextView) headerView;
		int section = getSectionForPosition(position);
		Object[] objects = getSections();
		if (objects != null && objects.length != 0) {
			textView.setText(getSectionTitle(section));
		}
		// alpha runs from 0 to 255 and setAlpha takes 0 to 1, so 255 gives 1.0 and 128 gives about
		// 0.5.
		textView.setAlpha(alpha / 255f);
	}
}
