/*
 * Base presenter for screens tied to one BLE equipment item: it looks the equipment up by id,
 * picks a repository for its type and follows its connection state, handing each step to
 * overridable hooks. setContent starts the flow: onStartInit runs, then a lookup on an IO thread
 * whose main-thread result sets equipment, equipmentType and repository before onEquipmentUpdated
 * and initConnectionObservable. The connection subscription is held apart from the general
 * CompositeDisposable so a repeated lookup can reuse it, and detachView disposes both.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.utils.EquipmentTypeHelper

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.presenter.IBasePresenter
import com.quaranix.csce.core.architecture.presenter.IViewUtility
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class BLEConnectablePresenter<R : IBaseRepository, V> : IBasePresenter<V> {

    @JvmField
    protected var view: V? = null

    /**
     * Set only by setContent; calling updateEquipment before it throws because the lateinit is
     * still unset.
     */
    protected lateinit var deviceId: String

    protected lateinit var equipmentType: EquipmentType

    protected lateinit var equipment: Equipment

    /**
     * equipment is assigned only after a successful lookup, so subclasses should check this before
     * reading it.
     */
    protected val isEquipmentInit: Boolean get() = this::equipment.isInitialized

    @JvmField
    var repository: R? = null

    @Inject
    protected lateinit var equipmentRepository: IEquipmentRepository

    @Inject
    protected lateinit var bleConnectorUC: IBleConnectorUC

    /**
     * Tracked on its own so connectionSubscribed can tell whether a live observer already exists.
     */
    private var connectionSubscription: Disposable? = null

    val subscriptions: CompositeDisposable = CompositeDisposable()

    @JvmField
    protected var bleConnectionState: BLEConnectionState = BLEConnectionState.UNKNOWN

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView(view: V) {
        this.view = null
        // clear() disposes pending work but leaves the container usable, so the presenter can be
        // attached again.
        subscriptions.clear()
        clearConnectionSubscription()
    }

    open fun setContent(deviceId: String) {
        this.deviceId = deviceId
        onStartInit()
        updateEquipment()
    }

    open fun onStartInit() {

    }

    open fun updateEquipment() {
        L.i("Getting equipment: $deviceId")
        RxUtil.subscribeIoMain(subscriptions, equipmentRepository.getEquipment(deviceId),
                Consumer<Optional<Equipment>> { optionalEquipment ->
                    if (optionalEquipment is Optional.Value) {
                        val equipment = optionalEquipment.value!!
                        this@BLEConnectablePresenter.equipment = equipment
                        // Type and repository are set before onEquipmentUpdated so the hook can
                        // use them; the connection is observed last because it reads equipment.
                        equipmentType = EquipmentTypeHelper.getEquipmentType(equipment.type)
                        repository = RepositoryManager.getRepository(deviceId, equipmentType) as R?
                        L.i("Received equipment of type $equipmentType: $equipment")
                        onEquipmentUpdated(equipment)
                        initConnectionObservable()
                    } else {
                        // Absent equipment is only logged: no hook runs and no connection is
                        // observed.
                        L.e("Equipment by id $deviceId is null")
                    }
                }, Consumer<Throwable> { error ->
            L.e("get equipment error: " + error.message + error)
            if (!tryClose()) {
                onEquipmentFailed(error)
            }
        })
    }

    private fun initConnectionObservable() {
        // A live subscription from an earlier lookup is kept, so calling updateEquipment again
        // opens no second observer; the hook still runs.
        if (connectionSubscribed()) {
            L.i("connection already subscribed")
            onConnectionObserved()
            return
        }
        L.i("initiating connection observable")
        val connectionObservable = bleConnectorUC.getConnectionObservable(equipment)
        // A null observable from the use case skips both the subscription and
        // onConnectionObserved.
        if (connectionObservable != null) {
            connectionSubscription = connectionObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BLEConnectionState> { connectionState ->
                        if (bleConnectionState != connectionState) {
                            bleConnectionState = connectionState
                            onConnectionStateChanged(connectionState)
                        }
                    }, Consumer<Throwable> { error ->
                        L.e("init connection observable error: " + error.message + error)
                        if (!tryClose()) {
                            onConnectionFailed(error)
                        }
                    })
            // Runs right after subscribing, before any state has necessarily arrived.
            onConnectionObserved()
        }
    }

    // Closes the view if it supports it; always reports that the failure still needs handling
    private fun tryClose(): Boolean {
        if (view != null && view is IViewUtility) {
            (view as IViewUtility).close()
        }
        return false
    }

    private fun connectionSubscribed(): Boolean {
        // A disposed subscription, for example after detachView, counts as absent, so the next
        // lookup subscribes afresh.
        return connectionSubscription != null && !connectionSubscription!!.isDisposed
    }

    private fun clearConnectionSubscription() {
        if (connectionSubscription != null && !connectionSubscription!!.isDisposed) {
            connectionSubscription!!.dispose()
        }
    }

    /**
     * These hooks do nothing by default; subclasses override the ones they need.
     * onEquipmentUpdated runs again on each successful updateEquipment call.
     */
    open fun onEquipmentUpdated(e: Equipment){

    }

    open fun onEquipmentFailed(t: Throwable){

    }

    open fun onConnectionObserved(){

    }

    open fun onConnectionStateChanged(connectionState: BLEConnectionState){

    }

    open fun onConnectionFailed(t: Throwable){

    }
}
