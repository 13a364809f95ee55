/*
 * Takes the active session and, when one exists, stamps its company GUID onto the presenter's
 * equipmentToAdd as owner company, then returns the repository's add stream. With no session the
 * equipment is still added, just without an owner company.
 */
package a3m.com.dsrl.ui.equipment.add

import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.model.login.LoginResponse

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SaveDsrlCompanyMapper(private val owner: SaveDsrlEquipmentMapper) : Function<Optional<LoginResponse?>, ObservableSource<out Boolean?>> {
    @Throws(Exception::class)
    override fun apply(optional: Optional<LoginResponse?>): ObservableSource<out Boolean?> {
        if (optional is Optional.Value) {
            val companyGuid = (optional.value as LoginResponse).getCompanyGuid()
            owner.presenter.equipmentToAdd!!.setOwnerCompanyId(companyGuid)
        }
        // equipmentToAdd must still be non-null at this point, or the !! throws and the stream
        // errors.
        return owner.presenter.equipmentRepository.addEquipment(owner.presenter.equipmentToAdd!!)
    }

}
