/*
 * Reads project data for a piece of equipment: a project with its sessions, looked up by project
 * id, and the project of the session that is currently open, if any.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.db.model.speedglas.Project
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import io.reactivex.Observable

interface IProjectDataUC {
    fun getProjectData(projectId: Int, equipment: Equipment): Observable<ProjectDataUC.ProjectSessionsData>
    fun getCurrentProject(equipment: Equipment): Observable<Optional<Project>>
}
