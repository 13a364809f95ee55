/*
 * Chooses between updating stored equipment and adding new equipment, based on a lookup result. A
 * found record gets the presenter's name and location and is updated. Otherwise equipmentToAdd
 * gets them, and the flow continues through the active session into SaveDsrlCompanyMapper, which
 * adds it. Both paths return the repository's Boolean stream.
 */
package a3m.com.dsrl.ui.equipment.add

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.raizlabs.android.dbflow.data.Blob

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class SaveDsrlEquipmentMapper(val presenter: AddEquipmentPresenter) : Function<Optional<Equipment?>, ObservableSource<out Boolean?>> {
    @Throws(Exception::class)
    override fun apply(optional: Optional<Equipment?>): ObservableSource<out Boolean?> {
        if (optional is Optional.Value) {
            (optional.value as Equipment).setNameUserDefined(presenter.name.toString())
            (optional.value as Equipment).setLocation(presenter.location.toString())
            // Example: scanned blob has bytes and the stored blob is null or zero-length, so the
            // stored record takes the scanned blob; a stored blob with bytes is kept.
            val oldManufacturerData: Blob? = presenter.equipmentToAdd!!.getManufacturerData()
            val newManufacturerData: Blob? = (optional.value as Equipment).getManufacturerData()
            // Keep the scanned manufacturer data when the stored equipment has none
            if (oldManufacturerData != null && oldManufacturerData.getBlob().isNotEmpty() && (newManufacturerData == null || newManufacturerData.getBlob().isEmpty())) {
                (optional.value as Equipment).setManufacturerData(oldManufacturerData)
            }
            return presenter.equipmentRepository.updateEquipment((optional.value as Equipment))
        } else {
            // Only name and location are set here; the owner company is filled in later by
            // SaveDsrlCompanyMapper.
            presenter.equipmentToAdd!!.setNameUserDefined(presenter.name.toString())
            presenter.equipmentToAdd!!.setLocation(presenter.location.toString())
            return presenter.loginRepository.getActiveSession().flatMap(SaveDsrlCompanyMapper(this))
        }
    }


}
