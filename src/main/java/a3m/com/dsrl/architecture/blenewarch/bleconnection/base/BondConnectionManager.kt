/*
 * Drives Android bonding for one device on top of the base connection manager. tryBondDevice reads
 * the current bond state and either reports success at once or registers a receiver on the
 * application object. That receiver matches bond-state broadcasts against the constructor's MAC
 * address and routes BONDED or NONE to the abstract callbacks after unregistering itself. A flag
 * changed only in the synchronized register and unregister methods keeps the receiver registered
 * at most once. bond, removeBond and reenableMultitoolNotifications are deferred Rx sources whose
 * work runs only when subscribed.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection.base

import a3m.com.dsrl.App3M
import a3m.com.dsrl.architecture.blenewarch.bleconnection.BaseBLEDeviceConnectionManager
import a3m.com.dsrl.architecture.extension.release
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.ble.BondingState

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * Connection manager for devices that need an Android bond. Subclasses feed
 * actualConnectionBehaviorSubject from the base state stream (consumeConnection) and from the
 * bonding steps; callers observe that filtered stream.
 */
abstract class BondConnectionManager(macAddress: String, initialConnectionCharacteristics: List<String>) :
    BaseBLEDeviceConnectionManager(macAddress, initialConnectionCharacteristics) {

    /**
     * The state reported to callers. UNKNOWN until the first connect.
     */
    protected val actualConnectionBehaviorSubject: BehaviorSubject<BLEConnectionState> =
        BehaviorSubject.createDefault(BLEConnectionState.UNKNOWN)

    /**
     * Returns the BehaviorSubject itself, so a new subscriber first receives the latest state, or
     * UNKNOWN before any.
     */
    override val connectionObservable: Observable<BLEConnectionState>
        get() = actualConnectionBehaviorSubject

    private var baseConnectionDisposable: Disposable? = null

    /**
     * Written only inside the synchronized register and unregister methods; volatile so the
     * receiver callback sees its latest value.
     */
    @Volatile
    private var bondReceiverRegistered = false

    private val bondStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            // The MAC comparison ignores case, and broadcasts for other devices or without a
            // device extra are dropped.
            if (device == null || !device.address.equals(macAddress, true)) {
                return
            }
            // A missing extra yields BluetoothDevice.ERROR, which matches no branch; BOND_BONDING
            // is also ignored, so the receiver stays registered until BONDED or NONE arrives.
            val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
            L.i("bond state changed:$bondState for ${device.address}")
            when (bondState) {
                BluetoothDevice.BOND_BONDED -> {
                    // Unregistering before the callback leaves the flag false, so a callback that
                    // starts bonding again can register the receiver anew.
                    unregisterBondReceivers()
                    onBondingSuccess()
                }
                BluetoothDevice.BOND_NONE -> {
                    unregisterBondReceivers()
                    onBondingFailed()
                }
            }
        }
    }

    protected abstract fun onBondingSuccess()

    protected abstract fun onBondingFailed()

    /**
     * Subscribes to the base connection state stream; called once from the subclass init.
     */
    protected fun consumeConnection(onNext: Consumer<BLEConnectionState>, onError: Consumer<Throwable>) {
        // Any earlier subscription is released before the new one is stored, so only the latest
        // disposable is held.
        baseConnectionDisposable.release()
        baseConnectionDisposable = connectionBehaviorSubject.subscribe(onNext, onError)
    }

    /**
     * Bonds with the device: an existing bond succeeds at once, otherwise the result arrives with
     * the bond state broadcast.
     */
    protected fun tryBondDevice() {
        val device = bleDevice.bluetoothDevice
        when (device.bondState) {
            BluetoothDevice.BOND_BONDED -> {
                L.i("device already bonded")
                onBondingSuccess()
            }
            BluetoothDevice.BOND_BONDING -> {
                L.i("bonding already in progress")
                // Only listens here, since createBond is not called again while a bond is in
                // progress.
                registerBondReceiver()
            }
            else -> {
                // Registered before createBond so that a state broadcast sent right after the
                // request is not missed; if createBond returns false, the receiver is removed
                // again and failure is reported.
                registerBondReceiver()
                if (!device.createBond()) {
                    L.e("create bond failed")
                    unregisterBondReceivers()
                    onBondingFailed()
                }
            }
        }
    }

    @Synchronized
    private fun registerBondReceiver() {
        if (!bondReceiverRegistered) {
            App3M.instance.registerReceiver(bondStateReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            bondReceiverRegistered = true
        }
    }

    @Synchronized
    protected fun unregisterBondReceivers() {
        if (bondReceiverRegistered) {
            // The flag is cleared before unregistering, and the IllegalArgumentException that
            // Android throws for an unknown receiver is logged rather than passed on.
            bondReceiverRegistered = false
            try {
                App3M.instance.unregisterReceiver(bondStateReceiver)
            } catch (e: IllegalArgumentException) {
                L.e("bond receiver not registered", e)
            }
        }
    }

    /**
     * Emits ALREADY_BONDED, STARTED_BONDING, or FAILED when the bond could not be started.
     */
    fun bond(): Observable<BondingState> = Observable.fromCallable {
        val device = bleDevice.bluetoothDevice
        when {
            device.bondState == BluetoothDevice.BOND_BONDED -> BondingState.ALREADY_BONDED
            // createBond is evaluated only when the state is neither BONDED nor BONDING; for
            // example, BOND_NONE with createBond returning false gives FAILED.
            device.bondState == BluetoothDevice.BOND_BONDING || device.createBond() -> BondingState.STARTED_BONDING
            else -> BondingState.FAILED
        }
    }

    /**
     * Removes the Android bond (hidden BluetoothDevice.removeBond) and emits whether the device is
     * now unbonded or the removal was accepted.
     */
    fun removeBond(): Observable<Boolean> = Observable.fromCallable {
        val device = bleDevice.bluetoothDevice
        if (device.bondState == BluetoothDevice.BOND_NONE) {
            true
        } else {
            // Looked up by name through reflection; if the method is absent, getMethod throws, and
            // fromCallable delivers that exception as an error instead of a value.
            device.javaClass.getMethod("removeBond").invoke(device) as Boolean
        }
    }

    /**
     * Nothing runs until subscription, and then the base setupNotifications is asked for the
     * single multitool characteristic.
     */
    fun reenableMultitoolNotifications(): Completable = Completable.fromAction {
        setupNotifications(listOf(Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID))
    }
}
