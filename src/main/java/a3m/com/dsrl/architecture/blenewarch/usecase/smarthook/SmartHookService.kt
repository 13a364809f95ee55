/*
 * Foreground service that connects each requested device and turns its READY and DISCONNECTED
 * states into starting and stopping a periodic status subscription. Commands arrive as intents
 * built by the companion's sendAction. Each device gets a CollectedDevice holding its repository
 * and a CompositeDisposable for its connection and equipment-lookup subscriptions. Status
 * subscriptions and last-connection times live in companion maps, so the static queries can read
 * them. Deleting the last device, or ACTION_STOP, stops the alert service, leaves the foreground
 * and stops this service.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.smarthook

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository
import a3m.com.dsrl.architecture.utils.notification.NotificationChannelType
import a3m.com.dsrl.architecture.utils.notification.NotificationUtils
import a3m.com.dsrl.db.model.SHStatusEntry
import a3m.com.dsrl.db.model.SHUtil

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository

import dagger.android.AndroidInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

/**
 * Background service that keeps SmartHooks connected and collects their status: once a hook is
 * READY it schedules the periodic status update (each entry is stored by the repository) and
 * plays the fall / not-tied-off alerts when the equipment's audible alert is on. Runs in the
 * foreground while it collects.
 */
class SmartHookService : Service() {

    /**
     * Set by AndroidInjection in onCreate; as a lateinit property, reading it before then throws.
     */
    @Inject
    lateinit var equipmentRepository: IEquipmentRepository

    companion object {
        private const val TAG = "SmartHookService"
        private const val DEVICE_ID = "device_id"
        private const val ACTION_START = "action_sh_start_service"
        private const val ACTION_DELETE = "action_sh_delete_device"
        const val ACTION_STOP = "action_sh_stop_service"
        private const val NOTIFICATION_ID = 1001
        private const val STATUS_UPDATE_INTERVAL: Short = 1

        /**
         * These maps live in the companion, so they outlive one service instance; onDestroy
         * removes statusUpdates entries of its devices but leaves lastConnectionTimes as it is.
         */
        private val lastConnectionTimes = ConcurrentHashMap<String, Long>()
        private val statusUpdates = ConcurrentHashMap<String, Disposable>()

        /**
         * Connects the SmartHook and collects its status.
         */
        @JvmStatic
        fun start(deviceId: String) = sendAction(ACTION_START, deviceId)

        /**
         * Stops collecting for a deleted SmartHook and disconnects it.
         */
        @JvmStatic
        fun delete(deviceId: String) = sendAction(ACTION_DELETE, deviceId)

        /**
         * Time (ms) the hook last reached READY while collected by this service, 0 if never.
         */
        @JvmStatic
        fun getLastConnectionTime(deviceId: String): Long = lastConnectionTimes[deviceId] ?: 0L

        /**
         * True while a status subscription is stored for the device; the error handler removes the
         * entry, so a failed update reads as not scheduled.
         */
        @JvmStatic
        fun statusUpdateScheduled(deviceId: String): Boolean = statusUpdates.containsKey(deviceId)

        /**
         * Every public command becomes an intent carrying the device id extra, sent through
         * startService on the application object.
         */
        private fun sendAction(action: String, deviceId: String) {
            val intent = Intent(App3M.instance, SmartHookService::class.java)
            intent.action = action
            intent.putExtra(DEVICE_ID, deviceId)
            App3M.instance.startService(intent)
        }
    }

    private class CollectedDevice(val repository: ISHRepository, val disposables: CompositeDisposable)

    /**
     * devices and equipmentLookups belong to this instance; equipmentLookups keeps the latest
     * lookup per device, so the one before it can be dropped from that device's disposables.
     */
    private val devices = ConcurrentHashMap<String, CollectedDevice>()
    private val equipmentLookups = ConcurrentHashMap<String, Disposable>()

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand:" + intent?.action)
        val deviceId = intent?.getStringExtra(DEVICE_ID)
        when (intent?.action) {
            ACTION_START -> if (deviceId != null) startCollecting(deviceId)
            ACTION_DELETE -> if (deviceId != null) deleteDevice(deviceId)
            ACTION_STOP -> stopAll()
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, so
        // collection ends with the process.
        return START_NOT_STICKY
    }

    private fun startCollecting(deviceId: String) {
        val collected = devices[deviceId]
        if (collected != null) {
            collected.repository.connectionManager.connect()
            return
        }
        // A null repository ends the call before anything is stored or any notification is shown.
        val repository = RepositoryManager.getRepository(deviceId, EquipmentType.SMARTHOOK) as ISHRepository? ?: return
        val disposables = CompositeDisposable()
        devices[deviceId] = CollectedDevice(repository, disposables)
        // The device is stored before subscribing, so handleStatus can find its disposables once
        // status entries arrive.
        showNotification()

        disposables.add(repository.connectionManager.connectionObservable.subscribe({ state ->
            Log.i(TAG, "connection state of $deviceId:$state")
            when (state) {
                BLEConnectionState.READY -> scheduleStatusUpdate(deviceId, repository)
                BLEConnectionState.DISCONNECTED -> stopStatusUpdate(deviceId)
                else -> {}
            }
        }, { Log.e(TAG, "connection error of $deviceId:" + it.message, it) }))
        // connect() is called after the subscription, so the first states of this connection reach
        // the handler.
        repository.connectionManager.connect()
    }

    private fun scheduleStatusUpdate(deviceId: String, repository: ISHRepository) {
        // Any earlier status subscription is disposed first, so a repeated READY leaves one
        // subscription per device.
        stopStatusUpdate(deviceId)
        lastConnectionTimes[deviceId] = repository.connectionManager.lastConnectedTime
        statusUpdates[deviceId] = repository.scheduleStatusUpdate(STATUS_UPDATE_INTERVAL)
            .subscribe({ handleStatus(deviceId, it) }, {
                Log.e(TAG, "status update error of $deviceId:" + it.message, it)
                // On error the entry is removed, so statusUpdateScheduled then reports false,
                // while the device stays collected.
                statusUpdates.remove(deviceId)
            })
    }

    private fun stopStatusUpdate(deviceId: String) {
        statusUpdates.remove(deviceId)?.dispose()
    }

    /**
     * Asks SoundAlertService for the alert the status calls for, when the audible alert is on.
     */
    private fun handleStatus(deviceId: String, status: SHStatusEntry) {
        // Returns without a lookup once the device is no longer collected, for example after
        // deleteDevice.
        val disposables = devices[deviceId]?.disposables ?: return
        val lookup = equipmentRepository.getEquipment(deviceId)
            .subscribeOn(Schedulers.io())
            .subscribe({ optional ->
                if (optional is Optional.Value && optional.value.isAudibleAlert) {
                    // A detected fall wins over the tie state: a fall together with a not-safe tie
                    // gives the fall alert, and neither gives the stop action.
                    val action = when {
                        SHUtil.getFallStatus(status) == SHUtil.FALL_DETECTED_STATE -> SoundAlertService.ACTION_SH_START_FALL_ALERT
                        SHUtil.getTiedStatus(status) == SHUtil.TIED_STATE_NOT_SAFE -> SoundAlertService.ACTION_SH_START_NOT_TIE_OFF_ALERT
                        else -> SoundAlertService.ACTION_SH_STOP_NOT_TIE_OFF_ALERT
                    }
                    startService(Intent(this, SoundAlertService::class.java).setAction(action))
                }
            }, { Log.e(TAG, "get equipment error:" + it.message, it) })
        // Replacing the stored lookup removes the previous one from the composite, and
        // CompositeDisposable.remove also disposes it, so only the latest lookup per device stays
        // live.
        equipmentLookups.put(deviceId, lookup)?.let { disposables.remove(it) }
        disposables.add(lookup)
    }

    private fun deleteDevice(deviceId: String) {
        // The device is removed first, so handleStatus stops starting lookups for it. The status
        // subscription is then disposed, the connection and lookups cleared, and the repository
        // released.
        val collected = devices.remove(deviceId)
        stopStatusUpdate(deviceId)
        lastConnectionTimes.remove(deviceId)
        equipmentLookups.remove(deviceId)
        if (collected != null) {
            collected.disposables.clear()
            collected.repository.release()
        }
        if (devices.isEmpty()) {
            stopCollecting()
        }
    }

    private fun stopAll() {
        for (deviceId in devices.keys) {
            deleteDevice(deviceId)
        }
        // Runs even when no device was collected, so ACTION_STOP stops the service in that case
        // too.
        stopCollecting()
    }

    private fun stopCollecting() {
        stopService(Intent(this, SoundAlertService::class.java))
        stopForeground(true)
        stopSelf()
    }

    private fun showNotification() {
        val channelId = NotificationUtils.createNotificationChannel(this, NotificationChannelType.SMART_HOOK)
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(getString(R.string.smart_hook_notification_channel))
            .setContentText(getString(R.string.sh_collecting_data_prefix))
            .setOngoing(true)
            .build()
        // Each newly collected device calls this again with the same id, so one notification
        // stands for all devices.
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        // Only subscriptions are cleared here; repositories are not released, and
        // lastConnectionTimes keeps its entries.
        for (deviceId in devices.keys) {
            stopStatusUpdate(deviceId)
            devices.remove(deviceId)?.disposables?.clear()
        }
        super.onDestroy()
    }
}
