/*
 * Drives the Speedglas service-event screen. It loads events through the sync use case and saved
 * events from the repository, and shows each list on the view. A connection-state change starts a
 * sync. An equipment update subscribes to the repository's event-created stream, which reloads the
 * saved events. Both paths pass their lists through normalizeEventList before setData. Every
 * subscription goes into the inherited subscriptions container. Progress is shown before each load
 * and hidden on both success and error.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service

import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import android.util.Log
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SpeedglasServicePresenter @Inject
constructor() : BLEConnectablePresenter<ISpeedglasRepository, SpeedglasServiceContract.View>(), SpeedglasServiceContract.Presenter {

    companion object {
        private const val TAG = "SpeedglasServicePr"
    }

    // Injected lateinit field; it must be set before any connection-state change reaches
    // readMaintenanceData, or accessing it throws.
    @Inject
    lateinit var serviceEventsSynchronizer: ISyncServiceEventsUC

    // The passed equipment is not used; the view gets equipmentType instead, and every created
    // service event triggers a reload of the saved list.
    override fun onEquipmentUpdated(e: Equipment) {
        view?.setEquipmentInfo(equipmentType)
        RxUtil.subscribeIoMain(subscriptions, repository?.serviceEventCreatedObservable, Consumer {
            showSavedEvents()
        })
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        view?.updateBannerState(connectionState)
        when (connectionState) {
            // These three states start a device sync; all other states only update the banner.
            BLEConnectionState.READY, BLEConnectionState.DISCONNECTED, BLEConnectionState.CONNECTING -> readMaintenanceData()
            else -> {}
        }
    }

    private fun readMaintenanceData() {
        view?.showProgress()
        RxUtil.subscribeIoMain(subscriptions, serviceEventsSynchronizer.sync(deviceId), Consumer {
            view?.run {
                hideProgress()
                // A null sync result leaves the current list as it is, though progress is still
                // hidden.
                if (it != null) {
                    setData(normalizeEventList(it))
                }
            }
        }, Consumer {
            Log.e(TAG, "Read maintenance data: " + it.message, it)
            view?.hideProgress()
        })
    }

    private fun showSavedEvents() {
        view?.showProgress()
        RxUtil.subscribeIoMain(subscriptions, repository?.events, Consumer {
            view?.hideProgress()
            // Only an Optional.Value replaces the list; any other result just hides progress.
            if (it is Optional.Value) {
                view?.run {
                    val data = normalizeEventList(it.value)
                    setData(data)
                }
            }
        }, Consumer {
            Log.e(TAG, "show saved events: " + it.message, it)
            view?.hideProgress()
        })
    }

    override fun onDeleteEventClicked(item: SpeedglasEventModel) {
        // Deletion is allowed only while READY; any other state shows the disconnected dialog
        // instead.
        when (bleConnectionState) {
            BLEConnectionState.READY -> deleteEvent(item)
            else -> {
                view?.showHelmetDisconnectedDialog()
            }
        }
    }

    private fun deleteEvent(item: SpeedglasEventModel) {
        // On success the saved events are reloaded so the list reflects the removal; on error it
        // is only logged and the list stays unchanged.
        RxUtil.subscribeIoMain(subscriptions, repository?.deleteServiceEvent(item), Consumer {
            showSavedEvents()
        }, Consumer {
            Log.e(TAG, "error deleting event")
        })
    }

    override fun onAddEventClicked() {
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                view?.navigateToSelectEventTypeScreen()
            }
            else -> {
                view?.showHelmetDisconnectedDialog()
            }
        }
    }

    // Sets each item's event in place from equipmentType and eventId, sorts newest first, and
    // drops items whose timestamp is 0. For timestamps [5, 0, 9], it returns [9, 5].
    private fun normalizeEventList(list: List<SpeedglasEventModel>): ArrayList<SpeedglasEventModel> {
        val results: ArrayList<SpeedglasEventModel> = arrayListOf()
        list.map {
            it.event = SpeedglasServiceEvent.getServiceEventById(equipmentType, it.eventId)
        }
        // Newest events first
        val newestFirst = list.sortedWith(Comparator { t1, t2 ->
            when {
                t1.timestamp > t2.timestamp -> -1
                t1.timestamp < t2.timestamp -> 1
                else -> 0
            }
        })

        for (x: SpeedglasEventModel in newestFirst) {
            if (x.timestamp != 0) {
                results.add(x)
            }
        }

        return results
    }
}
