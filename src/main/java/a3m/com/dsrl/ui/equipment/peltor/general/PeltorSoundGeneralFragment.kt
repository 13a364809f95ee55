/*
 * Shows a bass boost switch and four volume controls (radio, media, call and push-to-talk) for one
 * device, sends each user change to the injected presenter and logs it to analytics. User input
 * goes from the switch listener or onVolumeChanged into the presenter setters. The presenter sends
 * volume limits, current audio state, radio playback and connection state back through the View
 * callbacks. The presenter is attached in onViewCreated and detached in onDestroyView, which
 * brackets the life of the synthetic view references these callbacks update. The device id read
 * from the arguments is used both by setContent and by the reconnect screen.
 */
package a3m.com.dsrl.ui.equipment.peltor.general

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.AudioState
import a3m.com.dsrl.architecture.model.SoundConfigs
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
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.EquipmentType

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_peltor_sound_general.*

class PeltorSoundGeneralFragment : Fragment(), IPeltorSoundGeneralContract.View,
        VolumeView.OnVolumeChangeListener {

    @Inject
    lateinit var preferenceDataSource: PreferenceDataSource
    @Inject
    lateinit var presenter: IPeltorSoundGeneralContract.Presenter

    // Read once, on first access, from the argument that newInstance stores; it falls back to an
    // empty string when the fragment has no such argument.
    private val deviceId: String by lazy { arguments?.getString("Device_mac") ?: "" }

    companion object {

        fun newInstance(deviceId: String): PeltorSoundGeneralFragment {
            val fragment = PeltorSoundGeneralFragment()

            val args = Bundle()
            // The key must match the one deviceId reads, or the lazy lookup finds nothing.
            args.putString("Device_mac", deviceId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the lateinit presenter and preference source before super.onCreate, so both are
        // set before any later lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_peltor_sound_general, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the presenter is attached and given the device, so any state
        // the presenter sends back reaches controls that are already set up.
        initUI()
        presenter.attachView(this)
        presenter.setContent(deviceId)
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter for the audio state on every resume, not only when the view is first
        // created.
        presenter.updateAudioState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in onViewCreated; after this the synthetic view references no
        // longer point at a live layout.
        presenter.detachView(this)
    }

    private fun initUI() {
        soundSettingsBassBoostView.toggleSwitch(true)
        soundSettingsBassBoostView.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            override fun onSwitchChanged(button: CompoundButton?, isChecked: Boolean, requestId: Int) {
                presenter.setBassBoost(isChecked)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.BASS_BOOST)
            }
        })

        // The fragment is the single listener for all four volume views; onVolumeChanged tells
        // them apart by view id.
        soundSettingsRadioVolumeView.setVolumeChangeListener(this)
        soundSettingsMediaVolumeView.setVolumeChangeListener(this)
        soundSettingsCallVolumeView.setVolumeChangeListener(this)
        soundSettingsTalkVolumeView.setVolumeChangeListener(this)

    }

    override fun onVolumeChanged(viewId: Int, volume: Int) {
        // An id that matches none of the four views is ignored.
        when (viewId) {
            R.id.soundSettingsRadioVolumeView -> {
                // Saves the radio volume to preferences before sending it. The control is then
                // disabled when the volume is 0, so dragging it to 0 greys it out until
                // onRadioStateGet or a READY connection state enables it again.
                preferenceDataSource.setInt(PreferenceDataSource.Key.TEMP_RADIO_VOLUME, volume)
                soundSettingsRadioVolumeView.isEnabled = (volume != 0)
                presenter.setRadioVolume(volume)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.RADIO_VOLUME)
            }
            R.id.soundSettingsTalkVolumeView -> {
                presenter.setPttVolume(volume)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.PTT_VOLUME)
            }
            R.id.soundSettingsMediaVolumeView -> {
                presenter.setMediaVolume(volume)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.MEDIA_VOLUME)
            }
            R.id.soundSettingsCallVolumeView -> {
                presenter.setPhoneVolume(volume)
                AnalyticsUtils.logSoundSettingsUsage(AnalyticsUtils.SoundSettingsControls.CALL_VOLUME)
            }
        }
    }

    override fun setSoundConfigs(soundConfigs: SoundConfigs) {

        // Each maximum is applied only when its config is present; a null config leaves that
        // control's current maximum unchanged. Radio reads upperVolumeBound, while the other three
        // read volumeUpperBound.
        soundConfigs.radioConfig?.let {
            soundSettingsRadioVolumeView.setMaxVolume(it.upperVolumeBound)
        }

        soundConfigs.mediaConfig?.let {
            soundSettingsMediaVolumeView.setMaxVolume(it.volumeUpperBound)
        }

        soundConfigs.phoneConfig?.let {
            soundSettingsCallVolumeView.setMaxVolume(it.volumeUpperBound)
        }

        soundConfigs.pttConfig?.let {
            soundSettingsTalkVolumeView.setMaxVolume(it.volumeUpperBound)
        }
    }

    override fun setCurrentState(audioState: AudioState) {
        // The bass boost flag is an integer, and only 1 counts as on; 0 or any other value
        // unchecks the switch.
        soundSettingsBassBoostView.setChecked(audioState.mediaBassBoostEnable == 1)

        soundSettingsRadioVolumeView.setProgress(audioState.radioVolume)

        soundSettingsMediaVolumeView.setProgress(audioState.mediaVolume)

        soundSettingsCallVolumeView.setProgress(audioState.phoneVolume)

        soundSettingsTalkVolumeView.setProgress(audioState.pttVolume)
    }

    override fun onRadioStateGet(isPlaying: Boolean) {
        soundSettingsRadioVolumeView.isEnabled = isPlaying
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // DISCONNECTED and CONNECTING disable every control, and READY enables all five, including
        // the radio control whatever its playback state. Any other state leaves the enabled flags
        // as they were.
        when(bleConnectionState) {
            BLEConnectionState.DISCONNECTED,
            BLEConnectionState.CONNECTING -> {
                soundSettingsBassBoostView.isEnabled = false
                soundSettingsRadioVolumeView.isEnabled = false
                soundSettingsMediaVolumeView.isEnabled = false
                soundSettingsCallVolumeView.isEnabled = false
                soundSettingsTalkVolumeView.isEnabled = false
            }
            BLEConnectionState.READY -> {
                soundSettingsBassBoostView.isEnabled = true
                soundSettingsRadioVolumeView.isEnabled = true
                soundSettingsMediaVolumeView.isEnabled = true
                soundSettingsCallVolumeView.isEnabled = true
                soundSettingsTalkVolumeView.isEnabled = true
            }
            else -> {}
        }
    }

    // Supplies this layout's connection banner to the banner view interface.
    override fun findConnectionView(): ConnectionStateView = bleConnectionStateView

    override fun onConnectClicked() {
        // Opens the reconnect screen for the same device id, typed as PELTOR equipment.
        PeltorReconnectActivity.start(requireActivity(), deviceId, EquipmentType.PELTOR)
    }

    override fun showProgress() {
        progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressView.visibility = View.GONE
    }

    override fun close() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

}
