/*
 * Defines the calls a screen makes on its presenter and the calls the presenter makes back; start
 * comes first, since it hands over the view the others report to.
 */
package a3m.com.dsrl.architecture.presenters.detailedreports;

import a3m.com.dsrl.architecture.utils.LogUtil;

public interface IDetailedReportsContract {
    interface Presenter{
        void start(View view, LogUtil.UsagePeriod from, LogUtil.UsagePeriod to);
        void OnFromRangeSelected(LogUtil.UsagePeriod usagePeriod);
        void OnToRangeSelected(LogUtil.UsagePeriod usagePeriod);
        void destroy();
    }

    interface View{
        void showProgress();
        void hideProgress();
        void onValueUpdated(LogUtil.UsagePeriod usageType, LogUtil.UsageResult usageResult);
        void showError();
    }
}
