/*
 * Defines the contract between the usage screen's presenter and its view. The presenter stores the
 * period type and the from/to bounds, handles period choices, parameter taps and download and
 * upload requests, and exposes log-retrieval progress as LiveData. The view fills the period
 * choices and parameter rows, shows the download text and dialogs, and opens the graph screen with
 * the chosen periods. UsageModel carries the shared state that the view builds and hands to the
 * presenter through setModel.
 */
package a3m.com.dsrl.ui.equipment.usage;

import a3m.com.dsrl.architecture.utils.LogUtil;
import a3m.com.dsrl.ui.equipment.usage.graph.UsageParamAdapter;
import a3m.com.dsrl.ui.equipment.usage.graph.base.IView;
import a3m.com.dsrl.ui.equipment.usage.model.LogRetrievalProgress;

import android.arch.lifecycle.LiveData;

import com.quaranix.csce.core.architecture.model.Constants;
import com.quaranix.csce.core.architecture.model.Resource;
import com.quaranix.csce.core.architecture.presenter.IBasePresenter;

public interface UsageContract {

  interface Presenter extends IBasePresenter<View> {
    void setUsagePeriodType(int val);

    void setUsagePeriodFrom(int val);

    void setUsagePeriodTo(int val);

    int getUsagePeriodType();

    int getUsagePeiodFrom();

    int getUsagePeriodTo();

    void onPeriodSelected(int position);

    LiveData<Resource<LogRetrievalProgress>> getLogRetrieval();

    void setModel(UsageModel model);

    void onUsageParamClicked(Constants.UsageType usageParamType, UsageParamAdapter.Item item);

    void onDownloadAllData();

    void onLogDownloadClicked();

    void forceUploadLogs();

    /**
     * Mutable holder with public fields and no validation. Type and "to" fields default to -1 and
     * "from" fields default to 0, for both the main period and the average period.
     */
    class UsageModel {
      public String deviceMacAddress;
      public LogUtil.UsagePeriod recalculatedPeriod;
      /**
       * The fragment overwrites these three period fields with the presenter's stored values
       * before calling setModel. The average fields keep their defaults.
       */
      public int periodType = -1;
      public int periodFrom = 0;
      public int periodTo = -1;
      public int averagePeriodType =-1;
      public int averagePeriodFrom = 0;
      public int averagePeriodTo = -1;

      public Constants.UsageType usageParamType;
    }
  }

  interface View extends IView {
    void setupPeriodView(String[] periodNames, int lastUsageDataPeriod);

    /**
     * Takes the main period triple and the average period triple separately, so the graph screen
     * receives both selections along with a title.
     */
    void openGraphScreen(String macAddress, Constants.UsageType usageType, UsageParamAdapter.Item item, int selectedPeriod,
                         int selectedDateFrom, int selectedDateTo, int selectedAveragePeriod, int selectedAverageDateFrom, int selectedAverageDateTo, String title);

    void savePeriod(int type, int from, int to);

    void setUsageParamData(UsageParamAdapter.Item item, Constants.UsageType usageType);

    void clearData();

    void setDownLoadString(String string);

    void showDeviceNotConnectedDialog();

    void updatePeriods();
  }
}
