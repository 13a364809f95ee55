/*
 * Defines how a screen listing a project's sessions talks to its presenter. The presenter is given
 * a device id and a project id through setContent and then receives user actions. The view shows
 * the project, the session list and the add, edit and delete dialogs, and it can switch to a
 * reconnect screen for a device. A request to add a session reports back through
 * OnSessionSaveListener, with either completion or a list of conflicts plus a message id.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectSessionUC
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.ui.equipment.IBLEConnectableBannerView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasProjectSessionsContract {

    interface View : IBLEConnectableBannerView {

        fun displayProject(project: Project)

        fun displaySessions(sessions: List<SessionModel>)

        fun updateSessions()

        fun showAddSessionDialog()

        fun showEditSessionDialog(model: SessionModel)

        fun showDeleteSessionDialog(onDelete: Runnable)

        fun displayReconnectScreen(deviceId: String, equipmentType: EquipmentType)

    }

    interface Presenter: IBasePresenter<View> {

        fun setContent(deviceId: String, projectId: Int)

        fun onConnectClicked()

        fun onSessionClicked(sessionModel: SessionModel)

        fun onStopSessionClicked(sessionModel: SessionModel)

        fun onAddSessionClicked()

        fun onEditSessionClicked(model: SessionModel)

        fun onDeleteSessionClicked(sessionModel: SessionModel)

        fun onAddSessionRequested(date: Long, sessionModel: SessionModel, listener: OnSessionSaveListener)

    }

    interface OnSessionSaveListener {

        fun onCompleted()

        fun onError(conflicts: List<AddProjectSessionUC.Conflict>, messageId: Int)

    }

}
