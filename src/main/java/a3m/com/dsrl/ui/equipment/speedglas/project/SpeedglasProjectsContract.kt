/*
 * Defines what the projects list screen and its presenter offer each other. The presenter receives
 * the device id and user actions, and the view renders project models, dialogs and selection.
 * OnProjectSavedListener reports the outcome of a save back to the caller.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.db.model.speedglas.Project

import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SpeedglasProjectsContract {
    interface Presenter : IBasePresenter<View> {
        fun onSaveProjectClicked()
        fun onSaveProjectRequested(name: String, listener: OnProjectSavedListener)
        fun onEditProjectClicked(project: Project)
        fun onDeleteProjectClicked(projectModel: ProjectModel)
        fun onProjectClicked(projectModel: ProjectModel)
        fun setContent(deviceId: String)
    }

    interface View {
        fun displayProjects(projects: List<ProjectModel>)
        fun showSaveProjectDialog(proposedName: String)
        /**
         * Both outcomes are passed as callbacks, so the view decides which one runs.
         */
        fun showDeleteProjectDialog(onDelete: Runnable, onCancel: Runnable)
        fun setProjectSelected(projectModel: ProjectModel)
        fun displayProjectSessionScreen(projectModel: ProjectModel)
    }

    interface OnProjectSavedListener {
        fun onCompleted()
        /**
         * Errors are reported as an integer message id rather than text.
         */
        fun onError(messageId: Int)
    }
}
