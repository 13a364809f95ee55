/*
 * Holds the state of one piece of equipment: device-info strings, status and error codes, dates,
 * connection flags, firmware-update state, battery state and a hygiene reminder window.
 * Device-info strings are filled one at a time by updateCharacteristic, which matches a
 * characteristic UUID to one of five fields. getMaintenanceIcon and getMaintenanceText test the
 * same condition over errorCode, both status error codes and maintenanceRequired, so the icon and
 * text agree only while the two conditions stay identical. Hygiene state is the pair start date
 * and interval: enableHygieneKit and disableHygieneKit write both, isHygieneEnabled needs both
 * above zero, and isHygieneKitFine compares their sum with the current time.
 */
package com.quaranix.csce.core.architecture.model;

import android.text.TextUtils;

import com.quaranix.csce.core.R;
import com.quaranix.csce.core.architecture.ble.characteristic.DeviceInfoCharacteristic;
import com.quaranix.csce.core.ui.utils.BatteryUtil;
import com.quaranix.csce.core.ui.utils.MaintenanceIcon;
import com.raizlabs.android.dbflow.data.Blob;

public class Equipment {

    /**
     * Firmware-update check states. UNKNOWN (-1) is the default of firmwareUpdateStatus, and
     * FORCED_TO_UPDATE also sits in the negative range at -2.
     */
    public static final int FU_CHECK_STATE_UNKNOWN = -1;
    public static final int FU_CHECK_STATE_READY_TO_UPDATE = 0;
    public static final int FU_CHECK_STATE_READY_TO_RESUME = 1;
    public static final int FU_CHECK_STATE_FORCED_TO_UPDATE = -2;


    /**
     * Firmware-update progress states use 2 to 4, so they do not overlap the check states from -2
     * to 1 and both sets fit in one int.
     */
    public static final int FU_STATE_IN_PROCESS = 2;
    public static final int FU_STATE_COMPLETED = 3;
    public static final int FU_STATE_FAILED = 4;

    /**
     * Battery states. UNKNOWN is 0, so a batteryStatus that has never been set reads as UNKNOWN
     * through the int default.
     */
    public static final int BATTERY_STATE_UNKNOWN = 0;
    public static final int BATTERY_STATE_OK = 1;
    public static final int BATTERY_STATE_WARNING = 2;
    public static final int BATTERY_STATE_CRITICAL = 3;

    /**
     * Null after the no-argument constructor until setId is called; only the six-argument
     * constructor sets it at creation.
     */
    private String id;

    /* Device Info */
    private String peripheralDeviceId = "";

    /**
     * The device-info strings start as "" rather than null, so they can be read before any
     * characteristic arrives; toString returns manufacturer as it stands.
     */
    private String manufacturer = "";

    private String model = "";

    private String serial = "";

    private String hardware = "";

    private String firmware = "";

    /* System Info */
    private String name = "";

    private String nameUserDefined = "";

    private String location = "";

    private BatteryType batteryType;

    /**
     * Kept apart from isConnecting; no code here clears one flag when the other is set, so callers
     * must keep the two consistent.
     */
    private boolean isConnected = false;

    private boolean audibleAlert = false;

    /* Status Flags */
    private int errorCode;

    private int inspectionStatus;

    private int annualInspectionStatus;

    private long lastPreUseDate;

    private long lastTimeSync;

    private long lastAnnualDate;

    private long lastBatteryReplaceDate;

    private int statusErrorCode1;

    private int statusModuleCode1;

    private int statusErrorCode2;

    private int statusModuleCode2;

    private int wifiStatus;

    private int maintenanceRequired;

    /**
     * DBFlow Blob holding raw bytes; null until setManufacturerData is called.
     */
    private Blob manufacturerData;

    private long eventLogLastDownloadedDate;

    /**
     * Together with hygieneReminderInterval this gives the end of the reminder window (start +
     * interval). 0 on a new object and -1 after disableHygieneKit, and both values count as
     * disabled.
     */
    private long hygieneReminderStartDate;

    private long hygieneReminderInterval;

    private long lastConnectedTimestamp;

    private boolean isConnecting = false;

    /**
     * Starts at FU_CHECK_STATE_UNKNOWN (-1), not 0, because 0 already means READY_TO_UPDATE.
     */
    private int firmwareUpdateStatus = FU_CHECK_STATE_UNKNOWN;

    private String ownerCompanyId;

    /**
     * Compared against the BATTERY_STATE_* values; the default 0 is BATTERY_STATE_UNKNOWN.
     */
    private int batteryStatus;

    private int groupType;

    private int type;

    /**
     * Leaves id, ownerCompanyId and batteryType null, every int and long at 0 and every string
     * field at "".
     */
    public Equipment() {

    }

    /**
     * Sets only these six fields; the rest keep their declared defaults, such as
     * firmwareUpdateStatus at -1 and the hygiene pair at 0, which counts as disabled.
     */
    public Equipment(String id, String name, String nameUserDefined, String location, int errorCode, int type) {

        this.id = id;
        this.name = name;
        this.nameUserDefined = nameUserDefined;
        this.location = location;
        this.errorCode = errorCode;
        this.type = type;
    }


    /**
     * Returns only the manufacturer, so it is "" until a MANUFACTURER_NAME characteristic has been
     * applied.
     */
    @Override
    public String toString() {
        return manufacturer;
    }

    /**
     * ********************
     * Getters / Setters *
     * *********************
     */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameUserDefined() {
        return nameUserDefined;
    }

    public void setNameUserDefined(String nameUserDefined) {
        this.nameUserDefined = nameUserDefined;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getInspectionStatus() {
        return inspectionStatus;
    }

    public void setInspectionStatus(int inspectionStatus) {
        this.inspectionStatus = inspectionStatus;
    }

    public int getAnnualInspectionStatus() {
        return annualInspectionStatus;
    }

    public void setAnnualInspectionStatus(int annualInspectionStatus) {
        this.annualInspectionStatus = annualInspectionStatus;
    }

    public long getLastPreUseDate() {
        return lastPreUseDate;
    }

    public void setLastPreUseDate(long lastPreUseDate) {
        this.lastPreUseDate = lastPreUseDate;
    }

    public long getLastAnnualDate() {
        return lastAnnualDate;
    }

    public void setLastAnnualDate(long lastAnnualDate) {
        this.lastAnnualDate = lastAnnualDate;
    }

    public long getLastBatteryReplaceDate() {
        return lastBatteryReplaceDate;
    }

    public void setLastBatteryReplaceDate(long lastBatteryReplaceDate) {
        this.lastBatteryReplaceDate = lastBatteryReplaceDate;
    }

    public int getStatusErrorCode1() {
        return statusErrorCode1;
    }

    public int getStatusModuleCode1() {
        return statusModuleCode1;
    }

    public int getStatusErrorCode2() {
        return statusErrorCode2;
    }

    public int getStatusModuleCode2() {
        return statusModuleCode2;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * Passes the raw batteryStatus to BatteryUtil, which chooses the drawable.
     */
    public int getBatteryIcon() {
        return BatteryUtil.getEquipmentIcon(getBatteryStatus());
    }

    /**
     * OK only when errorCode differs from the IS_ERROR code and statusErrorCode1, statusErrorCode2
     * and maintenanceRequired are all 0. For example, statusErrorCode1 = 5 with every other value
     * clear still gives the error icon. The module codes are not checked.
     */
    public int getMaintenanceIcon() {
        if (getErrorCode() != ErrorCode.IS_ERROR.getErrorCode() && getStatusErrorCode1() == 0 && getStatusErrorCode2() == 0 && getMaintenanceRequired() == 0) {
            return MaintenanceIcon.getIcon(MaintenanceIcon.STATE_OK);
        }
        return MaintenanceIcon.getIcon(MaintenanceIcon.STATE_ERROR);
    }

    /**
     * Uses the same condition as getMaintenanceIcon, so a change to one must be made to the other
     * or the icon and text will disagree.
     */
    public int getMaintenanceText() {
        if (getErrorCode() != ErrorCode.IS_ERROR.getErrorCode() && getStatusErrorCode1() == 0 && getStatusErrorCode2() == 0 && getMaintenanceRequired() == 0) {
            return R.string.equipdetails_good;
        }
        return R.string.equipdetails_error;
    }

    public void setStatusErrorCode1(int statusErrorCode1) {
        this.statusErrorCode1 = statusErrorCode1;
    }

    public void setStatusModuleCode1(int statusModuleCode1) {
        this.statusModuleCode1 = statusModuleCode1;
    }

    public void setStatusErrorCode2(int statusErrorCode2) {
        this.statusErrorCode2 = statusErrorCode2;
    }

    public void setStatusModuleCode2(int statusModuleCode2) {
        this.statusModuleCode2 = statusModuleCode2;
    }

    public int getMaintenanceRequired() {
        return maintenanceRequired;
    }

    public void setMaintenanceRequired(int maintenanceRequired) {
        this.maintenanceRequired = maintenanceRequired;
    }

    public Blob getManufacturerData() {
        return manufacturerData;
    }

    public void setManufacturerData(Blob manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    /**
     * A null or empty UUID or value returns early, so a blank read never overwrites an existing
     * field. UUIDs are compared without regard to case, the first match in the chain wins, and a
     * UUID that matches none of the five is ignored.
     */
    public void updateCharacteristic(String characteristicUUID, String data) {
        if (TextUtils.isEmpty(characteristicUUID) || TextUtils.isEmpty(data)) {
            return;
        }

        if (characteristicUUID.equalsIgnoreCase(DeviceInfoCharacteristic.MANUFACTURER_NAME.getCharacteristicUUID())) {
            this.manufacturer = data;

        } else if (characteristicUUID.equalsIgnoreCase(DeviceInfoCharacteristic.MODEL_NUMBER.getCharacteristicUUID())) {
            this.model = data;

        } else if (characteristicUUID.equalsIgnoreCase(DeviceInfoCharacteristic.SERIAL_NUMBER.getCharacteristicUUID())) {
            this.serial = data;

        } else if (characteristicUUID.equalsIgnoreCase(DeviceInfoCharacteristic.HARDWARE_REV.getCharacteristicUUID())) {
            this.hardware = data;

        } else if (characteristicUUID.equalsIgnoreCase(DeviceInfoCharacteristic.FIRMWARE_REV.getCharacteristicUUID())) {
            this.firmware = data;
        }
    }

    public long getEventLogLastDownloadedDate() {
        return eventLogLastDownloadedDate;
    }

    public void setEventLogLastDownloadedDate(long eventLogLastDownloadedDate) {
        this.eventLogLastDownloadedDate = eventLogLastDownloadedDate;
    }

    /**
     * Both values must be strictly positive, so a new object (0, 0) and one after
     * disableHygieneKit (-1, -1) both report disabled.
     */
    public boolean isHygieneEnabled() {
        return hygieneReminderStartDate > 0 && hygieneReminderInterval > 0;
    }

    /**
     * Returns true when the reminder is disabled. Otherwise it is true only while
     * System.currentTimeMillis() is before start + interval, so both values must be in epoch
     * milliseconds. Example: start 1000 and interval 500 stay fine until the clock reaches 1500.
     */
    public boolean isHygieneKitFine() {
        if (!isHygieneEnabled())
            return true;

        long hygieneEndDate = hygieneReminderStartDate + hygieneReminderInterval;
        long currentTimestamp = System.currentTimeMillis();
        return currentTimestamp < hygieneEndDate;
    }

    /**
     * Stores the values as given with no check; a zero or negative argument leaves
     * isHygieneEnabled false.
     */
    public void enableHygieneKit(long startDate, long interval) {
        hygieneReminderStartDate = startDate;
        hygieneReminderInterval = interval;
    }

    /**
     * Uses -1 for both, which isHygieneEnabled treats as off.
     */
    public void disableHygieneKit() {
        hygieneReminderStartDate = -1;
        hygieneReminderInterval = -1;
    }

    public long getLastConnectedTimestamp() {
        return lastConnectedTimestamp;
    }

    public void setLastConnectedTimestamp(long lastConnectedTimestamp) {
        this.lastConnectedTimestamp = lastConnectedTimestamp;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    /**
     * Holds one of the FU_CHECK_STATE_* or FU_STATE_* values; the setter does not check the range.
     */
    public int getFirmwareUpdateStatus() {
        return firmwareUpdateStatus;
    }

    public void setFirmwareUpdateStatus(int firmwareUpdateStatus) {
        this.firmwareUpdateStatus = firmwareUpdateStatus;
    }

    public boolean isAudibleAlert() {
        return audibleAlert;
    }

    public void setAudibleAlert(boolean audibleAlert) {
        this.audibleAlert = audibleAlert;
    }

    public String getOwnerCompanyId() {
        return ownerCompanyId;
    }

    public void setOwnerCompanyId(String ownerCompanyId) {
        this.ownerCompanyId = ownerCompanyId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastTimeSync() {
        return lastTimeSync;
    }

    public void setLastTimeSync(long lastTimeSync) {
        this.lastTimeSync = lastTimeSync;
    }

    public String getPeripheralDeviceId() {
        return peripheralDeviceId;
    }

    public void setPeripheralDeviceId(String peripheralDeviceId) {
        this.peripheralDeviceId = peripheralDeviceId;
    }

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    public long getHygieneReminderStartDate() {
        return hygieneReminderStartDate;
    }

    /**
     * Writes the field directly; the enabled check still needs the interval above zero as well.
     */
    public void setHygieneReminderStartDate(long hygieneReminderStartDate) {
        this.hygieneReminderStartDate = hygieneReminderStartDate;
    }

    public long getHygieneReminderInterval() {
        return hygieneReminderInterval;
    }

    public void setHygieneReminderInterval(long hygieneReminderInterval) {
        this.hygieneReminderInterval = hygieneReminderInterval;
    }
}
