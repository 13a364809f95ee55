/*
 * Shows a wake-the-device prompt while a Peltor device reconnects, and finishes the screen when
 * the presenter calls close. newInstance stores the id and type as arguments. onViewCreated fills
 * in the title, animation and description based on the type, hides the next button, wires cancel
 * to the presenter, then attaches to the presenter and passes it the device id. onDestroyView
 * restores the activity title and detaches, so the presenter stops reaching this view once it is
 * gone.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect

import a3m.com.dsrl.R
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.view.GifView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PeltorReconnectFragment : Fragment(), PeltorReconnectContract.View {
    companion object {

        private const val DEVICE_ID = "DEVICE_ID"
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"
        private const val SHOW_SECURE_CONNECTION_FAILED = "SHOW_SECURE_CONNECTION_FAILED"

        fun newInstance(deviceId: String, type: EquipmentType): PeltorReconnectFragment {
            val args = Bundle()
            args.putString(DEVICE_ID, deviceId)
            args.putSerializable(EQUIPMENT_TYPE, type)
            args.putBoolean(SHOW_SECURE_CONNECTION_FAILED, false)
            return PeltorReconnectFragment().apply { arguments = args }
        }

    }

    @Inject
    lateinit var presenter: PeltorReconnectContract.Presenter

    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID) ?: ""
    }

    private val type: EquipmentType by lazy {
        // Cast with no fallback; newInstance always stores this key.
        arguments?.getSerializable(EQUIPMENT_TYPE) as EquipmentType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, following the dagger-android pattern, so the
        // presenter is set before any later lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_equipment_wake, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(R.string.peltor_connect_title)

        // For PELTOR and PELTOR_HELMET, this sets the title and animation and returns the message
        // resource. Any other type skips both and yields -1.
        val descriptionResId = when (type) {
            EquipmentType.PELTOR,
            EquipmentType.PELTOR_HELMET -> {
                view!!.findViewById<TextView>(R.id.equipmentWakeTitleView).setText(R.string.equip_wake_peltor)
                setEquipmentGif("peltor_wake_grayscale.gif")
                R.string.peltor_wake_message
            }
            else -> -1
        }

        view!!.findViewById<AppCompatTextView>(R.id.equipmentWakeDescriptionView).setText(descriptionResId)

        view!!.findViewById<AppCompatButton>(R.id.equipmentWakeNextButton).visibility = View.GONE

        view!!.findViewById<AppCompatButton>(R.id.equipmentWakeCancelButton)
                .setOnClickListener { presenter.onCancelClicked() }

        // The view is attached before setContent, so connection callbacks started by setContent
        // can reach it.
        presenter.attachView(this)
        presenter.setContent(deviceId)
    }

    private fun setEquipmentGif(assetName: String) {
        view!!.findViewById<GifView>(R.id.equipmentWakeGifView).setAssetName(assetName)
        view!!.findViewById<GifView>(R.id.equipmentWakeGifView).setScaleFactor(2)
        view!!.findViewById<GifView>(R.id.equipmentWakeGifView).start()
        view!!.findViewById<GifView>(R.id.equipmentWakeGifView).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the host activity's title when this view is torn down.
        requireActivity().setTitle(R.string.sh_nav_title_overview)
        presenter.detachView(this)
    }

    override fun close() {
        // Finishing the host activity also removes this fragment.
        requireActivity().finish()
    }
}
