package a3m.com.dsrl.architecture.blenewarch.datasource

import com.quaranix.csce.core.architecture.model.EquipmentType

/**
 * The caller fixes T at the call site; nothing in this signature ties T to the given type.
 */
interface IBLEDataSourceManager {
    /**
     * Returns the data source associated with the specified device.
     * @param deviceId device id associated with the data source.
     * @param type equipment type of the device.
     * @return The [BaseBLEDataSource] associated with the specified device.
     */
    fun<T : BaseBLEDataSource<*>> getDataSource(deviceId: String, type: EquipmentType): T
}
