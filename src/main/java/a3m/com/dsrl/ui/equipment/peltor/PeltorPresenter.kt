/*
 * Holds the state behind the Peltor screen for one device. setContent stores the id, gets the
 * Peltor repository from RepositoryManager and loads the stored equipment. Each loaded equipment
 * becomes banner alerts unless the alerts list is open, and closing that list reloads the
 * equipment so the banner can return. setContent must run before resetHygieneKitReplacementTimer,
 * which uses the lateinit id and repository.
 */
package a3m.com.dsrl.ui.equipment.peltor

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.model.PeltorAlert
import a3m.com.dsrl.architecture.utils.L
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PeltorPresenter @Inject constructor() : PeltorContract.Presenter {
    @Inject
    lateinit var statesObservable: StatesObservable
    @Inject
    lateinit var equipmentRepository: IEquipmentRepository

    @Inject
    lateinit var preferenceDataSource: PreferenceDataSource

    /**
     * clear, unlike dispose, leaves this container usable, so subscriptions made after a new
     * attach still work.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var equipment: Equipment? = null

    /**
     * Null before attachView and after detachView; equipment that loads during that time shows no
     * banner.
     */
    private var view: PeltorContract.View? = null

    /**
     * True while the alerts list is open; while it is true, handleAlerts shows nothing.
     */
    private var alertsFragmentShown = false
    private lateinit var deviceId: String
    private lateinit var repository: IPeltorRepository

    override fun setContent(deviceId: String) {
        L.i("deviceId is set to $deviceId")


        this.deviceId = deviceId
        // The cast throws if RepositoryManager returns anything other than an IPeltorRepository
        // for this id.
        repository = RepositoryManager.getRepository(deviceId, EquipmentType.PELTOR) as IPeltorRepository

        getEquipment()
    }

    override fun updateFirmware() {

    }

    override fun resetHygieneKitReplacementTimer() {
        // Records the kit as fine (true) for this device in the shared states before the
        // repository reset is started with disposables.
        statesObservable.updateKitHygieneState(deviceId, true)
        RxUtil.subscribeIoMain(disposables, repository.resetHygieneKitReplacementTimer())
    }

    override fun alertsFragmentShown(shown: Boolean) {
        alertsFragmentShown = shown
        // Once the list has closed, the stored equipment is read again, so a battery still low
        // shows its banner again.
        if (!shown) getEquipment()
    }

    override fun attachView(view: PeltorContract.View) {
        this.view = view
    }

    override fun detachView(view: PeltorContract.View) {
        disposables.clear()
        this.view = null
    }

    private fun getEquipment() {
        // Loaded on io and delivered on the main thread; each call adds one more subscription to
        // disposables.
        val d = equipmentRepository.getEquipment(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { e ->
                            when (e) {
                                is Optional.Value -> {
                                    // Only a present value is kept; an empty Optional changes
                                    // nothing, and errors are only logged.
                                    equipment = e.value
                                    L.i("onNext optional value, equipment is $equipment")
                                    handleAlerts(equipment)
                                }
                                else -> {}
                            }
                        },
                        { error ->
                            L.e("getEquipment: " + error.message)
                        }
                )

        disposables.add(d)
    }

    private fun handleAlerts(equipment: Equipment?) {
        if (!alertsFragmentShown) {
            var alerts = ArrayList<PeltorAlert>()
            // A status above BATTERY_STATE_OK counts as low and gives the list [BATTERY]; a null
            // equipment or an OK status gives no alert.
            if(equipment != null && equipment.batteryStatus > Equipment.BATTERY_STATE_OK){
                alerts.add(PeltorAlert.BATTERY)
            }
            // An empty list calls nothing, so a banner already showing stays as it is.
            if (alerts.size > 0) {
                view?.showAlerts(alerts)
            }
        }
    }
}
