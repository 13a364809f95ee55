/*
 * Validates and saves a new Speedglas project for one piece of equipment. addProject looks up the
 * equipment's repository and runs isGranted, and it calls saveProject only when the result is
 * granted; otherwise it emits an AddProjectException carrying the GrantResult. isGranted rejects a
 * blank name or a zero creation time, then compares the name with every stored project.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.utils.EquipmentTypeHelper
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import io.reactivex.Observable
import javax.inject.Inject

class AddProjectUC @Inject constructor() : IAddProjectUC {

    /**
     * Emits whatever saveProject emits on success. A refused project arrives as an error whose
     * GrantResult tells the caller the reason.
     */
    override fun addProject(project: Project, equipment: Equipment): Observable<Boolean> {
        val repository =
            RepositoryManager.getRepository(equipment.id, EquipmentTypeHelper.getEquipmentType(equipment.type)) as ISpeedglasRepository?
        return if (repository != null) {
            // isGranted looks up the repository again from the equipment id and type, so the
            // lookup above only decides whether an error is emitted at once.
            isGranted(project, equipment.id, EquipmentTypeHelper.getEquipmentType(equipment.type)).flatMap {
                if (it.isGranted()) repository.saveProject(project)
                else Observable.error(AddProjectException(it))
            }
        } else {
            Observable.error(Throwable("repository is null"))
        }
    }

    override fun isGranted(project: Project, deviceId: String, type: EquipmentType): Observable<GrantResult> {
        var result = GrantResult()
        // A blank name or a createdTime of 0 ends the check at once with NAME_IS_EMPTY, without
        // reading the repository.
        if (project.name.isNullOrBlank() || project.name.isNullOrEmpty() || project.createdTime == 0L) {
            result.setNotGranted(NotGrantedReason.NAME_IS_EMPTY)
            return Observable.just(result)
        }
        val repository = RepositoryManager.getRepository(deviceId, type) as ISpeedglasRepository?
        if (repository != null) {
            return repository.allProjects.flatMap {
                // If allProjects emits an empty Optional, the fresh GrantResult, which starts
                // granted, is emitted, so having no stored projects lets any name through.
                if (it is Optional.Value) {
                    result = isGranted(project, (it).value)
                }
                Observable.just(result)
            }
        } else {
            // Unlike addProject, a missing repository here becomes a refusal with reason DEFAULT
            // rather than an error.
            result.setNotGranted(NotGrantedReason.DEFAULT)
            return Observable.just(result)
        }
    }

    private fun isGranted(prj: Project, projects: List<Project>): GrantResult {
        val result = GrantResult()
        result.setGranted()
        for (project in projects) {
            // Names are compared exactly and case-sensitively, so "Weld A" is accepted even when
            // "weld a" exists. The first match ends the loop.
            if (project.name.equals(prj.name)) {
                result.setNotGranted(NotGrantedReason.NAME_EXIST)
                break
            }
        }
        return result
    }

    enum class NotGrantedReason {
        NAME_EXIST, NAME_IS_EMPTY, DEFAULT
    }

    /**
     * Starts granted with reason DEFAULT. Both setters change the two fields together, so a
     * granted result always reports DEFAULT.
     */
    class GrantResult {
        private var granted: Boolean = true
        private var notGrantedReason: NotGrantedReason = NotGrantedReason.DEFAULT

        fun setGranted() {
            granted = true
            notGrantedReason = NotGrantedReason.DEFAULT
        }

        fun setNotGranted(reason: NotGrantedReason) {
            granted = false
            notGrantedReason = reason
        }

        fun isGranted() = granted

        fun getReason() = notGrantedReason
    }

    /**
     * GrantResult does not override equals, so two exceptions are equal only when they hold the
     * same GrantResult instance.
     */
    data class AddProjectException(val result: GrantResult) : Exception()

}
