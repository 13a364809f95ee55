/*
 * Lays the sections end to end in one flat range of positions, then maps between flat positions,
 * section indexes and the items inside each section.
 */
package a3m.com.dsrl.ui.view.pinnedheaderlist;

import android.widget.SectionIndexer;

public class SectionedSectionIndexer implements SectionIndexer {
    private final SimpleSection[] sections;

    /**
     * Each section gets a contiguous range. Item counts 3, 0 and 2 give [0,2], [3,2] and [3,4]. An
     * empty section ends before it starts, so no position falls inside it.
     */
    SectionedSectionIndexer(SimpleSection[] s) {
        sections = s;
        int offset = 0;
        for (SimpleSection section : sections) {
            section.startIndex = offset;
            offset += section.getItemsCount();
            section.endIndex = offset - 1;
        }
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return sections[section].startIndex;
    }

    // Binary search over the section ranges
    @Override
    public int getSectionForPosition(int position) {
        // Sections [0,2] and [3,4] with position 10 show the search: it checks section 0, moves
        // low to 1, misses again and returns -1 when low and high meet.
        if (position < 0 || sections.length == 0) {
            return -1;
        }

        int low = 0, high = sections.length - 1, idx = (high + low) / 2;
        while (true) {
            SimpleSection current = sections[idx];
            if (position >= current.startIndex && position <= current.endIndex) {
                return idx;
            }
            if (idx == low && idx == high) {
                return -1;
            }

            if (position < current.startIndex) {
                high = idx - 1;
            } else {
                low = idx + 1;
            }

            idx = (low + high) / 2;
        }
    }

    @Override
    public SimpleSection[] getSections() {
        return this.sections;
    }

    /**
     * Converts a flat position to an index inside its section. With ranges [0,2] and [3,4],
     * position 4 is item 1 of section 1. The position must fall inside some section.
     */
    public Object getItem(int position) {
        int section = getSectionForPosition(position);
        SimpleSection s = sections[section];
        return s.getItem(position - s.startIndex);
    }
}
