/*
 * Presenter for adding one discovered Bluetooth device as a piece of equipment. setFoundDevice
 * builds an Equipment from the found item and sets up the view for its type. readDeviceStrings
 * then takes the type's repository from RepositoryManager, starts the type's device reads and
 * copies the connection's characteristics into the equipment. save sends each type to its own Rx
 * chain, which stores the equipment and writes the user's edits back to the device; cancelAdding
 * disconnects and drops the repository instead. State shared across calls is equipmentToAdd, the
 * name and location builders, the DSRL load flags and one CompositeDisposable, so attachView and
 * setFoundDevice must run before save or cancelAdding do anything.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager
import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IEquipmentsUC
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.ISyncServiceEventsUC
import a3m.com.dsrl.architecture.model.HygieneKitInterval
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.utils.AnalyticsUtils

import android.text.TextUtils
import android.util.Log

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.BatteryType
import com.quaranix.csce.core.architecture.model.EnvironmentsUrl
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.UserPermission
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.quaranix.csce.core.architecture.repository.LoginRepository
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC
import com.quaranix.csce.core.architecture.utils.RxUtil
import com.raizlabs.android.dbflow.data.Blob

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AddEquipmentPresenter @Inject constructor() : AddEquipmentContract.IAddEquipmentPresenter {

    @Inject lateinit var equipmentRepository: IEquipmentRepository
    @Inject lateinit var preferenceDataSource: PreferenceDataSource
    @Inject lateinit var loginRepository: LoginRepository
    @Inject lateinit var equipmentsUC: IEquipmentsUC
    @Inject lateinit var syncServiceEventsUC: ISyncServiceEventsUC
    @Inject lateinit var userProfileUC: IUserProfileUC
    @Inject lateinit var statesObservable: StatesObservable

    /**
     * Each of these four is assigned only in readDeviceStrings, and only for the matching
     * equipment type, so the others stay uninitialized; that is why later methods guard them with
     * ::x.isInitialized.
     */
    internal lateinit var peltorRepository: IPeltorRepository
    internal lateinit var speedglasRepository: ISpeedglasRepository
    internal lateinit var shRepository: ISHRepository
    internal lateinit var dsrlRepository: IDSRLRepository


    /**
     * Reference to Add equipment view
     */
    var view: AddEquipmentContract.IAddEquipmentView? = null


    /**
     * Holds most running subscriptions. It is cleared on detachView and after a successful
     * SmartHook or DSRL save; subscribe results never added to it keep running after those clears.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set once per found device; every type-specific branch in this class switches on it.
     */
    internal var equipmentType: EquipmentType? = null

    /**
     * The record that is filled from device reads and user input, then handed to the repository on
     * save; null until setFoundDevice runs.
     */
    internal var equipmentToAdd: Equipment? = null

    /**
     * Set from outside via setBatteryType and written to the equipment and the headset only during
     * the Peltor save.
     */
    private var batteryType: BatteryType? = null

    private var foundDevice: FoundDeviceItem? = null


    override fun attachView(view: AddEquipmentContract.IAddEquipmentView) {
        this.view = view
    }

    /**
     * The argument is ignored; the view reference is cleared and every subscription added to
     * disposables is disposed.
     */
    override fun detachView(view: AddEquipmentContract.IAddEquipmentView) {
        this.view = null
        this.disposables.clear()
    }

    override fun setFoundDevice(foundDevice: FoundDeviceItem, type: EquipmentType) {
        this.foundDevice = foundDevice
        this.equipmentType = type

        // Only the found device's id, name and the type's device type id come from input; the
        // remaining constructor arguments are fixed values.
        equipmentToAdd = Equipment(foundDevice.id, foundDevice.name, "", "", 0, equipmentType!!.deviceTypeId)
        // Copies the advertised tag value into the equipment as a blob.
        equipmentToAdd!!.manufacturerData = Blob(foundDevice.activeTagValue)

        // View setup runs only when a view is attached, but readDeviceStrings below runs either
        // way.
        view?.let { view ->

            when (equipmentType) {

                // Save and the name field stay disabled until owner name, location and identifier
                // have all finished loading, see updateUIAfterDSRLLoaded.
                EquipmentType.DSRL -> {
                    view.setDsrlOptions()
                    view.setNameEnabled(false)
                    view.setSaveButtonEnabled(false)
                }
                EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                    view.setPeltorOptions()
                }
                // Stays disabled until the peripheral identifier response arrives in
                // readDeviceStrings.
                EquipmentType.SMARTHOOK -> {
                    view.setSaveButtonEnabled(false)
                }
                EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 -> {
                    view.setSpeedglasOptions(equipmentType!!)
                    // Appends to the name builder without resetting it, so calling setFoundDevice
                    // twice yields the device name twice.
                    view.setName(name.append(foundDevice.name))
                }
                else -> {
                }
            }

            // Shows the guest hint when the user profile reports that no user is logged in.
            RxUtil.subscribeIoMain(disposables, userProfileUC.noUserLogged()) { setGuest ->
                view.showIsGuestHint(setGuest)
            }
        }


        // Picks the repository and starts the device reads; this must follow the equipmentToAdd
        // assignment because the callbacks write into it.
        readDeviceStrings()
    }

    /**
     * Chooses the repository by equipment type, triggers that type's reads, then copies the
     * connection manager's characteristics into equipmentToAdd. For an unlisted type no repository
     * is chosen and nothing is copied.
     */
    private fun readDeviceStrings() {
        if (foundDevice == null) {
            Log.e(TAG, "readUserString foundDevice is null")
            view?.closeWithError(R.string.error_occurred, "device is null")
            return
        }
        var connectionManager: IConnectionManager? = null

        var repository: IBaseRepository

        // Each branch throws NullPointerException if the device id is null or RepositoryManager
        // has no repository for it.
        if (EquipmentType.DSRL == equipmentType) {
            repository = RepositoryManager.getRepository(foundDevice!!.id!!, EquipmentType.DSRL)!!
            dsrlRepository = repository as IDSRLRepository
            connectionManager = dsrlRepository.connectionManager
            // The three DSRL reads run at the same time; each one sets its own flag when it
            // finishes.
            readDSRLOwnerName()
            readDSRLLocationName()
            readDSRLIdentifier()
        } else if (EquipmentType.SMARTHOOK == equipmentType) {
            repository = RepositoryManager.getRepository(foundDevice!!.id!!, EquipmentType.SMARTHOOK)!!
            shRepository = repository as ISHRepository
            connectionManager = shRepository.connectionManager

            // This subscription is not added to disposables, so detachView does not cancel it; an
            // error is only logged and save stays disabled.
            shRepository.requestPeripheralIdentifier()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { deviceIdentifierCommandResponse ->
                        if (equipmentToAdd != null) {
                            equipmentToAdd!!.peripheralDeviceId = deviceIdentifierCommandResponse.deviceUUID
                            view?.setSaveButtonEnabled(true)
                        }
                    }, Consumer<Throwable> { throwable ->
                        Log.e(TAG, throwable.localizedMessage, throwable)
                    }
                    )
        } else if (EquipmentType.PELTOR == equipmentType || EquipmentType.PELTOR_HELMET == equipmentType) {
            // PELTOR_HELMET devices are also looked up under the PELTOR key.
            repository = RepositoryManager.getRepository(foundDevice!!.id!!, EquipmentType.PELTOR)!!
            peltorRepository = repository as IPeltorRepository
            connectionManager = peltorRepository.connectionManager
            updatePeltorData()

        } else if (EquipmentType.SPEEDGLASS_G5_01_TW == equipmentType
                || EquipmentType.SPEEDGLASS_G5_01_VC == equipmentType
                || EquipmentType.SPEEDGLASS_G5_02 == equipmentType) {
            // All three Speedglas variants are looked up under the SPEEDGLASS_G5_01_TW key; save
            // is enabled at once because no device read is needed.
            repository = RepositoryManager.getRepository(foundDevice!!.id!!, EquipmentType.SPEEDGLASS_G5_01_TW)!!
            speedglasRepository = repository as ISpeedglasRepository
            connectionManager = speedglasRepository.connectionManager
            view?.setSaveButtonEnabled(true)
        }

        // Copies the map as it stands now, while the reads started above may still be running.
        connectionManager?.let { connectionManager ->
            val characteristicsMap = connectionManager.characteristicsMap
            if (equipmentToAdd != null) {
                for (characteristicId in characteristicsMap.keys) {
                    equipmentToAdd!!.updateCharacteristic(characteristicId, characteristicsMap[characteristicId])
                }
            }
        }
    }

    /**
     * Returns silently when no type or no view is set. The analytics event is logged as soon as
     * the save chain starts, before it succeeds or fails.
     */
    override fun save() {
        if (equipmentType == null || view == null) {
            return
        }

        when (equipmentType) {
            EquipmentType.DSRL -> {
                saveDSRL()
                AnalyticsUtils.logAddEquipment(AnalyticsUtils.EquipmentType.FALL_PROTECTION)
            }
            EquipmentType.SMARTHOOK -> {
                saveSmartHook()
                AnalyticsUtils.logAddEquipment(AnalyticsUtils.EquipmentType.FALL_PROTECTION)
            }
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                savePeltor()
                AnalyticsUtils.logAddEquipment(AnalyticsUtils.EquipmentType.HEARING_PROTECTION)
            }
            EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 -> {
                saveSpeedglas()
                AnalyticsUtils.logAddEquipment(AnalyticsUtils.EquipmentType.WELDING_PROTECTION)
            }
            else -> {
            }

        }


    }

    /**
     * Throws if email, company or country is null. It registers the guest with the current name
     * and the chosen permission, and on success runs the normal save; if no equipment exists yet,
     * nothing happens.
     */
    override fun setGuestDataAndSave(email: String?, company: String?, country: String?, isOnline: Boolean) {
        Log.d(TAG, "setGuestDataAndSave, isConnected: $isOnline Equipment: $name")
        if (equipmentToAdd != null) {
            RxUtil.subscribeIoMain(disposables,
                    userProfileUC.registerGuestUser(equipmentToAdd!!, name.toString(), email!!, company!!, country!!, userPermission),
                    Consumer {
                        view?.hideProgressDialog()
                        save()
                    },
                    Consumer { throwable ->
                        Log.e(TAG, throwable.localizedMessage, throwable)
                        view?.closeWithError(R.string.error_occurred, throwable.localizedMessage)
                    })
        }
    }

    /**
     * Turns the hygiene kit on with the given start and interval, or turns it off, then publishes
     * the resulting hygiene state for this equipment id. Does nothing if there is no equipment.
     */
    override fun toggleHygieneReminder(activateReminder: Boolean, startDate: Long, interval: Long) {
        equipmentToAdd?.let {
            L.i("Hygiene reminder toggled for ${it.id}. activated: $activateReminder, ${if (activateReminder) "startDate: $startDate, interval: $interval" else "disabling hygiene"}")
            if (activateReminder) {
                it.enableHygieneKit(startDate, interval)
            } else {
                it.disableHygieneKit()
            }
            val hygieneKitFine = it.isHygieneKitFine
            Log.i(TAG, "Is hygiene fine: $hygieneKitFine")
            statesObservable.updateKitHygieneState(it.id, hygieneKitFine)
        }
    }

    /**
     * Disconnects the device and deletes its repository, but only when the repository for that
     * type was actually set up; the screen is closed in any case except for Peltor types.
     */
    override fun cancelAdding() {
        if (equipmentType == null || foundDevice == null) {
            Log.d(TAG, "Cancel adding: null type or device")
            return
        }
        when (equipmentType) {
            EquipmentType.SMARTHOOK -> {
                // If readDeviceStrings never assigned this repository, nothing is disconnected or
                // deleted, yet the screen still closes below.
                if (::shRepository.isInitialized) {
                    shRepository.connectionManager.disconnect()
                    RepositoryManager.deleteRepository(foundDevice!!.id)
                }
            }
            EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_02 -> {
                if (::speedglasRepository.isInitialized) {
                    speedglasRepository.connectionManager.disconnect()
                    RepositoryManager.deleteRepository(foundDevice!!.id)
                }
            }
            EquipmentType.DSRL -> {
                if (::dsrlRepository.isInitialized) {
                    dsrlRepository.connectionManager.disconnect()
                    RepositoryManager.deleteRepository(foundDevice!!.id)
                }
            }
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                if (::peltorRepository.isInitialized) {
                    // On removeBond failure the error is only logged and closeScreen is never
                    // called from this path.
                    disposables.add(peltorRepository.removeBond()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { aBoolean -> view?.closeScreen() },
                                    Consumer<Throwable> { throwable ->
                                        Log.e(TAG, throwable.localizedMessage, throwable)
                                    }
                            ))
                    peltorRepository.connectionManager.disconnect()
                    RepositoryManager.deleteRepository(foundDevice!!.id)
                }
            }
            else -> {

            }
        }
        // PELTOR and PELTOR_HELMET close only from the removeBond success callback above. Every
        // other type closes here straight away. The repository is deleted before the bond removal
        // finishes.
        if (equipmentType != EquipmentType.PELTOR && equipmentType != EquipmentType.PELTOR_HELMET) {
            view?.closeScreen()
        }
    }

    /**
     * May be null; savePeltor then keeps the equipment's current battery type and skips the
     * headset write.
     */
    override fun setBatteryType(type: BatteryType?) {
        batteryType = type
    }

    /**
     * Only stored here; it is sent to the server by registerGuestUser.
     */
    override fun onUserPermissionSet(sharingDataEnabled: Boolean) {
        userPermission = if (sharingDataEnabled) UserPermission.OPT_IN_GENERAL else UserPermission.OPT_OUT_GENERAL
    }

    /***********************  Peltor data start update  ***************************/

    internal val name = StringBuilder()
    /**
     * Built from DSRL location fragments or from setLocation, and written to DSRL user string 3 on
     * save.
     */
    internal val location = StringBuilder()

    /**
     * The three DSRL read flags. Each is set when its read completes or fails and is never reset
     * within this presenter.
     */
    private var dsrlIdentifierLoaded: Boolean = false
    private var dsrlOwnerNameLoaded: Boolean = false
    private var dsrlLocationLoaded: Boolean = false

    /**
     * Stays OPT_OUT_GENERAL unless onUserPermissionSet is called with true.
     */
    private var userPermission: UserPermission = UserPermission.OPT_OUT_GENERAL

    /**
     * Replaces the builder contents; a null argument is appended by StringBuilder as the text
     * "null".
     */
    override fun setName(name: String?) {
        with(this.name) {
            setLength(0)
            append(name)
        }
    }

    override fun setLocation(location: String?) {
        with(this.location) {
            setLength(0)
            append(location)
        }
    }

    /**
     * Enables the hygiene reminder from the last connection time with the six-month interval, then
     * reads the headset name and then the battery type one after the other, showing progress until
     * both are done.
     */
    private fun updatePeltorData() {
        if (!::peltorRepository.isInitialized) {
            return
        }
        view?.setProgressPeltorVisible(true)

        // hygiene reminder starts from the last connection time
        if (equipmentToAdd != null) {
            toggleHygieneReminder(true, peltorRepository.connectionManager.lastConnectedTime, HygieneKitInterval.MONTH_6.action)
        }

        disposables.add(peltorRepository.getHeadsetName()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.deviceName != null) {
                        Log.d(TAG, "Device name: " + it.deviceName)
                        // Appends rather than replaces, so the name already in the builder comes
                        // first.
                        name.append(it.deviceName)
                    } else {
                        Log.d(TAG, "Incorrect Device name")
                    }
                    peltorRepository.getBatteryType()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    view?.let {
                        it.setName(name)
                        // Throws if the battery response carries no battery type. The value goes
                        // to the view only and is not stored in the batteryType field.
                        it.setBatteryType(result.batteryType!!)
                        it.setProgressPeltorVisible(false)
                        it.setSaveButtonEnabled(true)
                    }

                },
                        Consumer<Throwable> { throwable ->
                            Log.e(TAG, throwable.localizedMessage, throwable)
                        }
                ))
    }


    /***********************  Peltor data end update  ***************************/
    /***********************  DSRL data start update  ***************************/

    private fun readDSRLIdentifier() {
        view?.setProgressIdentifierVisible(true)

        if (!::dsrlRepository.isInitialized) {
            return
        }
        dsrlRepository.requestDeviceIdentifier()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { deviceIdentifierCommandResponse ->
                    view?.let { view ->
                        if (equipmentToAdd != null) {
                            // Stores the device UUID as the equipment's peripheral id. This and
                            // the loaded flag happen only while a view is attached.
                            equipmentToAdd!!.peripheralDeviceId = deviceIdentifierCommandResponse.deviceUUID
                        }
                        handleDSRLIdentifierLoaded()
                    }
                }, Consumer { throwable ->
                    view?.let { handleDSRLIdentifierLoaded() }
                    Log.e(TAG, throwable.localizedMessage, throwable)
                }
                )
    }

    /**
     * Marks the identifier done and re-checks whether all three DSRL reads have finished.
     */
    private fun handleDSRLIdentifierLoaded() {
        view?.setProgressIdentifierVisible(false)
        dsrlIdentifierLoaded = true
        updateUIAfterDSRLLoaded()
    }

    /**
     * Reads user string 2 fragment by fragment, starting at fragment 0. fragmentNumber is a Byte,
     * so after fragment 127 the next request uses (127 + 1).toByte() = -128.
     */
    private fun readDSRLOwnerName(fragmentNumber: Byte = 0) {
        view?.setProgressNameVisible(true)
        if (!::dsrlRepository.isInitialized) {
            return
        }
        disposables.add(dsrlRepository.readUserString(2, fragmentNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { deviceStringCommandResponse ->

                    if (deviceStringCommandResponse == null) {
                        // A null response returns without setting the flag, which leaves save
                        // disabled.
                        return@Consumer
                    }

                    Log.i(TAG, "owner name value:" + deviceStringCommandResponse.result)

                    if (!TextUtils.isEmpty(deviceStringCommandResponse.result)) {
                        name.append(deviceStringCommandResponse.result)
                    }

                    if (!deviceStringCommandResponse.isEnded) {
                        // Every response not marked ended requests the next fragment, and each
                        // fragment's text is appended in arrival order. For example, "ab" (not
                        // ended) followed by "cd" (ended) gives the name "abcd".
                        readDSRLOwnerName((fragmentNumber + 1).toByte())
                        return@Consumer
                    }

                    view?.let { view ->
                        view.setName(name)
                        // The flag is set only while a view is attached, so a detached view at
                        // this point leaves save disabled.
                        handleDSRLNameLoaded()
                    }
                },
                        Consumer { throwable ->
                            handleDSRLNameLoaded()
                            Log.e(TAG, "owner name error:$throwable", throwable)
                        }
                ))
    }

    /**
     * Hides progress, lets the user edit the name and re-checks whether all DSRL data is loaded.
     */
    private fun handleDSRLNameLoaded() {
        view?.let { view ->
            view.setProgressNameVisible(false)
            view.setNameEnabled(true)
        }
        dsrlOwnerNameLoaded = true
        updateUIAfterDSRLLoaded()
    }

    /**
     * Reads user string 3 into the location builder, with the same fragment numbering and Byte
     * wraparound as the owner name.
     */
    private fun readDSRLLocationName(fragmentNumber: Byte = 0) {
        view?.setProgressLocationVisible(true)
        if (!::dsrlRepository.isInitialized) {
            return
        }
        disposables.add(dsrlRepository.readUserString(3, fragmentNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { deviceStringCommandResponse ->

                    if (deviceStringCommandResponse == null) {
                        // A null response leaves the location flag unset and save disabled.
                        return@Consumer
                    }

                    Log.i(TAG, "location value:" + deviceStringCommandResponse.result)


                    if (!TextUtils.isEmpty(deviceStringCommandResponse.result)) {
                        location.append(deviceStringCommandResponse.result)
                    }

                    if (!deviceStringCommandResponse.isEnded) {
                        // Same fragment rule as the owner name: each non-ended response requests
                        // the next fragment, and the parts are appended to location in arrival order.
                        readDSRLLocationName((fragmentNumber + 1).toByte())
                        return@Consumer
                    }

                    view?.let {
                        it.setLocation(location)
                        handleDSRLLocationLoaded()
                    }
                },
                        Consumer { throwable ->
                            Log.e(TAG, "location error:" + throwable, throwable)
                            // Errors still mark the location loaded, so a failed read does not
                            // block save.
                            handleDSRLLocationLoaded()
                        }
                ))
    }

    /**
     * Enables the location field, hides its progress and re-checks the combined flag.
     */
    private fun handleDSRLLocationLoaded() {
        view?.let {
            it.setLocationEnabled(true)
            it.setProgressLocationVisible(false)
        }
        dsrlLocationLoaded = true
        updateUIAfterDSRLLoaded()
    }

    /**
     * Called after each DSRL read finishes; save turns on only after the last of the three.
     */
    private fun updateUIAfterDSRLLoaded() {
        view?.setSaveButtonEnabled(dsrlDataLoaded())
    }

    private fun dsrlDataLoaded(): Boolean {
        // Kotlin `and` evaluates all three flags; the result is true only when owner name,
        // location and identifier have each finished.
        return dsrlOwnerNameLoaded and dsrlLocationLoaded and dsrlIdentifierLoaded
    }
    /***********************  DSRL data end update  ***************************/
    /***********************  Add equipment  ***************************/


    private fun saveSmartHook() {
        if (equipmentToAdd == null || foundDevice == null) {
            return
        }

        disposables.add(userProfileUC.getUserData()
                .flatMap { userData ->
                    if (userData.activeUser != null) {
                        equipmentToAdd!!.ownerCompanyId = userData.activeUser!!.companyGuid
                        return@flatMap equipmentRepository.addEquipment(equipmentToAdd!!)
                    } else {
                        // With no active user the chain completes empty, so closeOnSave still runs
                        // although nothing was added.
                        return@flatMap Observable.empty<Boolean>()
                    }
                }
                .flatMapCompletable { isAdded ->

                    if (isAdded) {
                        return@flatMapCompletable equipmentsUC.attachEquipmentToActiveCompany(equipmentToAdd!!.id).ignoreElements()
                    }
                    Completable.complete()
                }
                .subscribe(Action {
                    // This chain has no scheduler operators, so the success action runs on
                    // whichever thread the last source completes on. Clearing disposables here
                    // also disposes any reads still running.
                    disposables.clear()
                    view?.closeOnSave()
                }, Consumer<Throwable> { throwable ->
                    Log.e(TAG, throwable.localizedMessage, throwable)
                }))
    }

    /**
     * Looks up the stored equipment, passes it through SaveDsrlEquipmentMapper, attaches it to the
     * active company and finally writes the name and location back to the device.
     */
    private fun saveDSRL() {
        if (equipmentToAdd == null) {
            view?.closeWithError(R.string.error_occurred, "device is null")
            return
        }

        disposables.add(equipmentRepository
                .getEquipment(equipmentToAdd!!.id)
                .flatMap(SaveDsrlEquipmentMapper(this))
                .flatMap { isAdded ->
                    equipmentsUC.attachEquipmentToActiveCompany(equipmentToAdd!!.id)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    updateDSRLStrings()
                },
                        Consumer<Throwable> { throwable ->
                            Log.e(TAG, throwable.localizedMessage, throwable)
                            // Any failure in the lookup, mapping or attach closes the screen with
                            // the error message, and the device strings are not written.
                            view?.closeWithError(R.string.error_occurred, throwable.localizedMessage)
                        }))

    }

    /**
     * Requires equipment, found device and the Peltor repository. The chain goes lookup, mapper,
     * rename, then an optional battery type write.
     */
    private fun savePeltor() {
        if (equipmentToAdd == null || foundDevice == null || !::peltorRepository.isInitialized) {
            view?.closeWithError(R.string.error_occurred, "device is null")
            return
        }

        if (batteryType != null) {
            // Only a battery type chosen by the user overrides the equipment's current one.
            equipmentToAdd!!.batteryType = batteryType
        }

        disposables.add(
                equipmentRepository.getEquipment(equipmentToAdd!!.id)
                        .subscribeOn(Schedulers.io())
                        .flatMap(SavePeltorEquipmentMapper(this))
                        .flatMap { isAdded ->
                            if (isAdded) {
                                // A failed rename is replaced by a stand-in response, so that
                                // failure never reaches the error consumer below and the battery
                                // type is still written. Only a false isAdded becomes an error here.
                                peltorRepository.changeDeviceName(name.toString())
                                        .onErrorResumeNext(ObservableSource<WriteCommandResponse> { observer ->
                                            Observable.just(WriteCommandResponse.createFakeResponse()).subscribe(observer)
                                        })
                            } else {
                                // This error skips the renaming and battery steps and goes to the
                                // error consumer, which closes the screen without showing an
                                // error.
                                Observable.error<WriteCommandResponse>(Exception("Failed to add equipment"))
                            }
                        }
                        .flatMap { response -> batteryType?.let { peltorRepository.setBatteryType(it) } ?: Observable.just(response) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            Log.d(TAG, "Peltor equipment added")
                            view?.closeOnSave()
                        },
                                Consumer { error ->
                                    Log.e(TAG, "Peltor add error: " + error.message)
                                    // Any error closes the screen quietly; no error message is
                                    // shown.
                                    view?.closeScreen()
                                }
                        )

        )
    }

    /**
     * Writes the name to user string 2, then the location to user string 3 once the first write
     * emits; if either write fails, the screen closes with an error.
     */
    private fun updateDSRLStrings() {
        if (equipmentToAdd == null || !::dsrlRepository.isInitialized) {
            view?.closeWithError(R.string.error_occurred, "device is null")
            return
        }

        disposables.add(dsrlRepository.writeUserString(2, name.toString())
                .flatMap { writeCommandResponse ->
                    dsrlRepository.writeUserString(3, location.toString())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Clearing here disposes the write chain itself and any DSRL reads still
                    // running before the screen closes.
                    disposables.clear()
                    view?.closeOnSave()
                }, Consumer { throwable ->
                    Log.i(TAG, "Write dsrl strings error: $throwable", throwable)

                    view?.closeWithError(R.string.error_occurred, "write DSRL strings")
                }
                ))
    }

    /**
     * Looks up the equipment and runs it through SaveSpeedglasFunction. On success it starts a
     * sync and a usage-data request and then closes the screen.
     */
    private fun saveSpeedglas() {
        if (equipmentToAdd == null || foundDevice == null) {
            view?.closeWithError(R.string.error_occurred, "device is null")
            return
        }
        disposables.add(equipmentRepository
                .getEquipment(equipmentToAdd!!.id)
                .flatMap(SaveSpeedglasFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    Log.d(TAG, "Speedglas equipment saved")
                    // Both follow-up calls are fire-and-forget: they are not added to disposables,
                    // so they keep running after the screen closes, and their errors are only
                    // logged.
                    syncServiceEventsUC.sync(equipmentToAdd!!.id).subscribeOn(Schedulers.io()).subscribe({ }, { throwable -> Log.e(TAG, throwable.localizedMessage, throwable) })
                    // speedglasRepository was set in readDeviceStrings; if it was not, this throws
                    // UninitializedPropertyAccessException.
                    speedglasRepository.requestUsageData().subscribeOn(Schedulers.io()).subscribe({ }, { throwable -> Log.e(TAG, throwable.localizedMessage, throwable) })
                    view?.closeOnSave()
                },
                        Consumer { throwable ->
                            Log.i(TAG, "Speedglas save error: " + throwable.message, throwable)
                            // A failed save closes the screen without an error message.
                            view?.closeScreen()
                        }

                ))
    }

    /**
     * Throws NullPointerException when passed null.
     */
    fun setEnvironmentUrl(environmentsUrl: EnvironmentsUrl?) {
        preferenceDataSource.setEnvironmentUrl(environmentsUrl!!)
    }

    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        internal val TAG: String? = AddEquipmentPresenter::class.java.simpleName
    }
}
