/*
 * Gives each bar-chart x position, a 0-based index into the items list, the abbreviated weekday
 * name of that item's start time. It formats with the default locale and time zone.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeekFormatterBar implements IAxisValueFormatter {

    private static final String TAG = WeekFormatterBar.class.getSimpleName();
    private static final DateFormat dayInWeekDF = new SimpleDateFormat("EE");
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public WeekFormatterBar(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;

        // Logs every call before the bounds check, including calls for out-of-range positions.
        Log.i(TAG, "index:" + indexVal);
        if (indexVal < 0 || indexVal >= items.size()) {
            return "";
        }

        // Unlike the day and month formatters, every valid index is labelled; for example, a
        // seven-item list yields seven weekday names.
        Date date = new Date(items.get(indexVal).periodItem.startSec * 1000L);
        return dayInWeekDF.format(date);
    }

}
