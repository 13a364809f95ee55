/*
 * Drives the main equipment list screen and keeps each listed device's BLE connection and status
 * in step with the view. takeView registers the presenter as a lifecycle observer and loads the
 * equipment list into items, keyed by id. For each device it subscribes to the connection state
 * before asking bleConnector to connect. A READY state starts a status request for that device
 * type, and the responses change the shared Equipment objects in items before they are pushed to
 * the view. Per-id disposable maps stop a device from being subscribed twice, and destroyView on
 * ON_DESTROY releases them and detaches the view.
 */
package a3m.com.dsrl.ui.main.presenter

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.PeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.SpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC
import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService
import a3m.com.dsrl.ble.command.response.StatusUpdateCmdResponse
import a3m.com.dsrl.ble.command.response.peltor.PeltorUpdateStatusResponse
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse
import a3m.com.dsrl.db.model.SHStatusEntry
import a3m.com.dsrl.dfu.IFirmwareUpdateRepository
import a3m.com.dsrl.ui.equipment.usage.graph.base.ResourceUtil
import a3m.com.dsrl.ui.main.MainScreenContract
import a3m.com.dsrl.utils.EquipmentTypeHelper
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC
import com.quaranix.csce.core.architecture.utils.RxUtil
import com.quaranix.csce.core.ui.utils.BatteryUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import javax.inject.Inject

/**
 * All collaborators are constructor-injected. Implementing LifecycleObserver lets the annotated
 * createView and destroyView methods run once takeView has added the presenter to a lifecycle.
 */
class MainScreenPresenter @Inject constructor(
    private val statesObservable: StatesObservable,
    private val bleScanAndValidateUC: BleScanAndValidateUC,
    private val equipmentRepository: IEquipmentRepository,
    private val bleConnector: IBleConnectorUC,
    private val dsrlTimeSyncher: IDSRLSyncTimeUC,
    private val equipmentDeleter: IDeleteEquipmentUC,
    private val userProfileUC: IUserProfileUC,
    private val equipmentsUC: IEquipmentsUC,
    private val firmwareUpdateRepository: IFirmwareUpdateRepository) : MainScreenContract.Presenter, LifecycleObserver {
    /**
     * Null before takeView and after destroyView, which is why most callbacks reach the view
     * through safe calls.
     */
    private var view: MainScreenContract.View? = null
    /**
     * Replaced in createView. Holds the list load, hygiene timer resets and Peltor battery writes,
     * and is cleared in destroyView.
     */
    private var viewDisposables = CompositeDisposable()
    private val presenterDisposable = CompositeDisposable()
    /**
     * The presenter's own copy of the list. Status callbacks change these Equipment objects in
     * place and then pass the same object to the view.
     */
    private val items = HashMap<String, Equipment>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each map is keyed by equipment id. A live (not disposed) entry makes the matching subscribe
     * or request method return early, so a device has at most one subscription of each kind.
     */
    private val connectionDisposables: MutableMap<String, Disposable> = HashMap()
    private val statusUpdateDisposables: MutableMap<String, Disposable> = HashMap()
    /**
     * Last connection state seen for each id. It is written only when the state changes and is
     * cleared in destroyView.
     */
    private val deviceStates: MutableMap<String, BLEConnectionState> = HashMap()
    private val firmwareStatusDisposables: MutableMap<String, Disposable> = HashMap()
    /**
     * The equipment whose "Update" was tapped; its status drives the progress and result dialogs.
     */
    private var firmwareUpdateModel: Equipment? = null

    /**
     * The observer must be added before the list loads. When the lifecycle is already created,
     * addObserver replays ON_CREATE at once, and createView's clear() would dispose a load
     * subscription that had already been added.
     */
    override fun takeView(view: MainScreenContract.View, lifecycle: Lifecycle) {
        this.view = view
        lifecycle.addObserver(this)

        // update the list of equipment
        updateListOfEquipment()
    }
    override fun confirmEquipmentDelete(model: Equipment) {
        deleteEquipment(model)
    }

    /**
     * Subscribing here means the status stream that closes the dialogs exists even if
     * connectEquipments has not subscribed for this id.
     */
    override fun onEquipmentUpdateFirmware(model: Equipment) {
        firmwareUpdateModel = model
        subscribeToFirmwareStatusIfNeeded(model.id)
        // -2 is a mandatory package: the dialog then offers no cancel.
        view?.showConfirmUpdateFirmwareDialog(model.firmwareUpdateStatus == Equipment.FU_CHECK_STATE_FORCED_TO_UPDATE)
    }

    /**
     * Returns without effect when no model is pending, for example after a completed or failed
     * update has cleared it.
     */
    override fun onUpdateFirmwareConfirmed() {
        val model = firmwareUpdateModel ?: return
        firmwareUpdateRepository.updateFirmware(model.id)
        view?.showUpdateFirmwareProgressDialog(model.name)
    }

    /**
     * Follows the firmware check and update of one DSRL: the row shows the state as its
     * "Update"/"Resume"/"Updating" label.
     */
    private fun subscribeToFirmwareStatusIfNeeded(id: String) {
        // For an id with no entry the comparison is null == false, which is false, so the method
        // subscribes. An entry that has been disposed is replaced the same way.
        if (firmwareStatusDisposables[id]?.isDisposed == false) {
            return
        }
        firmwareStatusDisposables[id] = firmwareUpdateRepository.getStatusObservable(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ checker -> onFirmwareStatus(id, checker) },
                { throwable -> Log.e(TAG, "firmware status of $id: " + throwable.message) })
    }

    private fun onFirmwareStatus(id: String, checker: IFirmwareUpdateRepository.Checker) {
        // The dialogs follow only the equipment whose Update was tapped. Statuses for other ids
        // update just their rows.
        val model = firmwareUpdateModel?.takeIf { it.id == id }
        // The tapped model and the items entry can be different objects, so the state is written
        // to both.
        model?.firmwareUpdateStatus = checker.state
        items[id]?.apply {
            firmwareUpdateStatus = checker.state
            view?.updateEquipmentStatus(this)
        }
        // 3 completed, 4 failed
        if (model != null && (checker.state == 3 || checker.state == 4)) {
            firmwareUpdateModel = null
            view?.apply {
                hideUpdateFirmwareProgressDialog()
                showUpdateCompletedDialog(ResourceUtil.getStringByID(
                    if (checker.state == 3) R.string.firmware_update_completed else R.string.error_update_failed))
            }
        }
    }

    private fun handleEquipmentDeleted(id: String) {
        // The entry stays in the map but is disposed, so a later
        // subscribeToConnectionStateIfNeeded for this id subscribes again.
        connectionDisposables[id]?.dispose()
        // The auto-connection monitor is released only when the id was still listed, using the
        // removed Equipment.
        items.remove(id)?.let {
            bleConnector.releaseAutoConnectionMonitor(it)
        }

        view?.let {
            if (items.isEmpty()) {
                it.showEmptyListPlaceholder()
            } else {
                it.hideEmptyListPlaceholder()
                it.updateEquipmentList(items.values)
            }
        }
    }

    private fun deleteEquipment(model: Equipment) {
        // Deletion runs on the io scheduler and the result arrives on the main thread. On failure
        // the view is asked to refresh its list instead of dropping the row.
        presenterDisposable.add(equipmentDeleter.deleteEquipment(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleEquipmentDeleted(model.id)
            }, { throwable ->
                Log.e(TAG, "deleteSRL: ${throwable.message}")
                view?.refreshList()
            })
        )
    }

    private fun updateListOfEquipment() {
        // Connection and status subscriptions are dropped so they are rebuilt for the new list.
        // Firmware subscriptions are kept and reused through their live check, and deviceStates is
        // left as it is.
        releaseConnectionSubscriptions()
        releaseStatusUpdateSubscriptions()

        viewDisposables.add(equipmentsUC.getEquipments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { equipments ->
                    // retrieved list of srl should replace the older list
                    items.clear()

                    // no equipment registered in db to show
                    if (equipments.isEmpty()) {
                        view?.apply {
                            hideGeneralProgress()
                            showEmptyListPlaceholder()
                        }
                        // Returning here skips connectEquipments and checkUserProfileRegistered.
                        // The latter takes the first map entry and would throw on an empty items.
                        return@subscribe
                    }

                    // With duplicate ids the later entry wins in items, while the view still
                    // receives the full list.
                    for (item in equipments) {
                        items[item.id] = item
                    }

                    view?.apply {
                        updateEquipmentList(equipments)
                        hideEmptyListPlaceholder()
                        hideGeneralProgress()
                    }

                    connectEquipments()

                    // check User Profile
                    checkUserProfileRegistered()
                },
                {
                    // A load error only prints the stack trace and shows a general error. items
                    // keeps its previous contents.
                    it.printStackTrace()
                    view?.showError("")
                }
            )
        )
    }

    private fun releaseConnectionSubscriptions() {
        // Disposing and then clearing lets the live checks find no entry, so each subscription is
        // created again.
        for (connectionDisposable in connectionDisposables.values) {
            connectionDisposable.dispose()
        }
        connectionDisposables.clear()
    }

    private fun releaseStatusUpdateSubscriptions() {
        for (updateDisposable in statusUpdateDisposables.values) {
            updateDisposable.dispose()
        }
        statusUpdateDisposables.clear()
    }

    private fun connectEquipments() {
        // request to connect equipments
        val list = ArrayList(items.values)
        for (item in items.values) {
            val equipmentType = EquipmentTypeHelper.getEquipmentType(item.type)
            subscribeToConnectionStateIfNeeded(item.id, equipmentType)

            // check kit hygiene for peltor equipments
            if (equipmentType == EquipmentType.PELTOR ||
                equipmentType == EquipmentType.PELTOR_HELMET) {
                // Peltor devices publish their stored hygiene-kit flag when the list loads.
                checkKitHygiene(item)
            }
            
            if (equipmentType == EquipmentType.DSRL) {
                subscribeToFirmwareStatusIfNeeded(item.id)
            }

            if (equipmentType == EquipmentType.SPEEDGLASS_G5_01_TW ||
                equipmentType == EquipmentType.SPEEDGLASS_G5_01_VC ||
                equipmentType == EquipmentType.SPEEDGLASS_G5_02) {
                // Secure-connection monitoring starts for each of the three Speedglas types
                // listed.
                SpeedglasSecureConnectionService.startMonitoring(item.id)
            }
        }
        bleConnector.connect(list, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun createView() {
        // clear() disposes anything still held, and a new composite is then used from this point
        // on.
        viewDisposables.clear()
        viewDisposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroyView() {
        Log.i(TAG, "onDestroy: releaseResources")
        // Every DSRL repository known to RepositoryManager is released, not only the ones in
        // items.
        val dsrlRepositories = RepositoryManager.getRepositories(EquipmentType.DSRL)
        for (repository in dsrlRepositories) {
            repository.release()
        }
        bleConnector.release()
        deviceStates.clear()

        releaseConnectionSubscriptions()
        releaseStatusUpdateSubscriptions()
        // Firmware subscriptions, unlike connection and status ones, are released only here.
        firmwareStatusDisposables.values.forEach { it.dispose() }
        firmwareStatusDisposables.clear()
        handler.removeCallbacksAndMessages(null)
        viewDisposables.clear()

        // The view is detached last, after every subscription that could call it has been
        // disposed.
        this.view = null
    }

    override fun onRefresh() {
        updateListOfEquipment()
    }

    override fun onEquipmentClicked(model: Equipment) {
        view!!.showEquipmentDetails(model)
    }

    private fun subscribeToConnectionStateIfNeeded(id: String, type: EquipmentType) {
        if (connectionDisposables[id] != null && !connectionDisposables[id]!!.isDisposed) {
            return
        }

        val repository = RepositoryManager.getRepository(id, type)!!
        val disposable = repository.connectionManager
            .connectionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bleConnectionState ->
                if (deviceStates[id] == null || deviceStates[id] != null
                    && deviceStates[id] != bleConnectionState
                ) {
                    deviceStates[id] = bleConnectionState
                }
                // Repeated READY states call onConnectionReady again. Its status request is
                // skipped by the live check, but a DSRL time sync runs each time. States other
                // than these three are ignored.
                when (bleConnectionState) {
                    BLEConnectionState.CONNECTING -> onConnecting(id)
                    BLEConnectionState.READY -> onConnectionReady(id, type)
                    BLEConnectionState.DISCONNECTED -> onConnectionFailed(id)
                    else -> { }
                }
            }, { throwable -> Log.e(TAG, "equipment:" + id + " connection state error: " + throwable.message) })
        connectionDisposables[id] = disposable
    }

    override fun onAddEquipmentClicked() {
        // check if any user is logged into the device
        presenterDisposable.add(userProfileUC.noUserLogged().subscribe { noUserLogged ->
            view?.apply {
                if (noUserLogged) {
                    showActiveSessionMissing()
                } else {
                    startAddEquipmentFlow()
                }
            }
        })
    }

    override fun resetHygieneKitReplacementTimer() {
        for (item in items.values) {
            val equipmentType = EquipmentTypeHelper.getEquipmentType(item.type)
            if (equipmentType == EquipmentType.PELTOR || equipmentType == EquipmentType.PELTOR_HELMET) {
                // Both Peltor types use the repository registered under PELTOR and cast it to
                // PeltorRepository.
                val repository = RepositoryManager
                    .getRepository(item.id, EquipmentType.PELTOR)!!
                val r = repository as PeltorRepository
                RxUtil.subscribeIoMain(viewDisposables, r.resetHygieneKitReplacementTimer())
                // The hygiene state is set to true as soon as the reset is subscribed, without
                // waiting for it to finish.
                statesObservable.updateKitHygieneState(item.id, true)
            }
        }
    }

    private fun checkUserProfileRegistered() {
        // HashMap iteration order is unspecified, so which equipment is checked is not fixed. The
        // caller guarantees items is not empty.
        val item = items.entries.iterator().next()
        presenterDisposable.add(
            userProfileUC.checkGuestUserRegistration(item.value)
                .subscribeOn(Schedulers.io())
                .subscribe({ success ->
                    Log.i(TAG, "GuestUserRegistration checked:$success")
                }, { throwable ->
                    Log.e(TAG, "checkGuestUserRegistration error:$throwable")
                })
        )
    }

    private fun onConnecting(deviceId: String) {
        Log.i(TAG, "onConnecting: $deviceId")
        // Ids no longer in items are ignored here and in the other connection handlers.
        items[deviceId]?.apply {
            isConnecting = true
            view?.updateEquipmentStatus(this)
        }
    }

    private fun onConnectionReady(deviceId: String, type: EquipmentType) {
        Log.i(TAG, "onConnectionReady: $deviceId")
        items[deviceId]?.apply {
            isConnected = true
            isConnecting = false
            view?.updateEquipmentStatus(this)
        }

        // check dsrl time
        if (type == EquipmentType.DSRL) {
            // The time sync runs only for DSRL devices and only after the connection reports
            // READY.
            checkDSRLCurrentTimeOfDay(deviceId)
        }

        // send command to get status of equipment
        requestStatusUpdatesForDevice(deviceId)
    }

    /**
     * DISCONNECTED clears both flags, so the row shows neither connecting nor connected.
     */
    private fun onConnectionFailed(deviceId: String) {
        Log.e(TAG, "onConnectionFailed: $deviceId")
         items[deviceId]?.apply {
            this.isConnecting = false
            this.isConnected = false
            view?.updateEquipmentStatus(this)
        }
    }

    /**
     * A status reply also proves the link is up, so both connection flags are set here.
     */
    private fun onPeltorStatusUpdated(response: PeltorUpdateStatusResponse, deviceId: String) {
        items[deviceId]?.apply {
            this.isConnected = true
            this.isConnecting = false
            // The equipment is written to storage only when the battery value changes, which
            // avoids a write on every status reply.
            if (this.batteryStatus != response.batteryStatus) {
                this.batteryStatus = response.batteryStatus
                viewDisposables.add(equipmentRepository.updateEquipment(this)
                    .subscribeOn(Schedulers.io())
                    .subscribe())
            }
            view?.updateEquipmentStatus(this)
        }
    }

    private fun checkDSRLCurrentTimeOfDay(deviceId: String) {
        // The sync runs only if the device is still listed. Its result is not observed, and the
        // subscription lives in presenterDisposable.
        items[deviceId]?.apply {
            val disposable = dsrlTimeSyncher.syncTime(deviceId).subscribe()
            presenterDisposable.add(disposable)
        }
    }

    private fun requestStatusUpdatesForDevice(deviceId: String) {
        val item = items[deviceId]
        item?.let {
            val equipmentType = EquipmentTypeHelper.getEquipmentType(it.type)
            var disposable = statusUpdateDisposables[deviceId]
            // A live status subscription for this id means updates are already flowing, so no
            // second request is made.
            if (disposable != null && !disposable.isDisposed) {
                return
            }
            Log.d(TAG, "requestStatusUpdatesForDevice deviceId: $deviceId")

            when (equipmentType) {
                EquipmentType.DSRL -> {
                    val repository = RepositoryManager.getRepository(deviceId, EquipmentType.DSRL)!!
                    disposable = RxUtil.subscribeIoMain(
                        (repository as IDSRLRepository).requestStatusUpdate(2.toShort()),
                        Consumer { r -> updateStatusSuccess(r, deviceId) },
                        Consumer { t -> Log.e(TAG, "DSRL onRequestStatusUpdateFailed: ${t.message}") }
                    )
                }
                EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                    val repository =
                        RepositoryManager.getRepository(deviceId, EquipmentType.PELTOR)!!
                    disposable = RxUtil.subscribeIoMain(
                        (repository as IPeltorRepository).requestStatusUpdate(
                            2.toShort(),
                            BLE_MAIN_SCREEN_KEY
                        ),
                        Consumer { r -> onPeltorStatusUpdated(r, deviceId) },
                        Consumer { t -> Log.e(TAG, "Request Peltor status update error: ${t.message}") }
                    )
                }
                EquipmentType.SMARTHOOK -> {
                    val repository =
                        RepositoryManager.getRepository(deviceId, EquipmentType.SMARTHOOK)!!
                    disposable = RxUtil.subscribeIoMain(
                        (repository as ISHRepository).scheduleStatusUpdate(1.toShort()),
                        Consumer { r: SHStatusEntry -> updateSmartHookStatus(deviceId, r) },
                        Consumer { t -> Log.e(TAG, "Request sh status update error: ${t.message}") }
                    )
                }
                // All three Speedglas types use the repository registered under
                // SPEEDGLASS_G5_01_TW.
                EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 -> {
                    val repository = RepositoryManager.getRepository(deviceId, EquipmentType.SPEEDGLASS_G5_01_TW)!!
                    disposable = RxUtil.subscribeIoMain(
                        (repository as SpeedglasRepository).requestStatusUpdate(),
                        Consumer { status -> updateSpeedglasStatus(deviceId, status) },
                        Consumer { e -> Log.e(TAG, "onRequestStatusUpdateFailed: " + e.message) })
                }
                else -> Log.i(TAG, "requestStatusUpdatesForDevice ToDo for device $equipmentType")
            }

            // Unhandled types leave disposable null. Nothing is stored, so a later READY tries
            // again.
            if (disposable != null) {
                statusUpdateDisposables[deviceId] = disposable
            }
        }
    }

    private fun updateSmartHookStatus(deviceId: String, value: SHStatusEntry) {
        val item = items[deviceId]
        if (item != null && view != null) {
            // Any of the four codes equal to 1 gives 1, otherwise 0. For example, only
            // errorCode2General = 1 gives maintenanceRequired = 1.
            val errorCount =
                if (value.errorCode1 == 1 || value.errorCode2 == 1 || value.errorCode1General == 1|| value.errorCode2General == 1) 1 else 0

            // get battery
            val bs = BatteryUtil.getSmartHooksBatteryStatus(
                value.batteryStatusSh1,
                value.batteryStatusSh2
            )
            item.batteryStatus = bs
            item.maintenanceRequired = errorCount
            item.isConnected = true
            item.isConnecting = false
            view!!.updateEquipmentStatus(item)
        }
    }

    /**
     * Unlike the Peltor handler, every reply is written to storage, and that write's subscription
     * is not tracked.
     */
    private fun updateSpeedglasStatus(deviceId: String, response: SpeedglasSUCmdResponse) {
        Log.i(TAG, "updateSpeedglasStatus:$deviceId battery:${response.batteryStatus}")
        val item = items[deviceId]
        if (item != null && view != null) {
            item.batteryStatus = response.batteryStatus
            item.isConnected = true
            item.isConnecting = false
            view!!.updateEquipmentStatus(item)
            equipmentRepository.updateEquipment(item)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    /**
     * DSRL replies replace battery, error, module and maintenance fields as a whole. They are
     * ignored while no view is attached.
     */
    private fun updateStatusSuccess(value: StatusUpdateCmdResponse, deviceId: String) {
        val item = items[deviceId]
        if (item != null && view != null) {
            item.batteryStatus = value.batteryStatus
            item.statusErrorCode1 = value.errorCode1
            item.statusErrorCode2 = value.errorCode2
            item.statusModuleCode1 = value.moduleCode1
            item.statusModuleCode2 = value.moduleCode2
            item.maintenanceRequired = value.maintenanceRequired
            item.isConnected = true
            item.isConnecting = false
            view!!.updateEquipmentStatus(item)
        }
    }

    /**
     * Publishes the stored flag as it is. resetHygieneKitReplacementTimer later forces the state
     * to true.
     */
    private fun checkKitHygiene(item: Equipment) {
        val state = item.isHygieneKitFine
        statesObservable.updateKitHygieneState(item.id, state)
    }

    companion object {
        val TAG: String = MainScreenPresenter::class.java.simpleName
        /**
         * Passed with each Peltor status request made from this screen.
         */
        private const val BLE_MAIN_SCREEN_KEY = "MainScreenPresenterBLE"
    }
}
