/*
 * Maps bar-chart x positions, which are 0-based indexes into the item list given at construction,
 * to the day of the month of each item's start time. Only every fifth bar is labelled.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthFormatterBar implements IAxisValueFormatter {

    private static final String TAG = MonthFormatterBar.class.getSimpleName();
    private static final DateFormat dayMonthDF = new SimpleDateFormat("d");
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public MonthFormatterBar(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        if (indexVal < 0 || indexVal >= items.size()) {
            return "";
        }

        // Label every fifth day only
        if (indexVal % 5 != 0) {
            return "";
        }

        // Seconds are scaled to milliseconds for Date; the long literal keeps the multiplication
        // in long arithmetic.
        Date date = new Date(items.get(indexVal).periodItem.startSec * 1000L);
        return dayMonthDF.format(date);
    }

}
