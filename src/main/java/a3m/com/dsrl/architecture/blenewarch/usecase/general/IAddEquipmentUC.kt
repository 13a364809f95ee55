/*
 * Contract for keeping only the BLE scan results that pass a grant check, either for a whole
 * collection or for a single result.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.Single

interface IAddEquipmentUC {
    fun filterGranted(scanRes: Collection<ScanResult>): Single<List<ScanResult>>
    fun isGranted(scanRes: ScanResult): Observable<AddEquipmentUC.GrantResult>
}
