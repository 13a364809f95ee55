/*
 * Supplies the title, description, default flag and value for one radio row.
 */
package com.quaranix.csce.core.ui.view;

import android.support.annotation.StringRes;

public interface CustomRadioGroupItem {
    @StringRes
    int getTitle();
    @StringRes
    int getDescription();
    boolean isDefault();
    int getValue();

}
