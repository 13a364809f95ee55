/*
 * Labels scatter-chart x values, which start at 1, with the hour-of-day start time of the item at
 * value minus one in the list supplied at construction. Only values 1, 6, 12, 18 and 24 produce
 * text, and all other values return blank.
 */
package a3m.com.dsrl.ui.equipment.usage.utils.xformatter.scatterchart;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DayFormatterScatterNew implements IAxisValueFormatter {

    private List<IDSRLRepository.StatisticCalculator.CalcItem> items;

    private static final DateFormat hourOfDayDF = new SimpleDateFormat("h a");

    public DayFormatterScatterNew(List<IDSRLRepository.StatisticCalculator.CalcItem> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int indexVal = (int) value;
        // A value equal to the list size is valid here because the lookup subtracts one; for
        // example, value 24 with 24 items reads index 23.
        if (indexVal < 1 || indexVal > items.size()) {
            return "";
        }

        // Scatter x values are 1-based
        Date date = new Date(items.get(indexVal - 1).periodItem.startSec * 1000L);
        String formattedDate = hourOfDayDF.format(date);

        switch (indexVal) {
            case 1:
                return formattedDate;
            case 6:
                return formattedDate;
            case 12:
                return formattedDate;
            case 18:
                return formattedDate;
            case 24:
                return formattedDate;
            default:
                return "";
        }
    }

}
