/*
 * Declares a single check that emits a GrantResult saying whether a project session may be added
 * for a device, given a date.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project

import a3m.com.dsrl.db.model.speedglas.ProjectSession
import com.quaranix.csce.core.architecture.model.EquipmentType
import io.reactivex.Observable

interface IAddProjectSessionUC {

    fun isGranted(
        dateRegarding: Long,
        session: ProjectSession,
        deviceId: String,
        type: EquipmentType
    ):
            Observable<AddProjectSessionUC.GrantResult>
}
