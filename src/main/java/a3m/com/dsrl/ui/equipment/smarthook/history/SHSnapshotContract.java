/*
 * Declares how the snapshot screen and its presenter talk: the presenter takes date, hour-range
 * and bar-selection input and answers range labels, while the view receives steps, the date with
 * its formatter, bar and range texts, the fall alert flag and a not-tied-off count. Model carries
 * only the deviceId used to pick the repository.
 */
package a3m.com.dsrl.ui.equipment.smarthook.history;

import a3m.com.dsrl.ui.equipment.usage.graph.base.IView;

import android.arch.lifecycle.Lifecycle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public interface SHSnapshotContract {

    interface View extends IView {
        void displayData(List<SHSnapshotPresenter.StepData> stepData);
        void dispatchChangeRangeEvent(float minValue, float maxValue);
        void setDateFormatter(SimpleDateFormat formatter);
        void setDate(Date date);
        void setFallAlertContainerVisibility(boolean visible);
        void updateNotTiedOffCount(String formattedCount);
        void setBarValues(String core, String rate);
        void displayRangeValues(String from, String to);
    }

    interface Presenter {
        void attachView(SHSnapshotContract.View view, Lifecycle lifecycle, Model model);
        void onDateSelected(int year, int month, int day);
        void onDayHoursSelected(int fromHourNumber, int toHourNumber);
        void onBarValueChanged(SHSnapshotPresenter.StepData stepData, float value);
        String getRangeLeftValue(int hourNumber);
        String getRangeRightValue(int hourNumber);
    }

    class Model {
        String deviceId;
    }
}
