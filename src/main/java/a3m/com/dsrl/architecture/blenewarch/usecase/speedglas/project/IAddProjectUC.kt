/*
 * Contract for adding a project to a piece of equipment: addProject saves it, and isGranted
 * reports beforehand, as a GrantResult, whether adding is allowed.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.db.model.speedglas.Project
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import io.reactivex.Observable

interface IAddProjectUC {

    fun addProject(project: Project, equipment: Equipment): Observable<Boolean>

    fun isGranted(project: Project, deviceId: String, type: EquipmentType): Observable<AddProjectUC.GrantResult>
}
