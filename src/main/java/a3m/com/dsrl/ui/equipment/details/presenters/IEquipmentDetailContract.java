/*
 * Declares the two sides of the equipment detail screen. The Presenter takes click events and,
 * through IBasePresenter, view attach and detach. The View shows dialogs and field values, and it
 * supplies the device id from which the presenter loads data.
 */
package a3m.com.dsrl.ui.equipment.details.presenters;

import com.quaranix.csce.core.architecture.presenter.IBasePresenter;

public interface IEquipmentDetailContract{
    @SuppressWarnings("ALL")
    interface Presenter extends IBasePresenter<View> {
        void onDetailsRequestedClicked();
        void onDetailsNotFoundRequestedClicked();
        void onBatteryInfoClick();
        void onMaintenanceInfoClick();
    }

    @SuppressWarnings("ALL")
    interface View {
        void showDeviceError();
        void showConnectionMissingDialog();
        /**
         * Read by the presenter on attach; it selects both the repository and the stored equipment
         * record.
         */
        String getDeviceId();
        void showMaintenanceDialog();
        void updateLastConnectionView(long timestamp);
        void updateBatteryStatus(int batteryStatus);
        /**
         * buttonId is a string resource id; the presenter passes R.string values here.
         */
        void updateErrorStatus(int errorCode, int buttonId);
        void updateSerialNumber(String serialNumber);
        void updateModelNumber(String modelNumber);
        void updateModelName(String modelName);
        void updateMaintenanceRequired(int maintenanceRequired);
        void showDeviceNotAvailableDialog();
        void showBrakeEventDialog();
        void showDeviceNotAvailable();
        void showEquipmentStatusUnknown();
    }
}
