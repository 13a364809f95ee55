/*
 * Contract for stopping a project on a piece of equipment, starting either from the project itself
 * or from one of its sessions, with the outcome as a Boolean stream.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import com.quaranix.csce.core.architecture.model.Equipment
import io.reactivex.Observable

interface IStopProjectUC {

    fun stopProject(project: Project, equipment: Equipment): Observable<Boolean>

    fun stopProjectBySession(session: ProjectSession, equipment: Equipment): Observable<Boolean>
}
