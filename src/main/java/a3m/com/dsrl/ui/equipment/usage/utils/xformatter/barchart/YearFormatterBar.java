/*
 * Labels each bar-chart x position, a 0-based index into the items list supplied at construction,
 * with the abbreviated month name of that item's start time. Every in-range position gets a label.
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

public class YearFormatterBar implements IAxisValueFormatter {

    private static final String TAG = YearFormatterBar.class.getSimpleName();
    private static final DateFormat monthInYearDF = new SimpleDateFormat("MMM");
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public YearFormatterBar(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        // Negative positions, positions at or past the list size, and every position when the list
        // is empty all give a blank label.
        if (indexVal < 0 || indexVal >= items.size()) {
            return "";
        }

        Date date = new Date(items.get(indexVal).periodItem.startSec * 1000L);
        String formattedDate = monthInYearDF.format(date);

        // Logs each resolved label together with its index.
        Log.i(TAG, "index:" + indexVal + " date:" + formattedDate);
        return formattedDate;
    }

}
