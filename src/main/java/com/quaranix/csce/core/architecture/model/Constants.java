/*
 * Gathers string keys, default values, one int and a nested enum in an interface. Because of this,
 * every field is implicitly public, static and final, and any class can use them without creating
 * an instance. Changing a key's text means data stored or passed under the old text can no longer
 * be found by that key.
 */
package com.quaranix.csce.core.architecture.model;

public interface Constants {

    String COUNTRY = "Country";

    String FOUND_DEVICES = "FoundDevices";

    String BLE_MANUFACTURER_DATA = "BLEDeviceManufacturerData";

    String IS_NEED_SHOW_IDENTIFY_EQUIPMENT = "Is_need_show_identify_equipment";

    String FILE_NAME = "FileName";

    String USAGE_AVG_PERIOD = "UsageAveragePeriod";
    String USAGE_PERIOD = "UsagePeriod";
    String USAGE_PERIOD_FROM = "UsagePeriodFrom";
    String USAGE_PERIOD_TO = "UsagePeriodTo";

    String RADIO_PRESETS_MAX_COUNT = "RadioPresetsMaxCount";
    String RADIO_FREQUENCY = "RadioFrequency";


    String SMARTHOOK_DEFAULT_LOCATION = "Unknown";

    String GUEST_EMAIL = "anonymous@mail.com";
    String GUEST_DEFAULT_REGION = "US";

    String GUEST_DEVICE_ID = "12345";

    String DEVICE_TYPE = "Device_type";

    String GROUP_TYPE = "Group_type";

    String TITLE = "Title";

    String DEVICE = "Device";

    String DEVICE_MAC = "Device_mac";

    String DEVICE_CHARACTERISTIC = "Device_characteristic";

    String USER_PREFS = "UserPreferences";

    int DEVICE_MANUFACTURED_DATA_ID = 720;

    String AUTH_MODE = "AuthMode";

    /**
     * These constants declare no fields, so their order here alone fixes what ordinal() and
     * values() return.
     */
    enum UsageType {

        ACTIVE_TIME, INACTIVE_TIME, EXTEND_RETRACT, REVERSAL_COUNT, PAWL_LOCK, MINOR_BRAKES, MAJOR_BRAKES
    }

    String IS_ADDING_EQUIPMENT = "IsAddingEquipment";

}
