/*
 * Gives each scatter-chart x value, counted from 1, the abbreviated weekday name of the start time
 * of the item at value minus one in the list supplied at construction. It formats with the default
 * locale and time zone.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeekFormatterScatter implements IAxisValueFormatter {

    private static final String TAG = WeekFormatterScatter.class.getSimpleName();
    private static final DateFormat dayInWeekDF = new SimpleDateFormat("EE");
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public WeekFormatterScatter(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;

        // Logs every call, including values that the bounds check below rejects.
        Log.i(TAG, "index:" + indexVal);
        if (indexVal < 1 || indexVal > items.size()) {
            return "";
        }

        // Value 1 reads the first item, so a seven-item list gives labels at values 1 through 7.
        Date date = new Date(items.get(indexVal - 1).periodItem.startSec * 1000L);
        return dayInWeekDF.format(date);
    }

}
