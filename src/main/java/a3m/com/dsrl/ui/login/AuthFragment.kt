/*
 * Login screen that reads its setup from arguments written by two factory methods and hands
 * sign-in to an injected presenter. onCreate copies an optional AuthMode into the inherited
 * authMode field, and closeScreen, called by the presenter, may push the equipment wake screen
 * before dismissing itself.
 */
package a3m.com.dsrl.ui.login

import a3m.com.dsrl.ui.equipment.connect.WakeEquipmentFragment
import android.os.Bundle
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import javax.inject.Inject

class AuthFragment : BaseAuthFragment() {

    companion object {

        @JvmStatic
        fun newInstance(typeDeviceItem : EquipmentType, isAddingEquipment: Boolean) : AuthFragment {
            val fragment = AuthFragment()
            val bd = Bundle()
            bd.putSerializable("Device_type", typeDeviceItem)
            bd.putBoolean("IsAddingEquipment", isAddingEquipment)
            fragment.arguments = bd
            return fragment
        }

        @JvmStatic
        fun newInstance(isAddingEquipment: Boolean, authMode: AuthMode) : AuthFragment{
            val fragment = AuthFragment()
            val bd = Bundle()
            bd.putBoolean("IsAddingEquipment", isAddingEquipment)
            bd.putSerializable("AuthMode", authMode)
            fragment.arguments = bd
            return fragment
        }
    }

    /**
     * Lazy, so the arguments are read on first use, which is in closeScreen when equipment is
     * being added.
     */
    private val equipmentType: EquipmentType by lazy {
        arguments?.getSerializable("Device_type") as EquipmentType
    }
    private val isAddingEquipment: Boolean by lazy {
        // False when there are no arguments; a missing key also reads as false.
        arguments?.getBoolean("IsAddingEquipment") ?: false
    }

    @Inject
    override lateinit var presenter: AuthPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if(bundle != null && bundle.containsKey("AuthMode")){
            authMode = bundle.getSerializable("AuthMode") as AuthMode
        }
    }

    override fun closeScreen() {
        // The wake screen replaces this one first, and dismissal follows in every case.
        if(isAddingEquipment) {
            FragmentTransactions.replaceFragment(requireActivity(), WakeEquipmentFragment.newInstance(equipmentType, true), "WakeEquipmentFragment", FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
        }
        dismiss()
    }
}
