/*
 * Builds one CustomRadioButton per item and coordinates their checked states itself. Clicking a
 * row checks every row whose item equals the clicked item and unchecks the rest. getSelectedItem
 * scans children in order for the first checked row.
 */
package com.quaranix.csce.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class CustomRadioGroup extends LinearLayout {

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all existing rows. Integer.MIN_VALUE means no preselection; otherwise, for example,
     * defaultValue 2 checks every item whose value is 2.
     */
    public void setItems(List<CustomRadioGroupItem> items, int defaultValue) {
        Context context = getContext();
        this.removeAllViews();
        for (CustomRadioGroupItem item : items) {
            CustomRadioButton customRadioButton = new CustomRadioButton(context);
            customRadioButton.setItem(item);
            if (defaultValue != Integer.MIN_VALUE && defaultValue == item.getValue()) {
                customRadioButton.setChecked(true);
            }
            customRadioButton.setOnClickListener(new RadioItemClick(item));
            addView(customRadioButton);
        }
    }

    /**
     * Returns the first checked row's item in child order, or null if none is checked.
     */
    public CustomRadioGroupItem getSelectedItem() {
        for (int i = 0, len = getChildCount(); i < len; ++i) {
            View view = getChildAt(i);
            if (view instanceof CustomRadioButton) {
                CustomRadioButton customRadioButton = (CustomRadioButton) view;
                if (customRadioButton.isChecked()) {
                    return customRadioButton.getItem();
                }
            }
        }
        return null;
    }

    /**
     * Matches rows with equals against each row's stored item, so items with equal values in
     * equals are checked together.
     */
    private class RadioItemClick implements OnClickListener {
        private final CustomRadioGroupItem item;

        private RadioItemClick(CustomRadioGroupItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            for (int i = 0, len = getChildCount(); i < len; ++i) {
                View v = getChildAt(i);
                if (v instanceof CustomRadioButton) {
                    CustomRadioButton customRadioButton = (CustomRadioButton) v;
                    customRadioButton.setChecked(item.equals(customRadioButton.getItem()));
                }
            }
        }
    }
}
