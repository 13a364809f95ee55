/*
 * Shows one Peltor headset's overview screen and passes the user's actions to an injected
 * presenter. `newInstance` stores the device id and equipment type in the arguments, which the
 * lazy fields read back later. `onViewCreated` sets up the views and listeners first, then
 * attaches to the presenter and calls `setContent`. The contract's View methods then set the
 * status text, mute switch, radio bar, volume and paired-device rows. Button, switch and slider
 * listeners call back into the presenter, and `onDestroyView` detaches it.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.PeltorPairedDeviceStatus
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity
import a3m.com.dsrl.ui.view.CustomSwitchView
import a3m.com.dsrl.ui.view.VolumeView
import a3m.com.dsrl.utils.AnalyticsUtils
import a3m.com.dsrl.utils.EquipmentTypeHelper
import a3m.com.dsrl.utils.RadioUtils

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_peltor_overview.*

class PeltorOverviewFragment : Fragment(), PeltorOverviewContract.View {
    @Inject
    lateinit var presenter: PeltorOverviewContract.Presenter

    // Falls back to an empty string when there are no arguments or no "Device_mac" entry.
    private val deviceId: String by lazy {
        arguments?.getString("Device_mac") ?: ""
    }

    // The cast is to a non-null type, so a missing "Device_type" argument makes the first read
    // throw; build the fragment through `newInstance`.
    private val equipmentType: EquipmentType by lazy {
        arguments?.getSerializable("Device_type") as EquipmentType
    }

    private var notConnectedDialog: AlertDialog? = null

    // Each of the four helpers handles only `DISCONNECTED`, `CONNECTING` and `READY`. Any other
    // state leaves its views as they were.
    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        updateStatus(bleConnectionState)
        updatePushToTalk(bleConnectionState)
        updatePairedDevicesView(bleConnectionState)
        updateRadioControls(bleConnectionState)
    }

    // Only `DISCONNECTED` shows a leading icon; the other two handled states clear it by passing 0
    // for every drawable.
    private fun updateStatus(bleConnectionState: BLEConnectionState) {
        when (bleConnectionState) {
            BLEConnectionState.DISCONNECTED -> {
                peltorOverviewConnectionStatusView.setText(R.string.disconnected_title)
                peltorOverviewConnectionStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_disconnected, 0, 0, 0)
            }
            BLEConnectionState.CONNECTING -> {
                peltorOverviewConnectionStatusView.setText(R.string.smart_hook_connecting)
                peltorOverviewConnectionStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            BLEConnectionState.READY -> {
                peltorOverviewConnectionStatusView.setText(R.string.status_connected)
                peltorOverviewConnectionStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        0)
            }
            else -> {}
        }
    }

    // The mute switch can be used only in `READY`.
    private fun updatePushToTalk(bleConnectionState: BLEConnectionState) {
        when (bleConnectionState) {
            BLEConnectionState.DISCONNECTED -> {
                peltorOverviewMuteView.isEnabled = false
            }
            BLEConnectionState.CONNECTING -> {
                peltorOverviewMuteView.isEnabled = false
            }
            BLEConnectionState.READY -> {
                peltorOverviewMuteView.isEnabled = true
            }
            else -> {}
        }
    }

    // `READY` shows the title and separator but not the device rows; the rows appear only through
    // `displayRemoteDevice`.
    private fun updatePairedDevicesView(bleConnectionState: BLEConnectionState) {
        when (bleConnectionState) {
            BLEConnectionState.DISCONNECTED -> {
                peltorOverviewDeviceTitle.visibility = View.GONE
                peltorOverviewDeviceSeparator.visibility = View.GONE
                peltorOverviewPrimaryDeviceView.hide()
                peltorOverviewSecondaryDeviceView.hide()
            }
            BLEConnectionState.CONNECTING -> {
                peltorOverviewDeviceTitle.visibility = View.GONE
                peltorOverviewDeviceSeparator.visibility = View.GONE
                peltorOverviewPrimaryDeviceView.hide()
                peltorOverviewSecondaryDeviceView.hide()
            }
            BLEConnectionState.READY -> {
                peltorOverviewDeviceTitle.visibility = View.VISIBLE
                peltorOverviewDeviceSeparator.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    // When not ready, the four radio-bar controls are disabled and drawn at half opacity. `READY`
    // restores them, but `setDeviceStatus` may disable volume and search again afterwards, and
    // whichever call runs last decides.
    private fun updateRadioControls(bleConnectionState: BLEConnectionState) {
        when (bleConnectionState) {
            BLEConnectionState.DISCONNECTED,
            BLEConnectionState.CONNECTING -> {
                peltorOverviewBarVolumeView.isEnabled = false
                peltorOverviewBarSearchUpView.isEnabled = false
                peltorOverviewBarSearchDownView.isEnabled = false
                peltorOverviewBarPlayView.isEnabled = false
                peltorOverviewBarVolumeView.alpha = 0.5F
                peltorOverviewBarSearchUpView.alpha = 0.5F
                peltorOverviewBarSearchDownView.alpha = 0.5F
                peltorOverviewBarPlayView.alpha = 0.5F
            }
            BLEConnectionState.READY -> {
                peltorOverviewBarVolumeView.isEnabled = true
                peltorOverviewBarSearchUpView.isEnabled = true
                peltorOverviewBarSearchDownView.isEnabled = true
                peltorOverviewBarPlayView.isEnabled = true
                peltorOverviewBarVolumeView.alpha = 1F
                peltorOverviewBarSearchUpView.alpha = 1F
                peltorOverviewBarSearchDownView.alpha = 1F
                peltorOverviewBarPlayView.alpha = 1F
            }
            else -> {}
        }
    }

    override fun showProgress() {
        peltorOverviewProgressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        peltorOverviewProgressView.visibility = View.GONE
    }

    override fun close() {
        requireActivity().finish()
    }

    private fun initUI() {
        peltorOverviewEquipmentImageView.setImageResource(EquipmentTypeHelper
                .getEquipmentIconAsset(equipmentType))

        // Unchecked until the presenter reports the mute state
        peltorOverviewMuteView.isChecked = false
        // Every toggle is sent to the presenter as the new muted value; `connectionId` is ignored.
        peltorOverviewMuteView.setSwitchListener(object : CustomSwitchView.OnSwitchListener {
            override fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean, connectionId: Int) {
                presenter.setMuted(isChecked)
            }
        })
        peltorOverviewMuteView.setAboutListener(object : CustomSwitchView.AboutListener {
            override fun aboutClick(connectionId: Int) {
                DialogUtil.showDialog(requireActivity(), R.string.peltor_mute_to_listen_title,
                        R.string.peltor_mute_to_listen_description, R.string.dialog_ok, 0, null, null)
            }
        })

        // Both rows stay hidden until `displayRemoteDevice` reports a device for them.
        peltorOverviewPrimaryDeviceView.hide()
        peltorOverviewSecondaryDeviceView.hide()

        // Search starts disabled and is enabled only by a `READY` state or a `RADIO_PLAYING`
        // status.
        with(peltorOverviewBarSearchUpView) {
            isEnabled = false
        }
        with(peltorOverviewBarSearchDownView) {
            isEnabled = false
        }
        // Set here, before the presenter is attached, so `updateRadioFrequency` always has a
        // suffix to append.
        frequencySuffix = getString(R.string.peltor_radio_fm)

        peltorOverviewBarPlayView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.onPlayClicked()
            }

        })
        peltorOverviewBarSearchDownView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onSearchDownClicked()
            }

        })
        peltorOverviewBarSearchUpView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onSearchUpClicked()
            }

        })

        // Passes the slider's raw value straight to the presenter; `viewId` is ignored.
        peltorOverviewBarVolumeView.setVolumeChangeListener(object : VolumeView.OnVolumeChangeListener {
            override fun onVolumeChanged(viewId: Int, value: Int) {
                presenter.changeSoundVolume(value)
            }
        })
    }

    // Puts the `peltor_tm` string and a space before the name.
    override fun setDeviceName(name: String) {
        peltorOverviewModelNameView.text = String.format("%s %s", getString(R.string.peltor_tm), name)
        peltorOverviewModelNameView.invalidate()
    }

    // The enabled state changes only for `CONNECTED_IDLE` or `RADIO_PLAYING`. `RADIO_PLAYING`
    // always enables the slider, while `CONNECTED_IDLE` enables it only for a non-zero volume, so
    // idle at 0 disables it and idle at 5 enables it. The progress is set for every status.
    override fun setVolume(volume: Int, deviceStatus: PeltorPairedDeviceStatus) {
        if (deviceStatus == PeltorPairedDeviceStatus.CONNECTED_IDLE || deviceStatus == PeltorPairedDeviceStatus.RADIO_PLAYING) {
            peltorOverviewBarVolumeView.isEnabled = deviceStatus == PeltorPairedDeviceStatus
                    .RADIO_PLAYING || volume != 0
        }
        peltorOverviewBarVolumeView.setProgress(volume)
    }

    // Sets the slider's upper bound; `setVolume` values are shown against it.
    override fun setMaxVolume(maxVolume: Int) {
        peltorOverviewBarVolumeView.setMaxVolume(maxVolume)
    }

    // Builds a title of the form "<radio playing text> — <formatted frequency> <suffix>" in the
    // default locale, with `RadioUtils` choosing the number format.
    override fun updateRadioFrequency(currentRadioFrequency: Int) {
        val formattedFrequency = RadioUtils.formatFrequency(currentRadioFrequency)
        val title = String.format(Locale.getDefault(), "%s — %s %s",
                getString(R.string.peltor_status_radio_playing),
                formattedFrequency, frequencySuffix)
        peltorOverviewBarTitleView.text = title
    }

    // Swaps the play button between its stop and play icons. Volume and search are enabled only
    // while the radio plays. For `CONNECTED_IDLE`, a later `setVolume` with a non-zero volume can
    // re-enable the slider.
    override fun setDeviceStatus(deviceStatus: PeltorPairedDeviceStatus) {
        if (deviceStatus == PeltorPairedDeviceStatus.RADIO_PLAYING) {
            peltorOverviewBarPlayView.setImageResource(R.drawable.ic_radio_stop_small)
            peltorOverviewBarVolumeView.isEnabled = true
            peltorOverviewBarSearchUpView.isEnabled = true
            peltorOverviewBarSearchDownView.isEnabled = true
        } else {
            peltorOverviewBarPlayView.setImageResource(R.drawable.ic_radio_play_small)
            peltorOverviewBarVolumeView.isEnabled = false
            peltorOverviewBarSearchUpView.isEnabled = false
            peltorOverviewBarSearchDownView.isEnabled = false
        }
    }

    // Index 0 fills the primary row and any other index fills the secondary row. A null or empty
    // name is replaced by the default paired-device name.
    override fun displayRemoteDevice(deviceItem: RemoteDeviceItem) {
        var deviceName: String? = deviceItem.name

        if (deviceName.isNullOrEmpty()) {
            deviceName = getString(R.string.peltor_paired_device_default_name)
        }

        if (deviceItem.index == 0) {
            peltorOverviewPrimaryDeviceView.show()
            peltorOverviewPrimaryDeviceView.setTitle(deviceName)
        } else {
            peltorOverviewSecondaryDeviceView.show()
            peltorOverviewSecondaryDeviceView.setTitle(deviceName)
        }
    }

    // Sets the switch's checked state to match the reported mute state.
    override fun setMuteState(isMute: Boolean) {
        peltorOverviewMuteView.isChecked = isMute
    }

    // Holds the radio band text appended to frequency titles; it is filled in `initUI`.
    private var frequencySuffix: String? = null

    // Gives the contract's banner logic the view it should update.
    override fun findConnectionView(): ConnectionStateView {
        return peltorOverviewConnectionStateView
    }

    // Calls the default body declared in `PeltorOverviewContract.View`; this class adds nothing to
    // it.
    override fun updateBannerState(connectionState: BLEConnectionState) {
        super<PeltorOverviewContract.View>.updateBannerState(connectionState)
    }

    // Opens the reconnect screen for the same device id and equipment type this fragment was
    // created with.
    override fun onConnectClicked() {
        // Navigate to connect
        PeltorReconnectActivity.start(requireActivity(), deviceId, equipmentType)
    }

    // Injection runs here so `presenter` is set before `onViewCreated` and the listeners use it.
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_peltor_overview, container, false)
    }

    // `initUI` comes before `attachView` so the listeners and suffix exist before the presenter
    // updates the view. `setContent` comes after attaching, so the view is attached before the
    // presenter gets the device id.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        presenter.attachView(this)
        presenter.setContent(deviceId)
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.PELTOR_OVERVIEW)
    }

    // Clears the spinner and any open dialog while the views still exist, then detaches before the
    // views are torn down.
    override fun onDestroyView() {
        hideProgress()
        hideNotConnectedDialog()
        presenter.detachView(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle keys must match the strings the lazy `deviceId` and `equipmentType` fields
         * read.
         */
        fun newInstance(peltorId: String, equipmentType: EquipmentType): PeltorOverviewFragment {
            val instance = PeltorOverviewFragment()

            val bundle = Bundle()
            bundle.putString("Device_mac", peltorId)
            bundle.putSerializable("Device_type", equipmentType)
            instance.arguments = bundle

            return instance
        }
    }

    // Dismisses the dialog only if it exists and is showing; a null dialog is ignored.
    override fun hideNotConnectedDialog() {
        if (notConnectedDialog?.isShowing == true) {
            notConnectedDialog?.dismiss()
        }
    }
}
