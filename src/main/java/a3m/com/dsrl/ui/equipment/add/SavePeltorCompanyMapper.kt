/*
 * Completes adding a new Peltor device: when the session lookup holds a value, its company GUID
 * becomes equipmentToAdd's owner company, then the repository's add stream is returned. Without a
 * session the equipment is added with no owner company.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.model.login.LoginResponse

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SavePeltorCompanyMapper(private val owner: SavePeltorEquipmentMapper) : Function<Optional<LoginResponse?>, ObservableSource<out Boolean?>> {
    @Throws(Exception::class)
    override fun apply(optional: Optional<LoginResponse?>): ObservableSource<out Boolean?> {
        if (optional is Optional.Value) {
            val companyGuid = (optional.value as LoginResponse).getCompanyGuid()
            owner.presenter.equipmentToAdd!!.setOwnerCompanyId(companyGuid)
        }
        // Logged on both paths, whether or not a company GUID was set.
        Log.d(AddEquipmentPresenter.TAG, "Add Peltor equipment")
        return owner.presenter.equipmentRepository.addEquipment(owner.presenter.equipmentToAdd!!)
    }

}
