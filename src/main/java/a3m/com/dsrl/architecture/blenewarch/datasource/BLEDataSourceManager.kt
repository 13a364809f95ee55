/*
 * Keeps one BLE data source per device id. The source is built on the first request from the
 * equipment type, and the cached instance is returned after that. getDataSource checks the
 * concurrent map and falls back to createDataSource, which maps each supported EquipmentType to
 * its data-source class and yields null for any other type.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource

import a3m.com.dsrl.architecture.blenewarch.datasource.anvil.AnvilBleDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.DSRLBleDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.peltor.PeltorBLEDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.smarthook.SHBLEDataSource
import a3m.com.dsrl.architecture.blenewarch.datasource.speedglas.SpeedglasBLEDataSource

import com.quaranix.csce.core.architecture.model.EquipmentType

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class BLEDataSourceManager @Inject constructor() : IBLEDataSourceManager {

    /**
     * Entries are stored under the id the new data source reports, but lookups use the deviceId
     * argument, so the two must be equal for the cache to hit.
     */
    private val dataSourceMap = ConcurrentHashMap<String, BaseBLEDataSource<*>>()

    /**
     * Synchronized, so two callers for the same device cannot both miss the map and build two
     * sources. On a hit the type argument is ignored. The cast to T is unchecked, so a wrong T
     * fails only where the result is used.
     */
    @Synchronized
    override fun <T : BaseBLEDataSource<*>> getDataSource(deviceId: String, type: EquipmentType): T {
        var dataSource: BaseBLEDataSource<*>? = dataSourceMap[deviceId]
        if (dataSource == null) {
            dataSource = createDataSource(deviceId, type)
            // An unsupported EquipmentType ends here as IllegalArgumentException, and nothing is
            // cached.
            if (dataSource == null) {
                throw IllegalArgumentException("Data Source for type $type is null")
            } else {
                dataSourceMap[dataSource.id] = dataSource
            }
        }
        return dataSource as T
    }

    private fun createDataSource(deviceId: String, type: EquipmentType): BaseBLEDataSource<*>? {
        var dataSource: BaseBLEDataSource<*>? = null
        when (type) {
            EquipmentType.DSRL -> {
                dataSource = DSRLBleDataSource(deviceId)
            }
            EquipmentType.SMARTHOOK -> {
                dataSource = SHBLEDataSource(deviceId)
            }
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                dataSource = PeltorBLEDataSource(deviceId)
            }
            EquipmentType.ANVIL -> {
                dataSource = AnvilBleDataSource(deviceId)
            }
            EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02, EquipmentType.SPEEDGLASS_G5_01_TW -> {
                dataSource = SpeedglasBLEDataSource(deviceId)
            }
            else -> {
                dataSource = null
            }
        }
        return dataSource
    }
}
