/*
 * Runs a Bluetooth LE scan for devices advertising the ServiceCharacteristic service UUID, keeps
 * those whose advertised name maps to the requested equipment type, and hands them to the host
 * activity. onViewCreated resets the UI and calls startSearch, which checks Bluetooth, the
 * fine-location permission and location services. Any missing one launches a request whose result
 * comes back through onActivityResult or onRequestPermissionsResult and calls startSearch again.
 * Once all three hold, a ten-second scan collects results, one per MAC address, into
 * scanResultList. When the scan completes, addEquipmentUC.filterGranted decides between calling
 * OnLookingDevicesListener.onDevicesFound and showing the not-found state. The host must implement
 * that listener.
 */
package a3m.com.dsrl.ui.equipment.connect

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.characteristic.ServiceCharacteristic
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
import android.os.Build
import android.os.Bundle
import android.os.ParcelUuid
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.ui.main.service.LocationAccessServiceUtil
import com.quaranix.csce.core.ui.utils.IntentUtils
import com.quaranix.csce.core.ui.view.DropView
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import dagger.android.support.AndroidSupportInjection

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LookingBLEDevicesFragment : Fragment() {
    @Inject
    lateinit var addEquipmentUC: IAddEquipmentUC

    @Inject
    lateinit var equipmentRepository: IEquipmentRepository

    @Inject
    lateinit var statesObservable: StatesObservable

    /**
     * Read from the arguments in onCreate. If it is null, the scan filter rejects every result and
     * updateUI shows the question-mark icon.
     */
    private var requiredEquipmentType: EquipmentType? = null
    /**
     * Set to the host activity in onAttach and cleared in onDetach. Because it is called with ?.,
     * results that arrive after detach reach no one.
     */
    private var devicesListener: OnLookingDevicesListener? = null
    /**
     * Holds one entry per MAC address and is cleared before each search in onViewCreated and
     * retry. onCompletedScan passes this same list object to the listener.
     */
    private val scanResultList: MutableList<ScanResult> = mutableListOf()

    //rxAndroidBle
    private var bleDisposable: Disposable? = null
    /**
     * Set in onStop only when a scan was still live, and consumed once in onStart, which restarts
     * the search through retry.
     */
    private var resumeScanOnStart = false
    private var bleClient: RxBleClient? = null
    /**
     * Holds only the filterGranted subscriptions; the scan itself is tracked separately in
     * bleDisposable.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    //UI
    private var customProgressView: DropView? = null
    private var retryButton: Button? = null
    private var equipmentNotFoundInstructionEmail: TextView? = null
    private var peltorInstructionContainer: FrameLayout? = null

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null

    /**
     * Registered once by initLocationStateObserver and unregistered in onDetach.
     */
    private var locationStateReceiver: LocationStateReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before later
        // callbacks such as startSearch read statesObservable.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the type that newInstance stored under KEY_DEVICE_TYPE.
            requiredEquipmentType = arguments!!.getSerializable(KEY_DEVICE_TYPE) as EquipmentType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_equipment_connection, container, false)
        customProgressView = view.findViewById(com.quaranix.csce.R.id.custom_progress_view)
        val cancelButton = view.findViewById<Button>(com.quaranix.csce.R.id.equip_cancel_btn)
        retryButton = view.findViewById(com.quaranix.csce.R.id.equip_next_btn)
        titleView = view.findViewById(com.quaranix.csce.R.id.equip_basic_tv)
        descriptionView = view.findViewById(com.quaranix.csce.R.id.equip_basic_desc_tv)
        equipmentNotFoundInstructionEmail = view.findViewById(com.quaranix.csce.R.id.equipmentNotFoundInstructionEmail)
        peltorInstructionContainer = view.findViewById(com.quaranix.csce.R.id.peltorInstructionContainer)

        val context = requireContext()

        equipmentNotFoundInstructionEmail?.apply {
            TextUtil.setSpannableForSupport(context, this, ContextCompat.getColor(context, R.color.white))
        }

        // The retry button starts hidden and is shown only by the non-PELTOR branch of
        // onNoItemsFound. A click hides it again before retry runs.
        retryButton?.apply {
            setText(R.string.equip_retry)
            visibility = View.GONE
            setOnClickListener {
                visibility = View.GONE
                retry()
            }
        }
        cancelButton.setOnClickListener { cancel() }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
        // Results are cleared and the client is set before startSearch, so a scan started here
        // writes into an empty list.
        scanResultList.clear()
        bleClient = App3M.instance.bleClient
        initLocationStateObserver()
        startSearch()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLookingDevicesListener) {
            devicesListener = context as OnLookingDevicesListener
        } else {
            throw RuntimeException("$context must implement OnActionListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is reset before retry, so a later onStart does not rescan unless onStop sets it
        // again.
        if (resumeScanOnStart) {
            resumeScanOnStart = false
            retry()
        }
    }

    /**
     * Stopping disposes the scan, and onStart restarts it if it was still running.
     * Pending filterGranted work in disposables is cleared only in onDetach.
     */
    override fun onStop() {
        super.onStop()
        // isScanning is read before clearSubscription, because disposing would make it report
        // false.
        resumeScanOnStart = isScanning
        clearSubscription()
    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().unregisterReceiver(locationStateReceiver)
        locationStateReceiver = null
        // Drops pending filterGranted work, so its callback cannot call onNoItemsFound or the
        // listener after the fragment is gone.
        disposables.clear()
        devicesListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A declined Bluetooth request leaves the screen as it is. A cancelled location request
        // instead leaves the screen through cancel.
        if (requestCode == REQUEST_BT_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                startSearch()
            }
        } else if (requestCode == REQUEST_LOCATION_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                startSearch()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                cancel()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_FINE_LOCATION) {
            // An empty grantResults array is handled the same way as a denial: the fragment leaves
            // the screen.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startSearch()
                } else {
                    cancel()
                }
            } else {
                cancel()
            }
        }
    }

    private fun updateUI() {
        equipmentNotFoundInstructionEmail?.visibility = View.GONE
        // Picks the icon and description for the required type; both PELTOR types share the wake
        // message. The else branch sets only the question-mark icon and leaves the description
        // text unchanged.
        val drawableRes = when(requiredEquipmentType){
            EquipmentType.DSRL-> {
                descriptionView?.setText(R.string.equip_wake_desc_srl)
                R.drawable.ic_connect_equip_srl
            }
            EquipmentType.SMARTHOOK-> {
                descriptionView?.setText(R.string.equip_wake_desc_smarthook)
                R.drawable.ic_connect_equip_smarthook
            }
            EquipmentType.PELTOR-> {
                descriptionView?.setText(R.string.peltor_wake_message)
                R.drawable.peltor_equipment
            }
            EquipmentType.PELTOR_HELMET->{
                descriptionView?.setText(R.string.peltor_wake_message)
                R.drawable.peltor_equipment_helmet
            }
            EquipmentType.ANVIL -> {
                descriptionView?.setText(R.string.anvil_wake_message)
                R.drawable.anvil_equipment
            }
            EquipmentType.SPEEDGLASS_G5_01_TW -> {
                descriptionView?.setText(R.string.equip_wake_desc_speedglas_01_tw)
                R.drawable.speedglas_01_tw
            }
            EquipmentType.SPEEDGLASS_G5_01_VC -> {
                descriptionView?.setText(R.string.equip_wake_desc_speedglas_01_vc)
                R.drawable.speedglas_01_vc
            }
            EquipmentType.SPEEDGLASS_G5_02 -> {
                descriptionView?.setText(R.string.equip_wake_desc_speedglas_02)
                R.drawable.speedglas_02
            }
            else -> {
                R.drawable.question_mark
            }
        }
        // Hides the PELTOR instruction panel that a failure or not-found result may have shown, so
        // a retry starts from the searching state.
        peltorInstructionContainer?.visibility = View.GONE

        customProgressView?.setEquipmentIconRes(drawableRes)
        customProgressView?.prepare()
        titleView?.text = getString(R.string.equip_searching)
    }

    /**
     * Synchronized on the fragment, because startSearch is re-entered from result callbacks and
     * from the location success Runnable.
     */
    @Synchronized
    fun startSearch() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val isBTEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled
        // The method does not return after asking for Bluetooth, so a permission or location
        // request may be launched at the same time. For example, with Bluetooth off, permission
        // granted and location on, only the Bluetooth dialog opens and no scan starts. RESULT_OK
        // then calls startSearch again, all three checks pass, and the scan begins.
        if (!isBTEnabled) {
            requestEnableBT()
        }
        var isPermissionGranted = true
        val isLocationsEnabled = statesObservable.isLocationEnabled()
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_FINE_LOCATION
            )
            isPermissionGranted = false
        } else if (!isLocationsEnabled) {
            requestEnableLocations(Runnable{ startSearch() })
        }
        // isLocationsEnabled is read before any request, so a prompt answered during this call
        // cannot start a scan here; the re-entry does that.
        if (isBTEnabled && isPermissionGranted && isLocationsEnabled) {
            customProgressView?.showWaveProgress()
            startBLEScan()
        }
    }

    private fun startBLEScan() {
        bleClient?.let {client ->

            if (isScanning) {
                clearSubscription()
            }

            val filter = ScanFilter
                .Builder()
                .setServiceUuid(
                    ParcelUuid(UUID.fromString(ServiceCharacteristic.SERVICE_3M.characteristicUUID))
                )
                .build()

            val scanSettings = ScanSettings
                .Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setShouldCheckLocationServicesState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                .build()

            bleDisposable = client.scanBleDevices(scanSettings, filter)
                .take(10, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { scanResult : ScanResult ->
                    val equipType = requiredEquipmentType ?: return@filter false
                    val eqType = EquipmentTypeHelper.getEquipmentType(scanResult.bleDevice.name)
                    // A SMARTHOOK is rejected when the first manufacturer-data entry is a
                    // ByteArray that isSmartHookSlave accepts. Missing or empty manufacturer data
                    // falls through to the plain type comparison.
                    if(eqType == EquipmentType.SMARTHOOK) {
                        // slave smart hooks are not offered for connection
                        val scanRecord = scanResult.scanRecord
                        val manData = scanRecord.manufacturerSpecificData as? SparseArray<*>
                        val ascData = manData?.takeIf { it.size() > 0 }?.valueAt(0) as? ByteArray
                        if (ascData != null && EquipmentTypeHelper.isSmartHookSlave(ascData)) {
                            L.w("found slave SMARTHOOK")
                            false
                        } else {
                            eqType == equipType
                        }
                    } else if(equipType == EquipmentType.PELTOR_HELMET){
                        eqType == EquipmentType.PELTOR
                    } else {
                        eqType == equipType
                    }
                }
                .subscribe(
                    { scanResult: ScanResult ->
                        addScanResult(scanResult)
                    },
                    { throwable: Throwable ->
                        onFailureScan(throwable)
                    },
                    { onCompletedScan() }
                )
        }
    }

    /**
     * Resets the UI and the previous results, then reruns every check. It is called from the retry
     * button, from onStart and from the PELTOR retry action.
     */
    internal fun retry() {
        updateUI()
        scanResultList.clear()
        startSearch()
    }

    private fun onCompletedScan() {
        val resultList = scanResultList
        // An empty list goes straight to the not-found state without calling filterGranted.
        if (resultList.isEmpty()) {
            onNoItemsFound()
        } else {
            filterResults(resultList)
        }
    }

    private fun addScanResult(scanResult: ScanResult) {
        // CALLBACK_TYPE_ALL_MATCHES reports the same device repeatedly. Only the first result per
        // MAC address is kept, and later ones are dropped.
        if (!isContainsInResult(scanResult)) {
            L.i("found device:" + scanResult.bleDevice.name)
            scanResultList.add(scanResult)
        }
    }

    private fun onFailureScan(throwable: Throwable) {
        // For a location-access exception, a notification is started in addition to the failure UI
        // below.
        if (LocationAccessServiceUtil.isLocationAccessException(throwable)) {
            L.w("Location access exception is found!")
            LocationAccessServiceUtil.startLocationAccessNotification(requireContext())
        }
        // PELTOR types get the animated panel with cancel and retry actions. Other types get the
        // failed icon, the title and the support text; this branch does not show the retry button.
        if (requiredEquipmentType == EquipmentType.PELTOR || requiredEquipmentType == EquipmentType.PELTOR_HELMET) {
            PeltorConnectionIssueViewHelper.animateShowPeltorInstruction(
                peltorInstructionContainer,
                R.drawable.ic_connection_failed,
                R.string.equip_failed_connection,
                R.string.peltor_connection_failed_description,
                {
                    cancel()
                },
                {
                    retry()
                },
                R.string.retry
            )
        } else {
            customProgressView?.setReplacementDrawable2(R.drawable.ic_connection_failed)
            customProgressView?.hideWaveProgress(true)
            titleView?.setText(R.string.equip_failed_search)
            equipmentNotFoundInstructionEmail?.visibility = View.VISIBLE
        }

        // After the UI update, three BleScanException reasons start a recovery step: the Bluetooth
        // dialog, a fresh startSearch that asks for the permission, or the location prompt with an
        // empty success action. Any other reason is left at the failure UI.
        if (throwable is BleScanException) {
            handleBleScanExceptions(throwable)
        }
    }

    private fun onNoItemsFound() {
        if (requiredEquipmentType == EquipmentType.PELTOR || requiredEquipmentType == EquipmentType.PELTOR_HELMET) {
            PeltorConnectionIssueViewHelper.animateShowPeltorInstruction(
                peltorInstructionContainer,
                R.drawable.question_mark,
                R.string.equip_not_found,
                R.string.peltor_connection_not_found_description,
                {
                    cancel()
                },
                {
                    retry()
                },
                R.string.retry
            )
        } else {
            equipmentNotFoundInstructionEmail?.visibility = View.VISIBLE
            customProgressView?.setReplacementDrawable2(R.drawable.question_mark)
            customProgressView?.hideWaveProgress(true)
            titleView?.setText(R.string.equip_not_found)
            retryButton?.visibility = View.VISIBLE
        }
    }

    private fun filterResults(scanResults: List<ScanResult>) {
        // The listener receives the full scanResults. The filtered list only decides whether the
        // listener is called at all. If that list is empty, the not-found state is shown.
        val disposable = addEquipmentUC.filterGranted(scanResults)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // For example, if three devices were found and filterGranted returns one, the
                // listener still receives all three. If it returns none, the not-found state is
                // shown.
                if (it.isNotEmpty()) {
                    devicesListener?.onDevicesFound(scanResults)
                } else {
                    onNoItemsFound()
                }
            }, {
                // A filter error is logged and then handled the same way as finding nothing.
                L.e("filter results error:" + it.message, it)
                onNoItemsFound()
            })
        disposables.add(disposable)
    }

    private fun isContainsInResult(result: ScanResult): Boolean {
        val foundDevAddress = result.bleDevice.macAddress
        for (res in scanResultList) {
            if (res.bleDevice.macAddress == foundDevAddress) {
                return true
            }
        }
        return false
    }

    private fun handleBleScanExceptions(exception: BleScanException) {
        when (exception.reason) {
            BleScanException.BLUETOOTH_DISABLED -> requestEnableBT()
            BleScanException.LOCATION_PERMISSION_MISSING -> startSearch()
            BleScanException.LOCATION_SERVICES_DISABLED -> requestEnableLocations()
        }
    }

    private fun initLocationStateObserver() {
        // The guard stops a second registration when onViewCreated runs again for a recreated view
        // while the fragment stays attached. Broadcasts are delivered only from senders holding
        // ACCESS_FINE_LOCATION.
        if (locationStateReceiver != null) return
        locationStateReceiver = LocationStateReceiver()
        requireActivity().registerReceiver(locationStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Manifest.permission.ACCESS_FINE_LOCATION, null)
    }

    private fun requestEnableBT() {
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_BT_ENABLE)
    }

    /**
     * By default nothing runs on success; startSearch passes a Runnable that re-enters itself.
     */
    private fun requestEnableLocations(successAction : Runnable = Runnable {  }) {
        IntentUtils.requestEnableLocation(requireActivity(), REQUEST_LOCATION_ENABLE, successAction)
    }

    private fun cancel() {
        // Leaves the screen through the activity's back handling. It is used for a denied
        // permission, a cancelled location request and the PELTOR cancel action.
        requireActivity().onBackPressed()
    }

    private val isScanning: Boolean
        get() = bleDisposable?.isDisposed == false

    private fun clearSubscription() {
        bleDisposable?.dispose()
        bleDisposable = null
    }

    interface OnLookingDevicesListener {
        fun onDevicesFound(scanResultList: List<ScanResult>)
    }

    companion object {
        val TAG: String = LookingBLEDevicesFragment::class.java.simpleName
        /**
         * These request codes route results in onActivityResult and onRequestPermissionsResult
         * back to startSearch or cancel.
         */
        private const val PERMISSION_REQUEST_FINE_LOCATION = 1002
        private const val REQUEST_BT_ENABLE = 1001
        private const val REQUEST_LOCATION_ENABLE = 1003
        private const val KEY_DEVICE_TYPE = "DEVICE_TYPE"

        /**
         * Stores the type under KEY_DEVICE_TYPE for onCreate to read back.
         */
        fun newInstance(requiredDeviceType: EquipmentType): LookingBLEDevicesFragment {
            val fragment = LookingBLEDevicesFragment()
            val args = Bundle()
            args.putSerializable(KEY_DEVICE_TYPE, requiredDeviceType)
            fragment.arguments = args
            return fragment
        }
    }
}
