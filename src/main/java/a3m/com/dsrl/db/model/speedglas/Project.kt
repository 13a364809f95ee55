package a3m.com.dsrl.db.model.speedglas

/**
 * Specifies speedglas project model incapsulation class
 */
class Project {
    /** Specify project id */
    var id: Int = 0
    /** Specify project name */
    var name: String? = null
    /** Specify project created time */
    var createdTime: Long = 0
    /** Specify created sessions list on the current project */
    var sessions: MutableList<ProjectSession> = ArrayList()

    /**
     * Returns current project instance as a string repesentation in format: name, created time
     */
    override fun toString(): String {
        return "name:" + name + " created time:" + createdTime
    }

    /** Specify project max count */
    companion object {
        /**
         * Upper bound on the project count; nothing in this class enforces it.
         */
        const val MAX_COUNT = 4
    }
}
