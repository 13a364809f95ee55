/*
 * Looks up localized strings by resource ID through the application instance's resources, either
 * one ID or an array of them. A null or empty ID array yields an empty string array.
 */
package a3m.com.dsrl.ui.equipment.usage.graph.base;

import a3m.com.dsrl.App3M;

public class ResourceUtil {
    public static String[] getStringsByIDs(int[] res) {
        if (res == null || res.length == 0) {
            return new String[0];
        }
        String[] result = new String[res.length];
        for (int i = 0; i < res.length; i++) {
            result[i] = App3M.getInstance().getResources().getString(res[i]);
        }
        return result;
    }

    public static String getStringByID(int resId) {
        return App3M.getInstance().getResources().getString(resId);
    }
}
