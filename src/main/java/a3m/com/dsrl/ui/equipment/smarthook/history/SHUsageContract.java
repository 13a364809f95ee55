/*
 * Declares the contract between a usage screen and its presenter: the view shows a period list, a
 * date picker for a custom date and a list of DisplayedItem rows, and the presenter reacts to a
 * period choice and to a custom date being picked or canceled.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.ui.equipment.usage.graph.base.IView;

import android.arch.lifecycle.Lifecycle;

import java.util.List;

public interface SHUsageContract {

    int TIE_OFF_POSITION = 0;
    int GATE_CYCLE_POSITION = 1;
    int AVG_TIE_OFF_POSITION = 2;
    int TOTAL_TIE_OFF_POSITION = 3;

    interface View extends IView {
        void updatePeriods();
        void showDatePickerDialog(int initialYear, int initialMonth, int initialDay);
        void setupPeriodView(String[] allItems, int selectedPosition);
        void displayParams(List<DisplayedItem> items);
    }

    interface Presenter {
        void attachView(View view, Lifecycle lifecycle, Model model);
        void onPeriodSelected(int position);
        void onCustomDateCanceled();
        void onCustomDatePicked(int year, int month, int day);
    }

    class Model {
        String deviceId;
    }

    class DisplayedItem {
        String name;
        String val1;
        String val2;
        /**
         * Defaults to an empty string rather than null.
         */
        String unit = "";
    }
}
