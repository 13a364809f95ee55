/*
 * Declares the two sides of the equipment settings screen. The presenter gets the view through
 * takeView and reads its equipment id with getEquipmentId. It then pushes values, editable states
 * and progress states through the bind and set methods, while the view forwards user actions back
 * to it. destroyView ends the pairing.
 */
package a3m.com.dsrl.ui.settings.presenter;

import java.util.Date;

public interface IDSRLSettingsContract {
    interface View {
        void bindEquipmentName(String equipmentName);
        void bindLocation(String location);
        void bindOwnerName(String ownerName);
        /**
         * The presenter passes milliseconds here and to showDatePickerDialog.
         */
        void bindBatteryReplacementDate(long timestamp);
        void bindHardwareNumber(String hardwareNumber);
        void bindFirmwareVersionNumber(String firmwareVersionNumber);
        void bindModelNumber(String modelNumber);
        void bindSerialNumber(String serialNumber);
        void bindProductImage(int resId);
        void bindProductType(String productTypeName);
        void setOwnerNameEditable(final boolean editable);
        void setProgressNameVisibility(final boolean visible);
        void setLocationEditable(final boolean editable);
        void setProgressLocationVisibility(final boolean visible);
        void setProgressBatteryReplacementVisibility(boolean visible);
        void showDatePickerDialog(long dateTimestamp);
        String getEquipmentId();
        void setHasFirmwareUpdate(boolean hasFirmwareUpdate);
        void showForgetEquipmentConfirmation();
        void close();
        /**
         * template is a string resource id; the presenter passes a short description of the failed
         * step as argument.
         */
        void showMessage(int template, final String argument);
    }

    interface Presenter {
        void takeView(View view);
        void destroyView();
        void updateOwnerName(String newOwnerName);
        void updateLocation(String newLocation);
        void updateBatteryReplacementDate(Date date);
        void onBatteryReplacementDateRequested();
        void onActionButtonClicked();
        void onConfirmForgetEquipment();
    }
}
