/*
 * Wraps a ProjectSession with selection and stop-enabled flags for the list. createFrom maps
 * sessions, in order, to new models, and setStopEnabled sets the flag on every model in a list.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.db.model.speedglas.ProjectSession

/**
 * View model
 */
class SessionModel(val session: ProjectSession) {

    var isSelected = false
    /**
     * Starts true, so a new model's stop button works until setStopEnabled turns it off.
     */
    var stopEnabled = true

    companion object {
        fun createFrom(sessions: List<ProjectSession>): List<SessionModel> {
            val items = ArrayList<SessionModel>()
            sessions.forEach { session -> items.add(SessionModel(session)) }
            return items
        }

        fun setStopEnabled(sessions: List<SessionModel>, stopEnabled: Boolean) {
            sessions.forEach { model -> model.stopEnabled = stopEnabled }
        }
    }

    fun isOpen(): Boolean {
        // 0 is taken to mean the session has not been completed yet.
        return session.completeTime == 0L
    }
}
