/*
 * Finds nearby welding-helmet devices over BLE, lets the user choose one or picks it
 * automatically, connects to it and then hands its characteristics to the view for adding the
 * equipment. attachView or onRetry starts a 10-second filtered scan whose results are collected by
 * MAC address; when the scan ends, onScanCompleted chooses between "not found", a device list or a
 * direct connection. startConnection and connect drive a SpeedglasBLEDataSource and react to its
 * connection states, and handleReady builds a repository from the model-number characteristic.
 * Every step records its state in currentState and pushes it to the view, and detachView cancels
 * pending work.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect

import a3m.com.dsrl.App3M
import a3m.com.dsrl.architecture.blenewarch.datasource.speedglas.SpeedglasBLEDataSource
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IAddEquipmentUC
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.characteristic.ServiceCharacteristic
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasContract.ScanType
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasContract.UIState
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.ble.characteristic.DeviceInfoCharacteristic
import com.quaranix.csce.core.architecture.model.Constants
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.ui.main.service.LocationAccessServiceUtil
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ConnectSpeedglasPresenter @Inject constructor() :
    ConnectSpeedglasContract.Presenter {

    /**
     * Read by initScanFilter and the scan filter when each scan starts, so a model passed to
     * setModel after attachView only affects later scans; createRepository also writes
     * equipmentType into it.
     */
    private var model: ConnectSpeedglasContract.Model =
        ConnectSpeedglasContract.Model()

    private var view: ConnectSpeedglasContract.View? = null

    private val bleClient: RxBleClient = App3M.instance.bleClient

    /**
     * Keyed by MAC address, so the repeated advertisements delivered by CALLBACK_TYPE_ALL_MATCHES
     * overwrite each other and each device appears once, holding its latest scan result.
     */
    private val scanResults: MutableMap<String, ScanResult> = HashMap()

    private val disposables = CompositeDisposable()

    /**
     * Allows exactly one automatic reconnect per startConnection: the first DISCONNECTED event
     * clears it and reconnects, the second is treated as a failure.
     */
    private var isFirstReconnectionAttempt = true

    /**
     * Checked in detachView, where BLE_CONNECTING means speedglasBLEDataSource has been assigned,
     * because only startConnection sets that state and it assigns or reuses the source right away.
     */
    private var currentState: UIState = UIState.INITIAL

    @Inject
    lateinit var equipmentRepository: IEquipmentRepository

    @Inject
    @JvmField
    var addEquipmentUC: IAddEquipmentUC? = null

    private var foundDevice: FoundDeviceItem? = null

    private lateinit var speedglasBLEDataSource: SpeedglasBLEDataSource

    /**
     * Runs on the main looper so the delayed display in handleReady reaches the view on the UI
     * thread; detachView removes its callbacks.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var bleScanDisposable: Disposable? = null

    private var scanFilter: ScanFilter? = null

    override fun attachView(v: ConnectSpeedglasContract.View) {
        L.i()
        view = v
        // The scan only starts when checkFeatures reports true; otherwise nothing happens until
        // onRetry.
        if (view?.checkFeatures() == true) {
            startBLEScan()
        }
    }

    override fun detachView(v: ConnectSpeedglasContract.View) {
        view = null
        // Cancels the 2500 ms details display posted by handleReady, so it cannot reach a view
        // that has gone.
        handler.removeCallbacksAndMessages(null)
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // attachView can add new ones.
        disposables.clear()
        if (currentState === UIState.BLE_CONNECTING) {
            cancelConnection()
        }
        bleScanDisposable?.dispose()
        bleScanDisposable = null
    }

    override fun setModel(model: ConnectSpeedglasContract.Model) {
        this.model = model
    }

    override fun onRetry() {
        L.i()
        if (view?.checkFeatures() == true) {
            startBLEScan()
        }
    }

    override fun onCancel() {
        view?.close()
    }

    private fun cancelConnection() {
        speedglasBLEDataSource.disconnect()
    }

    override fun onFoundDeviceClicked(item: FoundDeviceItem) {
        startConnection(item)
    }

    private fun initScanFilter() {
        when (model.scanType) {
            ScanType.SERVICE_UUID -> {
                scanFilter = ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid(UUID.fromString(ServiceCharacteristic.SERVICE_3M.characteristicUUID))).build()
            }
            ScanType.MANUFACTURER_DATA -> {
                // 720: manufacturer id of the 3M advertising data
                scanFilter = ScanFilter.Builder()
                    .setManufacturerData(Constants.DEVICE_MANUFACTURED_DATA_ID, model.deviceFilter)
                    .build()
            }
        }
    }

    private fun startBLEScan() {
        // Disposing the previous scan first means only one scan runs at a time, for example when
        // onRetry is called while a scan is still active.
        bleScanDisposable?.dispose()
        initScanFilter()
        currentState = UIState.INITIAL
        // Requires an attached view; onRetry and attachView only get here after a non-null view
        // returned true from checkFeatures.
        view!!.setUIState(currentState)
        L.i("start scanning...")
        bleScanDisposable = bleClient
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setShouldCheckLocationServicesState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    .build(),
                scanFilter
            ) // scan only for SpeedGlass devices
            .take(10000L, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                scanResults.clear()
                currentState = UIState.BLE_SEARCHING
                view?.setUIState(currentState)
            }
            .filter {
                val devName = it.bleDevice.name
                val devMac = it.bleDevice.macAddress
                L.i("scan found: $devName mac: $devMac")
                var res = false
                // Devices without an advertised name are dropped, and so is every device while the
                // model's equipment type is uninitialized. A named device passes if its name maps
                // to any of the three G5 types, whatever type the model asks for.
                if (model.isEquipmentTypeInitialized() && devName != null) {
                    val type = EquipmentTypeHelper.getEquipmentType(devName)
                    L.i(
                        "required: " + model.equipmentType + ", found name: " + devName + ", found type: " + type
                    )
                    res = (type == EquipmentType.SPEEDGLASS_G5_01_TW
                            || type == EquipmentType.SPEEDGLASS_G5_01_VC || type == EquipmentType.SPEEDGLASS_G5_02)
                }
                res
            }
            .subscribe(
                {
                    val mac = it.bleDevice.macAddress
                    scanResults[mac] = it
                },
                {
                    L.i("BLEScan onError: $it, ${it.message}")
                    // Location access exceptions also raise the location notification; in all
                    // error cases the state becomes BLE_CONNECTION_FAILED.
                    if (LocationAccessServiceUtil.isLocationAccessException(it)) {
                        L.w("Location access exception is found!")
                        LocationAccessServiceUtil.startLocationAccessNotification(App3M.instance)
                    }
                    L.i("set state to BLE_CONNECTION_FAILED")
                    currentState = UIState.BLE_CONNECTION_FAILED
                    view?.setUIState(currentState)
                    if (it is BleScanException) handleBleScanExceptions(it)
                },
                {
                    L.i("BLEScan onCompleted")
                    onScanCompleted()
                }
            )
    }

    private fun onScanCompleted() {
        L.i("onScanCompleted:size:" + scanResults.size)

        // With an empty map the state becomes BLE_NOT_FOUND. Otherwise, SERVICE_UUID scans go
        // through the granted-device check, and MANUFACTURER_DATA scans only switch to
        // BLE_DEVICES_FOUND.
        if (scanResults.size <= 0) {
            currentState = UIState.BLE_NOT_FOUND
            view?.setUIState(currentState)
        } else {
            if (model.scanType == ScanType.SERVICE_UUID) {
                handleScanResults()
            } else {
                if (model.scanType == ScanType.MANUFACTURER_DATA) {
                    currentState = UIState.BLE_DEVICES_FOUND
                    view?.setUIState(currentState)
                }
            }
        }
    }

    private fun handleScanResults() {
        disposables.add(
            addEquipmentUC!!.filterGranted(scanResults.values)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { list ->
                    list.map {
                        FoundDeviceItem(it)
                    }
                }
                .subscribe(
                    { list ->

                        if (list.size <= 0) {
                            currentState = UIState.BLE_NOT_FOUND
                            view?.setUIState(currentState)
                        } else {
                            // A single granted device is connected at once without being shown;
                            // two or more are listed for the user to choose through
                            // onFoundDeviceClicked.
                            if (list.size == 1) {
                                startConnection(list[0])
                            } else {
                                currentState = UIState.BLE_DEVICES_FOUND
                                view?.setUIState(currentState)
                                view?.displayFoundDevices(list)
                            }
                        }
                    },
                    {
                        L.e("handleScanResults onError:" + it.message, it)
                        L.i("set state to BLE_CONNECTION_FAILED")
                        currentState = UIState.BLE_CONNECTION_FAILED
                        view?.setUIState(currentState)
                    }
                )
        )
    }

    private fun handleBleScanExceptions(exception: BleScanException) {
        // Without a view nothing can react. BLUETOOTH_DISABLED and the two location reasons call
        // checkFeatures again, and the other listed reasons are ignored.
        if (view == null) return
        when (exception.reason) {
            BleScanException.BLUETOOTH_DISABLED -> {
                view!!.checkFeatures()
            }
            BleScanException.BLUETOOTH_CANNOT_START -> {
            }
            BleScanException.BLUETOOTH_NOT_AVAILABLE -> {
            }
            BleScanException.LOCATION_PERMISSION_MISSING,
            BleScanException.LOCATION_SERVICES_DISABLED -> {
                view!!.checkFeatures()
            }
            BleScanException.UNKNOWN_ERROR_CODE -> {
                // do nothing regarding unknown errors
            }
        }
    }

    private fun startConnection(item: FoundDeviceItem) {
        currentState = UIState.BLE_CONNECTING
        view?.setUIState(currentState)

        // The id comparison ignores case. A matching source is reused, so the existing connection
        // object is kept; otherwise a new source is built from item.id, which must not be null.
        if (this::speedglasBLEDataSource.isInitialized && speedglasBLEDataSource.id.equals(
                item.id,
                true
            ) == true
        ) {
            //use the same source
            foundDevice = item
            isFirstReconnectionAttempt = true
            connect()
        } else {
            //use a new source
            speedglasBLEDataSource = SpeedglasBLEDataSource(item.id!!)
            foundDevice = item
            isFirstReconnectionAttempt = true
            connect()
        }
    }

    private fun connect() {

        // Each call adds a new subscription to disposables, including the reconnect made after the
        // first DISCONNECTED event; all of them are cleared together in detachView.
        val disposable = speedglasBLEDataSource.connect()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it?.let { event ->
                        when (event) {
                            BLEConnectionState.CONNECTING -> {
                                L.i("DeviceStateObserver onConnecting: ")
                            }
                            BLEConnectionState.READY -> {
                                L.i("DeviceStateObserver onConnection Ready")
                                handleReady()
                            }
                            BLEConnectionState.DISCONNECTED -> {
                                L.e("DeviceStateObserver onConnection Disconnected. isFirstAttempt: $isFirstReconnectionAttempt")
                                if (isFirstReconnectionAttempt) {
                                    isFirstReconnectionAttempt = false
                                    connect()
                                } else {
                                    handleDisconnected()
                                }
                            }
                            // Bonding failures only ask the user to reset the helmet through a
                            // dialog; the state is not changed here.
                            BLEConnectionState.BONDING_FAILED_RESET_BOTH, BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE -> {
                                L.e("DeviceStateObserver onConnection Bonding Failed:")
                                view?.showNotifyResetSpeedglasDialog()
                            }

                            else -> {//do nothing
                            }
                        }
                    }
                },
                {
                    L.e("DeviceStateObserver onError:" + it.message, it)
                    // A stream error is handled like a second disconnect and ends in
                    // BLE_CONNECTION_FAILED with no retry.
                    handleDisconnected()
                })

        disposables.add(disposable)
    }

    private fun createRepository(): Boolean {
        L.i("trying to create repository...")
        val characteristicsMap = speedglasBLEDataSource.characteristicsMap

        // The key is matched against the model-number characteristic UUID ignoring case. The first
        // match sets the equipment type and returns true, and a map without that key gives false.
        for (s in characteristicsMap.keys) {
            val v = characteristicsMap[s]
            L.i("char name:$s value:$v")
            if (s.equals(
                    DeviceInfoCharacteristic.MODEL_NUMBER.characteristicUUID,
                    true
                )
            ) {// model number
                model.equipmentType = EquipmentTypeHelper.getSpeedglasType(v!!)
                L.i("found speedglas type:" + model.equipmentType.name)
                // The !! throws if RepositoryManager returns null for this data source and type;
                // the returned repository is only used here for its type.
                val repo = RepositoryManager.getRepository(
                    speedglasBLEDataSource,
                    model.equipmentType
                )!!
                L.i("create repository for " + repo.equipmentType.name)
                return true
            }
        }
        L.i("type not found:")
        return false
    }

    private fun handleReady() {
        // BLE_CONNECTED is stored before the repository check. If no view is attached, neither
        // outcome is shown and that state remains.
        currentState = UIState.BLE_CONNECTED
        val repositoryCreated = createRepository()
        view?.let { currentView ->
            if (repositoryCreated) {
                currentView.setUIState(currentState)
                // The details are shown after 2500 ms, with a copy of the characteristics map so
                // later changes in the data source do not reach the view. If foundDevice is null
                // by then, nothing is displayed.
                handler.postDelayed({
                    foundDevice?.let { device ->
                        currentView.displayAddEquipmentDetails(
                            device,
                            HashMap<String, String>(speedglasBLEDataSource.characteristicsMap),
                            model.equipmentType
                        )
                    }
                }, 2500)
            } else {
                L.i("set state to BLE_CONNECTION_FAILED")
                currentState = UIState.BLE_CONNECTION_FAILED
                currentView.setUIState(currentState)
            }
        }
    }

    private fun handleDisconnected() {
        L.i("set state to BLE_CONNECTION_FAILED")
        // Reached after the allowed reconnect has been used or on a connection stream error.
        currentState = UIState.BLE_CONNECTION_FAILED
        view?.setUIState(currentState)
    }
}
