/*
 * Defines the two sides of the usage graph screen. The View shows period choices, date pickers,
 * the selected parameter and chart data. The Presenter reacts to period and date selections and is
 * set up through a UsageGraphModel that carries the time ranges, device address and selected
 * parameter.
 */
package a3m.com.dsrl.ui.equipment.usage.graph;

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ui.equipment.usage.graph.base.IView;

import com.quaranix.csce.core.architecture.model.Constants;
import com.quaranix.csce.core.architecture.presenter.IBasePresenter;

import java.util.List;

public interface UsageGraphContract {

    interface View extends IView {
        void updatePeriods();
        void setupPeriodView(String[] periodArray, int currentItem);
        void showDatePickerDialog(int year, int month, int day);
        void showAverageDatePickerDialog(int year, int month, int day);
        void setUsageParamData(UsageParamAdapter.Item param, Constants.UsageType usageParamType);
        /**
         * calcItems holds the per-period values for the chosen range and avgList the values for
         * the averaging range; both are shown for the same usage type.
         */
        void displayGraphicData(List<IDSRLRepository.StatisticCalculator.CalcItem> calcItems, Constants.UsageType usageParamType, int period, List<IDSRLRepository.StatisticCalculator.CalcItem> avgList);
    }

    interface Presenter extends IBasePresenter<View> {
        void onPeriodSelected(int periodId);

        void onCustomDatePicked(int year, int month, int dayOfMonth);

        void onCustomAverageDatePicked(int year, int month, int dayOfMonth);

        void setModel(UsageGraphModel usageGraphModel);

        /**
         * Mutable holder with public fields. The main window (periodType, periodFrom, periodTo)
         * and the averaging window (averagePeriodType, averagePeriodFrom, averagePeriodTo) are
         * described separately.
         */
        class UsageGraphModel {
            public int periodFrom;
            public int periodTo;
            public LogUtil.UsagePeriod recalculatedPeriod;
            public int periodType;
            public String rangeTitle;
            public String deviceMacAddress;
            public UsageParamAdapter.Item usageData;
            public Constants.UsageType usageParamType;
            public int averagePeriodType;
            public int averagePeriodFrom;
            public int averagePeriodTo;
        }
    }
}
