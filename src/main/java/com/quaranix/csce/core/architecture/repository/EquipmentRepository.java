package com.quaranix.csce.core.architecture.repository;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;
import com.raizlabs.android.dbflow.data.Blob;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Repository for managing total domain of Equipments Device Details. Interacts with the databases, as and when needed.
 */
public class EquipmentRepository implements IEquipmentRepository {

    private static final String TAG = EquipmentRepository.class.getSimpleName();

    @Inject
    protected IEquipmentDatasource equipmentDataSource;

    @Inject
    protected ILoginRepository loginRepository;

    /**
     * Fields are filled by member injection after this constructor runs. They are null inside it
     * and on any instance built without injection.
     */
    @Inject
    public EquipmentRepository() {
        //do nothing
    }

    /**
     * @param: equipmentId -specific equipment Id in string.
     * @return: the equipment details retrieved from the database.
     * Query Database to get the details of the specific equipment details by using equipment Id
     */
    @Override
    public Observable<Optional<Equipment>> getEquipment(String equipmentId) {
        // fromCallable defers the database read until subscription and runs it on the subscribing
        // thread. Exceptions thrown by the datasource reach subscribers through onError.
        return Observable.fromCallable(() -> Optional.Companion.from(equipmentDataSource.getEquipment(equipmentId)));
    }


    /**
     * parameter@: carries equipment details.
     * update the given equipment to database.
     */
    @Override
    public Observable<Boolean> updateEquipment(Equipment equipment) {
        // Always emits TRUE once the write returns. A failure shows up only as an error thrown by
        // the datasource.
        return Observable.fromCallable(() -> {
            equipmentDataSource.updateEquipment(equipment);
            return Boolean.TRUE;
        });
    }


    /**
     * parameter@: carries equipment details.
     * Delete the given equipment from database.
     */
    @Override
    public Observable<Boolean> deleteEquipment(Equipment equipment) {
        return Observable.fromCallable(() -> {
            equipmentDataSource.deleteEquipment(equipment);
            return Boolean.TRUE;
        });
    }


   //parameter@: carries equipment details.
   //add the given equipment in database.

    @Override
    public Observable<Boolean> addEquipment(Equipment equipment) {
        return Observable.fromCallable(() -> {
            equipmentDataSource.addEquipment(equipment);
            return true;
        });

    }

   //parameter@: carries equipment details and connection states.
   //update the given equipment by connection state.

    @Override
    public Observable<Boolean> updateByConnectionState(BLEConnectionState bleConnectionState, String equipmentId) {
        // Reads the row, changes it and writes it back. Emits false without writing when the id is
        // unknown.
        return Observable.fromCallable(() -> {
            Equipment equipment = equipmentDataSource.getEquipment(equipmentId);
            if (equipment != null) {
                // The three handled states set both flags together. Any other state leaves the
                // flags as loaded, yet the row is still written and TRUE is emitted.
                if (bleConnectionState == BLEConnectionState.CONNECTING) {
                    equipment.setConnected(false);
                    equipment.setConnecting(true);
                }
                if (bleConnectionState == BLEConnectionState.DISCONNECTED) {
                    equipment.setConnected(false);
                    equipment.setConnecting(false);
                }
                if (bleConnectionState == BLEConnectionState.READY) {
                    equipment.setConnected(true);
                    equipment.setConnecting(false);
                }
                equipmentDataSource.updateEquipment(equipment);
                return Boolean.TRUE;
            } else {
                return false;
            }
        });
    }

    /**
     * @param: equipmentId -equipment id,map<string, string > of charecteristic to update
     * @return: whether the equipment was found and updated.
     * Update map with charecteristics to the database of given equipment.
     */
    @Override
    public Observable<Boolean> updateCharacteristics(String equipmentId, Map<String, String> map) {
        return Observable.fromCallable(() -> {
            Equipment equipment = equipmentDataSource.getEquipment(equipmentId);
            if (equipment == null) {
                return false;
            }
            // Keys are applied one at a time. An empty map still writes the row and logs. A null
            // map throws inside the callable and arrives as onError.
            for (String key : map.keySet()) {
                equipment.updateCharacteristic(key, map.get(key));
            }
            equipmentDataSource.updateEquipment(equipment);
            Log.i(TAG, equipmentId + ":characteristics updated");
            return Boolean.TRUE;
        });
    }

   //parameter@: carries equipment details and peripheral device id.
   // update peripheral device Id to the database of given equipment.
    @Override
    public Observable<Boolean> updatePeripheralDeviceId(String equipmentId, String deviceId) {
        return Observable.fromCallable(() -> {
            // Same read-modify-write pattern: nothing is written and false is emitted when the id
            // is unknown.
            Equipment equipment = equipmentDataSource.getEquipment(equipmentId);
            if (equipment == null) {
                return false;
            }
            equipment.setPeripheralDeviceId(deviceId);
            equipmentDataSource.updateEquipment(equipment);
            Log.i(TAG, equipmentId + ":peripheralDeviceId updated");
            return Boolean.TRUE;
        });
    }

    /**
     * @param:equipmentId -equipment Id in string and sync time.
     * @return: whether the equipment was found and updated.
     * update give sync time to database of given equipment.
     */
    @Override
    public Observable<Boolean> updateSyncTime(String equipmentId, long timeSync) {
        return Observable.fromCallable(() -> {
            Equipment equipment = equipmentDataSource.getEquipment(equipmentId);
            if (equipment == null) {
                return false;
            }
            equipment.setLastTimeSync(timeSync);
            equipmentDataSource.updateEquipment(equipment);
            Log.i(TAG, equipmentId + ":sync time updated");
            return Boolean.TRUE;
        });
    }


   //parameter@: carries equipment details and manufacturer information.

    @Override
    public Observable<Boolean> updateEquipmentManufacturerData(Equipment equipment, byte[] manufacturerData) {
        return Observable.fromCallable(() -> {
            // Re-reads the row by id, so only manufacturer data changes and other edits on the
            // passed equipment are not saved. A null equipment throws here and reaches subscribers
            // as onError.
            final Equipment equip = equipmentDataSource.getEquipment(equipment.getId());
            if (null != equip) {
                equip.setManufacturerData(new Blob(manufacturerData));
                equipmentDataSource.updateEquipment(equip);
                return Boolean.TRUE;
            } else {
                return false;
            }

        });
    }


    /**
     Query Database to get All Equipments domain
     *
     */
    @Override
    public Observable<Optional<List<Equipment>>> getAllEquipments() {
        return Observable.fromCallable(() -> {
            return Optional.Companion.from(equipmentDataSource.getAllEquipments());
        });
    }

    /**
     * @param : companyId - specific Company ID
     * @return : all equipments from database with given company Id.
     *Query Database to get All Equipments domain.
     */
    @Override
    public Observable<Optional<List<Equipment>>> getEquipmentsByCompanyID(String companyId) {
        return Observable.fromCallable(() -> {
            List<Equipment> equipmentList = equipmentDataSource.getEquipmentsByCompanyID(companyId);
            return Optional.Companion.from(equipmentList);
        });
    }

    /**
     * Check whether the specific Equipment exists in database.
     */
    @Override
    public Observable<Boolean> equipmentExist(String equipmentId) {
        return Observable.fromCallable(() -> {
            Equipment equipment = equipmentDataSource.getEquipment(equipmentId);
            return equipment != null ? Boolean.TRUE : Boolean.FALSE;
        });
    }

    /** Query Database to get All Equipments domain by group type Id
     * parameter@: group type id .
     * retrieve the given equipment by respective group ID.
     */
    @Override
    public Observable<Optional<List<Equipment>>> getEquipmentsByGroupTypeId(int equipmentGroupId) {
        return Observable.fromCallable(() -> Optional.Companion.from(equipmentDataSource.getEquipmentsByGroupTypeId(equipmentGroupId)));
    }

    @Override
    public Observable<Optional<DevicesToCompanyModel>> getCompanyDevicesModel(String companyId) {
        return Observable.fromCallable(() -> Optional.Companion.from(equipmentDataSource.getDevicesToCompanyModel(companyId)));
    }

    @Override
    public Observable<Boolean> updateCompanyDevicesModel(DevicesToCompanyModel devicesToCompanyModel) {
        // Emits the datasource's own result rather than a fixed TRUE.
        return Observable.fromCallable(() -> {
            return equipmentDataSource.updateDevicesToCompanyModel(devicesToCompanyModel);
        });
    }

    @Override
    public Observable<Boolean> addCompanyDevicesModel(DevicesToCompanyModel devicesToCompanyModel) {
        return Observable.fromCallable(() -> {
            return equipmentDataSource.addDevicesToCompanyModel(devicesToCompanyModel);
        });
    }

    @Override
    public Observable<Optional<List<DevicesToCompanyModel>>> getAllCompaniesDevices() {
        return Observable.fromCallable(() -> {
            return Optional.Companion.from(equipmentDataSource.getDevicesToCompanyModels());
        });
    }


    @Override
    public Observable<Optional<List<Equipment>>> getEquipmentsByManufacturerData(byte[] installedIds) {
        return Observable.fromCallable(() -> {
            List<Equipment> equipmentList = equipmentDataSource.getEquipmentsByManufacturerData(installedIds);
            return Optional.Companion.from(equipmentList);
        });
    }

}
