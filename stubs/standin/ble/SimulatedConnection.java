// Stand-in for a GATT link of RxAndroidBle (com.polidea.rxandroidble2.RxBleConnection) to a SimulatedDevice:
// service discovery, reads, writes (plain and long writes, acknowledged with the written bytes) and notifications.
// Operations the program never uses fail with UnsupportedOperationException.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.internal.Priority;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

final class SimulatedConnection implements RxBleConnection {

    private final SimulatedDevice device;
    private final Map<UUID, Subject<byte[]>> notifications = new ConcurrentHashMap<>();
    private volatile Throwable closed;

    SimulatedConnection(SimulatedDevice device) {
        this.device = device;
    }

    void notify(UUID characteristic, byte[] value) {
        Subject<byte[]> subject = notifications.get(characteristic);
        if (subject != null) {
            subject.onNext(value.clone());
        }
    }

    void close(Throwable reason) {
        closed = reason;
        for (Subject<byte[]> subject : notifications.values()) {
            subject.onError(reason);
        }
    }

    private <T> Single<T> onRadio(java.util.concurrent.Callable<T> operation) {
        return Single.<T>create(emitter -> device.radio.schedule(() -> {
            if (closed != null) {
                emitter.tryOnError(closed);
                return;
            }
            try {
                emitter.onSuccess(operation.call());
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }, 5, TimeUnit.MILLISECONDS));
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        return onRadio(device::services);
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
        // The timeout is ignored, so discovery here never fails for taking too long, unlike
        // RxAndroidBle, which ends the Single with a timeout error once the time has passed.
        return discoverServices();
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID characteristicUuid) {
        return onRadio(() -> device.read(characteristicUuid));
    }

    @Override
    public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return readCharacteristic(characteristic.getUuid());
    }

    @Override
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        byte[] bytes = data.clone();
        return Single.create(emitter ->
                device.write(this, characteristicUuid, bytes, () -> emitter.onSuccess(bytes), emitter::tryOnError));
    }

    @Override
    public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return writeCharacteristic(characteristic.getUuid(), data);
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        return new LongWriteOperationBuilder() {
            private byte[] bytes;
            private UUID uuid;

            @Override
            public LongWriteOperationBuilder setBytes(byte[] data) {
                bytes = data.clone();
                return this;
            }

            @Override
            public LongWriteOperationBuilder setCharacteristicUuid(UUID characteristicUuid) {
                uuid = characteristicUuid;
                return this;
            }

            @Override
            public LongWriteOperationBuilder setCharacteristic(BluetoothGattCharacteristic characteristic) {
                uuid = characteristic.getUuid();
                return this;
            }

            // RxAndroidBle uses the batch size and the retry and acknowledgement strategies to
            // split and pace a long write; this stub ignores all three settings.
            @Override
            public LongWriteOperationBuilder setMaxBatchSize(int maxBatchSize) {
                return this;
            }

            @Override
            public LongWriteOperationBuilder setWriteOperationRetryStrategy(WriteOperationRetryStrategy strategy) {
                return this;
            }

            @Override
            public LongWriteOperationBuilder setWriteOperationAckStrategy(WriteOperationAckStrategy strategy) {
                return this;
            }

            @Override
            public Observable<byte[]> build() {
                byte[] data = bytes;
                UUID target = uuid;
                // the batches reach the device one after another; it handles the whole value once all arrived
                return Observable.create(emitter -> device.write(SimulatedConnection.this, target, data, () -> {
                    emitter.onNext(data);
                    emitter.onComplete();
                }, emitter::tryOnError));
            }
        };
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return Observable.create(emitter -> {
            if (closed != null) {
                emitter.tryOnError(closed);
            } else if (!device.isNotifiable(characteristicUuid)) {
                emitter.tryOnError(new IllegalArgumentException("characteristic not notifiable: " + characteristicUuid));
            } else {
                Subject<byte[]> subject = notifications.get(characteristicUuid);
                // Disposing the outer observable leaves this subject registered, so a later setup
                // of the same characteristic reuses it and nothing is turned off, whereas
                // RxAndroidBle turns notifications off on the peripheral when the setup is
                // disposed.
                if (subject == null) {
                    subject = PublishSubject.<byte[]>create().toSerialized();
                    notifications.put(characteristicUuid, subject);
                }
                emitter.onNext(subject.hide());
            }
        });
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode mode) {
        // The setup mode is ignored, so every mode acts alike here; in RxAndroidBle the mode
        // decides whether the inner observable comes before or after the descriptor write.
        return setupNotification(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return discoverServices().flatMap(services -> services.getCharacteristic(characteristicUuid));
    }

    @Override
    public Single<Integer> readRssi() {
        return onRadio(device::rssi);
    }

    @Override
    public Single<Integer> requestMtu(int mtu) {
        // Always answers the minimum MTU whatever size is asked, where RxAndroidBle returns the
        // MTU the peripheral agrees to.
        return Single.just(GATT_MTU_MINIMUM);
    }

    @Override
    public int getMtu() {
        return GATT_MTU_MINIMUM;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Not used by the program

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
        return Observable.error(new UnsupportedOperationException("indications"));
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        return setupIndication(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode mode) {
        return setupIndication(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode mode) {
        return setupIndication(characteristic.getUuid());
    }

    @Override
    public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        return Single.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        return Single.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
        return Completable.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return Completable.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
        // Completes at once and ignores the priority and the delay; RxAndroidBle asks the system
        // for the priority and completes only after the delay.
        return Completable.complete();
    }

    @Override
    public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
        return Observable.never();
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return Observable.error(new UnsupportedOperationException("custom operations"));
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
        return queue(operation);
    }
}
