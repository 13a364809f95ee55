/*
 * Anvil repository: keeps the given device id and equipment type and builds its own
 * AnvilBleDataSource from that id.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.anvil

import a3m.com.dsrl.architecture.blenewarch.datasource.anvil.AnvilBleDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.anvil.IAnvilBleDataSource

import com.quaranix.csce.core.architecture.model.EquipmentType

class AnvilRepository(
        override val deviceId: String,
        override val equipmentType: EquipmentType
) : IAnvilRepository {

    /**
     * Narrows the type to IAnvilBleDataSource; built once, when the repository is constructed.
     */
    override val connectionManager: IAnvilBleDataSource = AnvilBleDataSource(deviceId)

    /**
     * Empty: nothing, including the data source, is torn down.
     */
    override fun release() {

    }

}
