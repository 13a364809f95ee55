/*
 * Connects requested BLE equipment by scanning and, when a requested address shows up, starting
 * that device's repository connection. Each connect call marks devices as CONNECTING, records them
 * in the requested map and starts a 30-second scan if none is running. A scan hit for a
 * non-autoConnect entry triggers one connect and drops the entry. AutoConnect entries remain and
 * make the scan restart when it completes. Turning Bluetooth back on also restarts scanning, and
 * release() stops the scan, empties the map and unregisters the Bluetooth observer.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService
import a3m.com.dsrl.architecture.repository.IBleScanRepository
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.arch.lifecycle.Observer

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BleConnectorUC @Inject constructor(private val bleScanRepository: IBleScanRepository)
    : IBleConnectorUC {

	/**
	 * Length of one scan round in milliseconds; when it runs out, the completion handler in scan()
	 * runs.
	 */
	private val scanTime: Long = 30000
	/**
	 * Keeps scans from overlapping; it is set before subscribing and cleared on error, completion
	 * or release.
	 */
	@Volatile
	private var scanInProgress = false
	@Inject
	lateinit var statesObservable: StatesObservable
	private val scanSubscription: CompositeDisposable = CompositeDisposable()
	private val reconnectDeviceSubscription: CompositeDisposable = CompositeDisposable()
	/**
	 * Pending requests keyed by equipment id; handleScanResult looks them up by scanned MAC
	 * address, so an entry only matches when its id equals that address.
	 */
	private val requested: ConcurrentHashMap<String, RequestedItem> = ConcurrentHashMap()

	/**
	 * Restarts scanning whenever Bluetooth reports enabled; false and null are ignored. It is
	 * registered in proceed, so it only reacts after a connect call.
	 */
	private val bluetoothObserver: Observer<Boolean> = object : Observer<Boolean> {
		override fun onChanged(isEnabled: Boolean?) {
			when (isEnabled) {
				true -> {
					scan()
				}
				false -> {

				}
				else -> {}
			}
		}
	}

	/**
	 * Each connect overload runs proceed and then starts a scan only if none is active, so
	 * repeated calls share one scan; the map only holds devices that have a repository.
	 */
	@Synchronized
	override fun connect(devices: List<Equipment>, autoConnect: Boolean): MutableMap<String, Observable<BLEConnectionState>>? {
		proceed(devices, autoConnect)

		if (!scanInProgress)
			scan()

		return getConnectionObservables(devices)
	}


	@Synchronized
	override fun connect(equipment: Equipment, autoConnect: Boolean): Observable<BLEConnectionState>? {
		proceed(listOf(equipment), autoConnect)

		if (!scanInProgress)
			scan()

		return getConnectionObservable(equipment)
	}

	/**
	 * Behaves like the two-argument overload with autoConnect false, so the request gets one
	 * connect attempt and is then dropped.
	 */
	@Synchronized
	override fun connect(equipment: Equipment): Observable<BLEConnectionState>? {
		proceed(listOf(equipment), false)

		if (!scanInProgress)
			scan()


		return getConnectionObservable(equipment)
	}

	private fun proceed(devices: List<Equipment>, autoConnect: Boolean) {
		L.i("Proceed: ${devices.size}, autoConnect: $autoConnect")

		statesObservable.isBtEnabledData.observeForever(bluetoothObserver)

		notifyOnConnecting(devices)
		updateRequested(devices, autoConnect)
	}

	private fun scan() {

		if (scanInProgress) {
			L.i("Scanner already in progress.")
			return
		}

		L.i("init connection with scanner")

		scanInProgress = true
		// Results are buffered, cut off after scanTime and handled on the main thread;
		// doOnSubscribe sets the flag again once the subscription happens on the io scheduler.
		val disposable = bleScanRepository.scanBleDevices()
			.toFlowable(BackpressureStrategy.BUFFER)
			.onBackpressureBuffer()
			.take(scanTime, TimeUnit.MILLISECONDS)
			.doOnSubscribe { scanInProgress = true }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ result ->
				handleScanResult(result)
			}, { t ->
				L.e("Scan error: ${t.message}", t)
				handleError(t)
				// An error does not restart scanning here; a later connect call or a Bluetooth
				// enable starts a new scan.
				scanInProgress = false
			}, {
				L.i("scan completed")
				// Clearing disposes this finished subscription so the composite does not keep it.
				scanSubscription.clear()
				// Non-autoConnect requests that were never seen get one direct attempt before they
				// are forgotten.
				connectToDeletableRequests()
				clearDeletableRequests()
				scanInProgress = false

				// Only autoConnect entries can remain, so scanning loops in 30-second rounds until
				// disconnect, releaseAutoConnectionMonitor or release removes them.
				if (requested.keys.size > 0) {
					L.i("requested size:${requested.keys.size}. scan again")
					scan()
				}
			})

		scanSubscription.add(disposable)
	}

	private fun handleScanResult(scanResult: ScanResult) {
		val macAddress = scanResult.bleDevice.macAddress
		val item = requested[macAddress]

		if (item == null) {
			L.v("Handle result: ${scanResult.scanRecord.deviceName}, but it's not requested.")
			return
		}

		L.i("Try to connect to: $item")
		connectTo(item)

		// AutoConnect entries stay, so a later hit retries if the device has dropped back to
		// DISCONNECTED.
		if (!item.autoConnect) {
			L.i("Remove requested item: $item")
			requested.remove(macAddress)
		}
	}

	private fun clearDeletableRequests() {
		// Removing entries while iterating a ConcurrentHashMap key view is allowed; the null check
		// covers entries that were removed in the meantime.
		requested.keys.forEach {
			val value = requested[it]
			if (value != null && !value.autoConnect) {
				L.i("remove $it from requested")
				requested.remove(it)
			}
		}
	}

	private fun connectToDeletableRequests() = requested.values.forEach { if (!it.autoConnect) connectTo(it) }

	/**
	 * Only a DISCONNECTED repository is acted on, so repeated hits while connecting or ready do
	 * nothing. SMARTHOOK starts through its service, other types connect directly, and a missing
	 * repository is skipped.
	 */
	private fun connectTo(item: RequestedItem) {
		RepositoryManager.getRepository(item.id, item.equipmentType)?.let {
			val state = it.connectionManager.connectionState

			L.i("id: ${item.id} has state: $state")

			if (state == BLEConnectionState.DISCONNECTED) {
				L.i("trying to connect to:${it.deviceId} type:${it.equipmentType}")
				when (it.equipmentType) {
					EquipmentType.SMARTHOOK -> SmartHookService.start(it.deviceId)
					else -> it.connectionManager.connect()
				}
			}
		}
	}

	private fun updateRequested(devices: List<Equipment>, autoConnect: Boolean) {
		L.i("Update requested devices. Size ${devices.size}, autoConnect: $autoConnect")
		// Existing entries are kept, so a device first requested without autoConnect stays that
		// way even if it is requested again with autoConnect true.
		devices.forEach { eq ->
			if (!requested.containsKey(eq.id)) {
				val item = RequestedItem(
					eq.id,
					EquipmentTypeHelper.getEquipmentType(eq.type),
					autoConnect
				)
				L.i("Updating request item: $item")
				requested[eq.id] = item
			}
		}
	}

	private fun handleError(t: Throwable) {
		(t as? BleScanException)?.let {
			L.i("Found: t: $t reason ${it.reason}")
		}
	}

	private fun notifyOnConnecting(devices: List<Equipment>) {
		devices.forEach { eq ->
			val toConnect = getDeviceRepository(eq)

			// Devices already READY are left alone; the others are pushed to CONNECTING before any
			// scan result arrives.
			if (toConnect != null && toConnect.connectionManager.connectionState != BLEConnectionState.READY) {
				toConnect.connectionManager.connectionSubject.onNext(BLEConnectionState.CONNECTING)
			}
		}
	}

	/**
	 * Clearing disposes the scan without running its completion handler, so pending
	 * non-autoConnect requests get no last attempt.
	 */
	override fun release() {
		statesObservable.isBtEnabledData.removeObserver(bluetoothObserver)
		scanSubscription.clear()
		scanInProgress = false
		reconnectDeviceSubscription.clear()
		requested.clear()
		L.i("Release, Remove requested item: ALL items")
	}

	override fun releaseAutoConnectionMonitor(equipment: Equipment) {
		requested.remove(equipment.id)?.let {
			L.i("Remove requested item: $it, in releaseAutoConnectionMonitor")
		}
	}

	/**
	 * The request is dropped as well, so later scan rounds do not reconnect the device.
	 */
	@Synchronized
	override fun disconnect(equipment: Equipment) {
		L.i("Disconnect: ${equipment.id}")
		getDeviceRepository(equipment)?.connectionManager?.disconnect()
		releaseAutoConnectionMonitor(equipment)
	}

	private fun getConnectionObservables(devices: List<Equipment>): HashMap<String, Observable<BLEConnectionState>> {
		val observables = hashMapOf<String, Observable<BLEConnectionState>>()

		devices.forEach {
			val repo = getDeviceRepository(it)

			if (repo != null) {
				observables[it.id] = repo.connectionManager.connectionObservable
			}
		}
		return observables
	}

	override fun getConnectionObservable(device: Equipment?): Observable<BLEConnectionState>? {
		return device?.let {
			getDeviceRepository(it)?.connectionManager?.connectionObservable
		}
	}

	/**
	 * Types not listed here give null, which makes getConnectionObservable return null and leaves
	 * the device out of the observables map; connectTo instead looks up by the request's own type.
	 */
	private fun getDeviceRepository(device: Equipment): IBaseRepository? {
		val equipmentType = EquipmentTypeHelper.getEquipmentType(device.type)
		return when (equipmentType) {
			EquipmentType.DSRL -> RepositoryManager.getRepository(device.id, EquipmentType.DSRL)
			EquipmentType.SMARTHOOK -> RepositoryManager.getRepository(device.id, EquipmentType.SMARTHOOK)
			EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> RepositoryManager.getRepository(device.id, equipmentType)
			EquipmentType.ANVIL -> RepositoryManager.getRepository(device.id, equipmentType)
			// All Speedglass variants share one repository type
			EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 -> RepositoryManager.getRepository(device.id, EquipmentType.SPEEDGLASS_G5_01_TW)
			else -> null
		}
	}

	data class RequestedItem(val id: String, val equipmentType: EquipmentType, val autoConnect: Boolean)
}
