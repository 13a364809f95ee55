/*
 * Keeps the BLE scan results whose devices are not attached to another company. isGranted looks up
 * each scanned MAC address. For a recorded DSRL or SMARTHOOK it asks equipmentsUC whether the
 * device is attached to another company, and wraps the inverse in a GrantResult. filterGranted
 * runs isGranted over every scan result and collects the granted ones into one list.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import a3m.com.dsrl.utils.EquipmentTypeHelper

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.Optional
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository
import com.polidea.rxandroidble2.scan.ScanResult

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class AddEquipmentUC @Inject constructor() : IAddEquipmentUC {

    @Inject lateinit var equipmentRepository: IEquipmentRepository
    @Inject lateinit var equipmentsUC: IEquipmentsUC

    override fun filterGranted(scanRes: Collection<ScanResult>): Single<List<ScanResult>> {
        // flatMap can interleave the inner checks, so the list order follows when each check
        // emits, not the input order. The non-null assertion holds because isGranted sets
        // scanResult on every result.
        return Observable.fromIterable(scanRes)
            .flatMap(this::isGranted)
            .filter{it.granted}
            .map{it.scanResult!!}
            .toList()

    }

    override fun isGranted(scanRes: ScanResult): Observable<GrantResult> {
        return equipmentRepository
            .getEquipment(scanRes.bleDevice.macAddress)
            .flatMap {
                if (it is Optional.Value) {
                    if(EquipmentTypeHelper.getEquipmentType(it.value.type) == EquipmentType.DSRL ||
                        EquipmentTypeHelper.getEquipmentType(it.value.type) == EquipmentType.SMARTHOOK) {
                        return@flatMap equipmentsUC.isEquipmentAttachedToAnotherCompany(scanRes.bleDevice.macAddress)
                    } else {
                        Observable.just(false)
                    }
                } else {
                    // Unknown devices and other types skip the company check and count as not
                    // attached.
                    Observable.just(false)
                }
            }
            .flatMap {
                val result = GrantResult()
                result.id = scanRes.bleDevice.macAddress
                // false yields granted=true. For example, a SMARTHOOK attached to another company
                // yields true here and granted=false.
                if(!it) {
                    result.granted = true
                    result.scanResult = scanRes
                    Observable.just(result)
                } else {
                    result.granted = false
                    result.scanResult = scanRes
                    Observable.just(result)
                }
            }
    }

    /**
     * id holds the scanned MAC address, and scanResult holds the original scan result.
     */
    class GrantResult {
        var id: String? = null
        var granted = false
        var scanResult: ScanResult? = null
    }
}
