package a3m.com.dsrl.ui.view.pinnedheaderlist;

/**
 * One named section of a sectioned list. SectionedSectionIndexer fills in the range of list
 * positions [startIndex, endIndex] the section's items take.
 */
public abstract class SimpleSection {

    int startIndex;
    int endIndex;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract int getItemsCount();

    public abstract Object getItem(int index);

    /**
     * The section label a list's fast-scroll shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
