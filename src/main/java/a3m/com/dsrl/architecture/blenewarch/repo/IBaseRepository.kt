/*
 * Contract shared by device repositories: device identity, equipment type, connection manager and
 * a release hook.
 */
package a3m.com.dsrl.architecture.blenewarch.repo

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager

import com.quaranix.csce.core.architecture.model.EquipmentType

interface IBaseRepository {
    val deviceId: String
    val equipmentType: EquipmentType

    val connectionManager: IConnectionManager
    fun release()
}
