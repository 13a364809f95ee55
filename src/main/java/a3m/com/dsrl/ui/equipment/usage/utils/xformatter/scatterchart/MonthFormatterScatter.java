/*
 * Maps scatter-chart x values, which start at 1, to the day of the month of the item at value
 * minus one in the list supplied at construction. Unlike the bar version, every valid value is
 * labelled.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthFormatterScatter implements IAxisValueFormatter {

    private static final String TAG = MonthFormatterScatter.class.getSimpleName();
    private static final DateFormat dayMonthDF = new SimpleDateFormat("d");
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public MonthFormatterScatter(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        // Value 0, values above the list size, and every value when the list is empty return
        // blank.
        if (indexVal < 1 || indexVal > items.size()) {
            return "";
        }

        // Truncation applies first, so x value 3.7 becomes 3 and reads index 2.
        Date date = new Date(items.get(indexVal - 1).periodItem.startSec * 1000L);
        return dayMonthDF.format(date);
    }

}
