/*
 * Reads and writes two DBFlow tables, the company-to-devices mapping and equipment records, behind
 * IEquipmentDatasource. Queries are built with SQLite.select() and run synchronously, returning a
 * single row or a list. Writes go through the model adapter from FlowManager. The mapping methods
 * report success as a boolean, while the equipment write methods drop the adapter's result, so
 * callers learn nothing of a failed write.
 */
package com.quaranix.csce.core.architecture.datasource;

import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel;
import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel_Table;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Equipment_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class EquipmentDatasource implements IEquipmentDatasource {

    //region DEVICE TO COMPANY RELATED METHODS
    @Override
    public DevicesToCompanyModel getDevicesToCompanyModel(String companyId) {
        // querySingle returns the first matching row, or null when no mapping exists for the
        // company id.
        return SQLite.select()
                .from(DevicesToCompanyModel.class)
                .where(DevicesToCompanyModel_Table.companyId.eq(companyId))
                .querySingle();
    }

    @Override
    public boolean updateDevicesToCompanyModel(DevicesToCompanyModel model) {
        // Returns false when the adapter changes no row, for example when the model's primary key
        // is not already stored.
        return FlowManager.getModelAdapter(DevicesToCompanyModel.class).update(model);
    }

    @Override
    public boolean addDevicesToCompanyModel(DevicesToCompanyModel model) {
        // insert returns the new row id, with -1 meaning failure, and this check maps that case to
        // false.
        return FlowManager.getModelAdapter(DevicesToCompanyModel.class).insert(model) != -1;
    }

    @Override
    public List<DevicesToCompanyModel> getDevicesToCompanyModels() {
        return SQLite.select()
                .from(DevicesToCompanyModel.class)
                .queryList();
    }
    //endregion

    //region EQUIPMENT RELATED METHODS
    @Override
    public List<Equipment> getEquipmentsByGroupTypeId(int groupTypeId) {
        // Filters on the groupType column and returns an empty list, not null, when nothing
        // matches.
        return SQLite.select()
                .from(Equipment.class)
                .where(Equipment_Table.groupType.eq(groupTypeId))
                .queryList();
    }

    @Override
    public void addEquipments(List<Equipment> equipments) {
        // An empty list leaves the table unchanged.
        FlowManager.getModelAdapter(Equipment.class).insertAll(equipments);
    }

    @Override
    public void addEquipment(Equipment equipment) {
        FlowManager.getModelAdapter(Equipment.class).insert(equipment);
    }

    @Override
    public void updateEquipment(Equipment equipment) {
        FlowManager.getModelAdapter(Equipment.class).update(equipment);
    }

    @Override
    public void deleteEquipment(Equipment equipment) {
        FlowManager.getModelAdapter(Equipment.class).delete(equipment);
    }

    @Override
    public List<Equipment> getAllEquipments() {
        return SQLite.select()
                .from(Equipment.class)
                .queryList();
    }

    @Override
    public List<Equipment> getEquipmentsByCompanyID(String companyId) {
        // A null company id removes the filter, so the call returns every equipment row, the same
        // as getAllEquipments.
        if (companyId != null)
            return SQLite.select()
                    .from(Equipment.class)
                    .where(Equipment_Table.ownerCompanyId.eq(companyId))
                    .queryList();
        else
            return SQLite.select()
                    .from(Equipment.class)
                    .queryList();
    }

    @Override
    public List<Equipment> getEquipmentsByType(EquipmentType type) {
        return SQLite.select()
                .from(Equipment.class)
                .where(Equipment_Table.type.eq(type.getDeviceTypeId()))
                .queryList();
    }

    @Override
    public Equipment getEquipment(String id) {
        return SQLite.select()
                .from(Equipment.class)
                .where(Equipment_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Finds the equipment whose stored manufacturer data equals the given bytes.
     *
     * @param manufacturerData byte array
     * @return List of matching {@link Equipment}
     */
    @Override
    public List<Equipment> getEquipmentsByManufacturerData(byte[] manufacturerData) {
        // Wrapping the bytes in a Blob lets the comparison run against the blob column. Only rows
        // whose stored bytes equal the whole array match, and with no match the result is an empty
        // list.
        Blob byteArrayOfTwoBytes = new Blob(manufacturerData);
        return SQLite.select()
                .from(Equipment.class)
                .where(Equipment_Table.manufacturerData.eq(byteArrayOfTwoBytes))
                .queryList();
    }
    //endregion
}
