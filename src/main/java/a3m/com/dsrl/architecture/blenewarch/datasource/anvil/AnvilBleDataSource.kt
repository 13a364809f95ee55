/*
 * Gives the generic BLE data source base an Anvil connection manager tied to one MAC address.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.anvil

import a3m.com.dsrl.architecture.blenewarch.bleconnection.AnvilConnectionManager
import a3m.com.dsrl.architecture.blenewarch.datasource.BaseBLEDataSource

internal class AnvilBleDataSource(macAddress: String) : BaseBLEDataSource<AnvilConnectionManager>(macAddress), IAnvilBleDataSource {
    /**
     * Each call builds a new manager bound to the constructor's macAddress.
     */
    override fun createConnectionManager(): AnvilConnectionManager {
        return AnvilConnectionManager(macAddress)
    }
}
