/*
 * Closes Speedglas project sessions by setting completeTime to the current time and saving the
 * session through the ISpeedglasRepository found for the equipment's id and type. Both methods
 * emit an error when no repository is found. stopProjectBySession works on a session the caller
 * already holds. stopProject first loads the project data through projectDataUC and closes its
 * open session.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import a3m.com.dsrl.utils.EquipmentTypeHelper
import com.quaranix.csce.core.architecture.model.Equipment
import io.reactivex.Observable
import javax.inject.Inject

class StopProjectUC @Inject constructor() : IStopProjectUC {
    @Inject protected lateinit var projectDataUC: IProjectDataUC

    /**
     * Stops the given session if it is not stopped yet
     */
    override fun stopProjectBySession(session: ProjectSession, equipment: Equipment): Observable<Boolean> {
        // A completeTime of 0 marks a running session. Any other value means the session is
        // already stopped, so the call errors instead of overwriting the stored stop time.
        if (session.completeTime != 0L) return Observable.error(Throwable("session already stopped"))

        val repository = RepositoryManager
                .getRepository(equipment.id, EquipmentTypeHelper.getEquipmentType(equipment.type)) as ISpeedglasRepository?

        return if (repository != null) {
            session.completeTime = System.currentTimeMillis()
            repository.updateProjectSession(session)
        } else Observable.error(Throwable("repository is null"))
    }

    override fun stopProject(project: Project, equipment: Equipment): Observable<Boolean> {
        val repository = RepositoryManager.getRepository(equipment.id, EquipmentTypeHelper.getEquipmentType(equipment.type)) as ISpeedglasRepository?
        return if (repository != null) {

            projectDataUC.getProjectData(project.id, equipment).flatMap {

                val session = it.getOpenSession()
                // With no open session nothing is written, and the stream emits false rather than
                // an error.
                if (session != null) {
                    session.completeTime = System.currentTimeMillis()
                    repository.updateProjectSession(session)
                } else
                    Observable.just(false)
            }

        } else Observable.error(Throwable("repository is null"))
    }
}
