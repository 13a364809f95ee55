/*
 * Contract for BLE scanning that delivers results as an Observable stream.
 */
package a3m.com.dsrl.architecture.repository

import com.polidea.rxandroidble2.scan.ScanResult

import io.reactivex.Observable

interface IBleScanRepository {
    fun scanBleDevices(): Observable<ScanResult>
}
