/*
 * Maps hub status codes to drawable and string resource IDs for display. The public constants
 * define the codes each mapper accepts. Any other value falls to a default: an unknown icon or
 * string, or the offline Wi-Fi icon. The signal-strength mapper reduces a dBm reading to the two
 * Wi-Fi states and reuses the Wi-Fi icon mapper.
 */
package com.quaranix.csce.core.ui.utils;

import com.quaranix.csce.core.R;

public class HubUIUtil {

    public static final int CONDITION_STATE_1 = 1;
    public static final int CONDITION_STATE_2 = 2;

    /**
     * Battery codes rise with severity: good is 1 and critical is 3.
     */
    public static final int BATTERY_STATE_CRITICAL = 3;
    public static final int BATTERY_STATE_WARNING = 2;
    public static final int BATTERY_STATE_GOOD = 1;

    public static final int WIFI_STATE_ON = 1;
    public static final int WIFI_STATE_OFF = 2;

    /**
     * Unlisted states, including 0, get the unknown-battery icon.
     */
    public static int getBatteryStatusIconID(int state) {
        switch (state) {
            case BATTERY_STATE_CRITICAL:
                return R.drawable.ic_battery_low_sh;
            case BATTERY_STATE_WARNING:
                return R.drawable.ic_battery_warning_sh;
            case BATTERY_STATE_GOOD:
                return R.drawable.ic_battery_full_hub;
            default:
                return R.drawable.ic_battery_unknown;
        }
    }

    public static int getBatteryStatusStringID(int state) {
        switch (state) {
            case BATTERY_STATE_CRITICAL:
                return R.string.sh_battery_status_critical;
            case BATTERY_STATE_WARNING:
                return R.string.sh_battery_status_warning;
            case BATTERY_STATE_GOOD:
                return R.string.sh_battery_status_full;
            default:
                return R.string.sh_battery_status_unknown;
        }
    }

    /**
     * Only codes 1 and 2 are recognized; state 2 shares the battery warning icon.
     */
    public static int getConditionStatusIconID(int state) {
        switch (state) {
            case CONDITION_STATE_1:
                return R.drawable.ic_affirmation_blue;
            case CONDITION_STATE_2:
                return R.drawable.ic_battery_warning_sh;
            default:
                return R.drawable.ic_battery_unknown;
        }
    }

    /**
     * Any code other than on, including 0, shows the offline icon.
     */
    public static int getWifiStatusIconID(int state) {
        switch (state) {
            case WIFI_STATE_ON:
                return R.drawable.ic_wifi_on;
            case WIFI_STATE_OFF:
                return R.drawable.ic_wifi_offline;
            default:
                return R.drawable.ic_wifi_offline;
        }
    }

    /**
     * Readings from 0 down to -70 dBm show the on icon, and readings below -70 or above 0 show
     * offline. For example, -65 passes the second test and gives on, while -75 gives offline.
     */
    public static int getWifiStatusIconIDBySignalStrength(int dbm){
        if(dbm <= 0 && dbm >= -50) {
            return getWifiStatusIconID(WIFI_STATE_ON); // Great Signal
        }
        else if(dbm < -50 && dbm >= -70) {
            return getWifiStatusIconID(WIFI_STATE_ON); // Good Signal
        }
        else if(dbm < -70 && dbm >= -80) {
            return getWifiStatusIconID(WIFI_STATE_OFF); // Low Signal
        }
        else if(dbm < -80 && dbm >= -100) {
            return getWifiStatusIconID(WIFI_STATE_OFF); // Very Weak Signal
        }

        return getWifiStatusIconID(WIFI_STATE_OFF); // No Signal

    }

}
