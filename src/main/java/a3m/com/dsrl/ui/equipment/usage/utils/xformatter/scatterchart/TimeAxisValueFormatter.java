/*
 * Formats a numeric axis value as plain text without a trailing ".0", and leaves zero unlabelled.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class TimeAxisValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String time = "";
            if (value != 0) {
                // Float.toString yields text such as "2.0", which the next step trims to "2",
                // while "2.5" is left as is; -0.0 equals 0 and stays blank.
                time = Float.toString(value);
                // Strip trailing zeros and a dangling decimal point
                time = time.replaceAll("\\.?0*$", "");
            }
            return time;
        }
    }
