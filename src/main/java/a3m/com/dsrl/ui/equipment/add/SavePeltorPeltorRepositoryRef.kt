/*
 * Exposes the presenter's peltorRepository as a bound, mutable property reference: get reads it
 * from the presenter passed in, and set casts the value to IPeltorRepository, throwing on null or
 * any other type.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SavePeltorPeltorRepositoryRef(p: AddEquipmentPresenter) : MutablePropertyReference0Impl(p, AddEquipmentPresenter::class.java, "peltorRepository", "getPeltorRepository()La3m/com/dsrl/architecture/blenewarch/repo/IPeltorRepository;", 0) {
    override fun get(): Any? {
        return (receiver as AddEquipmentPresenter).peltorRepository
    }

    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).peltorRepository = value as IPeltorRepository
    }
}
