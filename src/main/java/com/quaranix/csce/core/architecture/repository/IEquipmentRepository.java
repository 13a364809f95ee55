package com.quaranix.csce.core.architecture.repository;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * This Equipment repository provides total domain of Equipments Device Details.
 */
public interface IEquipmentRepository {

    /**
     Query Database to get specific Equipment domain
     *
     */
    Observable<Optional<Equipment>> getEquipment(final String equipmentId);

    /**
     * parameter @: equipment - objects carries equipment details
     * Update specific Equipment domain to database.
     */

    Observable<Boolean> updateEquipment(final Equipment equipment);

    /**
     * parameter @: equipment - objects carries equipment details
     *  Delete specific Equipment domain from database.
     */

    Observable<Boolean> deleteEquipment(final Equipment equipment);

    /**
     * parameter @: equipment - objects carries equipment details
     * Add Equipment domain to database
     */
    Observable<Boolean> addEquipment(final Equipment equipment);

    /**
     * parameter @: equipment - objects carries equipment details and bleConnection state
     * update BleConnection State to database
     */
    Observable<Boolean> updateByConnectionState(final BLEConnectionState bleConnectionState, String equipmentId);

    /**
     * parameter @: equipment - objects carries equipment details and characteristics to be updated
     * update Characteristics  to database
     */
    Observable<Boolean> updateCharacteristics(String equipmentId, Map<String, String> characteristics);

    /**
     * parameter @: equipment - objects carries equipment details and device ID to be updated
     * update device Id to database
     */

    Observable<Boolean> updatePeripheralDeviceId(String equipmentId, String deviceId);

    /**
     * parameter @: equipment - objects carries equipment details.Add sync time to the database
     * */

    Observable<Boolean> updateSyncTime(String equipmentId, long timeSync);

    /** Query Database to get All Equipments domain
     *
     */
    Observable<Optional<List<Equipment>>> getAllEquipments();

    /**
     * parameter @: Company ID
     * Query Database to get All Equipments domain by company Id
     */
    Observable<Optional<List<Equipment>>> getEquipmentsByCompanyID(String companyId);

    /**
     * parameter @: equipment id
     *  Check the Equipment exists in the database
     */

    Observable<Boolean> equipmentExist(String equipmentId);

    /**
     * parameter @: equipmentGroupId
     * Query Database to get All Equipments domain by group type Id
     */
    Observable<Optional<List<Equipment>>> getEquipmentsByGroupTypeId(int equipmentGroupId);


    /**
     * Emits the company's device model wrapped in Optional.
     */
    Observable<Optional<DevicesToCompanyModel>> getCompanyDevicesModel(String companyId);

    /**
     * Both emit the datasource's own success flag, not a fixed TRUE.
     */
    Observable<Boolean> updateCompanyDevicesModel(DevicesToCompanyModel devicesToCompanyModel);
    Observable<Boolean> addCompanyDevicesModel(DevicesToCompanyModel devicesToCompanyModel);


    /**
     * query DB get all company devices models
     */
    Observable<Optional<List<DevicesToCompanyModel>>> getAllCompaniesDevices();

    /**
     * Updates only the manufacturer data of the stored row found by the equipment's id. Emits
     * false when no such row exists.
     */
    Observable<Boolean> updateEquipmentManufacturerData(Equipment equipment, byte[] manufacturerData);

    /**
     * Looks up equipment by raw manufacturer data bytes and wraps the result list in Optional.
     */
    Observable<Optional<List<Equipment>>> getEquipmentsByManufacturerData(final byte[] installedIds);

}
