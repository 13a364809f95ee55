/*
 * Manages one BLE device link through RxAndroidBle. connect() subscribes to a shared connection
 * observable, and each success runs a chain of steps: ServiceHelper service setup, reading
 * characteristic values into characteristicsMap, subscribing to notifications, then READY.
 * Progress is pushed through connectionBehaviorSubject, which is also exposed as connectionSubject
 * and connectionObservable, while deviceConnectionState holds the value used by isReady and by
 * connect's guard. A separate subscription to the device's state changes routes DISCONNECTED to a
 * reset and BleAlreadyConnectedException to a reset plus reconnect. Writes reuse the shared
 * connection observable, so connect must run before any write.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection

import a3m.com.dsrl.App3M
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.CharacteristicData
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.ServiceHelper
import a3m.com.dsrl.architecture.blenewarch.transport.DataListener
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.utils.ByteUtil
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.utils.ConnectionSharingAdapter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses supply the MAC address and the characteristic UUIDs whose notifications are enabled
 * once services are read.
 */
abstract class BaseBLEDeviceConnectionManager(macAddress: String, initialConnectionCharacteristics: List<String>) : IConnectionManager {


    override val id: String = macAddress

    /**
     * True from the start of connect until completeReady or resetStates, so repeated connect calls
     * during that window do nothing.
     */
    @Volatile
    protected var devicePreparing: Boolean = false

    /**
     * MAC ADDR
     */
    protected var macAddress: String = macAddress
    protected var deviceConnectionState: BLEConnectionState = BLEConnectionState.DISCONNECTED

    /**
     * Set by the first handleBleDisconnected call, and cleared in connect and onDeviceConnecting,
     * so DISCONNECTED is emitted at most once per attempt.
     */
    @Volatile
    private var bleDisconnectedHandlingInProcess: Boolean = false

    @Volatile
    private var bleAlreadyConnectedHandlingInProcess: Boolean = false

    /**
     * Disconnect trigger
     */
    private val disconnectTriggerSubject = PublishSubject.create<kotlin.Boolean>()

    /**
     * Assigned only in connect; setupServiceData and both write methods read it, so using them
     * before connect throws UninitializedPropertyAccessException.
     */
    protected lateinit var establishConnectionObservable: Observable<RxBleConnection>
    private lateinit var establishConnectionDisposable: Disposable


    /**
     * Last time when device connected
     */
    override var lastConnectionSessionUUID: UUID? = null
    /**
     * Epoch milliseconds, set together with a new lastConnectionSessionUUID each time
     * onDeviceConnected runs.
     */
    override var lastConnectedTime: Long = 0

    /**
     * Data map, characteristic UUID: characteristic value
     * Uses during connection session
     */
    override val characteristicsMap: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Connection behavior subject
     */
    protected val connectionBehaviorSubject: BehaviorSubject<BLEConnectionState> = BehaviorSubject.createDefault(
            BLEConnectionState.UNKNOWN)

    /**
     * Connection subject
     */
    override val connectionSubject: BehaviorSubject<BLEConnectionState> = connectionBehaviorSubject

    override val connectionObservable: Observable<BLEConnectionState> = connectionSubject

    /**
     * Observer of connection state changes
     */
    private var connectionStateDisposable: Disposable? = null

    /**
     * Define notifiable characteristics, that must be enabled on connection state = Connected
     */
    protected val onConnectedNotifiableCharacteristics = initialConnectionCharacteristics

    /**
     * Owns the discovered service and characteristic data that setupServiceData,
     * readCharacteristicsData, setupNotifications and findCharacteristicData work on.
     */
    private val serviceHelper = ServiceHelper()
    var setupCharacteristicsDisposable: Disposable? = null

    protected val bleDevice: RxBleDevice

    private var dataListener: DataListener? = null

    /**
     * Both must hold: the library sees a live link, and the setup chain has reached completeReady.
     */
    override val isReady: Boolean
        get() = bleDevice.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED && deviceConnectionState == BLEConnectionState.READY

    init {
        // Runs after the property initializers above, so this.macAddress is already set when the
        // device is looked up.
        bleDevice = App3M.instance.bleClient.getBleDevice(this.macAddress)
    }

    override val connectionState: BLEConnectionState
        get() = deviceConnectionState

    override fun connect(): Observable<BLEConnectionState> {

        // When already READY or still preparing, the call only hands back the subject, so callers
        // can call connect freely to observe state.
        if (deviceConnectionState != BLEConnectionState.READY && !devicePreparing) {
            devicePreparing = true
            bleDisconnectedHandlingInProcess = false
            bleAlreadyConnectedHandlingInProcess = false

            L.i("init connection process:" + devicePreparing)

            // Reuses the state-change subscription across attempts instead of stacking a second
            // one.
            initConnectionStateObservable()

            establishConnectionObservable = createConnectionEstablishObservable()

            // doOnSubscribe emits CONNECTING before the link exists. Every connection emission
            // restarts the setup chain through onDeviceConnected.
            establishConnectionDisposable = establishConnectionObservable
                    .doOnSubscribe { onDeviceConnecting() }
                    .subscribe(
                            { onDeviceConnected() },
                            { throwable ->
                                L.e("connection observable error:" + throwable.message, throwable)

                                // Try to handle BleAlreadyConnectedException during connection establish
                                if (throwable is BleAlreadyConnectedException) {
                                    // An already-connected error is handled as a success, so
                                    // service setup still runs on the existing link.
                                    onDeviceConnected()
                                }
                            }
                    )
        }

        // Being a BehaviorSubject, a new subscriber gets the latest state at once, for example
        // READY if setup already finished.
        return connectionBehaviorSubject

    }

    private fun createConnectionEstablishObservable(): Observable<RxBleConnection> {
        // autoConnect false makes a direct attempt. takeUntil ends the stream when disconnect()
        // fires, and ConnectionSharingAdapter lets ServiceHelper and the write methods share one
        // link instead of opening new ones.
        return bleDevice
                .establishConnection(false) // <-- autoConnect flag
                .takeUntil(disconnectTriggerSubject)
                .compose(ConnectionSharingAdapter())
    }

    private fun initConnectionStateObservable() {
        // A subscription counts as present only when it exists and is not disposed; a null or
        // disposed one is replaced.
        val hasObserver = connectionStateDisposable != null && !connectionStateDisposable!!.isDisposed
        if (hasObserver) {
            L.i("connection state disposable already exist")
            return
        }
        connectionStateDisposable = bleDevice.observeConnectionStateChanges()
                .subscribe(
                        { onConnectionStateChanged(it) },
                        { onConnectionFailure(it) },
                        { onConnectionFinished() }
                )
    }

    /**
     * Call on connection process state changed
     */
    private fun onConnectionStateChanged(connectionState: RxBleConnection.RxBleConnectionState) {
        L.i("connection state:" + connectionState.name)

        when (connectionState) {

            // Only DISCONNECTED has an effect; CONNECTING and CONNECTED are left to the connection
            // subscription in connect.
            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                handleBleDisconnected()
            }
            RxBleConnection.RxBleConnectionState.CONNECTING -> {

            }
            RxBleConnection.RxBleConnectionState.CONNECTED -> {
            }
            else -> {}
        }
    }

    private fun onConnectionFailure(error: Throwable) {
        L.e("connection state error:" + error, error)
        // Only BleAlreadyConnectedException leads to recovery; other errors are just logged by
        // handleException.
        handleException(error)
    }

    /**
     * Called on connection process finished (off)
     */
    private fun onConnectionFinished() {
        L.i("connection state completed")
    }

    private fun onDeviceConnecting() {

        L.i("on device connecting")

        // reset this flag, just to be sure
        bleDisconnectedHandlingInProcess = false
        deviceConnectionState = BLEConnectionState.CONNECTING
        connectionBehaviorSubject.onNext(BLEConnectionState.CONNECTING)
    }

    private fun onDeviceConnected() {
        L.i("on device connected")

        // A fresh UUID marks each connection session, so listeners can tell a reconnect from the
        // same session.
        lastConnectionSessionUUID = UUID.randomUUID()
        lastConnectedTime = System.currentTimeMillis()

        connectionBehaviorSubject.onNext(BLEConnectionState.CONNECTED)
        // Subscribers see CONNECTED while the internal state stays CONNECTING until completeReady
        // sets READY.
        deviceConnectionState = BLEConnectionState.CONNECTING

        setupServiceData()
    }

    protected fun setupServiceData() {

        // Hands the shared connection and its disposable to the helper before it starts any
        // discovery.
        serviceHelper.prepare(establishConnectionObservable, establishConnectionDisposable)

        setupCharacteristicsDisposable = serviceHelper.setupServices()
                .subscribe(
                        { onServiceSetup(it) },
                        { onServiceSetupFailure(it) },
                        { onServicesSetupComplete() }
                )

    }

    private fun onServiceSetup(setupData: ServiceHelper.ServiceSetupData) {
        L.i("setup service:" + setupData.serviceUUID)


    }

    private fun onServiceSetupFailure(error: Throwable) {
        L.e("setup service error:" + error.message, error)
        // Any service setup error is handled like a lost link: states reset and DISCONNECTED is
        // emitted.
        handleBleDisconnected()

    }

    private fun onServicesSetupComplete() {
        L.i("setup service onComplete")
        // Reading starts only after every service has been set up, because it relies on the data
        // the helper has just collected.
        readCharacteristicsData()

    }


    /**
     * Reads all characteristics data and put all readable characteristics into DATA map.
     */
    private fun readCharacteristicsData() {
        serviceHelper
                .readCharacteristics()
                .subscribe(
                        { onCharacteristicReadComplete(it) },
                        { onCharacteristicReadFailure(it) },
                        { onCharacteristicsReadComplete() }
                )

    }

    /**
     * Callback on char values read
     */
    private fun onCharacteristicReadComplete(chData: CharacteristicData) {

        L.i("Read ch data:" + chData.characteristicUUID + " val:" + ByteUtil.toHex(chData.readableValue))

        val charValue = chData.readableValue
        if (charValue != null) {
            // Characteristics with a null value are skipped. Bytes are decoded as UTF-8 text, so
            // binary values may not survive this step unchanged.
            characteristicsMap[chData.characteristicUUID] = String(charValue)
        }
    }

    private fun onCharacteristicReadFailure(error: Throwable) {
        L.e("Read chars error:" + error)
        // A read error ends the setup chain in the same way as a lost link.
        handleBleDisconnected()
    }

    private fun onCharacteristicsReadComplete() {

        L.i("Read characteristics complete")

        this.onServicesConfigured()
    }


    /**
     * Call when all services setup complete
     */
    protected fun onServicesConfigured() {
        // Enables only the UUIDs given to the constructor; subclasses can call setupNotifications
        // again for others.
        setupNotifications(onConnectedNotifiableCharacteristics)
    }

    /**
     * Setup notifications for characteristics that passed as argument
     */
    protected fun setupNotifications(characteristics: List<String>) {
        L.i("Trying setup notifications")


        val setupNotificationData: Map<String, CharacteristicData> = serviceHelper
                .setupNotifications(characteristics)

        for (chData in setupNotificationData.values) {

            // Entries without a notification observable are skipped. The subscriptions are not
            // stored, so they stay alive as long as the shared connection emits.
            if (chData.notification != null) {
                chData.notification?.subscribe(
                        {
                            onGetData(chData.characteristicUUID!!, it)
                        },
                        {
                            L.e("char notification error:" + chData.characteristicUUID + ":" + it.message)
                        }
                )
            }
        }

        L.i("trying setup notifications. complete")
        // Runs right after subscribing, without waiting for any notification to deliver data, so
        // READY can come before the first notification.
        onNotificationsSetup()

    }

    /**
     * Call after setup notifications complete
     */
    protected fun onNotificationsSetup() {
        completeReady()
    }

    private fun onGetData(characteristic: String, data: ByteArray) {

        // Inside apply, this is the listener; the return leaves onGetData when no listener has
        // been set, and the data is dropped.
        dataListener.apply {
            if (this == null) {
                return
            }

            // The match is exact and case-sensitive against the upper-cased bulk UUID, so the
            // characteristic string must already be upper case. Any other characteristic counts as
            // multi-tool data.
            if (characteristic == Protocol3MCharacteristic.BULK_DATA_TRANSFER_3M.characteristicUUID.toUpperCase(Locale.ROOT)) {
                onBulkDataTransferReceived(data)
            } else {
                onMultiToolDataReceived(data)
            }


        }
    }

    override fun disconnect() {
        L.i("disconnect")

        // Completes the shared connection through takeUntil; the reset then happens when the state
        // stream reports DISCONNECTED.
        disconnectTriggerSubject.onNext(true)
    }

    override fun setDataListener(dataListener: DataListener) {
        this.dataListener = dataListener
    }

    /**
     * Fails at once when the connection disposable is disposed, and otherwise writes once for each
     * connection the shared observable emits.
     */
    override fun writeCharacteristicData(request: ByteArray, characteristicUUID: String) = checkRxBleConnection(establishConnectionDisposable, establishConnectionObservable)
            .flatMapSingle {
                it.writeCharacteristic(UUID.fromString(characteristicUUID), request)
            }

    /**
     * The library splits the request into batches of at most 20 bytes and writes them in sequence.
     */
    override fun writeLongOperationCharacteristicData(request: ByteArray, characteristicUUID: String) = checkRxBleConnection(establishConnectionDisposable,establishConnectionObservable)
            .flatMap {
                it
                        .createNewLongWriteBuilder()
                        .setBytes(request)
                        .setCharacteristicUuid(UUID.fromString(characteristicUUID))
                        .setMaxBatchSize(20)
                        .build()
            }


    /**
     * Call when bles services are ready to interact
     */
    protected fun completeReady() {
        L.i()

        // Clearing devicePreparing here lets a later connect call pass its guard once the state is
        // no longer READY.
        devicePreparing = false
        deviceConnectionState = BLEConnectionState.READY
        connectionBehaviorSubject.onNext(BLEConnectionState.READY)
    }

    protected fun handleBleDisconnected() {
        // Repeated disconnect signals, for example a state change and a setup error together,
        // reset only once per attempt.
        if (!bleDisconnectedHandlingInProcess) {
            bleDisconnectedHandlingInProcess = true


            resetStates()
            connectionBehaviorSubject.onNext(BLEConnectionState.DISCONNECTED)
        }
    }

    /**
     * Handle Already connected exception, when trying to establish connection
     */
    protected fun handleBleAlreadyConnectedException(t: Throwable?) {
        L.i("handleBleAlreadyConnectedException in process: $bleAlreadyConnectedHandlingInProcess")

        if (t !is BleAlreadyConnectedException) {
            return;
        }

        // The flag is set before connect runs, but connect clears it again, so it only blocks
        // re-entry while this call is running.
        if (!bleAlreadyConnectedHandlingInProcess) {
            bleAlreadyConnectedHandlingInProcess = true


            resetStates()
            connect()
        }
    }


    /**
     * Only already-connected errors are acted on; all others are only logged.
     */
    protected fun handleException(t: Throwable) {
        L.i(t, "handleException: " + t.message)

        when (t) {
            is BleAlreadyConnectedException -> {
                handleBleAlreadyConnectedException(t)
            }
            else -> {

            }
        }
    }

    /**
     * Reset to defaults not persisted fields, including disconnect and connectivity
     */
    private fun resetStates() {
        L.i("reset states")

        // Values read in one session are never kept over into the next.
        characteristicsMap.clear()

        deviceConnectionState = BLEConnectionState.DISCONNECTED

        // The isInitialized check lets a reset run safely before the first connect.
        if (this::establishConnectionDisposable.isInitialized) {
            if (!establishConnectionDisposable.isDisposed) {
                establishConnectionDisposable.dispose()
            }
        }

        devicePreparing = false
    }


    companion object {

        @JvmStatic
        fun checkRxBleConnection(connectionDisposable: Disposable?, connectionObs: Observable<RxBleConnection>): Observable<RxBleConnection> {
            // A null disposable counts as not disposed, so the given observable is returned.
            return if (checkConnectionDisposed(connectionDisposable)) {
                Observable.error(Throwable("connection observable already disposed"))
            } else {
                connectionObs
            }
        }

        private fun checkConnectionDisposed(connectionDisposable: Disposable?): Boolean {
            return connectionDisposable != null && connectionDisposable.isDisposed
        }
    }

    /**
     * Searches every service and returns the first characteristic whose UUID matches without
     * regard to case, or null if none match.
     */
    protected fun findCharacteristicData(characteristicUUID: String): CharacteristicData? {
        val map = serviceHelper.getServicesData()

        for (serviceData in map.values) {

            val chMap = serviceData.characteristics
            for (chData in chMap.values) {

                if (chData.characteristicUUID.equals(characteristicUUID, true)) {

                    return chData
                }
            }
        }

        return null
    }
}
