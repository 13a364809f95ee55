/*
 * Labels each scatter-chart x value, counted from 1, with the abbreviated month name of the start
 * time of the item at value minus one in the list supplied at construction. Every in-range value
 * gets a label.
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

public class YearFormatterScatter implements IAxisValueFormatter {

    private static final String TAG = YearFormatterScatter.class.getSimpleName();
    private static final DateFormat monthInYearDF = new SimpleDateFormat("MMM");
    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    public YearFormatterScatter(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        // With twelve items, values 1 to 12 are labelled, while 0 and 13 return blank.
        if (indexVal < 1 || indexVal > items.size()) {
            return "";
        }

        Date date = new Date(items.get(indexVal - 1).periodItem.startSec * 1000L);
        String formattedDate = monthInYearDF.format(date);

        // Logs each resolved label together with its 1-based position.
        Log.i(TAG, "index:" + indexVal + " date:" + formattedDate);
        return formattedDate;
    }

}
