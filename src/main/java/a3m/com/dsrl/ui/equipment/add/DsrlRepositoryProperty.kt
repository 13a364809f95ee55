/*
 * Binds a mutable property reference to one AddEquipmentPresenter so its dsrlRepository can be
 * read and written through the Kotlin property-reference API. Each get and set casts the stored
 * receiver back to the presenter.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class DsrlRepositoryProperty(presenter: AddEquipmentPresenter) : MutablePropertyReference0Impl(presenter, AddEquipmentPresenter::class.java, "dsrlRepository", "getDsrlRepository()La3m/com/dsrl/architecture/blenewarch/repo/IDSRLRepository;", 0) {
    override fun get() = (receiver as AddEquipmentPresenter).dsrlRepository

    /**
     * The cast throws if the value is null or is not an IDSRLRepository.
     */
    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).dsrlRepository = value as IDSRLRepository
    }
}
