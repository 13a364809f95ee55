package a3m.com.dsrl.architecture.blenewarch.repo

import a3m.com.dsrl.architecture.blenewarch.datasource.speedglas.SpeedglasBLEDataSource
import a3m.com.dsrl.architecture.blenewarch.repo.anvil.AnvilRepository
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.SHRepository
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.SpeedglasRepository

import com.quaranix.csce.core.architecture.model.EquipmentType

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one repository per device, keyed by MAC address only: a device asked for under another
 * variant of its type (PELTOR for a PELTOR_HELMET, any Speedglas type) gets the repository that
 * already exists. Repositories are created on first use.
 */
object RepositoryManager {

    private val repositories = ConcurrentHashMap<String, IBaseRepository>()

    /**
     * The cached repository of the device, or a new one for the type; null for types that have no
     * repository.
     */
    @JvmStatic
    @Synchronized
    fun getRepository(deviceId: String, type: EquipmentType): IBaseRepository? {
        repositories[deviceId]?.let { return it }
        val repository: IBaseRepository = when (type) {
            EquipmentType.DSRL -> DSRLRepository(deviceId)
            EquipmentType.SMARTHOOK -> SHRepository(deviceId)
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> PeltorRepository(deviceId, type)
            EquipmentType.ANVIL -> AnvilRepository(deviceId, type)
            EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 ->
                SpeedglasRepository(deviceId, type)
            else -> return null
        }
        repositories[deviceId] = repository
        return repository
    }

    /**
     * Repository over an already connected Speedglas data source. It replaces a cached repository
     * of the same device that works over another data source, so later lookups by MAC share this
     * connection.
     */
    @JvmStatic
    @Synchronized
    fun getRepository(dataSource: SpeedglasBLEDataSource, type: EquipmentType): IBaseRepository? {
        val cached = repositories[dataSource.id]
        if (cached != null && cached.connectionManager === dataSource) {
            return cached
        }
        val repository = SpeedglasRepository(dataSource, type)
        repositories[dataSource.id] = repository
        return repository
    }

    @JvmStatic
    fun getRepositories(type: EquipmentType): List<IBaseRepository> {
        return repositories.values.filter { it.equipmentType == type }
    }

    @JvmStatic
    @Synchronized
    fun deleteRepository(deviceId: String?) {
        if (deviceId != null) {
            repositories.remove(deviceId)
        }
    }
}
