/*
 * Turns bar-chart x values 0 to 23 into sparse hour labels taken from fixed strings, with no data
 * list involved.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayFormatterBar implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Casting truncates toward zero, so 5.9 becomes 5 (label "6") and -0.5 becomes 0 (label
        // "12 A"), even though the range check rejects negatives.
        int indexVal = (int) value;
        if (indexVal < 0 || indexVal > 23) {
            return "";
        }

        switch (indexVal) {
            case 0:
                return "12 A";
            case 5:
                return "6";
            case 11:
                return "12 P";
            case 17:
                return "6";
            case 23:
                return "12 A";
            default:
                return "";
        }
    }

}
