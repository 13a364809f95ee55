/*
 * Chooses between updating a stored Peltor device and adding a new one, based on a lookup result.
 * A found record gets the presenter's name and is updated; otherwise equipmentToAdd gets the name
 * and the active session is passed to SavePeltorCompanyMapper, which adds it. Both paths return a
 * Boolean stream.
 */
package a3m.com.dsrl.ui.equipment.add

import android.util.Log

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SavePeltorEquipmentMapper(val presenter: AddEquipmentPresenter) : Function<Optional<Equipment?>, ObservableSource<out Boolean?>> {
    @Throws(Exception::class)
    override fun apply(optional: Optional<Equipment?>): ObservableSource<out Boolean?> {
        // Unlike the DSRL path, only the name is copied; location and manufacturer data are left
        // as they are.
        if (optional is Optional.Value) {
            (optional.value as Equipment).setNameUserDefined(presenter.name.toString())
            Log.d(AddEquipmentPresenter.TAG, "Update Peltor equipment")
            return presenter.equipmentRepository.updateEquipment((optional.value as Equipment))
        } else {
            presenter.equipmentToAdd!!.setNameUserDefined(presenter.name.toString())
            return presenter.loginRepository.getActiveSession().flatMap(SavePeltorCompanyMapper(this))
        }
    }


}
