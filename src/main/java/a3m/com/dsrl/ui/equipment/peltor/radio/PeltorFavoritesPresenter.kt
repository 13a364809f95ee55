/*
 * Presenter for favourite radio stations stored per device, some of them also saved as presets on
 * the headset. Once the connection reaches READY it loads the stations sorted by index and
 * re-reads them whenever the headset reports preset data. Reordering wipes the stored stations,
 * re-inserts them with new indices and rewrites every headset preset slot. All Rx work shares one
 * CompositeDisposable that is cleared on detach.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.db.model.RadioStationDbData
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import a3m.com.dsrl.utils.RadioUtils
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.RadioStationData
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class PeltorFavoritesPresenter @Inject constructor() :
    BLEConnectablePresenter<IPeltorRepository, PeltorFavoritesContract.View>(),
    PeltorFavoritesContract.Presenter {

    private val disposable = CompositeDisposable()
    private var presetsMaxCount = RadioUtils.DEFAULT_PRESETS_COUNT

    /**
     * Re-queries the repository on every read and sorts ascending by stationIndex; it is null when
     * no repository is set.
     */
    private val sortedStations: List<RadioStationDbData>?
        get() = repository
            ?.getRadioStations()
            ?.sortedWith(Comparator { station1, station2 -> station1.stationIndex.compareTo(station2.stationIndex) })

    override fun detachView(view: PeltorFavoritesContract.View) {
        super.detachView(view)
        // Clearing rather than disposing drops pending callbacks to the detached view but keeps
        // the container usable after a later attach.
        disposable.clear()
    }

    override fun setContent(deviceId: String, presetsMaxCount: Int) {
        // Stored before delegating, so connection callbacks triggered afterwards already see the
        // new capacity.
        this.presetsMaxCount = presetsMaxCount
        super.setContent(deviceId)

    }

    override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
        L.i("onConnectionStateChanged:${connectionState.name}")
        view?.updateBannerState(bleConnectionState)
        view?.displayConnectionState(bleConnectionState)
        // Only READY starts loading; every other state just updates the banner and connection
        // display.
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                // 1 - List all stations
                refreshStations()

                // 2 - Observe station set up
                observePresetStations()
            }
            else -> {}
        }
    }

    override fun playStation(station: Item) {
        // Success tells the view playback started; a failure is only logged.
        RxUtil.subscribeIoMain(disposable, repository?.setCurrentFrequency(station.frequencyValue),
            Consumer { view?.onPlayStarted() },
            Consumer { L.e("Set frequency: ${it.message}") })
    }

    override fun updateStationsOrder(stations: List<Item>, presetStationsCount: Int) {
        L.d("Update stations order: ${stations.size}")
        val presetStations = mutableListOf<RadioStationData>()
        // The reordered list replaces all stored stations, so every row is deleted before anything
        // is re-inserted.
        RxUtil.subscribeIoMain(disposable, repository?.deleteAllRadioStations(),
            Consumer { success ->
                // 2 - Add the new station and apply new order
                for (item in stations) {
                    val frequency = item.frequencyValue
                    // indexOf relies on Item's identity equality, so a repeated instance resolves
                    // to its first position.
                    var index = stations.indexOf(item)
                    if (index >= presetStationsCount) {
                        // Non-preset stations are moved past the preset block, e.g. with
                        // presetsMaxCount 10 and 3 presets, list positions 3 and 4 become indices
                        // 10 and 11 while 0 to 2 keep their positions.
                        index += (presetsMaxCount - presetStationsCount)
                    }
                    val station = RadioStationDbData(deviceId, index, frequency)
                    // Shifted non-preset indices start at presetsMaxCount or above, so they never
                    // pass this check.
                    val preset = index < presetStationsCount
                    station.title = item.title
                    station.isSavedToHeadset = preset
                    repository?.insertRadioStation(station)

                    if (preset) {
                        val data = RadioStationData(index, frequency)
                        presetStations.add(data)
                    }

                    L.d("station $index $frequency preset: $preset")
                }
                // 3 - Update the presets on the remote device
                updatePresetsOnHeadset(presetStations)
            })
    }

    override fun updateStationTitles(stations: List<Item>) {
        for (item in stations) {
            val index = item.index
            val station = repository?.getRadioStation(index)
            val title = item.title
            // Rows that are missing or whose title is unchanged are skipped, so only real edits
            // are written.
            if (station != null && station.title != title) {
                L.d("Update title of $index from ${station.title} to $title")
                station.title = title
                repository?.updateRadioStation(station)
            }
        }
    }

    override fun deleteStation(stationIndex: Int) {
        val station = repository?.getRadioStation(stationIndex)
        station?.let {
            L.d("Delete station ${station.frequency} [$stationIndex] from DB")
            // Indices below presetsMaxCount are headset preset slots. For those, the database row
            // is deleted only after the headset removal succeeds, and a failure leaves it in
            // place.
            if (stationIndex < presetsMaxCount) {
                RxUtil.subscribeIoMain(disposable, repository?.deleteStationFromHeadset(stationIndex),
                    Consumer { repository?.deleteRadioStation(station) })
            }
            else {
                repository?.deleteRadioStation(station)
            }
        }
    }

    private fun observePresetStations() {
        // Each emission means headset preset data arrived, so the list is rebuilt from the
        // database.
        RxUtil.subscribeIoMain(disposable, repository?.getRadioStationData(presetsMaxCount, 0xFFFF.toShort()),
            Consumer { refreshStations() })
    }

    private fun refreshStations() {
        L.d("Refresh stations:")
        sortedStations?.let {
            val list = mutableListOf<Item>()
            var presetCount = 0
            for (station in it) {
                val name = station.title ?: ""
                // Type 1 is the station row type that the adapter binds as a StationHolder.
                val item = Item(1, name, station.frequency)
                L.d("station ${station.stationIndex} ${station.frequency} preset: ${station.isSavedToHeadset}")
                // Keeps the database index, so title edits and deletes can find the row again.
                item.index = station.stationIndex
                list.add(item)
                if (station.isSavedToHeadset) {
                    presetCount += 1
                }
            }
            // presetCount counts rows flagged as saved to the headset, not the first rows of the
            // list.
            view?.onStationsRetrieved(list, presetCount)
        }
    }

    private fun updatePresetsOnHeadset(presetStations: MutableList<RadioStationData>) {
        val size = presetStations.size
        // Add empty stations
        for (index in size until presetsMaxCount) {
            presetStations.add(RadioStationData(index, 0xFFFF))
        }
        if (presetStations.isNotEmpty()) {
            RxUtil.subscribeIoMain(disposable, repository?.setRadioStationData(presetStations),
                Consumer { view?.onStationsOrderUpdated() },
                Consumer {
                    L.e("Update stations data: ${it.message}")
                    // The view is notified on failure too, so the screen does not wait forever.
                    view?.onStationsOrderUpdated()
                })
        }
        else {
            // Only reached when presetsMaxCount is zero or negative and there are no presets, so
            // there is nothing to send.
            view?.onStationsOrderUpdated()
        }
    }

    companion object {
        private val TAG = PeltorFavoritesPresenter::class.java.simpleName
    }
}
