package a3m.com.dsrl.dfu;

import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem;
import a3m.com.dsrl.dfu.model.UpdatePackageItem;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Firmware update repository interface
 */

public interface IFirmwareUpdateRepository {

    /**
     * Get update packages
     * @param deviceId device Id
     * @return Observable with list of update packages items
     */
    Observable<List<UpdatePackageItem>> getUpdatePackages(String deviceId);

    /**
     * Add firmware update process item
     * @param fwp firmware update process item
     * @return Observable with boolean value of added result
     */
    Observable<Boolean> addFirmwareUpdateProcessItem(FirmwareUpdateProcessItem fwp);

    /**
     * Delete update packages
     * @param deviceId device Id
     * @return Observable with boolean value of deleted result
     */
    Observable<Boolean> deleteUpdatePackages(String deviceId);

    /**
     * Delete firmware update process item
     * @param deviceId device Id
     * @return Observable with boolean value of deleted result
     */
    Observable<Boolean> deleteFirmwareUpdateProcessItem(String deviceId);

    /**
     * Update firmware update process item
     * @param fwp firmware update process item
     * @return Observable with boolean value
     */
    Observable<Boolean> updateFirmwareUpdateProcessItem(FirmwareUpdateProcessItem fwp);

    /**
     * Download firmware file
     *
     * @param packageId UpdatePackageItem id
     * @param path File path
     * @param fileName File name
     * @return Observable with firmware file
     */
    Observable<File> downloadFirmwareFile(int packageId, String path, String fileName);

    /**
     * get Update package
     * @param packageId Update package id
     * @return Observable with Update package item
     */
    Observable<UpdatePackageItem> getUpdatePackage(int packageId);

    /**
     * Update firmware.
     * @param deviceId device to update.
     */
    void updateFirmware(String deviceId);

    /**
     * Get Status Observable.
     * @return chain of statuses of firmware update process.
     */
    Observable<Checker> getStatusObservable(String deviceId);

    /**
     * clear cache db
     */
    void clearCache();

    /**
     * Status snapshot emitted by getStatusObservable. Its fields are public and mutable, and no
     * copy is taken of the lists or items stored in them.
     */
    class Checker {
        public List<UpdatePackageItem> updatePackageItems;
        public int updatePacketId;
        public UpdatePackageItem item;
        public String deviceId;

        /**
         * Firmware update process state code.
         */
        public int state = -1;

        /**
         * Maps the numeric state to a readable name. It never returns null: any code outside -1..4
         * gives "NO_EXISTENT_STATE". Adding a state code needs a case here too, or it reads as
         * nonexistent.
         */
        public String getState() {
            // The empty start value is always replaced, because every branch, default included,
            // assigns temp.
            String temp = "";
            switch (state) {
                // -1 is also the initial value of state, so a Checker that has never been set
                // reads as unknown.
                case -1:
                    temp = "FU_CHECK_STATE_UNKNOWN";
                    break;
                case 0:
                    temp = "FU_CHECK_STATE_READY_TO_UPDATE";
                    break;
                case 1:
                    temp = "FU_CHECK_STATE_READY_TO_RESUME";
                    break;
                case 2:
                    temp = "FU_STATE_IN_PROCESS";
                    break;
                case 3:
                    temp = "FU_STATE_COMPLETED";
                    break;
                case 4:
                    temp = "FU_STATE_FAILED";
                    break;
                default:
                    temp = "NO_EXISTENT_STATE";
                    break;
            }
            return temp;
        }
    }
}
