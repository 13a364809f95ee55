/*
 * Discovers a BLE device's GATT services through an RxAndroidBle connection, catalogues each
 * service and characteristic by uppercase UUID with its read, write and notify capability, then
 * reads the readable ones and subscribes to notifications on requested ones. prepare must be
 * called first, because every connection-based call dereferences connectionObservable with !!.
 * setupServices fills servicesData. readCharacteristics, setupNotifications and getServicesData
 * all work from that shared map, so they see only what discovery has already stored. The companion
 * emitter helpers skip any emit on a disposed emitter.
 */
package a3m.com.dsrl.architecture.blenewarch.bleconnection.base

import a3m.com.dsrl.architecture.blenewarch.bleconnection.BaseBLEDeviceConnectionManager
import a3m.com.dsrl.architecture.extension.nextIsAvailable
import a3m.com.dsrl.architecture.utils.L
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.quaranix.csce.core.architecture.utils.ByteUtil
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDeviceServices
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ServiceHelper {
    /**
     * Set only by prepare. It is null until then, so discovery, reads and notifications throw a
     * NullPointerException.
     */
    private var connectionObservable: Observable<RxBleConnection>? = null
    private var connectionDisposable: Disposable? = null
    /**
     * Keyed by uppercase service UUID. It is a ConcurrentHashMap because discovery writes it
     * inside Rx callbacks while callers may read it.
     */
    private val servicesData: MutableMap<String, ServiceSetupData> = ConcurrentHashMap()

    fun prepare(connectionObservable: Observable<RxBleConnection>?, connectionDisposable: Disposable?) {
        this.connectionObservable = connectionObservable
        this.connectionDisposable = connectionDisposable
    }

    private fun getRxBleDeviceServices(): Observable<RxBleDeviceServices> =
            BaseBLEDeviceConnectionManager
                    .checkRxBleConnection(connectionDisposable, connectionObservable!!)
                    .flatMapSingle { it.discoverServices() }

    /**
     * Emits one ServiceSetupData per discovered GATT service, in discovery order, then completes.
     * Disposing the returned observable disposes the discovery subscription through setDisposable.
     */
    fun setupServices(): Observable<ServiceSetupData> {
        L.i("trying to setup all services...")
        return Observable.create { emitter ->
            emitter.setDisposable(getRxBleDeviceServices().subscribe({ rxBleDeviceServices ->
                for (gattService in rxBleDeviceServices.bluetoothGattServices) {
                    val serviceData = updateServiceData(gattService)
                    onNextEmitter(emitter, serviceData)
                }
                // Completes after the first discovery result, so any later emission from the
                // connection stream reaches a disposed emitter and is dropped.
                onCompleteEmitter(emitter)
            }, {
                onErrorEmitter(emitter, it, "setup services obs")
            }))
        }
    }

    /**
     * Registers the service before filling it, so the map holds the same object whose
     * characteristics are added below. A repeated service UUID replaces the earlier entry.
     */
    private fun updateServiceData(bluetoothGattService: BluetoothGattService): ServiceSetupData {
        val serviceUUID = bluetoothGattService.uuid.toString().uppercase(Locale.ROOT)
        L.i("onGetService:$serviceUUID")
        val serviceSetupData = ServiceSetupData(serviceUUID)
        servicesData.put(serviceUUID, serviceSetupData)
        for (characteristic in bluetoothGattService.characteristics) {
            // Characteristic keys use the default locale for uppercasing, while service keys use
            // Locale.ROOT.
            val uuid = characteristic.uuid.toString().uppercase(Locale.getDefault())
            // A characteristic whose uppercase UUID contains this substring is never stored, so no
            // later read or notification can reach it.
            if (uuid.contains("FE53AB12")) {
                L.w("Characteristic was skipped: $uuid")
                continue
            }

            val characteristicData = CharacteristicData(
                    uuid,
                    isCharacteristicReadable(characteristic),
                    isCharacteristicWritable(characteristic),
                    isCharacteristicNotifiable(characteristic))

            serviceSetupData.characteristics.put(uuid, characteristicData)
            L.i("ch:$characteristicData")
        }
        return serviceSetupData
    }

    /**
     * Reads run one after another. concat subscribes to the next read only after the current one
     * completes. With nothing readable, the result completes at once without emitting.
     */
    fun readCharacteristics(): Observable<CharacteristicData> {
        val characteristicsReadable = readable
        return if (characteristicsReadable.isNotEmpty()) {
            val readObservableList = mutableListOf<Observable<CharacteristicData>>()
            for (characteristic in characteristicsReadable) {
                readObservableList.add(transformReadCharacteristicObservable(characteristic))
            }
            Observable.concat(readObservableList)
        } else Observable.empty()
    }

    private fun transformReadCharacteristicObservable(characteristic: CharacteristicData): Observable<CharacteristicData> {
        return Observable.create { emitter ->
            emitter.setDisposable(readCharacteristic(characteristic).subscribe({ characteristicData ->
                onNextEmitter(emitter, characteristicData, true)
            }, {
                onErrorEmitter(emitter, it, "transformReadCharacteristic")
            }))
        }
    }

    private fun readCharacteristic(characteristic: CharacteristicData): Observable<CharacteristicData> {
        return BaseBLEDeviceConnectionManager
                .checkRxBleConnection(connectionDisposable, connectionObservable!!)
                .flatMapSingle { connection ->
                    connection.readCharacteristic(UUID.fromString(characteristic.characteristicUUID))
                            .flatMap { bytes ->
                                L.i("Read characteristic ${characteristic.characteristicUUID}, readableValue: ${ByteUtil.toHex(bytes)}")
                                // Stores the bytes on the same CharacteristicData object held in
                                // servicesData, so getServicesData shows the last read value.
                                characteristic.readableValue = bytes
                                Single.just(characteristic)
                            }
                }
    }

    /**
     * Result is keyed by characteristic UUID. If a characteristic matches more than one requested
     * UUID, it is set up again and its map entry is overwritten. An IllegalArgumentException from
     * setupNotification reaches the caller and discards the partial map.
     */
    fun setupNotifications(characteristics: List<String>): Map<String, CharacteristicData> {
        val map = ConcurrentHashMap<String, CharacteristicData>()

        val list = getNotifiable(characteristics)
        if (list.isNotEmpty()) {
            for (characteristicData in list) {
                // The returned Observable is not used here. Bytes reach callers through
                // characteristicData.notification, which the subscription feeds.
                setupNotification(characteristicData)
                map[characteristicData.characteristicUUID] = characteristicData
            }
        }
        return map
    }

    private fun setupNotification(characteristic: CharacteristicData): Observable<ByteArray> {
        try {
            // A null notification field is rejected before any connection work starts.
            if (characteristic.notification == null)
                throw IllegalArgumentException("Notification setup is possible only for notifiable characteristic")
            BaseBLEDeviceConnectionManager.
            checkRxBleConnection(connectionDisposable, connectionObservable!!)
                    .flatMap { connection ->
                        connection.setupNotification(UUID.fromString(characteristic.characteristicUUID))
                    }
                    .flatMap { it }
                    .subscribe({ bytes ->
                        if (characteristic.notification.nextIsAvailable())
                            characteristic.notification.onNext(bytes)

                    }, { throwable ->
                        L.e("setupNotification error:" + throwable.message, throwable)
                        if (characteristic.notification.nextIsAvailable())
                            characteristic.notification.onError(throwable)
                    })
            return characteristic.notification
        } finally {

        }
    }

    /**
     * The lock covers only this getter. The returned map is the live servicesData instance, not a
     * copy, so it keeps changing as discovery runs.
     */
    @Synchronized
    fun getServicesData(): Map<String, ServiceSetupData> {
        return servicesData
    }

    inner class ServiceSetupData(val serviceUUID: String) {
        val characteristics: MutableMap<String, CharacteristicData> = ConcurrentHashMap()
    }

    /**
     * Matching is case-insensitive against each requested UUID. Example: input ["abcd…", "ABCD…"]
     * matching one notifiable characteristic adds it twice, since the innermost loop checks each
     * requested entry separately.
     */
    private fun getNotifiable(input: List<String>): List<CharacteristicData> {
        val list = mutableListOf<CharacteristicData>()
        for (serviceData in servicesData.values) {
            for (data in serviceData.characteristics.values) {
                for (requestedUUID in input) {
                    if (data.isNotifiable) {
                        if (data.characteristicUUID.equals(requestedUUID.uppercase(Locale.getDefault()), ignoreCase = true)) {
                            L.i("add notifiable:$requestedUUID")
                            val uuid = (data.characteristicUUID).uppercase(Locale.ROOT)
                            // This filter is broader than the one in updateServiceData: any stored
                            // UUID containing "AB12" is excluded. The continue moves on to the
                            // next requested UUID.
                            if (uuid.contains("AB12")) {
                                L.w("Characteristic was skipped: $uuid")
                                continue
                            }
                            list.add(data)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Rebuilt from servicesData on every access. It applies the same "AB12" exclusion as
     * getNotifiable.
     */
    private val readable: List<CharacteristicData>
        get() {
            val list = mutableListOf<CharacteristicData>()
            for (serviceData in servicesData.values) {
                for (data in serviceData.characteristics.values) {
                    if (data.isReadable) {
                        val uuid = (data.characteristicUUID).uppercase(Locale.ROOT)
                        if (uuid.contains("AB12")) {
                            L.w("Characteristic was skipped: $uuid")
                            continue
                        }
                        list.add(data)
                    }
                }
            }
            return list
        }


    companion object {
        /**
         * Keeps the input order and any duplicates.
         */
        fun getUUIDS(characteristicDataList: List<CharacteristicData>): List<String> {
            val list = mutableListOf<String>()
            for (characteristicData in characteristicDataList) {
                list.add(characteristicData.characteristicUUID)
            }
            return list
        }

        private fun isCharacteristicWritable(pChar: BluetoothGattCharacteristic): Boolean {
            // Either write flag counts. Example: properties 0x04 (WRITE_NO_RESPONSE) gives true,
            // and 0x02 (READ only) gives false.
            return pChar.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        }

        private fun isCharacteristicReadable(pChar: BluetoothGattCharacteristic): Boolean {
            return pChar.properties and BluetoothGattCharacteristic.PROPERTY_READ != 0
        }

        /**
         * Only PROPERTY_NOTIFY is checked, so a characteristic that offers only PROPERTY_INDICATE
         * is not notifiable here.
         */
        private fun isCharacteristicNotifiable(pChar: BluetoothGattCharacteristic): Boolean {
            return pChar.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
        }

        fun <T> onNextEmitter(emitter: ObservableEmitter<T>, value: T) {
            onNextEmitter(emitter, value, false)
        }

        /**
         * On a disposed emitter both the value and the optional completion are dropped.
         */
        fun <T> onNextEmitter(emitter: ObservableEmitter<T>, value: T, complete: Boolean) {
            if (!emitter.isDisposed) {
                emitter.onNext(value)
                if (complete) {
                    emitter.onComplete()
                }
            }
        }

        fun <T> onCompleteEmitter(emitter: ObservableEmitter<T>) {
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }

        /**
         * RxJava 2 routes an onError on a disposed emitter to RxJavaPlugins.onError. The disposed
         * check skips both the log line and that routing.
         */
        fun <T> onErrorEmitter(emitter: ObservableEmitter<T>, t: Throwable, message: String) {
            if (!emitter.isDisposed) {
                L.e(t, "$message onError:" + t.message)
                emitter.onError(t)
            }
        }
    }
}
