/*
 * Reads Speedglas projects and their sessions from the repository that matches a piece of
 * equipment. getProjectData zips the project lookup with the session lookup into a
 * ProjectSessionsData and fails if no project came back. getCurrentProject reduces the equipment's
 * sessions to the single open one, then loads the project it points to. The companion's
 * getOpenSession holds the open-session rule, which getCurrentProject and ProjectSessionsData
 * share.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import a3m.com.dsrl.utils.EquipmentTypeHelper
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class ProjectDataUC @Inject constructor() : IProjectDataUC {

    override fun getProjectData(
        projectId: Int,
        equipment: Equipment
    ): Observable<ProjectSessionsData> {
        val repository =
            RepositoryManager.getRepository(
                equipment.id,
                EquipmentTypeHelper.getEquipmentType(equipment.type)
            ) as ISpeedglasRepository?
        return if (repository != null) {
            // zip pairs the two sources by emission index, so one ProjectSessionsData is built for
            // each pair and the stream ends when the shorter source completes.
            Observable.zip(
                repository.getProjectById(projectId),
                repository.getSessionsBy(equipment.id, projectId),
                BiFunction { prj, sessions -> ProjectSessionsData(prj, sessions) }).flatMap { res ->
                if (res.getProject() == null) {
                    Observable.error(Throwable("project is null"))
                } else {
                    Observable.just(res)
                }
            }
        } else {
            Observable.error(Throwable("repository is null"))
        }
    }

    override fun getCurrentProject(equipment: Equipment): Observable<Optional<Project>> {
        val repository =
            RepositoryManager.getRepository(equipment.id, EquipmentTypeHelper.getEquipmentType(equipment.type)) as ISpeedglasRepository?
        return if (repository != null) {
            // Works in two steps: reduce all of the equipment's sessions to the open one, then
            // resolve its projectId. An empty result at either step is passed on as an empty
            // Optional, not as an error.
            repository.getSessionsBy(equipment.id).flatMap {
                if (it is Optional.Value) {
                    // If several sessions are open, getOpenSession throws, and inside flatMap this
                    // turns into an error on the returned stream.
                    val openSession = getOpenSession(it.value)
                    Observable.just(Optional.from(openSession))
                } else {
                    Observable.just(Optional.from(null))
                }
            }.flatMap { session ->
                if (session is Optional.Value) {
                    repository.getProjectById(session.value.projectId)
                } else {
                    Observable.just(Optional.from(null))
                }
            }
        } else {
            Observable.error(Throwable("repository is null"))
        }
    }

    class ProjectSessionsData(
        private val projectOptional: Optional<Project>,
        sessionsOptional: Optional<out List<ProjectSession>>
    ) {
        /**
         * The unchecked cast only narrows the declared type from Optional<out List> so the getters
         * can return List<ProjectSession>. The elements are not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        private val sessionsOptional: Optional<List<ProjectSession>> =
            sessionsOptional as Optional<List<ProjectSession>>

        fun getProject(): Project? {
            return if (projectOptional is Optional.Value) projectOptional.value else null
        }

        fun getSessions(): List<ProjectSession> {
            // Without sessions this returns an empty list, so getOpenSession then yields null.
            return if (sessionsOptional is Optional.Value) sessionsOptional.value else emptyList()
        }

        fun getOpenSession(): ProjectSession? {
            return ProjectDataUC.getOpenSession(getSessions())
        }
    }

    companion object {
        // A session is open when it has no completion time or the current time lies within it.
        fun getOpenSession(sessions: List<ProjectSession>): ProjectSession? {
            // Example: with start 1000, complete 5000 and a current time of 3000, the session is
            // open. A completeTime of 0 makes it open whatever its startTime is, including a start
            // in the future.
            val activeSession = sessions.filter { session ->
                session.completeTime == 0L || session.completeTime >= System.currentTimeMillis() &&
                        session.startTime <= System.currentTimeMillis()
            }
            // Two matches, for example two sessions both with completeTime 0, raise an exception
            // instead of picking one.
            return when {
                activeSession.isEmpty() -> null
                activeSession.size == 1 -> activeSession[0]
                else -> throw Exception("More than one open session!!!")
            }
        }
    }
}
