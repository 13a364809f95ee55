/*
 * Shows the sessions of one project for one device and lets the user add, stop and delete them.
 * setContent stores the project id before handing the device id to the base class, and each
 * equipment update reloads the project data, replacing sessionModels and redrawing the view.
 * Connection changes switch the stop action on every session model, and only READY enables it.
 * Adding a session first asks addProjectSessionUC for a grant and saves through the repository
 * only when granted. Each successful save, stop or delete reloads the data through
 * updateProjectData, and every async call is registered in the shared subscriptions through
 * RxUtil.subscribeIoMain.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectSessionUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter

import android.util.Log

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.functions.Consumer

import javax.inject.Inject

class SpeedglasProjectSessionsPresenter @Inject
constructor() : BLEConnectablePresenter<ISpeedglasRepository, SpeedglasProjectSessionsContract.View>(), SpeedglasProjectSessionsContract.Presenter {
    // Cleared and refilled on each load. The same list object is passed to displaySessions, so
    // later setStopEnabled changes reach the view through updateSessions.
    private val sessionModels = mutableListOf<SessionModel>()
    // Stays -1 until setContent supplies the real id, so a load issued before then queries with
    // -1.
    private var projectId = -1
    // Assigned only when a load returns a non-null project, so reading it before the first
    // successful load throws.
    private lateinit var project: Project

    @Inject
    lateinit var addProjectSessionUC: IAddProjectSessionUC

    @Inject
    lateinit var projectDateUC: IProjectDataUC

    @Inject
    lateinit var stopProjectUC: IStopProjectUC

    override fun setContent(deviceId: String, projectId: Int) {
        // Assigned before super.setContent runs, so the id is already in place when the base class
        // takes over.
        this.projectId = projectId
        super.setContent(deviceId)
    }

    override fun detachView(view: SpeedglasProjectSessionsContract.View) {
        super.detachView(view)
    }

    override fun onEquipmentUpdated(e: Equipment) {
        Log.i(TAG, "e: " + e.id)
        // Each equipment update triggers a full reload rather than an incremental change.
        updateProjectData()
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        view?.displayConnectionState(connectionState)
        updateSessionsModelsWithConnectionState(connectionState)
    }

    private fun updateSessionsModelsWithConnectionState(connectionState: BLEConnectionState) {
        // Only READY enables stop. For example, any other state disables stop on every model in
        // the list.
        when (connectionState) {
            BLEConnectionState.READY ->
                SessionModel.setStopEnabled(sessionModels, true)
            else ->
                SessionModel.setStopEnabled(sessionModels, false)
        }
        // The models are updated even when no view is attached. Only the redraw is skipped.
        view?.updateSessions()
    }

    internal fun updateProjectData() {
        RxUtil.subscribeIoMain(subscriptions, projectDateUC.getProjectData(projectId, equipment),
                Consumer {
                    val project = it.getProject()
                    // A null project leaves the previous list, project and view untouched.
                    if (project != null) {
                        this.project = project
                        this.sessionModels.clear()
                        this.sessionModels.addAll(SessionModel.createFrom(it.getSessions()))
                        // Newly created models do not reflect the link state, so stop enablement
                        // is reapplied from the current bleConnectionState before display.
                        updateSessionsModelsWithConnectionState(bleConnectionState)
                        view?.displaySessions(this.sessionModels)
                        view?.displayProject(this.project)
                    }
                }, Consumer { e -> Log.e(TAG, "update project data error: " + e.message)})
    }

    override fun onAddSessionClicked() {
        view?.showAddSessionDialog()
    }

    override fun onSessionClicked(sessionModel: SessionModel) {

    }

    override fun onEditSessionClicked(model: SessionModel) {
    }

    override fun onAddSessionRequested(date: Long, sessionModel: SessionModel, listener: SpeedglasProjectSessionsContract.OnSessionSaveListener) {
        // The dialog's session is stamped with this presenter's project and device before the
        // grant check.
        sessionModel.session.projectId = projectId
        sessionModel.session.equipmentId = deviceId
        trySaveSession(date, sessionModel.session, listener)
    }

    private fun trySaveSession(date: Long, session: ProjectSession, listener: SpeedglasProjectSessionsContract.OnSessionSaveListener) {
        // Only a granted result reaches saveSession. Otherwise the listener receives the conflicts
        // with a generic error string.
        RxUtil.subscribeIoMain(subscriptions, addProjectSessionUC.isGranted(date, session, deviceId, equipmentType),
                Consumer { grantResult ->
                    if (grantResult.isGranted()) {
                        Log.i(TAG, "save session granted. trying to save")
                        saveSession(session, listener)
                    }
                    else {
                        Log.i(TAG, "save session forbidden. showing error")
                        listener.onError(grantResult.conflicts, R.string.error_occurred)
                    }
                },
                Consumer { Log.e(TAG, "onSaveSessionRequested: error " + it, it) })
    }

    private fun saveSession(session: ProjectSession, listener: SpeedglasProjectSessionsContract.OnSessionSaveListener) {
        // With no repository, nothing is saved and the listener is never called.
        repository?.let {
            RxUtil.subscribeIoMain(subscriptions, repository?.saveProjectSession(session),
                    Consumer { result ->
                        Log.i(TAG, "onSaveSessionRequested: saved " + result)
                        listener.onCompleted()
                        // Reloads so the new session appears in the list.
                        updateProjectData()
                    },
                    Consumer { Log.e(TAG, "onSaveSessionRequested: error " + it, it) })
        }
    }

    override fun onStopSessionClicked(sessionModel: SessionModel) {
        // On success the whole list is reloaded to show the stopped state.
        RxUtil.subscribeIoMain(subscriptions, stopProjectUC.stopProjectBySession(sessionModel.session, equipment),
                Consumer {result ->
                    Log.i(TAG, "onStopSessionRequested: stop " + result)
                    updateProjectData()
                },
                Consumer { Log.e(TAG, "onStopSessionRequested: error " + it, it) })
    }

    override fun onDeleteSessionClicked(sessionModel: SessionModel) {
        // Deletion runs only when the dialog invokes this Runnable.
        view?.showDeleteSessionDialog(Runnable {
            RxUtil.subscribeIoMain(subscriptions, repository?.deleteProjectSession(sessionModel.session),
                    Consumer {
                        updateProjectData()
                    }, Consumer {Log.e(TAG, "onDeleteSession error: " + it)})
        })
    }

    override fun onConnectClicked() {
        // Reconnection is handed to a separate screen, which receives the device id and type.
        view?.displayReconnectScreen(deviceId, equipmentType)
    }

    companion object {
        private const val TAG = "SpeedglasProjectSession"
    }
}
