/*
 * Shows and edits the surround-sound settings of one Peltor headset, whose address comes in
 * through newInstance. User input from the switch, balance, equalizer and volume controls goes to
 * the injected presenter. The presenter writes back through setSoundConfigs, setCurrentState and
 * setSurroundSoundEnable. Which controls are enabled depends on the surround flag held in
 * surroundSoundEnabled and on the BLE connection state; whichever of setSurroundSoundEnable or
 * displayConnectionState ran last decides. Injection happens in onCreate, and the presenter is
 * attached only between onViewCreated and onDestroyView.
 */
package a3m.com.dsrl.ui.equipment.peltor.surround

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.RadioParams
import a3m.com.dsrl.architecture.model.SoundConfigs
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity
import a3m.com.dsrl.ui.view.BalanceView
import a3m.com.dsrl.ui.view.ButtonsGroupView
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
import kotlinx.android.synthetic.main.fragment_peltor_surround.*
import javax.inject.Inject

class PeltorSurroundFragment : Fragment(), IPeltorSurroundContract.View {

    @Inject
    lateinit var presenter: IPeltorSurroundContract.Presenter

    /**
     * Read lazily from the arguments on first use; falls back to an empty string when the fragment
     * was built without newInstance or without this key.
     */
    private val deviceId by lazy { arguments?.getString("Device_mac") ?: "" }

    /**
     * Remembers the last on/off flag from the presenter so a return to READY can restore the
     * dependent controls; it starts as true until the presenter reports otherwise.
     */
    private var surroundSoundEnabled = true

    companion object {
        /**
         * Stores the address under the same key deviceId reads, so the value lives in the
         * arguments bundle and survives re-creation of the fragment.
         */
        fun newInstance(deviceId: String): PeltorSurroundFragment {
            val fragment = PeltorSurroundFragment()
            val bundle = Bundle()
            bundle.putString("Device_mac", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_peltor_surround, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Listeners are wired first, then the view is attached, and only then is content
        // requested, so any state the presenter pushes lands on initialised controls.
        presenter.attachView(this)
        presenter.setContent(deviceId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter stops updating views that have
        // been destroyed.
        presenter.detachView(this)
    }

    private fun initUI() {
        surroundSoundSwitchView.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            override fun onSwitchChanged(button: CompoundButton, isChecked: Boolean, index: Int) {
                // Only the switch itself changes here; the balance, equalizer and volume controls
                // change their enabled state only through setSurroundSoundEnable or
                // displayConnectionState.
                surroundSoundSwitchView.setChecked(isChecked)
                presenter.setSurroundState(isChecked)
            }
        })

        surroundSoundSwitchView.setAboutListener(object : CustomSwitchView.AboutListener {
            override fun aboutClick(index: Int) {
                DialogUtil.showDialog(requireActivity(),
                        R.string.peltor_surround_sound,
                        R.string.peltor_sound_surround_message,
                        R.string.dialog_ok,
                        0, null, null)
            }
        })

        // Slider positions map one-to-one onto SurroundBalance entries, so the maximum index is
        // the entry count minus one; with five entries the slider runs from 0 to 4.
        surroundBalanceView.maxValue = RadioParams.SurroundBalance.values().size - 1
        surroundBalanceView.setValueChangeListener(object : BalanceView.OnValueChangeListener {
            override fun onValueChanged(index: Int) {
                // The slider index selects the entry by position, so the enum's declaration order
                // sets the left-to-right order of the slider.
                val balance = RadioParams.SurroundBalance.values()[index]
                presenter.setSurroundBalance(balance)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.SURROUND_BALANCE)
            }
        })

        val equalizerValues = RadioParams.SurroundEqualizer.values()
        // Each SurroundEqualizer entry becomes one button in declaration order; the clicked entry
        // is sent as is, and the position is ignored.
        surroundEqualizerView.setButtons(equalizerValues.toList(), object : ButtonsGroupView.OnButtonClickListener {
            override fun onButtonClick(value: RadioParams.ButtonValues, position: Int) {
                presenter.setSurroundEqualizer(value)
            }
        })

        surroundVolumeView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(stepIndex: Int, volume: Int) {
                // Only the volume value is forwarded and the step index is ignored; the volume's
                // upper bound comes from setSoundConfigs.
                presenter.setSurroundVolume(volume)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.SURROUND_VOLUME)
            }
        })
    }

    override fun setSoundConfigs(soundConfigs: SoundConfigs) {
        // When the configuration has no surround section, the volume maximum is left unchanged.
        soundConfigs.surroundConfig?.let {
            surroundVolumeView.setMaxVolume(it.volumeUpperBound)
        }
    }

    override fun setCurrentState(audioState: AudioState) {
        // Balance is passed as its intValue, while the equalizer entry is passed directly so the
        // matching button becomes active.
        surroundBalanceView.setCurrentState(audioState.surroundBalance.intValue)
        surroundEqualizerView.setActiveButton(audioState.surroundEqualizer)
        surroundVolumeView.setProgress(audioState.surroundVolume)
    }

    override fun setSurroundSoundEnable(enable: Boolean) {
        // Stored before the views are updated so that a later READY state re-enables only what
        // this flag allows.
        surroundSoundEnabled = enable
        surroundSoundSwitchView.setChecked(enable)
        surroundBalanceView.isEnabled = enable
        surroundEqualizerView.isEnabled = enable
        surroundVolumeView.isEnabled = enable
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // Connection states other than the ones listed leave every control's enabled state
        // untouched.
        when (bleConnectionState) {
            // While the link is down or being set up, every control, including the switch, is
            // disabled regardless of the surround flag.
            BLEConnectionState.DISCONNECTED, BLEConnectionState.CONNECTING -> {
                surroundSoundSwitchView.isEnabled = false
                surroundBalanceView.isEnabled = false
                surroundVolumeView.isEnabled = false
                surroundEqualizerView.isEnabled = false
            }
            BLEConnectionState.READY -> {
                surroundSoundSwitchView.isEnabled = true
                // On READY the switch is always usable, but the other three controls follow the
                // last flag from setSurroundSoundEnable.
                surroundBalanceView.isEnabled = surroundSoundEnabled
                surroundVolumeView.isEnabled = surroundSoundEnabled
                surroundEqualizerView.isEnabled = surroundSoundEnabled
            }
            else -> Unit
        }
    }

    override fun findConnectionView(): ConnectionStateView {
        return bleConnectionStateView
    }

    override fun onConnectClicked() {
        // Opens the reconnect screen for this fragment's device address, always passing PELTOR as
        // the equipment type.
        PeltorReconnectActivity.start(requireActivity(), deviceId, EquipmentType.PELTOR)
    }

    override fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressView.visibility = View.GONE
    }

    override fun close() {
        // The isFinishing check keeps a repeated close call from finishing the activity a second
        // time.
        if (!requireActivity().isFinishing) {
            requireActivity().finish()
        }
    }
}
