/*
 * Keeps a bonded BLE connection to one device. Each connect() runs up to five bond attempts on a
 * timer, 1.5 seconds apart after the first, and a successful bond starts the base class
 * connection. Callers observe bonding and base states together through
 * actualConnectionBehaviorSubject.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.BondConnectionManager
import a3m.com.dsrl.architecture.extension.release
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic

import com.quaranix.csce.core.architecture.ble.BLEConnectionState

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PeltorConnectionManager(macAddress: String) : BondConnectionManager(macAddress, initialConnectionCharacteristics) {

    companion object {
        private val initialConnectionCharacteristics = arrayListOf(Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID)
        private const val MAX_BOND_ATTEMPTS = 5
    }

    private var bondDisposable: Disposable? = null
    private var bondAttemptsLeft = MAX_BOND_ATTEMPTS

    init {
        // CONNECTING from the base is skipped because connect() has already emitted it; READY also
        // unregisters the bond receivers.
        consumeConnection(
            onNext = {
                L.i("get base connection state:$it")
                if (it == BLEConnectionState.READY) {
                    unregisterBondReceivers()
                }
                if (it != BLEConnectionState.CONNECTING) {
                    actualConnectionBehaviorSubject.onNext(it)
                }
            },
            onError = { L.e("connection error:${it.message}", it) }
        )
    }

    @Synchronized
    override fun connect(): Observable<BLEConnectionState> {
        L.i("try to connect. actual connectionIBluetooth state: ${actualConnectionBehaviorSubject.value?.name}")
        // Only DISCONNECTED or UNKNOWN resets the attempt counter and starts bonding; in any other
        // state the caller just gets the existing subject.
        if (listOf(BLEConnectionState.DISCONNECTED, BLEConnectionState.UNKNOWN).contains(actualConnectionBehaviorSubject.value)) {
            L.i("init connection process")
            bondAttemptsLeft = MAX_BOND_ATTEMPTS
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.CONNECTING)
            bondDelayed(0)
        }
        return actualConnectionBehaviorSubject
    }

    override fun onBondingSuccess() {
        bondDisposable?.release()
        unregisterBondReceivers()
        // Cancels any pending retry and unregisters the receivers before the base connect starts
        // the link.
        super.connect()
    }

    override fun onBondingFailed() {
        // Example: connect sets 5, and each fired timer subtracts one, so the fifth attempt leaves
        // 0 and its failure falls to the else branch.
        if (bondAttemptsLeft > 0) {
            L.i("onBondingFailed. Waiting for re-bonding. attempts left:$bondAttemptsLeft")
            bondDelayed(1500)
        } else {
            // Emits the reset hint first, then DISCONNECTED, so connect() can be called again.
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE)
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.DISCONNECTED)
        }
    }

    private fun bondDelayed(delay: Long) {
        L.i("schedule bonding delay:$delay")
        bondDisposable?.release()
        bondDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe({
            L.i("bonding started")
            bondAttemptsLeft--
            tryBondDevice()
        }, {
            // A timer error also ends the attempt as DISCONNECTED.
            L.e("re-bond timer error:${it.message}")
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.DISCONNECTED)
        })
    }
}
