/*
 * Runs the screen that searches for and connects to a Bluetooth device of one equipment type,
 * acting as the view side of a presenter contract. onAttach reads the type from the arguments into
 * a shared model. onViewCreated builds the list and buttons, then hands that model to the
 * presenter and attaches this fragment. From then on the presenter drives the screen through
 * setUIState, displayFoundDevices, checkFeatures and the dialog and navigation methods. Checks for
 * Bluetooth, location permission and location service launch system requests; their results return
 * through onActivityResult and onRequestPermissionsResult, which either ask the presenter to retry
 * or finish the activity.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment
import a3m.com.dsrl.ui.equipment.connect.FoundEquipmentAdapter
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.utils.EquipmentTypeHelper
import a3m.com.dsrl.utils.TextUtil
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.utils.IntentUtils
import com.quaranix.csce.core.ui.view.DropView
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class ConnectSpeedglasFragment : Fragment(), ConnectSpeedglasContract.View {
    companion object {
        /**
         * Request codes that tell the three system requests apart. The fine-location code comes
         * back through onRequestPermissionsResult; the other two come back through
         * onActivityResult.
         */
        private const val PERMISSION_REQUEST_FINE_LOCATION = 1002
        private const val REQUEST_BT_ENABLE = 1001
        private const val REQUEST_LOCATION_ENABLE = 1003
        @JvmField
        val TAG = ConnectSpeedglasFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(equipmentType: EquipmentType): ConnectSpeedglasFragment {
            val bundle = Bundle()
            // Stores the type under "Device_type", the same key onAttach requires, so any instance
            // built without this factory throws when it is attached.
            bundle.putSerializable("Device_type", equipmentType)
            val fragment = ConnectSpeedglasFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Optional hook on the host activity. When the host does not implement it, navigationLocker
     * stays null and every lock call is skipped by the safe calls.
     */
    interface NavigationLocker {
        fun setBackNavigationEnabled(enabled: Boolean)
        fun setUpNavigationEnabled(enabled: Boolean)
    }

    @Inject
    lateinit var presenter: ConnectSpeedglasContract.Presenter

    @Inject
    lateinit var statesObservable: StatesObservable

    /**
     * Created once per fragment instance and shared with the presenter in onViewCreated, so the
     * equipment type set in onAttach is the one every UI state and the presenter read.
     */
    private val model = ConnectSpeedglasContract.Model()
    private var navigationLocker: NavigationLocker? = null
    var locationStateReceiver: LocationStateReceiver? = null
    /**
     * Guards against stacking the reset dialog; both dialog callbacks clear it again.
     */
    private var notifyResetSpeedglasDialogShowed: Boolean = false
    /**
     * Bound to the main looper. onDestroyView removes every pending callback and message on it
     * (null token), so nothing queued here runs against a destroyed view.
     */
    var handler = Handler(Looper.getMainLooper())

    // Looks up a view in the fragment's root view
    private fun <T : View> findViewById(id: Int): T = view!!.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or a missing key is treated as a programming error and fails fast with
        // IllegalStateException.
        if (arguments != null && arguments!!.containsKey("Device_type")) {
            model.equipmentType = arguments!!.getSerializable("Device_type") as EquipmentType
        } else {
            throw IllegalStateException("Activity must provide arguments!")
        }
        if (context is NavigationLocker) {
            navigationLocker = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that presenter and statesObservable are set
        // before later lifecycle steps touch them; reading a lateinit field before this would
        // throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_speedglas_connect, container, false)
        // Safe to read equipmentType here because onAttach has already run and filled it.
        setScreenTitle(model.equipmentType)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViewById<RecyclerView>(R.id.foundDevicesRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.foundDevicesRecyclerView)
            .addItemDecoration(
                DividerItemDecoration(
                    requireActivity(),
                    DividerItemDecoration.VERTICAL
                )
            )
        // The list starts hidden; only showProgress(false) reveals it once devices are found.
        findViewById<RecyclerView>(R.id.foundDevicesRecyclerView).visibility = View.GONE
        val iconAssetId = EquipmentTypeHelper.getEquipmentIconAsset(model.equipmentType)
        findViewById<DropView>(R.id.customProgressView).setEquipmentIconRes(iconAssetId)

        findViewById<AppCompatButton>(R.id.cancelBtn).setOnClickListener { presenter.onCancel() }
        findViewById<AppCompatButton>(R.id.nextBtn).setOnClickListener { presenter.onRetry() }

        requireContext().let {
            findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).run {
                TextUtil.setSpannableForSupport(
                    it,
                    this,
                    ContextCompat.getColor(it, R.color.white)
                )
            }
        }
        findViewById<TextView>(R.id.fix_option_tv).setText(R.string.speedglas_connect_failed_fix_option)
        // The fix hint is loaded now but stays hidden until the connection-failed state shows it.
        findViewById<TextView>(R.id.fix_option_tv).visibility = View.GONE
        // The receiver registered here is unregistered in onDestroyView, so the two calls must
        // stay paired per view lifetime.
        initLocationStateObserver()
        // The model is set before attachView so the presenter already has the equipment type when
        // it starts calling back into this view.
        presenter.setModel(model)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Unregisters the receiver created in initLocationStateObserver.
        requireActivity().unregisterReceiver(locationStateReceiver)
        handler.removeCallbacksAndMessages(null)
        presenter.detachView(this)
        super.onDestroyView()
    }

    /**
     * All three checks run on every call, and each missing feature launches its own system
     * request. The method returns true only when all three hold. Example: Bluetooth off,
     * permission granted, location on launches the Bluetooth enable request and returns false.
     * Location service is only requested once permission is already granted; otherwise the
     * permission result triggers a retry that checks again.
     */
    override fun checkFeatures(): Boolean {
        // BT check
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // getDefaultAdapter returns null on hardware without Bluetooth. In that case the check
        // counts as disabled and the enable request is still started.
        val bluetoothEnabled: Boolean = bluetoothAdapter != null && bluetoothAdapter.isEnabled
        if (!bluetoothEnabled) {
            requestEnableBT()
        }

        // locations check
        var locationPermissionGranted: Boolean
        // Read once up front so the same value is both logged and returned, even when the
        // permission branch skips asking to enable it.
        val locationEnabled = statesObservable.isLocationEnabled
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest
                    .permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionGranted = false
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_FINE_LOCATION
            )
        } else {
            locationPermissionGranted = true
            if (!locationEnabled) {
                requestEnableLocations()
            }
        }

        L.i("Features check: bluetooth enabled $bluetoothEnabled, locationPermission: $locationPermissionGranted, " +
                "isLocation enabled: $locationEnabled")
        return bluetoothEnabled && locationPermissionGranted && locationEnabled
    }

    /**
     * A declined Bluetooth request leaves the screen as it is. A declined location request closes
     * the whole activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        L.i("onActivityResult: requestCode: $requestCode, resultCode: $resultCode, data: $data")
        if (requestCode == REQUEST_BT_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onRetry()
            }
        } else if (requestCode == REQUEST_LOCATION_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onRetry()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                close()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        L.i("onRequestPermissionsResult: code: $requestCode")
        if (requestCode == PERMISSION_REQUEST_FINE_LOCATION) {
            // An empty grantResults array, as when the permission request is interrupted, is
            // handled as a denial and closes the screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                presenter.onRetry()
            } else {
                close()
            }
        }
    }

    /**
     * Each state sets the visibility of the views it depends on explicitly, because the previous
     * state may have left any of them shown or hidden.
     */
    override fun setUIState(state: ConnectSpeedglasContract.UIState) {
        L.i("setUIState:" + state.name)
        when (state) {
            ConnectSpeedglasContract.UIState.INITIAL -> {
                // INITIAL resets the texts and re-enables back navigation, undoing a lock left by
                // BLE_CONNECTED.
                showProgress(true)
                findViewById<DropView>(R.id.customProgressView).prepare()
                findViewById<TextView>(R.id.title).text = ""
                findViewById<TextView>(R.id.description).text = ""
                findViewById<TextView>(R.id.fix_option_tv).visibility = View.GONE
                findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).visibility = View.GONE
                navigationLocker?.setBackNavigationEnabled(true)
            }
            ConnectSpeedglasContract.UIState.BLE_SEARCHING -> {
                findViewById<DropView>(R.id.customProgressView).showWaveProgress()
                findViewById<TextView>(R.id.title).text =
                    resources.getString(R.string.equipment_ble_searching_title)
                findViewById<TextView>(R.id.description).setText(EquipmentTypeHelper
                    .getEquipmentSearchingDescription(model.equipmentType))
                // Retry is hidden while a search runs, and the lone cancel button is centred.
                findViewById<AppCompatButton>(R.id.nextBtn).visibility = View.GONE
                findViewById<TextView>(R.id.fix_option_tv).visibility = View.GONE
                findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).visibility = View.GONE
                moveCancelButtonCenter()
            }
            ConnectSpeedglasContract.UIState.BLE_NOT_FOUND -> {
                // Not found shows a question mark and offers retry; cancel moves right to sit
                // beside the retry button.
                findViewById<DropView>(R.id.customProgressView).setReplacementDrawable2(R.drawable.question_mark)
                findViewById<DropView>(R.id.customProgressView).hideWaveProgress(true)
                findViewById<TextView>(R.id.title).text =
                    resources.getString(R.string.speedglas_ble_searching_not_found_title)
                findViewById<TextView>(R.id.description).setText(EquipmentTypeHelper.getEquipmentNotFoundDescription(
                    model.equipmentType
                ))
                findViewById<TextView>(R.id.fix_option_tv).visibility = View.GONE
                findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.nextBtn).visibility = View.VISIBLE
                moveCancelButtonRight()
            }
            ConnectSpeedglasContract.UIState.BLE_DEVICES_FOUND -> {
                // This state only switches to list mode. The rows themselves come from
                // displayFoundDevices.
                showProgress(false)
                moveCancelButtonCenter()
            }
            ConnectSpeedglasContract.UIState.BLE_CONNECTING -> {
                // Back navigation stays enabled while connecting, so the user can still leave
                // mid-connection.
                showProgress(true)
                findViewById<AppCompatButton>(R.id.nextBtn).visibility = View.GONE
                findViewById<TextView>(R.id.fix_option_tv).visibility = View.GONE
                findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).visibility = View.GONE
                findViewById<DropView>(R.id.customProgressView).showCentralCircleProgress()
                findViewById<TextView>(R.id.title).text =
                    resources.getString(R.string.speedglas_ble_connecting_title)
                findViewById<TextView>(R.id.description).setText(EquipmentTypeHelper
                    .getEquipmentConnectingDescription(model.equipmentType))
                navigationLocker?.setBackNavigationEnabled(true)
            }

            ConnectSpeedglasContract.UIState.BLE_CONNECTED -> {
                // On success every action is hidden and both back and up navigation are locked, so
                // the user cannot leave through navigation controls.
                findViewById<View>(R.id.actionContainer).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.cancelBtn).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.nextBtn).visibility = View.GONE
                findViewById<TextView>(R.id.fix_option_tv).visibility = View.GONE
                findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).visibility = View.GONE

                findViewById<DropView>(R.id.customProgressView).setReplacementDrawable2(R.drawable.ic_connection_success)
                findViewById<DropView>(R.id.customProgressView).hideWaveProgress(true)
                findViewById<DropView>(R.id.customProgressView).hideCentralCircleProgress(true)
                findViewById<TextView>(R.id.title).setText(
                    EquipmentTypeHelper.getEquipmentConnectedDescription(model.equipmentType))
                navigationLocker?.setBackNavigationEnabled(false)
                navigationLocker?.setUpNavigationEnabled(false)
            }
            ConnectSpeedglasContract.UIState.BLE_CONNECTION_FAILED -> {
                // showProgress(true) brings back the action bar and the retry button. Both the fix
                // hint and the help link become visible.
                showProgress(true)
                moveCancelButtonRight()
                findViewById<DropView>(R.id.customProgressView).setReplacementDrawable2(R.drawable.ic_connection_failed)
                findViewById<DropView>(R.id.customProgressView).hideWaveProgress(true)
                findViewById<DropView>(R.id.customProgressView).hideCentralCircleProgress(true)
                findViewById<TextView>(R.id.title).text =
                    resources.getString(R.string.speedglas_ble_connection_failed_title)
                findViewById<TextView>(R.id.fix_option_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.speedGlassConnectNeedHelpView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.description).setText(EquipmentTypeHelper
                    .getEquipmentConnectionFailedDescription(model.equipmentType))
            }
        }
    }

    /**
     * Switches between two layouts. With true: the progress drop, title and description show, the
     * bar is blue with white cancel text, and retry shows. With false: the device list shows, the
     * bar is gray with blue cancel text, and retry hides. The found title is hidden only in
     * progress mode; list mode leaves it to displayFoundDevices.
     */
    private fun showProgress(progressMode: Boolean) {
        if (progressMode) {
            findViewById<RecyclerView>(R.id.foundDevicesRecyclerView).visibility = View.GONE
            findViewById<DropView>(R.id.customProgressView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.description).visibility = View.VISIBLE
            findViewById<TextView>(R.id.multipleFoundTitle).visibility = View.GONE

            findViewById<View>(R.id.actionContainer).visibility = View.VISIBLE
            findViewById<View>(R.id.actionContainer).setBackgroundColor(resources.getColor(R.color.blue_40))
            findViewById<AppCompatButton>(R.id.cancelBtn).setTextColor(resources.getColor(R.color.white))
            findViewById<AppCompatButton>(R.id.nextBtn).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.foundDevicesRecyclerView).visibility = View.VISIBLE

            findViewById<DropView>(R.id.customProgressView).visibility = View.GONE
            findViewById<TextView>(R.id.title).visibility = View.GONE
            findViewById<TextView>(R.id.description).visibility = View.GONE

            findViewById<View>(R.id.actionContainer).setBackgroundColor(resources.getColor(R.color.gray_20))
            findViewById<AppCompatButton>(R.id.cancelBtn).setTextColor(resources.getColor(R.color.blue_70))
            findViewById<AppCompatButton>(R.id.nextBtn).visibility = View.GONE
        }
    }

    private fun moveCancelButtonCenter() {
        var params = findViewById<AppCompatButton>(R.id.cancelBtn).layoutParams as ConstraintLayout.LayoutParams
        // A bias of 0.5 centres the button between its horizontal constraints. Assigning
        // layoutParams back triggers the relayout.
        params.horizontalBias = 0.5f
        findViewById<AppCompatButton>(R.id.cancelBtn).layoutParams = params
        // Keeps cancel drawn above any sibling it may overlap after moving.
        findViewById<AppCompatButton>(R.id.cancelBtn).bringToFront()
    }

    private fun moveCancelButtonRight() {
        var params = findViewById<AppCompatButton>(R.id.cancelBtn).layoutParams as ConstraintLayout.LayoutParams
        // A bias of 1 pushes cancel to the end edge, leaving room for the retry button.
        params.horizontalBias = 1f
        findViewById<AppCompatButton>(R.id.cancelBtn).layoutParams = params
        findViewById<AppCompatButton>(R.id.cancelBtn).bringToFront()
    }

    override fun displayFoundDevices(founds: List<FoundDeviceItem>) {
        L.i("displayFoundDevices:" + founds.size)

        // set titles
        if (!founds.isEmpty()) {
            findViewById<TextView>(R.id.multipleFoundTitle).setVisibility(View.VISIBLE)
            // Formats the count with the device locale, e.g. three devices fills the title's
            // number with 3.
            val titleText =
                java.lang.String.format(
                    Locale.getDefault(),
                    getString(R.string.equipment_found_title),
                    founds.size
                )
            findViewById<TextView>(R.id.multipleFoundTitle).setText(titleText)
        }

        // init list with data
        val adapter = FoundEquipmentAdapter(model.equipmentType,
            object : FoundEquipmentAdapter.EquipmentClickListener {
                // Row taps go straight to the presenter, which picks the device to connect to.
                override fun onClick(item: FoundDeviceItem) {
                    presenter.onFoundDeviceClicked(
                        item
                    )
                }
            })
        adapter.setData(founds)
        findViewById<RecyclerView>(R.id.foundDevicesRecyclerView).adapter = adapter
    }

    override fun close() {
        L.i()
        requireActivity().finish()
    }

    override fun showNotifyResetSpeedglasDialog() {
        // Returns early while a dialog from an earlier call is still open, so repeated failures
        // show only one dialog.
        if (notifyResetSpeedglasDialogShowed) {
            return
        }
        DialogUtil.showDialog(requireActivity(),
            R.string.speedglas_ble_secure_connection_failed_title,
            R.string.speedglas_ble_secure_connection_failed_description,
            R.string.dialog_ok,
            0,
            {
                // The first callback clears the guard and leaves the screen; the second only
                // clears the guard.
                notifyResetSpeedglasDialogShowed = false
                requireActivity().finish()
            },
            { notifyResetSpeedglasDialogShowed = false })
        // Set after the show call; the callbacks only run later on user action, so they reset it
        // afterwards.
        notifyResetSpeedglasDialogShowed = true
    }

    override fun displayAddEquipmentDetails(
        device: FoundDeviceItem,
        deviceData: HashMap<String, String>,
        type: EquipmentType
    ) {
        // Replaces this fragment in the host activity with the add-equipment screen, passing only
        // the device and type.
        FragmentTransactions.replaceFragment(
            requireActivity(),
            AddEquipmentFragment.newInstance(device, type)
        )
    }

    private fun requestEnableBT() {
        val bluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The answer returns to onActivityResult under REQUEST_BT_ENABLE.
        startActivityForResult(bluetoothIntent, REQUEST_BT_ENABLE)
    }

    private fun initLocationStateObserver() {
        locationStateReceiver = LocationStateReceiver()
        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        // Passing ACCESS_FINE_LOCATION as the broadcast permission limits delivery to senders
        // holding it. A null scheduler runs onReceive on the main thread.
        requireActivity().registerReceiver(
            locationStateReceiver,
            intentFilter,
            Manifest.permission.ACCESS_FINE_LOCATION,
            null
        )
    }

    private fun requestEnableLocations() {
        // Passes the request code used in onActivityResult and a callback that asks the presenter
        // to retry.
        IntentUtils.requestEnableLocation(
            requireActivity(),
            REQUEST_LOCATION_ENABLE
        ) { presenter.onRetry() }
    }

    private fun setScreenTitle(type: EquipmentType) {
        // The title is set only when the host is an AppCompatActivity with an action bar;
        // otherwise the screen keeps its existing title.
        if (requireActivity() is AppCompatActivity) {
            (requireActivity() as AppCompatActivity).supportActionBar?.let {
                val series = EquipmentTypeHelper.getSpeedglasSeries(type)
                // Joins the "add" string and the series string with one space, e.g. "Add" followed
                // by the series name.
                it.title = String.format(
                    "%s %s",
                    getString(R.string.add),
                    getString(series)
                )
            }
        }
    }
}
