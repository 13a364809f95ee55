/*
 * Exposes the presenter's dsrlRepository as a bound, mutable property reference, so holders can
 * read or replace that repository on the one presenter given to the constructor; set throws on
 * null or another type.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CancelAddingDsrlRepositoryRef(p: AddEquipmentPresenter) : MutablePropertyReference0Impl(p, AddEquipmentPresenter::class.java, "dsrlRepository", "getDsrlRepository()La3m/com/dsrl/architecture/blenewarch/repo/IDSRLRepository;", 0) {
    override fun get(): Any? {
        return (receiver as AddEquipmentPresenter).dsrlRepository
    }

    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).dsrlRepository = value as IDSRLRepository
    }
}
