/*
 * Maps a maintenance status code to a drawable. OK and error get their own icons, and any other
 * code, UNKNOWN included, gets the empty icon.
 */
package com.quaranix.csce.core.ui.utils;

import com.quaranix.csce.core.R;

public class MaintenanceIcon {
    public static final int UNKNOWN = 0;
    public static final int STATE_OK = 1;
    public static final int STATE_ERROR = 2;

    public static int getIcon(int status) {
        switch (status) {
            case STATE_OK:
                return R.drawable.ic_ok_16dp;
            case STATE_ERROR:
                return R.drawable.ic_error_16dp;
            default:
                return R.drawable.ic_empty;
        }
    }

    /**
     * Resolves through getIcon, so it yields the empty icon.
     */
    public static int getDefaultIcon() {
        return getIcon(UNKNOWN);
    }

}
