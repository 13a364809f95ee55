/*
 * Exposes the presenter's speedglasRepository as a bound, mutable property reference: get reads it
 * from the one presenter passed in, and set casts the value to ISpeedglasRepository, throwing on
 * null or any other type.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CancelAddingSpeedglasRepositoryRef(p: AddEquipmentPresenter) : MutablePropertyReference0Impl(p, AddEquipmentPresenter::class.java, "speedglasRepository", "getSpeedglasRepository()La3m/com/dsrl/architecture/blenewarch/repo/speedglas/ISpeedglasRepository;", 0) {
    override fun get(): Any? {
        return (receiver as AddEquipmentPresenter).speedglasRepository
    }

    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).speedglasRepository = value as ISpeedglasRepository
    }
}
