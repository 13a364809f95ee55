/*
 * Scans for BLE devices that advertise the service UUID held in ServiceCharacteristic.SERVICE_3M
 * and returns their advertisements as an Observable. The shared RxBleClient from App3M, the filter
 * and the settings are each built lazily on first use and then reused by every scan.
 */
package a3m.com.dsrl.architecture.repository

import a3m.com.dsrl.App3M
import a3m.com.dsrl.ble.characteristic.ServiceCharacteristic

import android.os.Build
import android.os.ParcelUuid

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import io.reactivex.Observable

import java.util.UUID

import javax.inject.Inject

class BleScanRepository @Inject constructor() : IBleScanRepository {
    private val rxBleClient: RxBleClient by lazy { App3M.instance.bleClient }

    private val scanFilter: ScanFilter by lazy {
        ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(UUID.fromString(ServiceCharacteristic.SERVICE_3M.characteristicUUID)))
                .build()
    }
    /**
     * Reports every matching advertisement, not only the first one. Scans at low latency. Checks
     * the location services state only on Android 10 (Q) and later.
     */
    private val scanSettings: ScanSettings by lazy {
        ScanSettings.Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setShouldCheckLocationServicesState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                .build()
    }

    /**
     * Each subscription starts its own scan, which runs until that subscription is disposed.
     */
    override fun scanBleDevices(): Observable<ScanResult> {
        return rxBleClient.scanBleDevices(scanSettings, scanFilter)
    }
}
