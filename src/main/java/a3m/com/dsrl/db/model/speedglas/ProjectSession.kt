package a3m.com.dsrl.db.model.speedglas

/**
 * Specifies a work session of a speedglas project
 */
class ProjectSession {
    /** Specify session id, assigned by the database */
    var id: Int = 0
    /** Specify session name */
    var name: String? = null
    /** Specify session start time */
    var startTime: Long = 0
    /** Specify session complete time, 0 while the session is open */
    var completeTime: Long = 0
    /** Specify the id of the project the session belongs to */
    var projectId: Int = 0
    /** Specify the equipment the session was made with */
    var equipmentId: String? = null
}
