/*
 * Settings presenter for a Peltor headset that connects BLE calls on the headset repository with
 * the locally stored equipment record and pushes the results to the settings view.
 * Connection-state callbacks drive the flow: READY loads the auto power-off mode and the battery
 * type, and DISCONNECTED finishes a pending factory reset by deleting the equipment. Each user
 * action (rename, battery type, hygiene reminder, power-off mode, reset, forget) first writes to
 * the headset where needed, then updates the equipment through the equipment repository, and shows
 * or hides progress around it. All subscriptions go into one shared CompositeDisposable, which is
 * cleared when the view detaches.
 */
package a3m.com.dsrl.ui.equipment.peltor.settings

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IDeleteEquipmentUC
import a3m.com.dsrl.architecture.model.AutoPowerOffMode
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import a3m.com.dsrl.utils.AnalyticsUtils

import android.text.TextUtils
import android.util.Log

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PeltorSettingsPresenter @Inject constructor() :
        BLEConnectablePresenter<IPeltorRepository, PeltorSettingsContract.View>(),
        PeltorSettingsContract.Presenter {
    @Inject
    lateinit var equipmentDeleter: IDeleteEquipmentUC
    @Inject
    lateinit var preferenceDataSource: PreferenceDataSource
    /**
     * Holds every subscription this presenter starts, so a single clear in detachView cancels them
     * all.
     */
    private val disposable = CompositeDisposable()
    @Inject
    lateinit var statesObservable: StatesObservable
    /**
     * True only between a factory reset request and the next DISCONNECTED event or a failure;
     * forgetEquipment also clears it.
     */
    private var factoryReset: Boolean = false

    companion object {
        private val TAG = "PeltorSettingsPresenter"
    }

    override fun detachView(view: PeltorSettingsContract.View) {
        // clear rather than dispose keeps the container usable, so the presenter can be attached
        // again and still add new subscriptions.
        disposable.clear()
        super.detachView(view)
    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        Log.i(TAG, "onConnectionStateChanged:" + connectionState.name)
        // The view is updated from the stored bleConnectionState field, and the when below
        // branches on that same field.
        view?.updateBannerState(this.bleConnectionState)
        view?.displayConnectionState(this.bleConnectionState)

        when (this.bleConnectionState) {
            BLEConnectionState.READY -> {
                // Runs only once the link is READY, because both calls need the headset to answer.
                getAutoPowerOffParams()
                syncEquipmentInfo()
            }
            BLEConnectionState.DISCONNECTED -> {
                // The headset drops the connection after a factory reset; the equipment is then removed locally
                if (factoryReset) {
                    factoryReset = false
                    disposable.add(equipmentDeleter.deleteEquipment(equipment!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                view?.hideProgress()
                                view?.showFactoryResetCompleted()
                            }, { e ->
                                Log.e(TAG, "Delete equipment: " + e.message)
                                view?.hideProgress()
                            }))
                }
            }
            else -> {
            }
        }
    }

    override fun onEquipmentUpdated(e: Equipment) {
        Log.i(TAG, "onEquipmentUpdated:" + e.nameUserDefined)
        view?.updateHygieneReminderOption(e.isHygieneEnabled)
        // The view receives the presenter's own equipment rather than the parameter, so it shows
        // whatever that field holds.
        view?.setEquipmentInfo(equipment!!)
    }

    /**
     * The read runs on io and the result is delivered on the main thread through RxUtil; a reply
     * whose mode is null is ignored and leaves the view unchanged.
     */
    private fun getAutoPowerOffParams() {
        RxUtil.subscribeIoMain(disposable, repository?.getAutoPowerOffParams(), { params ->
            val mode = params.mode
            if (mode != null) {
                view?.onAutoPowerOffModeGet(mode)
            }
        }, { e ->
            Log.e(TAG, "Get auto power off failed: " + e.message)
        })
    }

    /**
     * Changes the equipment in memory first, so the hygiene state sent below reflects the new
     * setting without waiting for the database write to finish.
     */
    override fun toggleHygieneReminder(activate: Boolean, startDate: Long, interval: Long) {
        if (activate) {
            equipment!!.enableHygieneKit(startDate, interval)
            AnalyticsUtils.logHygieneKitIntervalChange(interval)

        } else {
            equipment!!.disableHygieneKit()
            AnalyticsUtils.logHygieneKitDisable()
        }
        // No schedulers are set here, so the update runs on the thread that subscribes, and a
        // failure is only logged.
        disposable.add(equipmentRepository.updateEquipment(equipment!!)
                .subscribe({}, { e -> Log.e(TAG, "Equipment update failed: " + e.message) }))
        val isKitHygieneFine = equipment!!.isHygieneKitFine
        statesObservable.updateKitHygieneState(equipment!!.id, isKitHygieneFine)
    }

    override fun setDeviceName(newDeviceName: String) {
        // An empty or unchanged name sends nothing to the headset and just redisplays the stored
        // name, which puts the edited field back.
        if (TextUtils.isEmpty(newDeviceName) || newDeviceName == equipment!!.nameUserDefined) {
            view?.setEquipmentInfo(equipment!!)
        } else {
            view?.showProgress()
            repository?.let {
                disposable.add(it.changeDeviceName(newDeviceName)
                        .timeout(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            Log.d(TAG, "Set device name on headset completed")
                            // The local name changes only after the headset confirms the rename;
                            // if the rename fails, the stored equipment keeps its old name.
                            equipment!!.nameUserDefined = newDeviceName
                            equipmentRepository.updateEquipment(equipment!!)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Log.d(TAG, "Set device name in db completed")
                            view?.hideProgress()
                        }) { error ->
                            Log.e(TAG, "Set device name error: " + error.message)
                            view?.hideProgress()
                        })
            }
        }
    }

    override fun resetToFactoryDefaults() {
        // Set before the request so the DISCONNECTED event the headset sends after resetting is
        // treated as the end of the reset and deletes the equipment locally. The 10 s timeout
        // bounds only the request. If there is no repository, the flag and the progress indicator
        // are cleared.
        factoryReset = true
        if (repository != null) {
            RxUtil.subscribeIoMain(disposable, repository!!.requestFactoryReset().timeout(10, TimeUnit.SECONDS), { _ -> Log.i(TAG, "Factory reset completed") }, { e ->
                Log.e(TAG, "Factory reset failed: " + e.message)
                factoryReset = false
                view?.hideProgress()
            })
        } else {
            factoryReset = false
            view?.hideProgress()
        }
    }

    override fun forgetEquipment() {
        factoryReset = false
        // Deletes the local record without contacting the headset; on success the view is closed.
        disposable.add(equipmentDeleter.deleteEquipment(equipment!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.hideProgress()
                    view?.close()
                }, { e ->
                    Log.e(TAG, "forgetEquipment: " + e.message)
                    view?.hideProgress()
                }))
    }

    override fun saveBatteryType(batteryType: BatteryType) {
        view?.showProgress()
        repository?.let { peltorRepository ->
            disposable.add(equipmentRepository.getEquipment(peltorRepository.deviceId)
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .flatMap {peltorRepository.setBatteryType(batteryType)}
                    .flatMap {
                        equipment?.run {
                            this.batteryType = batteryType
                        }
                        equipmentRepository.updateEquipment(equipment!!)}
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate{
                        view?.setEquipmentInfo(equipment!!)
                        view?.hideProgress()
                    }
                    .subscribe({
                        Log.e(TAG, "Save battery type success ")
                        view?.hideProgress()
                    }) { e ->
                        Log.e(TAG, "Save battery type error: " + e.message)
                    })
        }
    }

    override fun syncEquipmentInfo() {
        repository?.run {
            // Reads the battery type from the headset and copies it into the stored equipment, so
            // the local record follows the device after each reconnect.
            disposable.add(this.getBatteryType()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        equipment?.run {
                            this.batteryType = it.batteryType
                        }
                        equipmentRepository.updateEquipment(equipment!!)
                    }
                    .subscribe({
                        view?.run{
                            // The view is refreshed only when the update result is true; a false
                            // result leaves the screen as it is.
                            if (it) {
                                view?.setEquipmentInfo(equipment!!)
                            }
                        }
                    }) { e ->
                        Log.e(TAG, "Sync equipment error: ${e.message}")
                    })
        }
    }

    override fun setAutoPowerOffMode(powerOffMode: AutoPowerOffMode) {
        view?.showProgress()
        if (repository != null) {
            // On success the chosen mode is sent back through the same callback used by the read
            // in getAutoPowerOffParams, so the view updates from one place for both paths.
            RxUtil.subscribeIoMain(disposable, repository!!.setAutoPowerOffParams(powerOffMode).timeout(10, TimeUnit.SECONDS), {
                view?.onAutoPowerOffModeGet(powerOffMode)
                view?.hideProgress()
            }, { e ->
                Log.e(TAG, "Set auto-power off error: " + e.message)
                view?.hideProgress()
            })
        }
    }

}
