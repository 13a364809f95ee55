/*
 * Contract for listing equipment and for attaching, detaching or checking an equipment id's link
 * to the active company. Each result comes back through an Observable.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import com.quaranix.csce.core.architecture.model.Equipment

import io.reactivex.Observable

interface IEquipmentsUC {
    fun getEquipments(): Observable<List<Equipment>>
    fun detachEquipmentFromActiveCompany(equipmentId: String): Observable<Boolean>
    fun attachEquipmentToActiveCompany(equipmentId: String): Observable<Boolean>
    fun isEquipmentAttachedToAnotherCompany(equipmentId: String): Observable<Boolean>
}
