/*
 * Turns scatter-chart x values 1 to 24 into sparse hour labels from fixed strings; the labelled
 * positions are those of DayFormatterBar shifted up by one.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayFormatterScatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        // Zero and values above 24 fall outside the 1-based range and return blank.
        if (indexVal < 1 || indexVal > 24) {
            return "";
        }

        switch (indexVal) {
            case 1:
                return "12 A";
            case 6:
                return "6";
            case 12:
                return "12 P";
            case 18:
                return "6";
            case 24:
                return "12 A";
            default:
                return "";
        }
    }

}
