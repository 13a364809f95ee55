/*
 * Keeps a bonded BLE connection to one device. connect() bonds first on an RxJava timer and
 * retries on failure; after a successful bond it hands over to the base class connect. States from
 * the base connection and from bonding all reach callers through actualConnectionBehaviorSubject,
 * which connect() returns.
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

class AnvilConnectionManager(macAddress: String) : BondConnectionManager(macAddress, initialConnectionCharacteristics) {

    companion object {
        private val TAG = AnvilConnectionManager::class.java.simpleName
        private val initialConnectionCharacteristics = listOf(Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID)
        private const val MAX_BOND_ATTEMPTS = 5
    }

    private var bondDisposable: Disposable? = null
    private var bondAttemptsLeft = MAX_BOND_ATTEMPTS

    init {
        // Relays base states except CONNECTING, which connect() emits itself; READY also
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
        L.i("try to connect. actual connection state:${actualConnectionBehaviorSubject.value!!.name}")
        // Bonding starts only from DISCONNECTED or UNKNOWN; in any other state the same subject is
        // returned, so repeated calls share one attempt.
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
        // The bond now exists, so the base connect starts the link, and its states come back
        // through the relay set up in init.
        super.connect()
    }

    override fun onBondingFailed() {
        // The counter drops when each timer fires, so one connect allows five attempts: 5 to 4 on
        // the first, down to 0 on the fifth, whose failure ends here.
        if (bondAttemptsLeft > 0) {
            L.i("onBondingFailed. Waiting for re-bonding. attempts left:$bondAttemptsLeft")
            bondDelayed(1500)
        } else {
            // The failure reason goes out before DISCONNECTED, and DISCONNECTED lets a later
            // connect() start over.
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE)
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.DISCONNECTED)
        }
    }

    private fun bondDelayed(delay: Long) {
        L.i("schedule bonding delay:$delay")
        bondDisposable?.release()
        // Releasing the previous timer first keeps at most one bond attempt pending.
        bondDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe({
            L.i("bonding started")
            bondAttemptsLeft--
            tryBondDevice()
        }, {
            L.e("re-bond timer error:${it.message}")
            actualConnectionBehaviorSubject.onNext(BLEConnectionState.DISCONNECTED)
        })
    }
}
