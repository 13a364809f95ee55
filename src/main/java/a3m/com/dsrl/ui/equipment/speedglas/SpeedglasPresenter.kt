/*
 * Loads the equipment record for a device id, opens a BLE connection to it and tracks the latest
 * connection state. attachView must come before setContent so that a missing record can close the
 * view. Every subscription goes into one CompositeDisposable, and detachView clears it, ending
 * both the load and the state stream.
 */
package a3m.com.dsrl.ui.equipment.speedglas

import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.utils.EquipmentTypeHelper

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class SpeedglasPresenter @Inject constructor() : SpeedglasContract.Presenter {

    @Inject
    lateinit var equipmentRepository: IEquipmentRepository
    @Inject
    lateinit var bleConnector: IBleConnectorUC

    private var view: SpeedglasContract.View? = null
    private var speedglasRepository: ISpeedglasRepository? = null
    private lateinit var deviceId: String
    private var equipment: Equipment? = null
    /**
     * Starts as UNKNOWN, so the first state the connector reports that differs from it is logged.
     */
    private var connectionState: BLEConnectionState = BLEConnectionState.UNKNOWN
    private val disposables = CompositeDisposable()

    override fun setContent(deviceId: String) {
        this.deviceId = deviceId
        loadEquipment()
    }

    override fun attachView(view: SpeedglasContract.View) {
        this.view = view
    }

    override fun detachView(view: SpeedglasContract.View) {
        L.i("Detach view, equipment is $equipment")
        this.view = null
        // clear() disposes the current subscriptions but keeps the container usable for a later
        // setContent.
        disposables.clear()
    }

    private fun loadEquipment() {
        // The first consumer receives the lookup result and the second logs any error, leaving the
        // view open.
        RxUtil.subscribeIoMain(disposables, equipmentRepository.getEquipment(deviceId),
            Consumer { optional ->

                if (optional is Optional.Value<*>) {
                    // The safe cast yields null for a value that is not Equipment; init is then
                    // skipped and the screen stays open.
                    equipment = optional.value as? Equipment
                    equipment?.let {
                        init(it)
                    }
                } else {
                    // An empty Optional means no record exists for this id, so the screen closes.
                    view?.close()
                }

            },
            Consumer { t ->  L.e(t, "Get equipment error:" + t.message) })
    }

    private fun init(equipment: Equipment) {
        // `!!` throws if RepositoryManager has no repository for this id and type, and the cast
        // throws if that repository is not a Speedglas one.
        speedglasRepository = RepositoryManager.getRepository(deviceId, EquipmentTypeHelper.getEquipmentType(equipment.type))!! as ISpeedglasRepository

        // start connection
        bleConnector.connect(equipment, true)?.let {
            // connect may return null, in which case no connection state is observed.
            RxUtil.subscribeIoMain(disposables, it,
                io.reactivex.functions.Consumer { state ->
                    if (state != connectionState) {
                        connectionState = state
                        L.i("Connection status changed: $connectionState")
                    }
                },
                Consumer { t ->
                    L.e(t, "Connection state error:" + t.message)
                })
        }

    }
}
