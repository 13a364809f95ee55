package a3m.com.dsrl.architecture.blenewarch.bleconnection.base

import a3m.com.dsrl.architecture.blenewarch.transport.DataListener

import com.quaranix.csce.core.architecture.ble.BLEConnectionState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.UUID

/**
 * Handles the connection to a BLE Peripheral
 */
interface IConnectionManager {

    /**
     * Starts a connection to the Peripheral.
     */
    fun connect(): Observable<BLEConnectionState>

    /**
     * Stops an active connection.
     * Cancels anything that is still running light requesting mtu size, or connecting.
     */
    fun disconnect()

    /**
     * Identification of the BLE Peripheral this connection handler is associated with.
     * We use the mac address string.
     */
    val id: String

    /**
     * Returns a subject, that represents the initial response of the connect() methode call.
     * Every subscriber will get the connectivity state of the connection in every state (including reconnects).
     */
    val connectionSubject: BehaviorSubject<BLEConnectionState>

    /**
     * The connection most recent (persistent) UUID when the Manager reached connected state
     * Each time the Manager goes from disconnected -> connected it creates a new id.
     */
    val lastConnectionSessionUUID: UUID?

    /**
     * Last time the connection reached connected status (ms).
     */
    val lastConnectedTime: Long

    /**
     * Provides a read only Observable to provide connectivity information.
     * In difference to the connectionSubject this observable represents the connection state after the connect() methode has returned.
     * Every subscribers will get every connection state.
     */
    val connectionObservable: Observable<BLEConnectionState>

    /**
     * The current state of the BLE connection.
     */
    val connectionState: BLEConnectionState

    /**
     * Indicates if the BLE/GATT connection is ready to handle Messages with the Peripheral.
     */
    val isReady: Boolean

    /**
     * BaseBLEDataSource forwards this map unchanged from its connection manager.
     */
    val characteristicsMap: Map<String, String>

    /**
     * The Listener, who is called on data changes on a notification characteristic.
     */
    fun setDataListener(dataListener: DataListener)

    /**
     * Write request or command to receive response representing data at a given characteristic uuid.
     */
    fun writeCharacteristicData(request: ByteArray, characteristicUUID: String): Observable<ByteArray>

    /**
     * Same shape as writeCharacteristicData; BaseBLEDataSource's default for both emits a single
     * empty array and completes.
     */
    fun writeLongOperationCharacteristicData(request: ByteArray, characteristicUUID: String): Observable<ByteArray>

}
