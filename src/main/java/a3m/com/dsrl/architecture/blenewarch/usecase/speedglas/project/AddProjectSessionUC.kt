/*
 * Decides whether a project session may be added to a device, returning a GrantResult that lists
 * each clashing session with a reason. The public isGranted first checks the session's times
 * against dateRegarding without touching storage. Only a session that passes reaches the
 * repository, whose stored sessions the private isGranted checks for overlap. A complete time of 0
 * marks an open session, and adding any conflict makes the result not granted.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import io.reactivex.Observable
import javax.inject.Inject

class AddProjectSessionUC @Inject constructor(): IAddProjectSessionUC {

    enum class NotGrantedReason {
        INVALID_PARAM_START_TIME,
        INVALID_PARAM_COMPLETE_TIME,
        DEFAULT
    }

    override fun isGranted(dateRegarding: Long, session: ProjectSession, deviceId: String, type: EquipmentType): Observable<GrantResult> {
        // Starts granted with no conflicts; it is a var because the repository branch replaces it.
        var result = GrantResult()
        // && binds tighter than ||, so start is rejected when it is 0, at or after a nonzero
        // complete time, or after dateRegarding; e.g. start 100, complete 90 is rejected, while
        // start 100, complete 0 passes.
        return if (session.startTime == 0L || session.startTime >= session.completeTime && session.completeTime > 0 || session.startTime > dateRegarding) {
            result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_START_TIME))
            Observable.just(result)
        } else if (session.completeTime > dateRegarding) {
            result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_COMPLETE_TIME))
            Observable.just(result)
        } else {
            val repo = RepositoryManager.getRepository( deviceId, type)
            if (repo != null) {
                (repo as ISpeedglasRepository)
                    .getSessionsBy(deviceId)
                    .flatMap { opt ->
                        if (opt is Optional.Value) {
                            // If the repository emits an empty Optional, result stays the fresh,
                            // granted GrantResult.
                            result = isGranted(session, opt.value as MutableList<ProjectSession>)
                        }
                        Observable.just(result)
                    }
            } else {
                // With no repository for this device and type, the result carries a DEFAULT
                // conflict.
                result.addConflict(Conflict(session, NotGrantedReason.DEFAULT))
                Observable.just(result)
            }
        }
    }

    private fun isGranted(projectSession: ProjectSession, sessionDetails: MutableList<ProjectSession> ): GrantResult {
        val result = GrantResult()
        result.setGranted()
        val open = ProjectDataUC.getOpenSession(sessionDetails)
        // A new open session clashes with an existing open one unless both have the same id, in
        // which case the overlap checks below run instead.
        if (open != null && projectSession.completeTime == 0L && open.id != projectSession.id) {
            result.addConflict(Conflict(open, NotGrantedReason.INVALID_PARAM_START_TIME))
        } else {
            // When another session is still open, open sessions are left out of the loop; with
            // none open, every session is checked.
            val openAvailable = sessionDetails.any{ s -> s.completeTime == 0L && s.id != projectSession.id}
            for (session in sessionDetails.filter {s -> !openAvailable || s.completeTime != 0L}) {
                if (session.id == projectSession.id) {
                    continue
                }
                // An open candidate has no end, so it clashes with each session starting at or
                // after its start, e.g. start 500 against a session starting 600.
                if (projectSession.completeTime == 0L) {
                    if (projectSession.startTime <=  session.startTime) {
                        result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_START_TIME))
                    }
                    continue
                }
                // Bounds are inclusive: candidate 100–200 against stored 150–300 adds only a
                // COMPLETE_TIME conflict, while 160–250 inside it matches the first three checks
                // and adds START and COMPLETE twice each.
                if (projectSession.startTime >=  session.startTime
                     && projectSession.startTime <= session.completeTime ) {
                    result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_START_TIME))
                }
                if (projectSession.completeTime >=  session.startTime
                     && projectSession.completeTime <= session.completeTime ) {
                    result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_COMPLETE_TIME))
                }
                if (projectSession.startTime >=  session.startTime
                     && projectSession.completeTime <= session.completeTime) {
                    result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_START_TIME))
                    result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_COMPLETE_TIME))
                }
                // This catches a candidate that wholly wraps the stored session, e.g. 100–400
                // around 150–300.
                if (projectSession.startTime <=  session.startTime
                     && projectSession.completeTime >= session.completeTime) {
                    result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_START_TIME))
                    result.addConflict(Conflict(session, NotGrantedReason.INVALID_PARAM_COMPLETE_TIME))
                }
            }
        }
        // Still granted only if no conflict was added.
        return result
    }

    class Conflict(val session: ProjectSession, val reason: NotGrantedReason)

    /**
     * addConflict always clears granted, and setGranted sets it back without removing recorded
     * conflicts.
     */
    class GrantResult {
        private var granted = true
        val conflicts: MutableList<Conflict> = ArrayList()

        fun setGranted() { granted = true; }
        fun addConflict(conflict: Conflict) {
            granted = false
            conflicts.add(conflict)
        }
        fun isGranted(): Boolean{ return granted }
    }
}
