/*
 * Exposes the presenter's shRepository as a bound, mutable property reference: get reads it from
 * the presenter passed in, and set casts the value to ISHRepository, throwing on null or another
 * type.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CancelAddingShRepositoryRef(p: AddEquipmentPresenter) : MutablePropertyReference0Impl(p, AddEquipmentPresenter::class.java, "shRepository", "getShRepository()La3m/com/dsrl/architecture/blenewarch/repo/smarthook/ISHRepository;", 0) {
    override fun get(): Any? {
        return (receiver as AddEquipmentPresenter).shRepository
    }

    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).shRepository = value as ISHRepository
    }
}
