/*
 * Contract for a BLE scan that validates equipment and emits each resulting ScanResult through an
 * Observable.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.general

import com.polidea.rxandroidble2.scan.ScanResult

import io.reactivex.Observable

interface IBleScanAndValidateUC {
    fun scanAndValidateEquipment(): Observable<ScanResult>
}
