/*
 * Labels bar-chart x positions with the hour-of-day start time of the matching item in a list
 * supplied at construction. Only positions 0, 5, 11, 17 and 23 get text. These are the same
 * positions DayFormatterBar uses, but the text comes from the data rather than from constants.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.barchart;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DayFormatterBarNew implements IAxisValueFormatter {

    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    /**
     * Shared by every instance; the "h a" pattern gives text such as "6 PM" in the default locale
     * and time zone.
     */
    private static final DateFormat hourOfDayDF = new SimpleDateFormat("h a");

    public DayFormatterBarNew(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        // Positions at or past the list end return blank, so a list shorter than 24 leaves the
        // later ticks unlabelled.
        if (indexVal < 0 || indexVal >= items.size()) {
            return "";
        }

        Date date = new Date(items.get(indexVal).periodItem.startSec * 1000L);
        String formattedDate = hourOfDayDF.format(date);

        // Only label a few hours of the day
        switch (indexVal) {
            case 0:
                return formattedDate;
            case 5:
                return formattedDate;
            case 11:
                return formattedDate;
            case 17:
                return formattedDate;
            case 23:
                return formattedDate;
            default:
                return "";
        }
    }

}
