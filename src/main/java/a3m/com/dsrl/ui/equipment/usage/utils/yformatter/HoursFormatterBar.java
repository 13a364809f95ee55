/*
 * Supplies the value-axis labels for an MPAndroidChart bar chart by turning each axis value
 * straight into text.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.yformatter;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class HoursFormatterBar implements IAxisValueFormatter {
    private static final String TAG = HoursFormatterBar.class.getSimpleName();

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public HoursFormatterBar(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // String.valueOf on a float keeps the decimal part, so 3f becomes "3.0" and 2.5f becomes
        // "2.5"; the axis argument is not consulted.
        return String.valueOf(value);
    }
}
