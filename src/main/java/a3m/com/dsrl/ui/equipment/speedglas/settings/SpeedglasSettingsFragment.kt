/*
 * Shows the settings screen for one Speedglas equipment item and forwards user actions to an
 * injected presenter through the settings contract. newInstance stores the device id and equipment
 * type in the arguments, and the presenter is injected in onCreate. onViewCreated wires the forget
 * and rename controls, attaches this view and asks the presenter to load content for the device
 * id. The presenter then pushes equipment data back through setEquipment. Detaching in
 * onDestroyView ends that exchange, so view lookups here are only valid between those two
 * callbacks.
 */
package a3m.com.dsrl.ui.equipment.speedglas.settings

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import a3m.com.dsrl.utils.AnalyticsUtils
import a3m.com.dsrl.utils.EquipmentTypeHelper
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.view.SettingsItemEditableView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SpeedglasSettingsFragment : Fragment(), SpeedglasSettingsContract.View {

    @Inject
    lateinit var presenter: SpeedglasSettingsContract.Presenter

    /**
     * Read from the arguments only once, on first access, so it reflects whatever newInstance
     * stored.
     */
    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID) ?: ""
    }

    /**
     * Also read lazily from the arguments, and only used when the reconnect screen is opened.
     */
    private val type: EquipmentType by lazy {
        arguments?.getSerializable(EQUIPMENT_TYPE) as EquipmentType
    }

    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"

        /**
         * Values go into the arguments bundle rather than fields, so they are still present when
         * the framework re-creates the fragment.
         */
        fun newInstance(deviceId: String, type: EquipmentType): SpeedglasSettingsFragment {
            val bundle = Bundle()
            bundle.putString(DEVICE_ID, deviceId)
            bundle.putSerializable(EQUIPMENT_TYPE, type)

            val fragment = SpeedglasSettingsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter is set before any later lifecycle
        // callback uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speedglas_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnForget = this.view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsForgetButton)
        // Forgetting asks for confirmation first. Of the two callbacks given to the dialog, only
        // the first reaches the presenter, and the second does nothing.
        btnForget.setOnClickListener { _ ->
            DialogUtil.showDialog(requireContext(), R.string.forget_device, R.string.forget_device_description, R.string.forget_title,
                    R.string.dialog_cancel, Runnable {
                presenter.onForgetDevice()
            }, Runnable {
                // No-op
            })
        }

        val equipmentName = this.view!!.findViewById<SettingsItemEditableView>(R.id.speedglasSettingsEquipmentName)
        // Saved name edits go to the presenter, which stores them as the equipment's user-defined
        // name.
        equipmentName.setOnValueSaveListener(object : SettingsItemEditableView.ValueSaveListener {
            override fun onValueSave(value: String) {
                presenter.onEquipmentNameChange(value)
            }
        })

        // The view is attached before content is requested, so the equipment the presenter loads
        // for this device id has a view to land on.
        presenter.attachView(this)
        presenter.setContent(deviceId)
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.SPEEDGLAS_INFO)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the presenter from calling setEquipment or close after the layout, which
        // those methods look up through view!!, is gone.
        presenter.detachView(this)
    }

    override fun setEquipment(equipment: Equipment) {
        // The raw equipment type is mapped to an EquipmentType, which picks both the icon and the
        // product type label. The remaining fields are copied as they are.
        val equipmentType = EquipmentTypeHelper.getEquipmentType(equipment.type)
        val image: Drawable? = ContextCompat.getDrawable(requireContext(), EquipmentTypeHelper.getEquipmentIconAsset(equipmentType))

        view!!.findViewById<AppCompatImageView>(R.id.speedglasSettingsEquipmentImage).setImageDrawable(image)
        view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsProductTypeDescription).setText(equipmentType.displayNameResId)
        view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsIdentifierDescription).text = equipment.name
        view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsSerialDescription).text = equipment.serial
        view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsModelDescription).text = equipment.model
        view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsFirmwareDescription).text = equipment.firmware
        view!!.findViewById<AppCompatTextView>(R.id.speedglasSettingsHardwareDescription).text = equipment.hardware
        // The editable field shows the user-defined name, and any save from it returns through
        // onValueSave to onEquipmentNameChange.
        view!!.findViewById<SettingsItemEditableView>(R.id.speedglasSettingsEquipmentName).setText(equipment.nameUserDefined)
    }

    override fun close() {
        // Finishes the whole host activity, not just this fragment. The presenter calls it after a
        // successful delete.
        requireActivity().finish()
    }

    override fun findConnectionView(): ConnectionStateView {
        return view!!.findViewById(R.id.speedglasSettingsConnectionStateView)
    }

    /**
     * Opens the reconnect screen for the same device id and type this fragment was created with.
     */
    override fun onConnectClicked() {
        val context = requireContext()
        val type = type
        SpeedglasReconnectActivity.start(context, deviceId, type)
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
    }
}
