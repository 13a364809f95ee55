/*
 * Runs a firmware update for one Bluetooth LE device identified by deviceId: it loads the device's
 * update packages, downloads the selected package file, waits, scans for the device advertising
 * again in DFU mode and hands the file to the DFU library's DfuServiceInitiator. Each stage sets
 * currentState, and the next stage is started from the previous stage's asynchronous callback or
 * from a delayed post on the main looper. Progress is saved as a FirmwareUpdateProcessItem whose
 * state is the State ordinal, so createFrom can rebuild an updater and start() can resume it.
 * Results reach listeners only through the PublishSubject from getObserver(), so subscribe before
 * calling start().
 */
package a3m.com.dsrl.dfu;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem;
import a3m.com.dsrl.dfu.model.UpdatePackageItem;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Holds the whole state of one update in its fields; an instance serves one original deviceId,
 * while packetId and currentUpdatePackageItem can change when a package is rejected.
 */
public class FirmwareUpdater {

    private static final String TAG = FirmwareUpdater.class.getSimpleName();

    /**
     * Delay between DFU service retries after an error that is not a file error.
     */
    private static final int attemptIntervalMillis = 15000;
    /**
     * Retries stop once dfuAttemptCount exceeds this, so up to 31 DFU starts run before
     * DFU_SERVICE_FAILED: the first start gives a count of 1, and the error arriving at count 31
     * ends the process.
     */
    private static final int dfuAttemptMaxCount = 30;

    @Inject
    IEquipmentRepository equipmentRepository;

    @Inject
    protected IFirmwareUpdateRepository firmwareUpdateRepository;

    private RxBleClient bleClient;

    /**
     * Saved record of the process; it must be non-null before startBLEScan or startDfuService set
     * its state, and it is created after a successful download or passed to the restoring
     * constructor.
     */
    private FirmwareUpdateProcessItem firmwareUpdateProcessItem;

    /**
     * A scanned device is accepted only when its advertised name contains this text,
     * case-sensitively.
     */
    private static final String DFU_NAME_PREFIX = "DFU";

    /**
     * Holds the matches collected by addScanResult, without duplicate MAC addresses; nothing in
     * this class clears it, so onCompletedScan reads the first entry ever added.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();

    private long startTime = 0;

    /**
     * Time of success or failure, sent as the timestamp of the final event.
     */
    private long completeTime = 0;

    /**
     * Read by resumeWithCurrentState, inProgress and isFinished, and saved as its ordinal in the
     * process item.
     */
    private State currentState = State.INITIAL;

    /**
     * Set to true by handleProcessError and to false by handleProcessSuccess.
     */
    private boolean error = false;

    /**
     * Set on success and on failure and not reset afterwards, so once either has happened
     * inProgress returns false.
     */
    private boolean stopped = false;

    /**
     * Main-looper handler for the 20 s wait before scanning and the 15 s retry delay, so those
     * steps run on the main thread like the Rx callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private String deviceId;

    /**
     * MAC address found by the scan; DFU connects to it and onError filters on it. It stays null
     * until a scan completes with a match.
     */
    private String newDeviceId;

    private String newDeviceName;

    /**
     * Current scan subscription; a new scan disposes the previous one first.
     */
    private Disposable bleDisposable;

    /**
     * Subscription that resets the equipment sync time after DFU completes; it is disposed when
     * the process ends.
     */
    private Disposable setTimeDisposable;

    private int packetId;

    private UpdatePackageItem currentUpdatePackageItem;

    /**
     * Counts DFU starts across retries and package switches; only success resets it.
     */
    private int dfuAttemptCount = 0;

    /**
     * True for an updater rebuilt from a saved item until start() resumes it once.
     */
    private boolean restored = false;

    /**
     * Path of the downloaded package zip; startDfuService fails without it.
     */
    private String firmwareFilePath = null;

    /**
     * Emits UpdateData events; a PublishSubject does not replay, so a subscriber gets only the
     * events sent after it subscribes.
     */
    private PublishSubject<UpdateData> observer = PublishSubject.create();

    /**
     * All packages returned for the device; the pool from which a replacement is picked after a
     * file error.
     */
    private List<UpdatePackageItem> allUpdatePackages = new ArrayList<>();

    /**
     * Packages rejected by a file error, passed to DfuUtil so they are not picked again.
     */
    private List<UpdatePackageItem> forbiddenUpdatePackages = new ArrayList<>();

    /**
     * Reused across retries; cleared after each scan so that the next start targets the address
     * just found.
     */
    private DfuServiceInitiator dfuStarter;

    /**
     * Rebuilds an updater from a saved process item: state, file path and package id come from the
     * item, and restored makes start() resume instead of downloading again.
     */
    public FirmwareUpdater(FirmwareUpdateProcessItem firmwareUpdateProcessItem) {
        this.firmwareUpdateProcessItem = firmwareUpdateProcessItem;
        this.deviceId = firmwareUpdateProcessItem.getOriginalDeviceId();
        this.packetId = firmwareUpdateProcessItem.getPacketId();
        // getStateByInt returns null for a stored value outside the State range.
        this.currentState = getStateByInt(firmwareUpdateProcessItem.getState());
        this.firmwareFilePath = firmwareUpdateProcessItem.getFilePath();
        this.restored = true;
        init();
    }

    /**
     * Creates a fresh updater; currentState stays INITIAL, so start() runs the full sequence
     * beginning with the download.
     */
    public FirmwareUpdater(String deviceId, int packetId) {
        this.deviceId = deviceId;
        this.packetId = packetId;
        init();
    }

    private void init() {
        // Fills the @Inject repositories, which every later step uses.
        App3M.getInstance().getApplicationComponent().inject(this);

        bleClient = App3M.getInstance().getBleClient();
    }

    /**
     * Chooses where a restored process continues: saved states from a finished download up to a
     * finished scan restart at the init step, which waits and then rescans; an interrupted DFU
     * rescans at once; other states such as INITIAL or DOWNLOAD_FILE_IN_PROGRESS leave the updater
     * idle and emit no event.
     */
    private void resumeWithCurrentState() {
        Log.i(TAG, "resumeWithCurrentState:" + currentState.name());
        switch (currentState) {
            case DOWNLOAD_FILE_SUCCESS:
                requestInitFirmwareUpdateOnBLEDevice();
                break;
            case INIT_UPDATE_IN_PROGRESS:
            case INIT_UPDATE_SUCCESS:
            case INIT_UPDATE_FAILED:
                requestInitFirmwareUpdateOnBLEDevice();
                break;
            case BLE_SCANNER_IN_PROGRESS:
            case BLE_SCANNER_SUCCESS:
            case BLE_SCANNER_FAILED:
                requestInitFirmwareUpdateOnBLEDevice();
                break;
            case DFU_SERVICE_IN_PROGRESS:
                startBLEScan();
                break;
            default:
                break;
        }

    }

    /**
     * Reloads the packages first, so currentUpdatePackageItem is set on both the fresh and the
     * restored path.
     */
    public void start() {
        updateFirmwarePackages();
    }

    private void updateFirmwarePackages() {
        firmwareUpdateRepository.getUpdatePackages(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatePackageItems -> {
                    // The list is replaced rather than appended to, so a reload does not duplicate
                    // entries.
                    allUpdatePackages.clear();
                    allUpdatePackages.addAll(updatePackageItems);
                    // If packetId is not among the returned items, for example 7 when only 3 and 5
                    // come back, the result is null and the process fails before any download.
                    currentUpdatePackageItem =
                            DfuUtil.getUpdatePackageItemById(packetId, allUpdatePackages);
                    if (currentUpdatePackageItem != null) {
                        startInternal();
                    } else {
                        handleProcessError(0, 0, "Update package does not exists!!!");
                    }
                }, t -> {
                    // A load error is reported with the same message as a missing package.
                    handleProcessError(0, 0, "Update package does not exists!!!");
                });
    }

    private void startInternal() {
        if (!restored) {
            Log.i(TAG, "starting ordinal...");
            // Blocks a second download while a fresh process is past INITIAL and not yet stopped.
            if(inProgress()){
                Log.i(TAG, "updater already in progress");
                return;
            }
            downloadFirmwareFile();
        } else {
            Log.i(TAG, "starting restored");
            // Cleared before resuming, so a later start() takes the fresh path.
            restored = false;
            resumeWithCurrentState();
        }
    }

    private void downloadFirmwareFile() {
        Log.i(TAG, "download firmware file");
        // UPDATE_STARTED is emitted with the current time before the download begins.
        currentState = State.DOWNLOAD_FILE_IN_PROGRESS;
        UpdateData updateData = new UpdateData(deviceId);
        updateData.event = Event.UPDATE_STARTED;
        updateData.state = currentState;
        updateData.timestamp = System.currentTimeMillis();
        observer.onNext(updateData);

        firmwareUpdateRepository.downloadFirmwareFile(packetId, deviceId, currentUpdatePackageItem.getFileName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            if (file == null) {
                currentState = State.DOWNLOAD_FILE_FAILED;
                handleProcessError(0, 0, "File is null");
            } else {
                currentState = State.DOWNLOAD_FILE_SUCCESS;
                firmwareFilePath = file.getPath();
                // Saves the process right after the download so a restart can resume from
                // DOWNLOAD_FILE_SUCCESS; newDeviceId is still null here unless an earlier scan by
                // this updater set it.
                firmwareUpdateProcessItem =
                        new FirmwareUpdateProcessItem(deviceId, newDeviceId, currentState.ordinal());
                firmwareUpdateProcessItem.setPacketId(packetId);
                firmwareUpdateProcessItem.setFilePath(file.getPath());
                firmwareUpdateRepository.addFirmwareUpdateProcessItem(firmwareUpdateProcessItem)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
                requestInitFirmwareUpdateOnBLEDevice();
            }
        }, throwable -> {
            currentState = State.DOWNLOAD_FILE_FAILED;
            handleProcessError(0, 0, throwable.getMessage());
        });
    }

    private void requestInitFirmwareUpdateOnBLEDevice() {
        Log.i(TAG, "requestInitFirmwareUpdateOnBLEDevice");
        currentState = State.INIT_UPDATE_IN_PROGRESS;
        startTime = System.currentTimeMillis();
        // no init request is sent to the device; treated as successful
        handleInitFirmwareUpdateSuccess();
    }

    /**
     * Checks only the Bluetooth adapter; if it is present and enabled, the scan starts 20 s later
     * on the main looper, giving the device time to advertise in DFU mode.
     */
    private void handleInitFirmwareUpdateSuccess() {
        boolean isError = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            handleProcessError(0, 0, "Device does not support Bluetooth");
            isError = true;
        } else if (!adapter.isEnabled()) {
            Log.e(TAG, "Bluetooth is disabled");
            handleProcessError(0, 0, "Bluetooth is disabled");
            isError = true;
        }
        if (!isError) {
            handler.postDelayed(() -> {
                startBLEScan();
            }, 20000);
        }
    }

    private void startBLEScan() {
        Log.i(TAG, "startBLEScan");
        // Saves BLE_SCANNER_IN_PROGRESS, which resumeWithCurrentState sends back to the init step
        // after a restart.
        currentState = State.BLE_SCANNER_IN_PROGRESS;
        firmwareUpdateProcessItem.setState(currentState.ordinal());
        firmwareUpdateRepository.addFirmwareUpdateProcessItem(firmwareUpdateProcessItem)
                .subscribeOn(Schedulers.io())
                .subscribe();
        // Disposes any earlier scan, so only one scan subscription feeds addScanResult.
        if (bleDisposable != null && !bleDisposable.isDisposed()) {
            bleDisposable.dispose();
        }
            // The stream ends after 30 s or at the first device that passes validate, whichever
            // comes first; either way onCompletedScan runs, and an empty result list there means
            // nothing matched. The location-services check is enabled only on Android 10 (Q) and
            // later.
            bleDisposable = bleClient.scanBleDevices(new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setShouldCheckLocationServicesState(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    .build())
                    .take(30000, TimeUnit.MILLISECONDS)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(scanResult -> {
                        return validate(scanResult.getBleDevice().getName(), scanResult.getBleDevice().getMacAddress());
                    })
                    .take(1)
                    .subscribe(
                            scanResult -> addScanResult(scanResult),
                            throwable -> {
                                currentState = State.BLE_SCANNER_FAILED;
                                handleProcessError(0, 0, throwable.getMessage());
                            },
                            () -> onCompletedScan()
                    );

    }

    /**
     * Compares by MAC address only, so a device seen again under another name counts as already
     * present.
     */
    private boolean isContainsInResult(ScanResult scanResult) {
        for (ScanResult i : scanResultList) {
            if (i.getBleDevice().getMacAddress()
                    .equals(scanResult.getBleDevice().getMacAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * If no matching device was seen within the 30 s, the process fails with state
     * BLE_SCANNER_FAILED.
     */
    private void onCompletedScan() {
        // A scan that ends without any stored result fails the process as BLE_SCANNER_FAILED.
        if (scanResultList.size() == 0) {
            currentState = State.BLE_SCANNER_FAILED;
            handleProcessError(0, 0, "DFU device not found");
            return;
        }
        // The first stored result supplies the DFU address and name.
        currentState = State.BLE_SCANNER_SUCCESS;
        ScanResult scanResult = scanResultList.get(0);
        newDeviceId = scanResult.getBleDevice().getMacAddress();
        newDeviceName = scanResult.getBleDevice().getName();
        // Forces startDfuService to build a new initiator for the address just found.
        dfuStarter = null;
        startDfuService();
    }

    /**
     * Because of take(1) upstream, each scan adds at most one result.
     */
    private void addScanResult(ScanResult scanResult) {
        if (!isContainsInResult(scanResult)) {
            scanResultList.add(scanResult);
        }
    }

    /**
     * Saves DFU_SERVICE_IN_PROGRESS, registers the listener and starts the DFU service; retries
     * call this method again, and each call adds one to dfuAttemptCount.
     */
    private void startDfuService() {
        Log.i(TAG, "startDfuService");
        if (firmwareFilePath == null) {
            handleProcessError(0, 0, "file with firmware does not exist");
            return;
        }
        Log.i(TAG, "firmware path:" + firmwareFilePath);
        // Counted before the start, so the first start gives 1.
        dfuAttemptCount++;
        currentState = State.DFU_SERVICE_IN_PROGRESS;
        firmwareUpdateProcessItem.setState(currentState.ordinal());
        firmwareUpdateRepository.updateFirmwareUpdateProcessItem(firmwareUpdateProcessItem)
                .subscribeOn(Schedulers.io())
                .subscribe();

        // The initiator is built on the first start after each scan and reused on retries.
        if (dfuStarter == null) {
            dfuStarter = new DfuServiceInitiator(newDeviceId)
                    .setDeviceName(newDeviceName)
                    .setKeepBond(false);

            dfuStarter.setZip(firmwareFilePath);
        }

        // The listener feeds progress, completion and errors from the DFU service back into this
        // updater; handleProcessSuccess and handleProcessError unregister it.
        DfuServiceListenerHelper.registerProgressListener(App3M.getInstance(), mDfuProgressListener);

        dfuStarter.start(App3M.getInstance(), DfuService.class);
    }

    /**
     * Receives the DFU library callbacks; only progress, completion and error change the process,
     * and the other callbacks only log.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceConnecting:" + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.i(TAG, "onDeviceConnected:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarting:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarted:" + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.i(TAG, "onEnablingDfuMode:" + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed,
                                      float avgSpeed, int currentPart, int partsTotal) {
            Log.i(TAG, "onProgressChanged:" + deviceAddress + ": - " + percent + "%");
            handleProgressChanged(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.i(TAG, "onFirmwareValidating:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnecting:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnected:" + deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.i(TAG, "onDfuCompleted:" + deviceAddress);
            // Before success is handled, the equipment's last sync time is reset to 0;
            // handleProcessSuccess runs once for each item updateEquipment emits, and if the
            // equipment is not found the chain ends empty and success is never handled.
            currentState = State.DFU_SERVICE_SUCCESS;
            setTimeDisposable =
                    equipmentRepository.getEquipment(deviceId)
                            .flatMap(equipmentOptional -> {
                                if (equipmentOptional instanceof Optional.Value) {
                                    Equipment equipment =
                                            ((Optional.Value<Equipment>) equipmentOptional).getValue();
                                    equipment.setLastTimeSync(0);
                                    return equipmentRepository.updateEquipment(equipment);
                                }
                                return Observable.empty();
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                handleProcessSuccess();
                            });
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.i(TAG, "onDfuAborted:" + deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int errorCode, int errorType, String message) {
            Log.e(TAG, "onError:" + deviceId);
            Log.e(TAG, "onError:" + deviceAddress +
                    " error:" + errorCode +
                    " error type:" + errorType +
                    " message:" + message +
                    " attempt number:" + dfuAttemptCount);

            // Errors for other devices are ignored; the address is compared case-insensitively
            // with the one found by the scan.
            if (!deviceAddress.equalsIgnoreCase(newDeviceId)) {
                return;
            }
            // 0x1001..0x1004: errors caused by the firmware file, try another package
            if (errorCode == 4097 ||
                    errorCode == 4098 ||
                    errorCode == 4099 ||
                    errorCode == 4100) {
                Log.i(TAG, "file error:" + errorCode + " hex:" + Integer.toHexString(errorCode));

                // Marks the failed package so that DfuUtil excludes it from both lookups.
                forbiddenUpdatePackages.add(currentUpdatePackageItem);

                UpdatePackageItem nearestBiggerItem =
                        DfuUtil.getNearestBiggerPackage(currentUpdatePackageItem, allUpdatePackages,
                                forbiddenUpdatePackages);
                UpdatePackageItem nearestSmallerItem =
                        DfuUtil.getNearestSmallerPackage(currentUpdatePackageItem, allUpdatePackages,
                                forbiddenUpdatePackages);

                // A bigger candidate is preferred over a smaller one; the chosen package restarts
                // the pipeline at the download, which leads again to init, a new scan and a new
                // initiator.
                if (nearestBiggerItem != null) {
                    Log.i(TAG, "found new bigger packet:" + nearestBiggerItem.getPackageId());
                    currentUpdatePackageItem = nearestBiggerItem;
                    packetId = currentUpdatePackageItem.getPackageId();
                    downloadFirmwareFile();
                } else if (nearestSmallerItem != null) {
                    Log.i(TAG, "found new smaller packet:" + nearestSmallerItem.getPackageId());
                    currentUpdatePackageItem = nearestSmallerItem;
                    packetId = currentUpdatePackageItem.getPackageId();
                    downloadFirmwareFile();
                } else {
                    // Passes the DFU error code and type on; handleProcessError forwards only the
                    // type and the message.
                    handleProcessError(errorCode, errorType, "no packages left to select");
                }
            } else {
                Log.i(TAG, "other error:" + errorCode + " hex:" + Integer.toHexString(errorCode));
                // At count 31 the check 31 > 30 fails the process; at count 30 a retry is posted
                // after 15 s and reuses the same dfuStarter.
                if (dfuAttemptCount > dfuAttemptMaxCount) {
                    currentState = State.DFU_SERVICE_FAILED;
                    handleProcessError(0, 0, "Max attempts count has exceeded");
                } else {
                    handler.postDelayed(() -> {
                        Log.i(TAG, "trying to onConnectClicked to DFU device");
                        startDfuService();
                    }, attemptIntervalMillis);
                }
            }
        }
    };

    /**
     * Ends the process after DFU completion: stores the new firmware version on the equipment,
     * deletes the saved packages and process item, then emits UPDATE_SUCCESS.
     */
    private void handleProcessSuccess() {
        Log.i(TAG, "handle process success");
        dfuAttemptCount = 0;

        // Setting stopped while the state is past INITIAL makes isFinished true.
        stopped = true;
        error = false;

        completeTime = System.currentTimeMillis();
        DfuServiceListenerHelper.unregisterProgressListener(App3M.getInstance(), mDfuProgressListener);

        // Cancels the sync-time chain, which is the one that called this method.
        if(setTimeDisposable != null){
            setTimeDisposable.dispose();
        }

        Log.i(TAG, "update equipment with packetId:" + packetId + " firmware:" + currentUpdatePackageItem.getFirmwareVersion());
        // Each step feeds the next; if the equipment is not stored, the first step emits nothing,
        // and neither the deletions nor the success event follow.
        equipmentRepository.getEquipment(deviceId)
                .subscribeOn(Schedulers.io())
                .flatMap(equipmentOptional -> {
                    if (equipmentOptional instanceof Optional.Value) {
                        Equipment equipment = ((Optional.Value<Equipment>) equipmentOptional).getValue();
                        equipment.setFirmware(currentUpdatePackageItem.getFirmwareVersion());

                        return equipmentRepository.updateEquipment(equipment);
                    }
                    return Observable.empty();
                })
                .flatMap(e -> {
                    Log.i(TAG, "delete packages items");
                    return firmwareUpdateRepository.deleteUpdatePackages(deviceId);
                })
                .flatMap(aLong -> {
                    Log.i(TAG, "delete firmware update process data");
                    // Deleted by the original device id read from the saved item.
                    return firmwareUpdateRepository.deleteFirmwareUpdateProcessItem(firmwareUpdateProcessItem.getOriginalDeviceId());
                })
                .subscribe(o -> {
                    Log.i(TAG, "notify listeners with update success");
                    UpdateData updateData = new UpdateData(deviceId);
                    updateData.event = Event.UPDATE_SUCCESS;
                    updateData.state = currentState;
                    updateData.timestamp = completeTime;
                    observer.onNext(updateData);
                }, t -> {
                    // A failure in any step is only logged, and no event is emitted.
                    Log.e(TAG, "saved eq error:" + t.getMessage());
                });
    }

    /**
     * Ends the process as failed: deletes the saved packages and process item for deviceId, then
     * emits UPDATE_FAILED carrying the message and errorType.
     */
    private void handleProcessError(int error, int errorType, String message) {
        Log.e(TAG, "handle process failed:" + message);

        stopped = true;
        // this.error is needed because the parameter named error shadows the field.
        this.error = true;

        completeTime = System.currentTimeMillis();
        DfuServiceListenerHelper.unregisterProgressListener(App3M.getInstance(), mDfuProgressListener);

        if(setTimeDisposable != null){
            setTimeDisposable.dispose();
        }

        // The failure event is emitted only after both deletions emit; if a deletion fails, the
        // error is only logged.
        firmwareUpdateRepository.deleteUpdatePackages(deviceId)
                .flatMap(aLong -> firmwareUpdateRepository
                        .deleteFirmwareUpdateProcessItem(deviceId))
                .subscribe(aLong -> {
                    UpdateData updateData = new UpdateData(deviceId);
                    updateData.event = Event.UPDATE_FAILED;
                    updateData.state = currentState;
                    updateData.timestamp = completeTime;
                    updateData.throwable = new Throwable(message);
                    updateData.errorType = errorType;
                    observer.onNext(updateData);
                }, t -> {
                    Log.e(TAG, "saved eq error:" + t.getMessage());
                });
    }

    /**
     * Forwards the DFU percentage; timestamp is left at 0 for these events.
     */
    private void handleProgressChanged(int progressPercent) {
        UpdateData updateData = new UpdateData(deviceId);
        updateData.event = Event.DFU_PROGRESS_CHANGED;
        updateData.state = currentState;
        updateData.progress = progressPercent;
        observer.onNext(updateData);
    }

    public boolean isError() {
        return error;
    }

    public State getState() {
        return currentState;
    }

    /**
     * False before the first stage change, true from then until success or failure.
     */
    public boolean inProgress() {
        return currentState != State.INITIAL && !stopped;
    }

    public boolean isFinished() {
        return currentState != State.INITIAL && stopped;
    }

    public boolean isRestored() {
        return restored;
    }

    /**
     * Accepts a scan hit when the name contains DFU and every MAC octet except the last matches
     * deviceId, ignoring case; target AA:BB:CC:DD:EE:01 matches scanned aa:bb:cc:dd:ee:02, because
     * both cut to AABBCCDDEE.
     */
    private boolean validate(String deviceName, String macAddress) {
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(macAddress)) {
            return false;
        }
        String targetDeviceId = deviceId;
        targetDeviceId = cutLastPart(targetDeviceId);
        String scanAddress = macAddress;
        scanAddress = cutLastPart(scanAddress);

        // The final empty check rejects a deviceId without colons, whose cut form "" would
        // otherwise equal the cut form of any address that also has no colons.
        return deviceName.contains(DFU_NAME_PREFIX)
                && targetDeviceId.equalsIgnoreCase(scanAddress)
                && !TextUtils.isEmpty(targetDeviceId);
    }

    /**
     * Drops the last colon-separated part and joins the rest without separators:
     * "AA:BB:CC:DD:EE:FF" gives "AABBCCDDEE", and a string without a colon gives "".
     */
    private String cutLastPart(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }
        String[] parts = macAddress.split(":");
        if (parts.length <= 1) {
            return "";
        } else {
            String result = "";
            for (int i = 0; i < parts.length - 1; i++) {
                result += parts[i];
            }
            return result;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the DFU-mode address found by the scan, which is null until a scan has matched.
     */
    public String getAdvertiseDeviceId() {
        return newDeviceId;
    }

    public PublishSubject<UpdateData> getObserver() {
        return observer;
    }

    public static FirmwareUpdater createFrom(FirmwareUpdateProcessItem firmwareUpdateProcessItem) {
        return new FirmwareUpdater(firmwareUpdateProcessItem);
    }

    /**
     * Maps a stored ordinal back to State; any value outside 0 to 12 returns null.
     */
    public static State getStateByInt(int state) {
        if (state == State.INITIAL.ordinal()) {
                return State.INITIAL;
        } else if(state == State.DOWNLOAD_FILE_IN_PROGRESS.ordinal()) {
            return State.DOWNLOAD_FILE_IN_PROGRESS;
        } else if(state == State.DOWNLOAD_FILE_SUCCESS.ordinal()) {
        return State.DOWNLOAD_FILE_SUCCESS;
        } else if(state == State.DOWNLOAD_FILE_FAILED.ordinal()) {
        return State.DOWNLOAD_FILE_FAILED;
        } else if(state == State.INIT_UPDATE_IN_PROGRESS.ordinal()) {
        return State.INIT_UPDATE_IN_PROGRESS;
        } else if(state == State.INIT_UPDATE_SUCCESS.ordinal()) {
        return State.INIT_UPDATE_SUCCESS;
        } else if(state == State.INIT_UPDATE_FAILED.ordinal()) {
        return State.INIT_UPDATE_FAILED;
        } else if(state == State.BLE_SCANNER_IN_PROGRESS.ordinal()) {
        return State.BLE_SCANNER_IN_PROGRESS;
        } else if(state == State.BLE_SCANNER_SUCCESS.ordinal()) {
        return State.BLE_SCANNER_SUCCESS;
        } else if(state == State.BLE_SCANNER_FAILED.ordinal()) {
        return State.BLE_SCANNER_FAILED;
        } else if(state == State.DFU_SERVICE_IN_PROGRESS.ordinal()) {
        return State.DFU_SERVICE_IN_PROGRESS;
        } else if(state == State.DFU_SERVICE_SUCCESS.ordinal()) {
        return State.DFU_SERVICE_SUCCESS;
        } else if(state == State.DFU_SERVICE_FAILED.ordinal()) {
        return State.DFU_SERVICE_FAILED;
        }
        return null;
    }

    /**
     * Saved by ordinal in FirmwareUpdateProcessItem, so reordering the constants or inserting new
     * ones changes how saved processes resume.
     */
    public enum State {
        INITIAL,
        DOWNLOAD_FILE_IN_PROGRESS,
        DOWNLOAD_FILE_SUCCESS,
        DOWNLOAD_FILE_FAILED,
        INIT_UPDATE_IN_PROGRESS,
        INIT_UPDATE_SUCCESS,
        INIT_UPDATE_FAILED,
        BLE_SCANNER_IN_PROGRESS,
        BLE_SCANNER_SUCCESS,
        BLE_SCANNER_FAILED,
        DFU_SERVICE_IN_PROGRESS,
        DFU_SERVICE_SUCCESS,
        DFU_SERVICE_FAILED,
    }

    public enum Event {
        UPDATE_STARTED,
        UPDATE_SUCCESS,
        UPDATE_FAILED,
        DFU_PROGRESS_CHANGED
    }

    /**
     * progress is set only for DFU_PROGRESS_CHANGED, and throwable and errorType only for
     * UPDATE_FAILED.
     */
    public static class UpdateData {

        /**
         * Always the original deviceId, not the address found by the DFU scan.
         */
        private String id;

        public UpdateData(String id) {
            this.id = id;
        }

        public State state;
        public Event event;
        public long timestamp;
        public Throwable throwable;
        public int progress;
        public int errorType;

        public String getId() {
            return id;
        }
    }

}
