package com.quaranix.csce.core.ui.utils;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.quaranix.csce.core.architecture.model.EquipmentType;

/**
 * Maps a device's battery status to its icon and text. The status is the two-bit value the
 * devices report: 1 good, 2 warning, 3 critical, anything else unknown (see HubUIUtil).
 */
public class BatteryUtil {

    @DrawableRes
    public static int getIcon(int status) {
        return HubUIUtil.getBatteryStatusIconID(status);
    }

    /**
     * The icon of the battery status shown for an equipment in the equipment list.
     */
    @DrawableRes
    public static int getEquipmentIcon(int status) {
        return getIcon(status);
    }

    /**
     * Every equipment type reports the same status values, so they share one text per status.
     */
    @StringRes
    public static int getIconDescription(EquipmentType equipmentType, int status) {
        return HubUIUtil.getBatteryStatusStringID(status);
    }

    /**
     * One status for a SmartHook pair: the worse of the two hooks' statuses (a higher value is
     * worse; a hook with an unknown status 0 does not hide the other's).
     */
    public static int getSmartHooksBatteryStatus(int statusSh1, int statusSh2) {
        return Math.max(statusSh1, statusSh2);
    }
}
