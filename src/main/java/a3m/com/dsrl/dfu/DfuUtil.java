/*
 * Chooses firmware update packages by turning dotted version strings into comparable integers with
 * getIntByFirmware and comparing those integers. The two nearest-package methods scan the
 * candidates once, skip any whose package id is in an exclude list, and keep the closest version
 * above or below a given item. selectDownloadIdPackage filters packages in three steps: it keeps
 * those newer than the equipment's firmware, narrows them to mandatory ones when any exist, and
 * then takes the highest version. There is no state; every method is static and works only on its
 * arguments.
 */
package a3m.com.dsrl.dfu;

import a3m.com.dsrl.dfu.model.UpdatePackageItem;

import android.text.TextUtils;
import android.util.Log;

import com.quaranix.csce.core.architecture.model.Equipment;

import java.util.ArrayList;
import java.util.List;

public class DfuUtil {

    private static final String TAG = "FirmwareUtil";

    /**
     * Returns the candidate with the lowest version strictly above item's version, or null when
     * there is none. Despite its name, shortestDelta holds the lowest qualifying version integer
     * seen so far. When two candidates share a version, the first one in list order wins because
     * the test is strict. Example: current "1.2" (01020000), candidates "2.0", "1.5" and "1.3":
     * 2.0 is kept first, then replaced by 1.5, then by 1.3.
     */
    public static UpdatePackageItem getNearestBiggerPackage(
            UpdatePackageItem item,
            List<UpdatePackageItem> candidates,
            List<UpdatePackageItem> excludes) {

        UpdatePackageItem result = null;

        if (candidates == null || candidates.size() == 0) {
            return result;
        }

        // item must be non-null, because it is dereferenced here once any candidates exist.
        int curInt = getIntByFirmware(item.getFirmwareVersion());

        int shortestDelta = Integer.MAX_VALUE;

        for (UpdatePackageItem candidate : candidates) {
            //check if package already excluded
            UpdatePackageItem temp = getUpdatePackageItemById(candidate.getPackageId(), excludes);
            // A null or empty excludes list makes the lookup return null, so no candidate is
            // skipped.
            if (temp != null) {
                continue;
            }

            //keep the smallest version above the current one
            int int_random = getIntByFirmware(candidate.getFirmwareVersion());

            // The comparison is strict, so a candidate with the same version as item is never
            // chosen.
            if (int_random > curInt) {
                if (int_random < shortestDelta) {
                    shortestDelta = int_random;
                    result = candidate;
                }
            }
        }

        return result;

    }

    /**
     * This mirrors getNearestSmallerPackage's counterpart: it returns the candidate with the
     * highest version strictly below item's, or null. Here shortestDelta starts at
     * Integer.MIN_VALUE and holds the highest qualifying version so far. Example: current "2.0",
     * candidates "1.0", "2.1" and "1.9": 1.0 is kept, 2.1 is rejected as too high, and 1.9
     * replaces 1.0.
     */
    public static UpdatePackageItem getNearestSmallerPackage(UpdatePackageItem item,
                                                             List<UpdatePackageItem> candidates,
                                                             List<UpdatePackageItem> excludes) {

        UpdatePackageItem result = null;


        if (candidates == null || candidates.size() == 0) {
            return result;
        }
        int curInt = getIntByFirmware(item.getFirmwareVersion());

        int shortestDelta = Integer.MIN_VALUE;

        for (UpdatePackageItem candidate : candidates) {
            //check if package already excluded
            UpdatePackageItem temp = getUpdatePackageItemById(candidate.getPackageId(), excludes);
            if (temp != null) {
                continue;
            }

            //keep the largest version below the current one
            int int_random = getIntByFirmware(candidate.getFirmwareVersion());

            if (int_random < curInt) {
                if (int_random > shortestDelta) {
                    shortestDelta = int_random;
                    result = candidate;
                }
            }
        }

        return result;
    }

    /**
     * equipment must be non-null, because it is dereferenced in the first log line. A mandatory
     * update beats a higher optional one. Example: firmware "1.2" with packages 1.3 (optional),
     * 1.4 (mandatory) and 1.5 (optional) gives three newer packages; the mandatory filter leaves
     * only 1.4, so 1.4 is returned.
     */
    public static UpdatePackageItem selectDownloadIdPackage(List<UpdatePackageItem> allPackages, Equipment equipment) {
        Log.i(TAG, "trying to select packet for:" + equipment.getId() + " firmware:" + equipment.getFirmware());
        if (allPackages == null || allPackages.size() == 0)
            return null;

        //select packages newer than the current firmware
        List<UpdatePackageItem> newer = selectGreaterThan(allPackages, equipment.getFirmware());

        if (newer == null || newer.size() == 0) return null;

        //prefer mandatory (non-optional) updates
        List<UpdatePackageItem> result = selectIsOptional(newer, false);

        //if no mandatory update exists, take any newer package
        if (result == null || result.size() == 0)
            result = newer;

        // result is non-empty at this point, and every version integer is at least 0, which is
        // above selectMaxVersion's Integer.MIN_VALUE start, so a package is always found here.
        UpdatePackageItem toReturn = selectMaxVersion(result);

        if (toReturn != null)
            Log.i(TAG, "selected packet:" + toReturn.getPackageId());

        return toReturn;

    }

    /**
     * Keeps input order and uses a strict comparison. A null or empty toCompare parses to 0, so
     * every package whose version has a non-zero part counts as newer.
     */
    private static List<UpdatePackageItem> selectGreaterThan(List<UpdatePackageItem> packages, String toCompare) {

        Log.i(TAG, "trying to select greater than:" + toCompare + " firmwareInt:" + getIntByFirmware(toCompare));
        List<UpdatePackageItem> result = new ArrayList<>();

        if (packages == null || packages.size() == 0)
            return result;

        for (UpdatePackageItem item : packages) {
            if (getIntByFirmware(item.getFirmwareVersion()) > getIntByFirmware(toCompare)) {
                Log.i(TAG, "add packet:" + item.getPackageId() + " isOptional:" + item.isOptional() + " version:" + item.getFirmwareVersion());
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Keeps only items whose optional flag exactly equals the argument.
     */
    private static List<UpdatePackageItem> selectIsOptional(List<UpdatePackageItem> packages, boolean optional) {
        Log.i(TAG, "trying to select isOptional:" + optional);
        List<UpdatePackageItem> result = new ArrayList<>();

        if (packages == null || packages.size() == 0)
            return result;

        for (UpdatePackageItem item : packages) {
            if (item.isOptional() == optional) {
                Log.i(TAG, "add packet:" + item.getPackageId() + " isOptional:" + item.isOptional() + " version:" + item.getFirmwareVersion());
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Returns the highest-version item. On ties the first one in list order wins, and any
     * non-empty list yields an item.
     */
    private static UpdatePackageItem selectMaxVersion(List<UpdatePackageItem> packages) {
        Log.i(TAG, "trying to select max:");
        UpdatePackageItem result = null;

        if (packages == null || packages.size() == 0) {
            return result;
        }

        int max = Integer.MIN_VALUE;

        for (UpdatePackageItem item : packages) {
            int current = getIntByFirmware(item.getFirmwareVersion());
            if (current > max) {
                max = current;
                result = item;
            }
        }

        if (result != null) {
            Log.i(TAG, "max firmware:" + max + " packet:" + result.getPackageId());
        }

        return result;
    }

    // Each of the first four dot-separated parts becomes two digits (a part above 99 counts as 99,
    // a missing part as 0), so "1.2" gives 01020000, below "1.10" at 01100000, and "1.0.1" stays
    // below "2.0".
    private static int getIntByFirmware(String stringToParse) {
        int result = 0;

        // A null or empty version gives 0, which ranks below every version with a non-zero part.
        if (stringToParse == null || TextUtils.isEmpty(stringToParse))
            return result;

        String[] split = stringToParse.split("\\.");

        for (int i = 0; i < 4; i++) {
            // Non-digit parts make parseInt throw NumberFormatException.
            int part = i < split.length && split[i].length() > 0 ? Integer.parseInt(split[i]) : 0;
            // The largest possible result is 99999999, which fits in an int, so the shifting never
            // overflows.
            result = result * 100 + Math.min(part, 99);
        }

        return result;
    }

    /**
     * Linear search that returns the first item with a matching package id. It returns null for a
     * null or empty list, or when nothing matches.
     */
    public static UpdatePackageItem getUpdatePackageItemById(int id, List<UpdatePackageItem> candidates) {

        if (candidates == null || candidates.size() == 0)
            return null;

        for (UpdatePackageItem item : candidates)
            if (item.getPackageId() == id)
                return item;

        return null;
    }
}
