/*
 * Contract for deleting a given Equipment, reporting success or error through a Completable.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import com.quaranix.csce.core.architecture.model.Equipment

import io.reactivex.Completable

interface IDeleteEquipmentUC {
    fun deleteEquipment(equipment: Equipment): Completable
}
