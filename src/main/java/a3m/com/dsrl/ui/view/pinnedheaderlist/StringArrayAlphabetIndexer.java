/*
 * Builds alphabet sections from a list of strings. Each string is filed under its first character,
 * upper-cased with the default locale, and null or empty strings go under a single space. The
 * sections are sorted by name and passed to SectionedSectionIndexer, which computes their position
 * ranges.
 */
package a3m.com.dsrl.ui.view.pinnedheaderlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class StringArrayAlphabetIndexer extends SectionedSectionIndexer {

    public StringArrayAlphabetIndexer(ArrayList<String> elements) {
        super(createSectionsFromStrings(elements));
    }

    private static SimpleSection[] createSectionsFromStrings(ArrayList<String> strings) {
        Map<String, ArrayList<String>> hash = new HashMap<>();
        // Sorted set of section names
        Set<String> sections = new TreeSet<>();
        for (String s : strings) {
            // For "apple", "Avocado" and "", the " " section holds "" and the "A" section holds
            // both fruit names in input order. The space sorts before letters in the TreeSet.
            String section = TextUtils.isEmpty(s) ? " " : s.substring(0, 1).toUpperCase(Locale.getDefault());
            ArrayList<String> l = hash.get(section);
            if (l == null) {
                l = new ArrayList<>();
                hash.put(section, l);
            }
            l.add(s);
            sections.add(section);
        }
        // The TreeSet order becomes the section order, so flat positions follow it rather than the
        // input order.
        SimpleSection[] sectionsArray = new SimpleSection[sections.size()];
        int idx = 0;
        for (String section : sections) {
            SimpleSection simpleSection = new AlphaBetSection(hash.get(section));
            simpleSection.setName(section);
            sectionsArray[idx++] = simpleSection;
        }
        return sectionsArray;
    }

    public static class AlphaBetSection extends SimpleSection {

        private AlphaBetSection(ArrayList<String> s) {
            // The section keeps a reference to the grouped list rather than a copy.
            this.items = s;
        }

        private ArrayList<String> items;

        /**
         * This count drives the ranges computed in SectionedSectionIndexer's constructor.
         */
        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }
    }
}
