/*
 * Saves a new favorite station for one Peltor device: it picks a free station slot and stores the
 * station on the headset and in the local database. setContent must run first, because it resolves
 * the device repository and picks the slot that later calls use. makeStationFavorite writes to the
 * headset only for slots below the preset limit, then updates the database and tells the view to
 * finish.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.architecture.blenewarch.repo.PeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import a3m.com.dsrl.db.model.RadioStationDbData
import a3m.com.dsrl.utils.RadioUtils
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.RadioStationData
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class PeltorNewFavoritePresenter @Inject constructor() : PeltorNewFavoriteContract.Presenter {

    private var view: PeltorNewFavoriteContract.View? = null
    private lateinit var deviceId: String
    private lateinit var repository: PeltorRepository
    private val disposable = CompositeDisposable()
    private var stationIndex = 0
    private var presetsMaxCount = RadioUtils.DEFAULT_PRESETS_COUNT

    override fun attachView(view: PeltorNewFavoriteContract.View) {
        this.view = view
    }

    override fun detachView(view: PeltorNewFavoriteContract.View) {
        this.view = null
        // Clearing disposes a pending headset write, so its success callback, which saves to the
        // database, never runs.
        disposable.clear()
    }

    override fun setContent(deviceId: String, presetsMaxCount: Int) {
        this.deviceId = deviceId
        this.presetsMaxCount = presetsMaxCount
        // The non-null assertion throws if no repository exists for this device.
        repository = RepositoryManager.getRepository(deviceId, EquipmentType.PELTOR)!! as PeltorRepository
        stationIndex = findFreeStationIndex()
        view?.setDefaultName(stationIndex)
    }

    override fun makeStationFavorite(stationName: String, frequency: Int) {
        // With presetsMaxCount 5 and slots 0 to 2 taken, slot 3 goes to the headset first and
        // reaches the database only on success. Slot 5 or higher goes to the database alone.
        if (stationIndex < presetsMaxCount){
            val punchedStationData = RadioStationData(stationIndex, frequency)
            RxUtil.subscribeIoMain(disposable, repository.setRadioStationData(punchedStationData),
                    Consumer<WriteCommandResponse> { _ ->
                        updateStationInDB(stationIndex, frequency, stationName)
                        view?.finishAddingStation()
                    })
        } else {
            updateStationInDB(stationIndex, frequency, stationName)
            view?.finishAddingStation()
        }
    }

    /**
     * Returns the lowest index below RadioUtils.MAX_STATIONS_COUNT that no stored station uses;
     * stations at 0, 1 and 3 give 2. When all are taken it returns 0.
     */
    private fun findFreeStationIndex(): Int {
        val stationsIndexesList = ArrayList<Int>()
        for (station in repository.getRadioStations()) {
            stationsIndexesList.add(station.stationIndex)
        }
        for (i in 0 until RadioUtils.MAX_STATIONS_COUNT) {
            if (!stationsIndexesList.contains(i)) {
                return i
            }
        }
        return 0
    }

    private fun updateStationInDB(stationIndex: Int, frequency: Int, stationTitle: String) {
        // An existing row is deleted and then re-inserted with the new values. A frequency of
        // 65535 is never stored, so for an existing row the result is only a deletion.
        val isSavedInHeadset = stationIndex < presetsMaxCount
        val radioStationDbData = repository.getRadioStation(stationIndex)
        if (radioStationDbData == null) {
            if (frequency != 65535) {
                val radioStation = RadioStationDbData(deviceId, stationIndex, frequency)
                radioStation.title = stationTitle
                radioStation.isSavedToHeadset = isSavedInHeadset
                repository.insertRadioStation(radioStation)
            }
        } else {
            repository.deleteRadioStation(radioStationDbData)
            if (frequency != 65535) {
                radioStationDbData.frequency = frequency
                radioStationDbData.title = stationTitle
                radioStationDbData.isSavedToHeadset = isSavedInHeadset
                repository.insertRadioStation(radioStationDbData)
            }
        }
    }
}
