/*
 * Device-specific data sources build on this base, which implements IConnectionManager by
 * forwarding state, readiness, session data and connect calls to a wrapped manager of type T,
 * paired with a transport. One constructor builds the manager from a mac address, and the other
 * adopts an existing manager and takes its id as the mac address. disconnect closes the connection
 * and then releases the transport. The writes and setDataListener do nothing here; subclasses can
 * override them.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager
import a3m.com.dsrl.architecture.blenewarch.transport.DataListener
import a3m.com.dsrl.architecture.blenewarch.transport.ITransport
import a3m.com.dsrl.architecture.blenewarch.transport.SyncTransport

import com.quaranix.csce.core.architecture.ble.BLEConnectionState

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.UUID

/**
 * Needs to be inherited to provide specific transport and connection manager types.
 */
abstract class BaseBLEDataSource<T : IConnectionManager> : IConnectionManager {

    protected val macAddress: String
    protected val connectionManager: T
    protected val transport: ITransport

    override val id: String
        get() = macAddress

    constructor(macAddress: String) {
        this.macAddress = macAddress
        // This runs inside the base constructor, before any subclass property initializer, so
        // overrides of createConnectionManager and createTransport must not read subclass fields.
        // The manager is assigned first because the default transport is built from it.
        connectionManager = createConnectionManager()
        transport = createTransport()
    }

    constructor(connectionManager: T) {
        // The mac address and id of this data source are taken from the given manager's id.
        macAddress = connectionManager.id
        this.connectionManager = connectionManager
        transport = createTransport()
    }

    protected abstract fun createConnectionManager(): T

    override val connectionObservable: Observable<BLEConnectionState>
        get() = connectionManager.connectionObservable

    override val connectionSubject: BehaviorSubject<BLEConnectionState>
        get() = connectionManager.connectionSubject

    override val connectionState: BLEConnectionState
        get() = connectionManager.connectionState

    override val isReady: Boolean
        get() = connectionManager.isReady

    override val characteristicsMap: Map<String, String>
        get() = connectionManager.characteristicsMap

    /**
     * The listener is dropped, because this base keeps no reference to it.
     */
    override fun setDataListener(dataListener: DataListener) {}

    override val lastConnectedTime: Long
        get() = connectionManager.lastConnectedTime

    override val lastConnectionSessionUUID: UUID?
        get() = connectionManager.lastConnectionSessionUUID

    /**
     * Calls the connection manager for connection task.
     */
    override fun connect(): Observable<BLEConnectionState> {
        return connectionManager.connect()
    }

    /**
     * calls the connection manager for disconnecting.
     */
    override fun disconnect() {
        connectionManager.disconnect()
        // The transport is released only after the manager's disconnect call returns.
        transport.release()
    }

    protected open fun createTransport(): ITransport {
        return SyncTransport(connectionManager)
    }

    override fun writeCharacteristicData(request: ByteArray, characteristicUUID: String): Observable<ByteArray> {
        // Emits a single empty array and completes, without using the request or the connection.
        return Observable.just(byteArrayOf())
    }

    override fun writeLongOperationCharacteristicData(request: ByteArray, characteristicUUID: String): Observable<ByteArray> {
        return Observable.just(byteArrayOf())
    }
}
