/*
 * Builds the equipment list shown to the current user and keeps the record of which device ids
 * belong to the active user's company. Every public method first reads user data from
 * userProfileUC and then queries equipmentRepository, so results arrive as Observables chained
 * with flatMap. Listing branches on whether there is an active user with a company id, a guest, or
 * neither. Attach, detach and the ownership check all need the active user's company id and emit
 * false without it. Repository results are Optional: only Optional.Value carries data, and any
 * other case yields an empty list or false.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import a3m.com.dsrl.utils.EquipmentTypeHelper
import com.quaranix.csce.core.architecture.model.DevicesToCompanyModel
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType.*
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC
import io.reactivex.Observable
import javax.inject.Inject

class EquipmentsUC @Inject constructor() : IEquipmentsUC {

    companion object {
        /**
         * These are raw device type ids. The final filter in getEquipments compares them to
         * Equipment.type and drops matches from every listing path.
         */
        val HIDDEN_TYPES = listOf(DSRL.deviceTypeId, SMARTHOOK.deviceTypeId)
    }

    @Inject
    lateinit var equipmentRepository: IEquipmentRepository
    @Inject
    lateinit var userProfileUC: IUserProfileUC

    /**
     * The active user wins over a guest when both are set. An active user without a companyGuid
     * gets an empty list and does not fall back to the guest list.
     */
    override fun getEquipments() : Observable<List<Equipment>> {
        return userProfileUC.getUserData().flatMap { userData ->
            if (userData.activeUser != null) {
                val companyId = userData.activeUser?.companyGuid
                if (companyId != null) {
                   getActiveSessionEquipments(companyId)
                } else{
                    Observable.just(emptyList())
                }
            } else if (userData.guest != null) {
                getGuestUserEquipments()
            } else {
                Observable.just(emptyList())
            }
        }.map { equipments -> equipments.filter { !HIDDEN_TYPES.contains(it.type) } }
    }

    /**
     * DSRL and SMARTHOOK items are kept only when ownerCompanyId equals companyId, so a null owner
     * is excluded. The five Peltor and Speedglass types are kept whatever their owner, and any
     * other type is dropped. Example: a DSRL item owned by "A" is skipped when companyId is "B",
     * while a PELTOR item owned by "A" is kept.
     */
    private fun getActiveSessionEquipments(companyId: String): Observable<List<Equipment>> {
        return equipmentRepository.getAllEquipments().flatMap { equipmentsOptional ->
            if (equipmentsOptional is Optional.Value) {
                val supportedEquipmentTypes = ArrayList<Equipment>()
                equipmentsOptional.value.forEach { equipment ->
                    when {
                        // Each branch maps the raw type through EquipmentTypeHelper on its own.
                        // The first branch that matches decides, and no branch matches an unlisted
                        // type.
                        EquipmentTypeHelper.getEquipmentType(equipment.type) == DSRL -> {
                            if (equipment.ownerCompanyId != null) {
                                if (equipment.ownerCompanyId == companyId ) {
                                    supportedEquipmentTypes.add(equipment)
                                }
                            }
                        }
                        EquipmentTypeHelper.getEquipmentType(equipment.type) == SMARTHOOK -> {
                            if (equipment.ownerCompanyId != null) {
                                if ( equipment.ownerCompanyId == companyId) {
                                    supportedEquipmentTypes.add(equipment)
                                }
                            }
                        }
                        EquipmentTypeHelper.getEquipmentType(equipment.type) == PELTOR ||
                                EquipmentTypeHelper.getEquipmentType(equipment.type) == PELTOR_HELMET ||
                                EquipmentTypeHelper.getEquipmentType(equipment.type) == SPEEDGLASS_G5_01_VC ||
                                EquipmentTypeHelper.getEquipmentType(equipment.type) == SPEEDGLASS_G5_01_TW ||
                                EquipmentTypeHelper.getEquipmentType(equipment.type) == SPEEDGLASS_G5_02 -> {
                            supportedEquipmentTypes.add(equipment)
                        }
                    }
                }
                Observable.just(supportedEquipmentTypes)
            } else {
                // A non-Value Optional is treated as having no equipment rather than as an error.
                Observable.just(ArrayList())
            }
        }
    }

    /**
     * Only the five Peltor and Speedglass types pass here, and owner is never checked. A non-Value
     * Optional emits the empty list created before the check.
     */
    private fun getGuestUserEquipments(): Observable<List<Equipment>> {
        return equipmentRepository.getAllEquipments().flatMap { equipmentsOptional ->
            val supportedEquipmentTypes = ArrayList<Equipment>()
            if (equipmentsOptional is Optional.Value) {
                equipmentsOptional.value.forEach { equipment ->
                    if (EquipmentTypeHelper.getEquipmentType(equipment.type) == PELTOR ||
                            EquipmentTypeHelper.getEquipmentType(equipment.type) == PELTOR_HELMET ||
                            EquipmentTypeHelper.getEquipmentType(equipment.type) == SPEEDGLASS_G5_01_VC ||
                            EquipmentTypeHelper.getEquipmentType(equipment.type) == SPEEDGLASS_G5_01_TW ||
                            EquipmentTypeHelper.getEquipmentType(equipment.type) == SPEEDGLASS_G5_02) {
                        supportedEquipmentTypes.add(equipment)
                    }
                }
            }
            Observable.just(supportedEquipmentTypes)
        }
    }

    /**
     * If the company already has a DevicesToCompanyModel, the id is added and the model is
     * updated. Otherwise a new model is created with companyId set, given the id, and stored
     * through addCompanyDevicesModel. The emitted Boolean comes from that repository call, or is
     * false when there is no active company.
     */
    override fun attachEquipmentToActiveCompany(equipmentId: String): Observable<Boolean> {
        return userProfileUC.getUserData().flatMap {u ->
            u.activeUser?.companyGuid?.let { companyId ->
                equipmentRepository.getCompanyDevicesModel(companyId).flatMap { devicesToCompanyModel ->
                    when (devicesToCompanyModel) {
                        is Optional.Value -> {
                            val model = devicesToCompanyModel.value
                            model.addDeviceId(equipmentId)
                            equipmentRepository.updateCompanyDevicesModel(model)
                        }
                        else -> {
                            val model = DevicesToCompanyModel()
                            model.companyId = companyId
                            model.addDeviceId(equipmentId)
                            equipmentRepository.addCompanyDevicesModel(model)
                        }
                    }
                }
            }?:Observable.just(false)
        }
    }

    /**
     * When the company has no stored model, this emits false and writes nothing. Otherwise the id
     * is removed and the repository update supplies the result.
     */
    override fun detachEquipmentFromActiveCompany(equipmentId: String): Observable<Boolean> {
        return userProfileUC.getUserData().flatMap {u ->
            u.activeUser?.companyGuid?.let { companyId ->
                equipmentRepository.getCompanyDevicesModel(companyId).flatMap { devicesToCompanyModel ->
                    when (devicesToCompanyModel) {
                        is Optional.Value -> {
                            val model = devicesToCompanyModel.value
                            model.removeDeviceFromCompany(equipmentId)
                            equipmentRepository.updateCompanyDevicesModel(model)
                        }
                        else -> {
                            Observable.just(false)
                        }
                    }
                }
            }?:Observable.just(false)
        }
    }

    /**
     * Emits true as soon as a company record other than the active company lists the id in
     * splitDeviceIds. Example: records {A:[x]} and {B:[x]} with active company A and id x give
     * true because of B. A record for A alone gives false.
     */
    override fun isEquipmentAttachedToAnotherCompany(equipmentId: String): Observable<Boolean> {
        return userProfileUC.getUserData().flatMap {u ->
            u.activeUser?.companyGuid?.let { companyId ->
                equipmentRepository.getAllCompaniesDevices().flatMap { allDevices ->
                    when (allDevices){
                        is Optional.Value -> {
                            val deviceModels = allDevices.value
                            var result = false
                            // The loop stops at the first match, since one foreign owner is
                            // enough.
                            for (model in deviceModels) {
                                if (model.splitDeviceIds.contains(equipmentId) && model.companyId != companyId) {
                                    result = true
                                    break
                                }
                            }
                            Observable.just(result)
                        }
                        else -> Observable.just(false)
                    }
                }
            }?:Observable.just(false)
        }
    }

}
