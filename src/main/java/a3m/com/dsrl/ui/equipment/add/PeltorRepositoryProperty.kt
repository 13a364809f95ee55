/*
 * Binds a mutable property reference to one AddEquipmentPresenter so its peltorRepository can be
 * read and written through the Kotlin property-reference API. Each get and set casts the receiver
 * back to the presenter.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class PeltorRepositoryProperty(presenter: AddEquipmentPresenter) : MutablePropertyReference0Impl(
    presenter,
    AddEquipmentPresenter::class.java,
    "peltorRepository",
    "getPeltorRepository()La3m/com/dsrl/architecture/blenewarch/repo/IPeltorRepository;",
    0
) {
    override fun get() = (receiver as AddEquipmentPresenter).peltorRepository

    /**
     * A null value, or one that is not an IPeltorRepository, fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as AddEquipmentPresenter).peltorRepository = value as IPeltorRepository
    }
}
