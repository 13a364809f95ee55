// Stand-in for sectionedrecyclerview (com.intrusoft, not served): a section header's model and the
// child rows under it.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {

    List<C> getChildItems();
}
