/*
 * Shows a wake-up animation and instruction for the helmet model, then hands the device id to the
 * presenter. The presenter closes this screen once the connection is ready or the user cancels.
 * When the launch flag reports a failed secure connection, a notice dialog is shown first, and the
 * presenter gets the id only after that dialog is dismissed. The dialog reference is kept so
 * duplicates are avoided and teardown can dismiss it without firing its callback.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ui.view.Sg01WakeView
import a3m.com.dsrl.ui.view.Sg02WakeView
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import dagger.android.support.AndroidSupportInjection
import java.io.Serializable
import javax.inject.Inject

class SpeedglasReconnectFragment : Fragment(), SpeedglasReconnectContract.View {
    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"
        private const val SHOW_SECURE_CONNECTION_FAILED = "SHOW_SECURE_CONNECTION_FAILED"

        /**
         * The flag is stored with putSerializable, so it is read back with getSerializable at the
         * matching field below.
         */
        fun newInstance(deviceId: String, type: EquipmentType, showSecurityFailed: Boolean): SpeedglasReconnectFragment {
            val args = Bundle()

            args.putString(DEVICE_ID, deviceId)
            args.putSerializable(EQUIPMENT_TYPE, type)
            args.putSerializable(SHOW_SECURE_CONNECTION_FAILED, showSecurityFailed as Serializable)

            val fragment = SpeedglasReconnectFragment()
            fragment.arguments = args

            return fragment
        }
    }

    @Inject
    lateinit var presenter: SpeedglasReconnectContract.Presenter

    private val deviceId: String by lazy { arguments?.getString(DEVICE_ID) ?: "" }
    private val type: EquipmentType by lazy { arguments?.getSerializable(EQUIPMENT_TYPE) as EquipmentType }
    private val showSecureConnectionFailed: Boolean by lazy { arguments?.getSerializable(SHOW_SECURE_CONNECTION_FAILED) as Boolean }
    /**
     * Kept so a second request does not stack dialogs and so onDestroyView can dismiss it.
     */
    private var secureConnectionFailedDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so presenter is set before any later callback uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_equipment_wake, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.speedglas_helmet_connect_title)

        // Stays -1 for models other than the G5-01 (TW or VC) and G5-02 types, which show no
        // animation view.
        var descriptionText = -1
        when (type) {
            // The TW and VC variants share the SG01 wake animation and its text.
            EquipmentType.SPEEDGLASS_G5_01_TW,
            EquipmentType.SPEEDGLASS_G5_01_VC -> {
                descriptionText = R.string.equip_wake_speedglas_01_short_press
                view!!.findViewById<Sg01WakeView>(R.id.equipmentWakeSG01View).startWakeAnimation()
                view!!.findViewById<Sg01WakeView>(R.id.equipmentWakeSG01View).visibility = View.VISIBLE
            }
            EquipmentType.SPEEDGLASS_G5_02 -> {
                descriptionText = R.string.equip_wake_speedglas_02_short_press
                view!!.findViewById<Sg02WakeView>(R.id.equipmentWakeSG02View).startWakeAnimation()
                view!!.findViewById<Sg02WakeView>(R.id.equipmentWakeSG02View).visibility = View.VISIBLE
            }
            else -> {}
        }
        view!!.findViewById<AppCompatTextView>(R.id.equipmentWakeDescriptionView).setText(
            descriptionText
        )
        // This screen reuses the wake layout but has no next step, so only Cancel is left.
        view!!.findViewById<AppCompatButton>(R.id.equipmentWakeNextButton).visibility = View.GONE

        view!!.findViewById<AppCompatButton>(R.id.equipmentWakeCancelButton).setOnClickListener {
            presenter.onCancelClicked()
        }

        // Attaches before setContent so the presenter already has a view to close when the
        // connection becomes ready.
        presenter.attachView(this)

        // The flag is passed to the presenter before the dialog so that a cancel can reset the
        // secure flow. setContent waits until the dialog is dismissed.
        if (showSecureConnectionFailed) {
            presenter.setSecureConnactionFailed(showSecureConnectionFailed)
            showNotifyResetSpeedglasDialog(Runnable { presenter.setContent(deviceId) })
        } else {
            presenter.setContent(deviceId)
        }
    }

    /**
     * Opens a new dialog only if none is stored or the stored one is no longer showing.
     */
    fun showNotifyResetSpeedglasDialog(onDismiss: Runnable) {
        secureConnectionFailedDialog?.apply {
            if (!isShowing) {
                displayNotifyResetSpeedglasDialog(onDismiss)
            }
        } ?: run {
            displayNotifyResetSpeedglasDialog(onDismiss)
        }
    }

    private fun displayNotifyResetSpeedglasDialog(onDismiss: Runnable) {
        // Stores the returned dialog, so the check above and onDestroyView work on this instance.
        secureConnectionFailedDialog = DialogUtil.showDialog(
            requireContext(),
            getString(R.string.speedglas_ble_secure_connection_failed_title),
            getString(R.string.speedglas_ble_secure_connection_failed_description),
            false,
            R.string.dialog_ok,
            0,
            Runnable {  },
            null,
            Runnable { onDismiss.run() }
        )
    }


    override fun onDestroyView() {
        // Clears the listener first so this teardown dismissal does not run a dismiss callback
        // that would call setContent.
        secureConnectionFailedDialog?.setOnDismissListener(null)
        secureConnectionFailedDialog?.dismiss()
        secureConnectionFailedDialog = null
        super.onDestroyView()
        // Restores the host title set in onViewCreated to the overview title.
        requireActivity().setTitle(R.string.sh_nav_title_overview)
        presenter.detachView(this)
    }

    /**
     * Finishes the hosting activity instead of popping only this fragment.
     */
    override fun close() {
        L.i("Finishing the reconnecting activity")
        requireActivity().finish()
    }
}
