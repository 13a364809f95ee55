/*
 * Drives a headset's FM radio screen over BLE. When the connection reports READY it reads the
 * radio config with a 10 s timeout, then starts the radio state, frequency, device status and
 * preset-station streams. All of these live in one CompositeDisposable that is cleared on each
 * READY and on detach. Preset stations from the headset are mirrored into the local database, and
 * database change notifications redraw the current station info and the preset list. Status
 * updates track media, call and PTT activity: while any is active the radio is powered down, and a
 * flag set by a forced stop lets a later status update power it back up.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository
import a3m.com.dsrl.architecture.model.PttParams.PttRequest
import a3m.com.dsrl.architecture.model.PttParams.PttState
import a3m.com.dsrl.architecture.model.RadioParams.RadioRequest
import a3m.com.dsrl.architecture.model.RadioParams.RadioState
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.peltor.PeltorUpdateStatusResponse
import a3m.com.dsrl.db.model.RadioStationDbData
import a3m.com.dsrl.ui.equipment.BLEConnectablePresenter
import a3m.com.dsrl.utils.AnalyticsUtils
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.MediaParams.MediaRequest
import com.quaranix.csce.core.architecture.model.MediaParams.MediaState
import com.quaranix.csce.core.architecture.model.PhoneParams.PhoneRequest
import com.quaranix.csce.core.architecture.model.PhoneParams.PhoneState
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PeltorRadioPresenter @Inject constructor() :
	BLEConnectablePresenter<IPeltorRepository, PeltorRadioContract.View>(), PeltorRadioContract.Presenter {

	companion object {
		/**
		 * Passed to the repository's observe calls and to stopObservingRadio on detach, so the
		 * observers registered here are removed together.
		 */
		private const val BLE_RADIO_KEY = "RadioPresenterBLE"
	}

	/**
	 * These three flags are overwritten on every device status update and decide both whether the
	 * radio is interrupted and what forcePlayInterruptedRadio stops.
	 */
	private var isMediaPlaying = false
	private var isInCall = false
	private var isPTT = false
	/**
	 * Holds the interrupted state from the previous status update, so the view is only told about
	 * changes.
	 */
	private var isRadioInterrupted = false
	/**
	 * Starts at 0 and is compared against each reported frequency so that repeated reports are
	 * skipped.
	 */
	private var currentFrequency = 0
	/**
	 * Set once a media, call or PTT stop succeeds, and consumed by the next status update that
	 * shows no interruption.
	 */
	private var postponeEnableRadio = false
	private val subscription = CompositeDisposable()
	/**
	 * Replaced by maxNumberStations from the config. Station indices below it are headset presets;
	 * higher ones exist only locally.
	 */
	private var presetsMaxCount = 4 // let's use as default
	/**
	 * Once set, connection-state callbacks are ignored for the rest of this presenter's life,
	 * because nothing resets it.
	 */
	private var onceDetached = false
	/**
	 * Frequency requests are dropped until the config has arrived.
	 */
	private var isRadioInitialized = false
	private var defaultStationTitle = ""

	/**
	 * Keeps radio usage analytics to at most one log per presenter.
	 */
	private var isEventLogged = false

	init {
		L.i("PeltorRadioPresenter created!!!")
	}

	private fun getSortedStations(): List<RadioStationDbData>? {
		// Ascending by stationIndex; this is null when there is no repository.
		return repository?.getRadioStations()?.sortedWith(Comparator { o1, o2 -> o1.stationIndex.compareTo(o2.stationIndex) })
	}

	override fun attachView(view: PeltorRadioContract.View) {
		super.attachView(view)
	}

	/**
	 * Clearing rather than disposing leaves the CompositeDisposable usable for later
	 * subscriptions.
	 */
	override fun detachView(view: PeltorRadioContract.View) {
		L.i("On detaching PeltorRadioContract.View")
		repository?.stopObservingRadio(BLE_RADIO_KEY)
		this.view = null
		subscription.clear()
		onceDetached = true
	}

	/**
	 * The title becomes the prefix for names of stations created in updateStationInDB.
	 */
	override fun setContent(deviceId: String, defaultStationTitle: String) {
		this.defaultStationTitle = defaultStationTitle
		super.setContent(deviceId)
	}

	override fun onConnectionStateChanged(connectionState: BLEConnectionState) {
		L.i("onConnectionStateChanged: ${connectionState.name}, once detached: $onceDetached")
		if (onceDetached) {
			return
		}

		view?.apply {
			updateBannerState(bleConnectionState)
			displayConnectionState(bleConnectionState)
		}

		// Only READY starts work. Clearing first drops the observers from an earlier READY, so a
		// reconnect does not run two copies of each stream.
		when (bleConnectionState) {
			BLEConnectionState.READY -> {
				subscription.clear()
				initRadio()
				observeStationDBChanges()
			}
			else -> {}
		}
	}

	override fun onFavoriteButtonPressed() {
		// Acts as a toggle. With no saved station at the current frequency, the view makes it a
		// favorite and the action is re-enabled after 1 s. Otherwise every station at that
		// frequency is removed.
		val radioStationsByFrequency = repository?.getRadioStationsByFrequency(currentFrequency)
		if (radioStationsByFrequency.isNullOrEmpty()) {
			view?.makeStationFavorite(currentFrequency)
			RxUtil.subscribeIoMain(
				subscription,
				Observable.timer(1000, TimeUnit.MILLISECONDS),
				Consumer { view?.enableFavoriteAction() }
			)
		} else {
			for (station in radioStationsByFrequency) {
				L.d("Delete ${station.frequency} from favorites")
				// Preset-slot stations are deleted from the headset first, and from the database
				// only after that call emits.
				if (station.stationIndex < presetsMaxCount) {
					RxUtil.subscribeIoMain(
						subscription,
						repository?.deleteStationFromHeadset(station.stationIndex),
						Consumer {
							repository?.deleteRadioStation(station)
							view?.removeStationFromFavorites()
						}
					)
				} else {
					repository?.deleteRadioStation(station)
					view?.removeStationFromFavorites()
				}
			}
		}
	}

	override fun onRadioModeRequested(radioRequest: RadioRequest) {
		// While interrupted, a press stops the interrupting activity instead of sending the radio
		// request.
		if (isRadioInterrupted) {
			forcePlayInterruptedRadio()
		} else {
			// A power-up while muted also restores the saved volume.
			if (RadioRequest.POWER_UP == radioRequest && repository?.isMuted() == true) {
				RxUtil.subscribeIoMain(subscription, repository?.restoreSavedVolumeState())
			}
			RxUtil.subscribeIoMain(subscription, repository?.radioRequest(radioRequest))
		}
	}

	override fun onFrequencyChangeRequested(frequency: Int) {
		if (isRadioInitialized) {
			RxUtil.subscribeIoMain(subscription, repository?.setCurrentFrequency(frequency))
		}
	}

	private fun forcePlayInterruptedRadio() {
		// Only the first active item among media, call and PTT is stopped, in that order. The
		// radio itself is powered up later by handleDeviceStatusUpdate.
		val repo = repository ?: return
		if (isMediaPlaying) {
			subscription.add(
				repo.mediaRequest(MediaRequest.STOP)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						Consumer { postponeEnableRadio = true },
						Consumer { L.e("forcePlayInterruptedRadio: ${it.message}") })
			)
		} else if (isInCall) {
			subscription.add(
				repo.phoneRequest(PhoneRequest.HANG_UP)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						Consumer { postponeEnableRadio = true },
						Consumer { L.e("forcePlayInterruptedRadio: ${it.message}") })
			)
		} else if (isPTT) {
			subscription.add(
				repo.pttRequest(PttRequest.PTT_OFF)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						Consumer { postponeEnableRadio = true },
						Consumer { L.e("forcePlayInterruptedRadio: ${it.message}") })
			)
		}
	}

	/**
	 * Shows progress and marks the radio unavailable until the config arrives.
	 */
	private fun initRadio() {
		L.i("Init radio called")
		view?.showProgress()
		view?.setRadioAvailable(false)
		// Completed only on success. A later timeout error therefore leaves progress alone, since
		// it was already hidden.
		var initSubject: PublishSubject<Void> = PublishSubject.create();
		val radioConfigData = repository?.getRadioConfigData()
		val observable = radioConfigData?.timeout(10, TimeUnit.SECONDS)
		RxUtil.subscribeIoMain(
			subscription,
			observable,
			Consumer {
				L.i("Received config response: $it")
				// This must be set before observePresetStations, which sends presetsMaxCount in
				// its request.
				presetsMaxCount = it.maxNumberStations
				view?.setRadioConfigData(it)
				view?.hideProgress()
				view?.setRadioAvailable(true)
				observeRadioState()
				observeFrequencyChanges()
				observeDeviceStatusUpdate();
				observePresetStations()
				isRadioInitialized = true
				initSubject.onComplete();
			},
			Consumer {
				L.e("InitRadio error: ${it.message}")
				if (!initSubject.hasComplete())
					view?.hideProgress()
			})
	}

	private fun observeRadioState() {
		RxUtil.subscribeIoMain(
			subscription,
			repository?.getRadioState(65535.toShort(), BLE_RADIO_KEY),
			Consumer {
				val radioState = it.radioState

				L.d("Radio state: ${radioState?.name}")
				radioState?.let { view?.setRadioState(radioState) }
			}
		)
	}

	private fun observeFrequencyChanges() {
		RxUtil.subscribeIoMain(
			subscription,
			repository?.getCurrentFrequencyAsync(BLE_RADIO_KEY),
			Consumer {
				val frequency = it.frequency
				// A first report of 0 is skipped too, because currentFrequency starts at 0.
				if (frequency == currentFrequency) {
					return@Consumer
				}
				currentFrequency = frequency
				updateStationInfo(frequency)
			}
		)
	}

	private fun observePresetStations() {
		L.i("Start observing stations")
		RxUtil.subscribeIoMain(
			subscription,
			repository?.getRadioStationData(presetsMaxCount, 65535.toShort()),
			Consumer {
				// An empty list returns without refreshing; a null list still refreshes the
				// presets from the database.
				it.stationDataList?.let { stationDataList ->
					if (stationDataList.isEmpty()) {
						return@Consumer
					}
					for (stationData in stationDataList) {
						updateStationInDB(stationData.stationIndex, stationData.frequency)
					}
				}

				refreshPresetStations()
			},
			Consumer { L.e("Error happened: $it") }
		)
	}

	/**
	 * Builds one Item per stored station in index order and counts those saved to the headset. For
	 * example, indices 0–5 with presetsMaxCount 4, as written by updateStationInDB, give an active
	 * count of 4.
	 */
	private fun refreshPresetStations() {
		val sortedStations = getSortedStations()

		L.d("Refresh stations. Sorted stations: $sortedStations")

		sortedStations?.let { stations ->
			val presetStations = ArrayList<Item>()
			var activeStationsCount = 0;
			for (station in stations) {
				val item = Item(1, station.title ?: "", station.frequency)
				L.d("station ${station.stationIndex} ${station.frequency} preset: ${station.isSavedToHeadset}")
				item.index = station.stationIndex
				presetStations.add(item)

				if (station.isSavedToHeadset) {
					activeStationsCount++
				}
			}

			view?.updatePresetStations(presetStations, activeStationsCount)

			if (!isEventLogged) {
				isEventLogged = true;
				// Logs the total number of stored stations, not just the headset presets.
				AnalyticsUtils.logRadioUsage(sortedStations.size)
			}
		}
	}

	private fun observeStationDBChanges() {
		repository?.let {
			// BUFFER keeps every notification rather than dropping any while the main thread is
			// busy.
			val subscribe = it.stationsUpdateSubject.toFlowable(BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					Consumer {
						updateStationInfo(currentFrequency)
						refreshPresetStations()
					})

			subscription.add(subscribe)
		}
	}

	/**
	 * Uses the first matching station's title. With no match the view gets an empty title and
	 * false.
	 */
	private fun updateStationInfo(frequency: Int) {
		val radioStationsByFrequency = repository?.getRadioStationsByFrequency(frequency)
		val title: String
		val hasMatchedTitleAndFreq: Boolean

		if (radioStationsByFrequency.isNullOrEmpty()) {
			title = ""
			hasMatchedTitleAndFreq = false
		} else {
			title = radioStationsByFrequency[0].title ?: ""
			hasMatchedTitleAndFreq = true
		}

		view?.updateCurrentStationInfo(frequency, hasMatchedTitleAndFreq, title)
	}

	private fun updateStationInDB(stationIndex: Int, frequency: Int) {
		L.d("updateStationInDB: $stationIndex $frequency")
		// For example, with presetsMaxCount 4, index 2 is a headset preset and index 5 is not.
		val savedToHeadset = stationIndex < presetsMaxCount
		var station = repository?.getRadioStation(stationIndex)

		// a frequency of 65535 marks an empty station slot
		if (station == null) {
			// A new slot reported as empty creates nothing.
			if (frequency == 65535) {
				return
			}

			station = RadioStationDbData(deviceId, stationIndex, frequency)

			// For example, index 2 is titled with the default title followed by " 2".
			station.title = String.format(Locale.getDefault(), "%s %d", defaultStationTitle, stationIndex)
			station.isSavedToHeadset = savedToHeadset
			repository?.insertRadioStation(station)
		} else {
			// An existing row is deleted and then re-inserted with the new frequency, or left
			// deleted when the slot is now empty.
			repository?.deleteRadioStation(station)
			if (frequency != 65535) {
				station.frequency = frequency
				station.isSavedToHeadset = savedToHeadset
				repository?.insertRadioStation(station)
			}
		}
	}

	private fun observeDeviceStatusUpdate() {
		RxUtil.subscribeIoMain(
			subscription,
			repository?.requestStatusUpdate(2.toShort(), BLE_RADIO_KEY),
			Consumer { peltorUpdateStatusResponse ->
				handleDeviceStatusUpdate(peltorUpdateStatusResponse)
			}
		)
	}

	private fun handleDeviceStatusUpdate(
		peltorUpdateStatusResponse: PeltorUpdateStatusResponse
	) {
		L.d(peltorUpdateStatusResponse.toString())

		// isRadioInterrupted is assigned only at the end, so until then it still holds
		// the value from the previous status update.
		val radioIsOn =
			peltorUpdateStatusResponse.radioState != RadioState.POWERED_OFF.state
		isMediaPlaying =
			peltorUpdateStatusResponse.mediaState == MediaState.PLAYING.state
		isInCall =
			peltorUpdateStatusResponse.phoneState == PhoneState.IN_CALL.state
		isPTT = peltorUpdateStatusResponse.pttState == PttState.ACTIVE.state

		// For example, if media starts while the radio is on, a POWER_DOWN is sent. A later update
		// with everything idle, postponeEnableRadio set and the radio off restores volume if
		// muted, sends POWER_UP and clears the flag.
		val shouldDisableRadio = isMediaPlaying || isInCall || isPTT
		if (shouldDisableRadio) {
			if (radioIsOn)
				RxUtil.subscribeIoMain(subscription, repository?.radioRequest(RadioRequest.POWER_DOWN))
		} else if (postponeEnableRadio) {
			if (!radioIsOn) {
				if (repository?.isMuted() == true) {
					RxUtil.subscribeIoMain(subscription, repository?.restoreSavedVolumeState())
				}
				RxUtil.subscribeIoMain(subscription, repository?.radioRequest(RadioRequest.POWER_UP))
			}
			postponeEnableRadio = false
		}

		// The view is updated only when the interrupted state changes.
		if (isRadioInterrupted != shouldDisableRadio) {
			view?.setRadioAvailable(!shouldDisableRadio)
		}
		isRadioInterrupted = shouldDisableRadio
	}
}
