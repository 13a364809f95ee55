/*
 * Emits BLE scan results for 30 seconds and skips devices whose MAC address equals the id of an
 * equipment from getEquipments. Every emitted equipment list starts its own scan through flatMap,
 * so several emissions mean several scans running at once.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import a3m.com.dsrl.architecture.repository.IBleScanRepository

import com.polidea.rxandroidble2.scan.ScanResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BleScanAndValidateUC @Inject constructor(
	private val bleScanRepository: IBleScanRepository,
	private val equipmentsUC: IEquipmentsUC
) :
	IBleScanAndValidateUC {

	private val scanTime: Long = 30000

	override fun scanAndValidateEquipment(): Observable<ScanResult> =
		equipmentsUC.getEquipments()
			.flatMap {
				return@flatMap bleScanRepository.scanBleDevices()
					.take(scanTime, TimeUnit.MILLISECONDS)
					// Skip devices whose MAC address already belongs to a known equipment
					.filter { e -> !it.any { eq -> eq.id == e.bleDevice?.macAddress } }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
			}
}
