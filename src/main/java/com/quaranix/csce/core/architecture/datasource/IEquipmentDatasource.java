/*
 * Declares the storage operations for company-to-devices mappings and equipment, so callers depend
 * on this contract rather than on the DBFlow-backed EquipmentDatasource. Lookups by company id or
 * equipment id return one model, and the other reads return lists.
 */
package com.quaranix.csce.core.architecture.datasource;

import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import java.util.List;

public interface IEquipmentDatasource {

    // DevicesToCompany Model
    DevicesToCompanyModel getDevicesToCompanyModel(String companyId);
    boolean updateDevicesToCompanyModel(DevicesToCompanyModel model);
    /**
     * Returns whether the insert succeeded, unlike addEquipment, which reports nothing.
     */
    boolean addDevicesToCompanyModel(DevicesToCompanyModel model);
    List<DevicesToCompanyModel> getDevicesToCompanyModels();

    // Equipment
    List<Equipment> getEquipmentsByGroupTypeId(int groupTypeId);

    void addEquipments(List<Equipment> equipments);

    void addEquipment(Equipment equipment);

    void updateEquipment(Equipment equipment);

    void deleteEquipment(Equipment equipment);

    List<Equipment> getAllEquipments();

    /**
     * The shown implementation accepts null and then returns all equipment.
     */
    List<Equipment> getEquipmentsByCompanyID(String companyId);

    List<Equipment> getEquipmentsByType(EquipmentType type);

    Equipment getEquipment(String id);

    List<Equipment> getEquipmentsByManufacturerData(byte[] manufacturerData);
}
