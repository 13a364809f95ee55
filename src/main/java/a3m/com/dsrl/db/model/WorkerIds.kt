package a3m.com.dsrl.db.model

/**
 * Specifies class incapsulation pair EquipmentIds to WorkerId
 */
class WorkerIds (var equipmentId: String? = null, var workerId: String? = null)
