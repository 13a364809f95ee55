/*
 * Shows and edits the sidetone settings of one Peltor device, with a switch and a level bar each
 * for phone and PTT sidetone. User changes flow from the listeners wired in initUI to the injected
 * presenter. Device state comes back through setCurrentState, and displayConnectionState locks or
 * unlocks all four controls as the BLE link changes. The presenter is attached after wiring and
 * detached in onDestroyView, and it works on the device id that newInstance puts in the arguments.
 */
package a3m.com.dsrl.ui.equipment.peltor.sidetone

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity
import a3m.com.dsrl.ui.view.CustomSwitchView
import a3m.com.dsrl.ui.view.VolumeView
import a3m.com.dsrl.utils.AnalyticsUtils

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_peltor_sidetone.*

class PeltorSidetoneFragment : Fragment(), IPeltorSidetoneContract.View {

    // Set by the injection in onCreate, before onViewCreated first uses it.
    @Inject
    lateinit var presenter: IPeltorSidetoneContract.Presenter

    // Falls back to an empty string when there are no arguments or no id.
    private val deviceId : String by lazy {
        arguments?.getString(ARG_DEVICE_MAC) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_peltor_sidetone, container, false)
    }

    // Controls get their listeners before attachView, and setContent runs only after the presenter
    // has a view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        presenter.attachView(this)
        presenter.setContent(deviceId)
    }

    override fun onResume() {
        super.onResume()
        presenter.updateAudioState()
    }

    // Pairs with attachView in onViewCreated, so the presenter holds this view only while its
    // layout exists.
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
    }

    private fun initUI() {
        // Both switches start checked until setCurrentState reports the real values.
        sidetoneSwitchView.isChecked = true
        sidetoneSwitchView.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            override fun onSwitchChanged(button: CompoundButton?, isChecked: Boolean, index: Int) {
                // Updates the switch locally at once, then sends the new state to the presenter;
                // index is ignored.
                sidetoneSwitchView.isChecked = isChecked
                presenter.setPhoneSidetoneEnable(isChecked)
            }
        })
        sidetoneSwitchView.setAboutListener(object : CustomSwitchView.AboutListener {
            override fun aboutClick(index: Int) {
                DialogUtil.showDialog(
                    requireActivity(),
                    R.string.peltor_sound_sidetone_title,
                    R.string.peltor_sound_sidetone_message,
                    R.string.dialog_ok,
                    0,
                    null,
                    null
                )
            }
        })
        pttSwitchView.isChecked = true
        pttSwitchView.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            override fun onSwitchChanged(button: CompoundButton?, isChecked: Boolean, index: Int) {
                pttSwitchView.isChecked = isChecked
                presenter.setPttSidetoneEnable(isChecked)
            }
        })
        // The bar's top equals the last enum index, so any position up to it indexes values()
        // directly; with 4 levels the max is 3, and position 2 picks the third constant.
        sidetoneVolumeView.maxVolume = RadioParams.PhoneSidetoneLevel.values().size - 1
        sidetoneVolumeView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(oldVolume: Int, volume: Int) {
                // Only phone level changes are logged to analytics; the PTT listener logs nothing.
                val level = RadioParams.PhoneSidetoneLevel.values()[volume]
                presenter.setPhoneSidetoneLevel(level)
                AnalyticsUtils.logSoundSettingsUsage(
                    AnalyticsUtils.SoundSettingsControls.SIDETONE_VOLUME
                )
            }
        })
        pttVolumeView.maxVolume = RadioParams.PttSidetoneLevel.values().size - 1
        pttVolumeView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(oldVolume: Int, volume: Int) {
                val level = RadioParams.PttSidetoneLevel.values()[volume]
                presenter.setPttSidetoneLevel(level)
            }
        })
    }

    override fun setCurrentState(audioState: AudioState) {

        // Enable flags arrive as Int; only 1 means on, and any other value means off.
        val isSidetoneEnable = (audioState.phoneSidetoneEnable == 1)
        sidetoneSwitchView.isChecked = isSidetoneEnable
        // Only the phone level bar follows its switch here.
        sidetoneVolumeView.isEnabled = isSidetoneEnable

        val isPTTSidetoneEnable = (audioState.pttSidetoneEnable == 1)
        pttSwitchView.isChecked = isPTTSidetoneEnable

        // Positions are set from orderNumber, but listeners map back through values()[volume], so
        // orderNumber must match each constant's index for a round trip to return the same level.
        sidetoneVolumeView.setProgress(audioState.phoneSidetoneLevel.orderNumber)

        pttVolumeView.setProgress(audioState.pttSidetoneLevel.orderNumber)
    }

    // CONNECTING and DISCONNECTED disable all four controls, and READY enables them all, including
    // a phone bar that setCurrentState had disabled. Other states leave the controls as they are.
    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        when(bleConnectionState) {
            BLEConnectionState.CONNECTING, BLEConnectionState.DISCONNECTED -> {
                sidetoneSwitchView.isEnabled = false
                sidetoneVolumeView.isEnabled = false
                pttSwitchView.isEnabled = false
                pttVolumeView.isEnabled = false
            }
            BLEConnectionState.READY -> {
                sidetoneSwitchView.isEnabled = true
                sidetoneVolumeView.isEnabled = true
                pttSwitchView.isEnabled = true
                pttVolumeView.isEnabled = true
            }
            else -> {}
        }
    }

    override fun findConnectionView(): ConnectionStateView = bleConnectionStateView

    // Opens the reconnect screen for this same device id, tagged as Peltor equipment.
    override fun onConnectClicked() {
        PeltorReconnectActivity.start(requireActivity(), deviceId, EquipmentType.PELTOR)
    }

    override fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressView.visibility = View.GONE
    }

    // Finishes the whole host activity, not just this fragment.
    override fun close() {
        requireActivity().finish()
    }

    companion object {

        private const val ARG_DEVICE_MAC = "Device_mac"

        /**
         * Creating the fragment without this factory leaves deviceId as an empty string.
         */
        fun newInstance(deviceId: String) =
            PeltorSidetoneFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEVICE_MAC, deviceId)
                }
            }
    }
}
