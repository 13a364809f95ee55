package a3m.com.dsrl.ui.equipment.usage;

/**
 * A RangeItem row with a selection flag, as used by SelectableAdapter. The label and period are
 * copied from the wrapped item, so setRange changes only this row.
 */
public class SelectableItem extends RangeItem {
    private boolean isSelected;

    public SelectableItem(RangeItem item, boolean isSelected) {
        super(item.getRange(), item.getPeriod());
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
