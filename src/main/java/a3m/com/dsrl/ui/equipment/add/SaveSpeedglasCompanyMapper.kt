/*
 * Completes adding a new Speedglas device through the owner's presenter: a session value supplies
 * the company GUID set as equipmentToAdd's owner company, then the repository's add stream is
 * returned. With no session it is added without an owner.
 */
package a3m.com.dsrl.ui.equipment.add

import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.model.login.LoginResponse

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SaveSpeedglasCompanyMapper(private val owner: SaveSpeedglasFunction) : Function<Optional<LoginResponse?>, ObservableSource<out Boolean?>> {
    @Throws(Exception::class)
    override fun apply(optional: Optional<LoginResponse?>): ObservableSource<out Boolean?> {
        if (optional is Optional.Value) {
            val companyGuid = (optional.value as LoginResponse).getCompanyGuid()
            owner.presenter.equipmentToAdd!!.setOwnerCompanyId(companyGuid)
        }
        // equipmentToAdd must be non-null here, or the !! throws and the stream errors.
        return owner.presenter.equipmentRepository.addEquipment(owner.presenter.equipmentToAdd!!)
    }

}
