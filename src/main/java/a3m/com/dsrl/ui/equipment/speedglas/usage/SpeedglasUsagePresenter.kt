/*
 * Shows a Speedglas device's usage data and its current project, driven by BLE connection events
 * from the base presenter. When the connection becomes READY it waits three seconds on a
 * main-thread handler and then fetches usage data. Each successful data load also reloads the
 * current project. Equipment updates subscribe to project-change notifications, which reload the
 * project as well. The cached project backs the name-click and stop actions, and every Rx
 * subscription goes into the shared subscriptions container.
 */
package a3m.com.dsrl.ui.equipment.speedglas.usage

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IProjectDataUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.IStopProjectUC
import a3m.com.dsrl.db.model.SpeedglasUsageData
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import a3m.com.dsrl.utils.DateUtil

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.functions.Consumer

import javax.inject.Inject

class SpeedglasUsagePresenter @Inject constructor() :
    BLEConnectablePresenter<ISpeedglasRepository, SpeedglasUsageContract.View>(),
    SpeedglasUsageContract.Presenter {
    companion object {
        private const val TAG = "SpeedglasUsagePresenter"
    }

    @Inject
    lateinit var context: Context

    /**
     * Set by the last non-empty requestCurrentProject result and null before that. An empty result
     * hides the project section but does not clear this field, so the click and stop actions still
     * use the previous project.
     */
    private var project: Project? = null

    @Inject
    lateinit var projectDataUC: IProjectDataUC

    @Inject
    lateinit var stopProjectUC: IStopProjectUC

    /**
     * Bound to the main looper so the delayed request runs on the UI thread and can be cancelled
     * in detachView.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onEquipmentUpdated(e: Equipment) {
        view?.setEquipmentInfo(equipmentType)
        observeProjectChanges()
    }

    override fun detachView(view: SpeedglasUsageContract.View) {
        // A null token removes every pending callback, including a requestData still waiting from
        // a READY event.
        handler.removeCallbacksAndMessages(null)
        super.detachView(view)
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        view?.run {
            updateBannerState(connectionState)
            displayConnectionState(connectionState)
        }
        // READY shows progress and fetches after 3000 ms, so a READY at t queries at t+3s.
        // DISCONNECTED and CONNECTING fetch at once. Other states do nothing.
        when (connectionState) {
            BLEConnectionState.READY -> {
                view?.showProgress()
                // give the device time to settle before querying it
                handler.postDelayed({ requestData() }, 3000)
            }
            BLEConnectionState.DISCONNECTED, BLEConnectionState.CONNECTING -> requestData()
            else -> {
            }
        }
    }

    private fun requestData() {
        Log.i(TAG, "requestData")
        view?.showProgress()
        // Only an Optional.Value result fills the screen. An empty optional or an error just hides
        // the progress indicator.
        RxUtil.subscribeIoMain(subscriptions, repository?.requestUsageData(),
            Consumer { speedglasUsageDataOpt ->
                if (speedglasUsageDataOpt is Optional.Value<*>) {
                    view?.let {
                        it.hideProgress()
                        val speedglasUsageData = speedglasUsageDataOpt.value as SpeedglasUsageData
                        it.setData(speedglasUsageData)
                        // Chaining the project lookup here means the project section refreshes
                        // every time usage data arrives.
                        requestCurrentProject()
                        // Builds the label as the localized sync-time text, then " : ", then the
                        // timestamp formatted with the given day-date-time pattern.
                        it.setLastUsageDate(
                            context.getString(R.string.speedglas_usage_sync_time) +
                                " : " + DateUtil.getTimeStr(
                                speedglasUsageData.timestamp, "EEE, MMM d, yyyy h:mm:ss,a"
                            )
                        )
                    }
                } else {
                    view?.hideProgress()
                }
            },
            Consumer { throwable ->
                Log.e(TAG, "get data by id error:" + throwable.message, throwable)
                view?.hideProgress()
            })
    }

    private fun requestCurrentProject() {
        // The use case needs an initialized equipment, so the lookup is skipped until the base
        // presenter has one.
        if (!isEquipmentInit) return

        RxUtil.subscribeIoMain(subscriptions, projectDataUC.getCurrentProject(equipment),
            Consumer { projectOptional ->
                if (projectOptional is Optional.Value<*>) {
                    project = projectOptional.value as Project
                    view?.run {
                        setProjectDataVisibility(View.VISIBLE)
                        setProjectName(" : ${project?.name}")
                    }
                } else {
                    view?.setProjectDataVisibility(View.GONE)
                }
            },
            Consumer { throwable -> Log.e(TAG, "update selected error: " + throwable.message) }
        )
    }

    /**
     * observe if current project has been changed, and update the User Interface
     */
    private fun observeProjectChanges() {
        // Skipped when no repository is set. The emitted project is ignored; each emission
        // triggers a fresh current-project lookup instead.
        repository?.let {
            RxUtil.subscribeIoMain(subscriptions, it.projectUpdateObservable,
                Consumer { updatedProject -> requestCurrentProject() },
                Consumer { throwable ->
                    Log.e(TAG, "observe project changes error: ${throwable.message}", throwable)
                })
        }
    }

    override fun onProjectNameClicked() {
        // Does nothing until a project has been loaded.
        project?.let {
            view?.displayProjectDetailScreen(it.id)
        }
    }

    override fun onProjectsEditClicked() {
        view?.displayProjectsScreen()
    }

    override fun onStopProjectClicked() {
        tryStopProject()
    }

    private fun tryStopProject() {
        // Runs only when a project is cached and the equipment is initialized. A true result
        // reloads the current project so the view reflects the stop. A false result leaves the
        // screen unchanged.
        project?.let { project ->
            if (isEquipmentInit) {
                RxUtil.subscribeIoMain(
                    subscriptions,
                    stopProjectUC.stopProject(project, equipment),
                    Consumer { stopped ->
                        if (stopped) {
                            Log.i(TAG, "onStopSessionRequested: success")
                            requestCurrentProject()
                        }
                    },
                    Consumer { throwable -> Log.e(TAG, "stop project error: " + throwable.message) }
                )
            }
        }
    }

}
