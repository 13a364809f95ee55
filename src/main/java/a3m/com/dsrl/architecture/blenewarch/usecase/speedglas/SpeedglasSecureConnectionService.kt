/*
 * Android service that watches the BLE connection state of Speedglas devices by id and opens a
 * reconnect screen when bonding fails. Callers use the companion functions, which send intents
 * that onStartCommand routes to the start, stop and reset handlers. Starting looks up the
 * equipment, then subscribes to the connector's connection observable. Per-device disposables live
 * in connectionSubscriptions, and the last state seen lives in connectionStates. A bonding failure
 * opens the reconnect activity once per device and marks it in reconnectionInProcessDevices until
 * READY or a reset intent clears it.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas

import a3m.com.dsrl.App3M
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.utils.RxUtil

import dagger.android.AndroidInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class SpeedglasSecureConnectionService : Service() {

    @Inject
    lateinit var bleConnector: IBleConnectorUC

    @Inject
    lateinit var equipmentRepository: IEquipmentRepository

    companion object {
        private const val TAG = "SpeedglasStateService"
        private const val DEVICE_ID = "device_id"

        private const val ACTION_START_DEVICE_MONITORING = "action_start_device_monitoring"
        private const val ACTION_STOP_DEVICE_MONITORING = "action_stop_device_monitoring"
        private const val ACTION_RESET_RECONNECTION_FLOW = "action_reset_reconnection_flow"

        /**
         * Each helper delivers its request through startService, so it always reaches
         * onStartCommand with the device id as an extra, whether or not the service is already
         * running.
         */
        fun startMonitoring(deviceId: String) {
            val intent = Intent(App3M.instance, SpeedglasSecureConnectionService::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.action = ACTION_START_DEVICE_MONITORING
            App3M.instance.startService(intent)
        }

        fun stopMonitoring(deviceId: String) {
            val intent = Intent(App3M.instance, SpeedglasSecureConnectionService::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.action = ACTION_STOP_DEVICE_MONITORING
            App3M.instance.startService(intent)
        }

        fun resetReconnectionFlow(deviceId: String) {
            val intent = Intent(App3M.instance, SpeedglasSecureConnectionService::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.action = ACTION_RESET_RECONNECTION_FLOW
            App3M.instance.startService(intent)
        }
    }

    /**
     * Holds the equipment lookups for all devices; it is disposed only in release, not by stopping
     * a single device.
     */
    private val disposables = CompositeDisposable()

    /**
     * A key present here means monitoring has been requested for that device id; its value holds
     * that device's connection-state subscription.
     */
    private val connectionSubscriptions = ConcurrentHashMap<String, CompositeDisposable>()
    /**
     * Last state handled per device, used to drop repeated emissions of the same state.
     */
    private val connectionStates = ConcurrentHashMap<String, BLEConnectionState>()
    /**
     * Devices whose reconnect screen has been opened and not yet cleared by READY or a reset
     * intent.
     */
    private val reconnectionInProcessDevices = ConcurrentHashMap<String, String>() //value is device id

    override fun onCreate() {
        AndroidInjection.inject(this)
    }

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    /**
     * A null intent or a missing action falls through to the default Service handling; an action
     * not matched by the when branch is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }

        Log.i(TAG, "onStartCommand:" + intent.action)
        if (intent.action == null) {
            return super.onStartCommand(intent, flags, startId)
        }

        // An intent with an action but no device id throws here.
        val deviceId = intent.getStringExtra(DEVICE_ID)!!
        Log.i(TAG, "startMonitoring action:" + intent.action + " for: " + deviceId)
        when (intent.action) {
            ACTION_STOP_DEVICE_MONITORING -> handleStopDeviceMonitoring(deviceId)
            ACTION_START_DEVICE_MONITORING -> handleStartDeviceMonitoring(deviceId)
            ACTION_RESET_RECONNECTION_FLOW -> handleResetReconnectionFlow(deviceId)
        }

        // If we get killed, after returning from here, restart
        return Service.START_REDELIVER_INTENT
    }

    private fun handleStartDeviceMonitoring(deviceId: String) {

        val deviceDisposables = connectionSubscriptions[deviceId]
        if (deviceDisposables != null) {
            Log.i(TAG,"device id: $deviceId already exists")
            return
        }

        Log.i(TAG,"startMonitoring monitoring $deviceId")
        // Registering the per-device entry before the lookup makes further start requests for
        // this id return early, and gives stop something to clear.
        val connectionDisposables = CompositeDisposable()
        connectionSubscriptions[deviceId] = connectionDisposables
        RxUtil.subscribeIoMain(disposables, equipmentRepository.getEquipment(deviceId), Consumer {
            // Identity check: if a stop, or a stop followed by a new start, replaced or removed
            // the entry while the lookup was pending, this stale result is dropped. For example,
            // start, stop, start: the first lookup finds a different CompositeDisposable and
            // returns.
            if (connectionSubscriptions[deviceId] !== connectionDisposables) {
                return@Consumer
            }
            // Seeds the state as UNKNOWN, so a first emission of UNKNOWN is skipped by the check
            // below and any other state is handled.
            connectionStates[deviceId] = BLEConnectionState.UNKNOWN
            if (it is Optional.Value) {
                val equipment = it.value
                val connectionObservable = bleConnector.getConnectionObservable(equipment)
                // With no observable, nothing subscribes but the entry stays, so later start
                // requests for this id still return early.
                if (connectionObservable != null) {
                    RxUtil.subscribeIoMain(connectionDisposables, connectionObservable, Consumer { connectionState->
                        if (connectionState == connectionStates[deviceId]) {
                            return@Consumer
                        }
                        connectionStates[deviceId] = connectionState
                        Log.i(TAG, "connection status for $deviceId changed to:$connectionState")
                        when (connectionState) {
                            BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE,
                            BLEConnectionState.BONDING_FAILED_RESET_BOTH -> {
                                // Either bonding-failure state leads to the same reconnect flow.
                                startUpdateSecureConnectionFlow(equipment)
                            }
                            BLEConnectionState.READY -> {
                                // Reaching READY clears the in-process mark, so a later bonding
                                // failure can open the screen again.
                                reconnectionInProcessDevices.remove(deviceId)
                            }
                            else -> {}
                        }
                    }, Consumer { e->
                        Log.e(TAG, "connection state error:" + e.message, e)
                    })
                }
            } else {
                // Equipment not found: drops the entry so a later start can try again.
                handleStopDeviceMonitoring(deviceId)
            }
        }, Consumer {
            Log.e(TAG, "get equipment " + deviceId + " error:" + it.message, it)
            // Two-argument remove only deletes the entry if it is still this attempt's
            // disposables, leaving a newer start untouched.
            connectionSubscriptions.remove(deviceId, connectionDisposables)
        })
    }

    private fun startUpdateSecureConnectionFlow(equipment: Equipment) {
        Log.i(TAG, "startUpdateSecureConnectionFlow")
        // ConcurrentHashMap.contains checks values; since each value equals its key, this matches
        // by device id.
        if (reconnectionInProcessDevices.contains(equipment.id)) {
            return //already show screen
        }

        Log.i(TAG, "display onConnectClicked screen")
        reconnectionInProcessDevices[equipment.id] = equipment.id
        // The auto-connection monitor is released before the screen opens. The screen is then
        // started with showDescription = true.
        bleConnector.releaseAutoConnectionMonitor(equipment)
        showConnectionFailedScreen(equipment)
    }

    private fun showConnectionFailedScreen(equipment: Equipment) {
        // Started from the service context, with the device id and its resolved equipment type.
        SpeedglasReconnectActivity.start(
            this,
            equipment.id,
            EquipmentTypeHelper.getEquipmentType(equipment.type),
            showDescription = true
        )
    }

    private fun handleResetReconnectionFlow(deviceId: String) {
        // Clearing the mark lets the next bonding failure for this device open the screen again.
        reconnectionInProcessDevices.remove(deviceId)
    }

    private fun handleStopDeviceMonitoring(deviceId: String) {
        // clear disposes the device's subscriptions, and remove then drops the entry so a new
        // start is accepted.
        connectionSubscriptions[deviceId]?.clear()
        connectionSubscriptions.remove(deviceId)
        connectionStates.remove(deviceId)
    }

    /**
     * Looks up the repository by device id and equipment type and casts it to the Speedglas
     * interface; a null result stays null.
     */
    private fun getRepository(equipment: Equipment) : ISpeedglasRepository? {
        val deviceId = equipment.id
        return RepositoryManager.getRepository(
            deviceId,
            EquipmentTypeHelper.getEquipmentType(equipment.type)
        ) as ISpeedglasRepository?
    }

    // Connection state reported by the device's repository, UNKNOWN if there is no repository
    private fun getConnectionState(equipment: Equipment): BLEConnectionState {
        var connectionState = BLEConnectionState.UNKNOWN

        val repository: ISpeedglasRepository? = getRepository(equipment)

        if (repository != null) {
            connectionState = repository.connectionManager.connectionState
        }

        return connectionState
    }

    /**
     * dispose makes each composite reject later additions, unlike the clear used when stopping one
     * device.
     */
    private fun release() {
        disposables.dispose()
        connectionSubscriptions.values.forEach { it.dispose() }
        connectionSubscriptions.clear()
        connectionStates.clear()
    }

    /**
     * Tears down all subscriptions before the service goes away, so no callbacks run against a
     * destroyed service.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        release()
        super.onDestroy()
    }
}
