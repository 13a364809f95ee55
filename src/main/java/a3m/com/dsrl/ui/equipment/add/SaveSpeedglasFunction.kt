package a3m.com.dsrl.ui.equipment.add

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Applies the user-defined name to the equipment. If a stored equipment is
 * present it is updated, otherwise the equipment being added is named and
 * processing continues with the active session.
 */
internal class SaveSpeedglasFunction(val presenter: AddEquipmentPresenter)
    : Function<Optional<Equipment>, ObservableSource<Boolean>> {
    /**
     * Both branches must yield an ObservableSource<Boolean>, so this plugs into a flatMap chain.
     */
    override fun apply(equipmentOptional: Optional<Equipment>) =
            when (equipmentOptional){
                is Optional.Value -> {
                    val equipment: Equipment = equipmentOptional.value
                    // The name is set before the update so the stored record carries it.
                    equipment.nameUserDefined = presenter.name.toString()

                    presenter.equipmentRepository.updateEquipment(equipment)
                }
                else -> {
                    // Throws if nothing is stored and no equipment to add was prepared.
                    val equipment = presenter.equipmentToAdd!!
                    equipment.nameUserDefined = presenter.name.toString()

                    // The name is set before this point, so later session steps see it.
                    presenter.loginRepository.activeSession
                            .flatMap(SaveSpeedglasCompanyMapper(this))
                }
            }
}
