/*
 * Exposes the presenter's dsrlRepository as a bound, mutable property reference: get reads it from
 * the presenter passed in, and set casts the value to IDSRLRepository, throwing on null or another
 * type.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ReadDsrlLocationNameDsrlRepositoryRef(p: AddEquipmentPresenter) : MutablePropertyReference0Impl(p, AddEquipmentPresenter::class.java, "dsrlRepository", "getDsrlRepository()La3m/com/dsrl/architecture/blenewarch/repo/IDSRLRepository;", 0) {
    override fun get(): Any? {
        return (receiver as AddEquipmentPresenter).dsrlRepository
    }

    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).dsrlRepository = value as IDSRLRepository
    }
}
