/*
 * Groups usage table rows under one section heading for the sectioned recycler view. getChildItems
 * returns the list given to the constructor itself rather than a copy, so later changes to that
 * list show up in the section.
 */
package a3m.com.dsrl.ui.equipment.usage;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class UsageTableSectionModel implements Section<UsageTableChildModel> {
    List<UsageTableChildModel> childList;
    String sectionText;

    public UsageTableSectionModel(List<UsageTableChildModel> childList, String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
    }

    @Override
    public List<UsageTableChildModel> getChildItems() {
        return childList;
    }
}
