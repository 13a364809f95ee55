/*
 * Keeps the project list of the connected Speedglas equipment in step with the view. An equipment
 * update starts watching the repository's project change stream and loads the list. Every load,
 * save or delete ends by reloading, which replaces projectModels, shows it, then looks up the
 * current project through projectDataUC and marks its model selected. Saving builds a Project from
 * the entered name and the clock and runs it through addProjectUC, turning each rejection reason
 * into a message resource for the listener. Every stream is registered in the shared
 * subscriptions.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IAddProjectUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter

import android.util.Log

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

class SpeedglasProjectsPresenter @Inject constructor() : BLEConnectablePresenter<ISpeedglasRepository, SpeedglasProjectsContract.View>(),
        SpeedglasProjectsContract.Presenter {

    //inject
    @Inject
    lateinit var projectDataUC: IProjectDataUC

    @Inject
    lateinit var addProjectUC: IAddProjectUC


    /**
     * Rebuilt in place on each load, and the view is handed this same list object, so both see the
     * same contents.
     */
    private val projectModels = ArrayList<ProjectModel>()
    /**
     * Set only when the current project's id matches a loaded model; otherwise it keeps its
     * previous value.
     */
    private var currentProjectModel: ProjectModel? = null
    private val equipmentSessions = ArrayList<ProjectSession>()

    override fun detachView(view: SpeedglasProjectsContract.View) {
        super.detachView(view)
    }

    override fun onEquipmentUpdated(e: Equipment) {
        Log.i(TAG, "e: ${e.id}")
        observeProjectChanges()
        // The watch only reloads on later changes, so an explicit load follows to fill the list
        // now.
        updateProjectList()
    }

    private fun observeProjectChanges() {
        repository?.let {
            RxUtil.subscribeIoMain(subscriptions,
                    it.projectUpdateObservable,
                    {
                        updateProjectList()
                    },
                    { Log.e(TAG, "observe project changes error: ${it.message}", it) })
        }
    }

    internal fun updateProjectList() {
        repository?.let {
            RxUtil.subscribeIoMain(subscriptions,
                    it.allProjects.flatMap { projectsOptional ->
                        when (projectsOptional) {
                            is Optional.Value -> Observable.just(projectsOptional.value.let {
                                ProjectModel.createFrom(it)
                            })

                            else -> {
                                Log.i(TAG, "project list is empty")
                                // An absent value maps to an empty list, so the success path still
                                // runs and clears the projects shown.
                                Observable.just(listOf<ProjectModel>())
                            }
                        }
                    },
                    {
                        projectModels.clear()
                        projectModels.addAll(it)
                        view?.displayProjects(projectModels)

                        // Selection runs after the list is replaced, because it looks up the
                        // selected project among the new models.
                        updateSelectedProject()
                    },
                    { Log.e(TAG, "updateProjectList: error $it") })
        }
    }

    private fun updateSelectedProject() {

        RxUtil.subscribeIoMain(subscriptions,
                projectDataUC.getCurrentProject(equipment),
                { projectOptional ->
                    when (projectOptional) {
                        is Optional.Value -> {
                            // An empty result leaves the models and the view's selection
                            // untouched.
                            setProjectModelSelected(projectOptional.value)
                            currentProjectModel?.let {
                                view?.setProjectSelected(it)
                            }
                        }

                        else -> {
                        }
                    }
                },
                {
                    Log.e(TAG, "update selected error: ${it.message}")
                }
        )
    }

    private fun setProjectModelSelected(selected: Project) {
        // Matches by id and takes the last match if ids repeat, giving -1 when the project is not
        // loaded; for example, ids [3, 5] with selected id 5 give index 1.
        val index = projectModels.indices.indexOfLast {
            projectModels[it].project.id == selected.id
        }
        if (index >= 0) {

            // Clears every flag first so that exactly one model ends up selected.
            projectModels.indices.forEach {
                projectModels[it].isSelected = false
            }

            projectModels[index].isSelected = true
            currentProjectModel = projectModels[index]
        }
    }

    override fun onProjectClicked(projectModel: ProjectModel) {
        view?.displayProjectSessionScreen(projectModel)
    }

    override fun onSaveProjectClicked() {
        // Offers a fixed default name in the dialog.
        view?.showSaveProjectDialog("Project1")
    }

    override fun onSaveProjectRequested(name: String, listener: SpeedglasProjectsContract.OnProjectSavedListener) {
        Log.i(TAG, "onSaveProjectRequested: $name")

        val addingProject = Project().also {
            it.name = name
            // Epoch milliseconds at the moment the request is made, not when the save finishes.
            it.createdTime = System.currentTimeMillis()
        }

        RxUtil.subscribeIoMain(subscriptions,
                addProjectUC.addProject(addingProject, equipment),
                {
                    Log.i(TAG, "onSaveProjectRequested: saved $it")
                    // The listener is told first, then the list reloads so the new project
                    // appears.
                    listener.onCompleted()
                    //update lists
                    updateProjectList()
                },
                {
                    Log.e(TAG, "onSaveProjectRequested: error $it")
                    // Only AddProjectException carries a reason; any other failure, and any reason
                    // besides a duplicate or empty name, gets the generic error message.
                    if (it is AddProjectUC.AddProjectException) {
                        when (it.result.getReason()) {
                            AddProjectUC.NotGrantedReason.NAME_EXIST -> {
                                listener.onError(R.string.speedglas_overview_preset_exists)
                            }

                            AddProjectUC.NotGrantedReason.NAME_IS_EMPTY -> {
                                listener.onError(R.string.speedglas_preset_empty_message)
                            }

                            else -> {
                                listener.onError(R.string.error_occurred)
                            }
                        }
                    } else {
                        listener.onError(R.string.error_occurred)
                    }
                })
    }

    override fun onDeleteProjectClicked(projectModel: ProjectModel) {
        view?.showDeleteProjectDialog({
            Log.i(TAG, "onDeleteProjectClicked ${projectModel.project.name}")

            // Runs only when the dialog's first callback fires; the second callback does nothing,
            // so that path leaves the project in place.
            RxUtil.subscribeIoMain(subscriptions,
                    repository?.deleteProject(projectModel.project),
                    { updateProjectList() },
                    {
                        Log.e(TAG, "onDeleteProject: error $it")
                    })

        }, {
        })
    }

    override fun onEditProjectClicked(project: Project) {
    }

    companion object {
        private const val TAG = "SpeedglasEditProject"
    }
}
