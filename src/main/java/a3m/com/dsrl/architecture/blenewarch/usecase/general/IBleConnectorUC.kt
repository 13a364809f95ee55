/*
 * Contract for BLE connections to equipment: connecting one or many devices, observing connection
 * state, disconnecting, and releasing resources.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import io.reactivex.Observable

interface IBleConnectorUC {
    /**
     * The nullable return lets an implementation report that no connection observable was
     * produced.
     */
    fun connect(equipment: Equipment): Observable<BLEConnectionState>?
    fun connect(equipment: Equipment, autoConnect: Boolean): Observable<BLEConnectionState>?
    fun connect(devices: List<Equipment>, autoConnect: Boolean = false): Map<String, Observable<BLEConnectionState>>?
    fun getConnectionObservable(device: Equipment?): Observable<BLEConnectionState>?
    fun disconnect(equipment: Equipment)
    fun release()
    /**
     * Releases only the auto-connection monitor for one device, unlike release, which takes no
     * device.
     */
    fun releaseAutoConnectionMonitor(equipment: Equipment)
}
