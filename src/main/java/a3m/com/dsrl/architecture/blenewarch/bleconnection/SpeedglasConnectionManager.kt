/*
 * Runs a bonded BLE connection to a Speedglas device. Base connection states come in through
 * consumeConnection and are passed on through actualConnectionBehaviorSubject, which is what
 * connect() returns. On the first READY, the bond-state byte of the bonding characteristic is
 * mapped through BondState. That leads to bonding, to notifications on the secure characteristics,
 * or to bond removal with a reset state. The next READY, marked by waitingSecureCharacteristics,
 * is the one callers see. For an app-side reset, a CheckSession holds back DISCONNECTED until its
 * callback runs.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.BondConnectionManager
import a3m.com.dsrl.architecture.extension.release
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.utils.ByteUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SpeedglasConnectionManager(macAddress: String) : BondConnectionManager(macAddress, initialConnectionCharacteristics) {
    companion object {
        private val TAG = SpeedglasConnectionManager::class.java.simpleName
        private val initialConnectionCharacteristics =
            listOf(
                Protocol3MCharacteristic.SPEEDGLAS_BONDING.characteristicUUID
            )

        /**
         * These characteristics are enabled only after the bond is confirmed or created, unlike
         * the bonding characteristic used at first connection.
         */
        private val secureCharacteristics =
            listOf(
                Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID
            )
    }

    /**
     * Set just before secure notifications are requested, so the READY that follows goes to
     * callers instead of restarting the bond check.
     */
    @Volatile
    private var waitingSecureCharacteristics = false

    /**
     * Records a DISCONNECTED that was held back during a reconnection wait, so the session
     * callback can emit it later.
     */
    @Volatile
    private var waitingEndDisconnected = false

    private var unbondSubscription: Disposable? = null

    @Volatile
    private var reconnectionWaitingSession: CheckSession? = null

    init {
        // CONNECTED is never forwarded to callers; they see CONNECTING, READY, DISCONNECTED and
        // bonding failure states only.
        consumeConnection(Consumer { bleConnectionState ->
            L.i("get base connection state:$bleConnectionState")
            when (bleConnectionState) {
                BLEConnectionState.CONNECTING -> {
                    L.i("emit state:$bleConnectionState")
                    actualConnectionBehaviorSubject.onNext(bleConnectionState)
                }

                BLEConnectionState.DISCONNECTED -> {
                    // Null-safe check: with no session, or a session not started, DISCONNECTED is
                    // emitted at once.
                    if (reconnectionWaitingSession?.started == true) {
                        waitingEndDisconnected = true
                        L.i(
                            "emit state blocked:$bleConnectionState waiting for reconnection, waitingEndDisconnected set to true"
                        )
                    } else {
                        L.i("emit state:$bleConnectionState")
                        actualConnectionBehaviorSubject.onNext(bleConnectionState)
                    }
                }

                BLEConnectionState.CONNECTED -> {
                    waitingEndDisconnected = false
                    // A reconnect within the waiting session ends the wait through the session
                    // callback.
                    reconnectionWaitingSession?.callback?.invoke()
                }

                BLEConnectionState.READY -> {
                    // Each READY alternates between two roles. The first one triggers the bond
                    // check, and the one after secure setup is forwarded, which also clears the
                    // flag.
                    if (waitingSecureCharacteristics) {
                        waitingSecureCharacteristics = false
                        actualConnectionBehaviorSubject.onNext(bleConnectionState)
                    } else {
                        setupSecureConnection()
                    }
                }

                else -> L.w("Unhandled state $bleConnectionState")
            }

        }, Consumer<Throwable> { throwable ->
            L.e("connection error:" + throwable.message, throwable)
        })
    }

    /**
     * The base observable is ignored, so subscribers only get states this class chooses to
     * forward.
     */
    override fun connect(): Observable<BLEConnectionState> {
        super.connect()
        return actualConnectionBehaviorSubject
    }

    override fun onBondingSuccess() {
        L.i("setupSecureCharacteristics")
        setupSecureCharacteristics()
    }

    override fun onBondingFailed() {
        handleErrorState(BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE)
    }

    private fun setupSecureConnection() {
        L.i("prepare secure connection")
        val data = findCharacteristicData(Protocol3MCharacteristic.SPEEDGLAS_BONDING.characteristicUUID)

        // If the characteristic or its value is missing, only an error is logged and no state is
        // emitted.
        data?.readableValue.let { readableValue ->
            L.i("bond state:${ByteUtil.toHex(readableValue)} size:${readableValue?.size}")
            readableValue?.let { array ->
                L.i(ByteUtil.getLogBytes(array))
                // bond state byte is unsigned
                handleSpeedglasBondState(array[0].toInt() and 0xff)
            } ?: also {
                L.e("bond state is null!!!")
            }
        }
    }

    private fun setupSecureCharacteristics() {
        L.d("Setup secure characteristics...")

        // The flag must be set before notifications are requested, or their READY would re-run
        // setupSecureConnection.
        unregisterBondReceivers()
        waitingSecureCharacteristics = true
        setupNotifications(secureCharacteristics)
    }

    private fun handleSpeedglasBondState(stateId: Int) {
        val bondState = BondState.getBondState(stateId)
        L.i("handle bond state $stateId: ${bondState.name}")

        when (bondState) {
            BondState.READY_FOR_PAIRING -> {
                L.i("PAIRING ALLOWED. PROCEED")
                tryBondDevice()
            }
            BondState.ALL_GOOD -> {
                L.i("PAIRED. PROCEED")
                setupSecureCharacteristics()
            }
            BondState.CLEAR_HELMET_1, BondState.CLEAR_HELMET_2 -> {
                L.i("RESET SPEEDGLAS")
                handleErrorState(BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE)
            }
            BondState.CLEAR_BOTH_1,
            BondState.CLEAR_BOTH_2,
            BondState.CLEAR_BOTH_3,
            BondState.CLEAR_BOTH_4,
            BondState.CLEAR_BOTH_5 -> {
                L.i("DELETE ANDROID BOND & RESET SPEEDGLAS")
                handleErrorState(BLEConnectionState.BONDING_FAILED_RESET_BOTH)
            }
            BondState.CLEAR_APP_1 -> {
                L.i("DELETE ANDROID BOND")
                handleErrorState(BLEConnectionState.BONDING_FAILED_RESET_APP)
            }
            else -> {
                L.w("Missed handling for $bondState")
            }
        }
    }

    private fun handleErrorState(bleConnectionBondingFailedState: BLEConnectionState) {
        if (bleConnectionBondingFailedState == BLEConnectionState.BONDING_FAILED_RESET_APP) {
            // The waiting session exists only for the app-reset case, since that path reconnects
            // by itself after the bond is removed.
            CheckSession(timeoutMs = 30_000) {
                L.i("Reconnection waiting session callback called. Finish waiting. waitingEndDisconnected is $waitingEndDisconnected")
                reconnectionWaitingSession?.reset()
                reconnectionWaitingSession = null
                if (waitingEndDisconnected) {
                    // This goes to connectionBehaviorSubject, not actualConnectionBehaviorSubject,
                    // unlike every other emission here.
                    connectionBehaviorSubject.onNext(BLEConnectionState.DISCONNECTED)
                }
            }.also {
                it.start()
                reconnectionWaitingSession = it
            }
        }

        unregisterBondReceivers()
        // The subscription clears itself after it terminates, so it is only non-null while a
        // removal is in progress.
        unbondSubscription =
            removeBond().observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate {
                    unbondSubscription?.release()
                    unbondSubscription = null
                }
                .subscribe(
                    {
                        L.i("bond removed state:$it")
                        // Device-side and both-side resets are reported to callers. An app-side
                        // reset instead calls connect() again and reports nothing.
                        when (bleConnectionBondingFailedState) {
                            BLEConnectionState.BONDING_FAILED_RESET_3M_DEVICE,
                            BLEConnectionState.BONDING_FAILED_RESET_BOTH,
                            -> {
                                L.i("bond removed state:$it disconnect & try reconnect")
                                actualConnectionBehaviorSubject.onNext(bleConnectionBondingFailedState)
                            }
                            BLEConnectionState.BONDING_FAILED_RESET_APP -> {
                                L.i("bond removed state:$it disconnect & try reconnect.")
                                connect()
                            }
                            else -> {}
                        }
                    }
                )
                { error ->
                    L.e("remove bond failed")
                    // If removal fails during an app reset, the wait ends at once through the
                    // callback. Otherwise the failure state is still reported.
                    if (bleConnectionBondingFailedState == BLEConnectionState.BONDING_FAILED_RESET_APP) {
                        reconnectionWaitingSession?.callback?.invoke()
                    } else {
                        actualConnectionBehaviorSubject.onNext(bleConnectionBondingFailedState)
                    }
                }
    }

    enum class BondState(val stateId: Int) {
        CLEAR_BOTH_1(0x00),
        CLEAR_BOTH_2(0x08),
        CLEAR_BOTH_3(0x82),
        CLEAR_BOTH_4(0x83),
        CLEAR_BOTH_5(0x84),

        CLEAR_HELMET_1(0x02),
        CLEAR_HELMET_2(0x03),

        CLEAR_APP_1(0x81),

        READY_FOR_PAIRING(0x01),
        ALL_GOOD(0x04),
        UNKNOWN(0xFF);

        companion object {
            /**
             * Any id not listed, for example 0x05, falls back to UNKNOWN rather than throwing.
             */
            fun getBondState(stateId: Int): BondState {
                return values().firstOrNull { it.stateId == stateId } ?: UNKNOWN
            }
        }

    }
}
