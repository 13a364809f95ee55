/*
 * Tracks firmware update state per device and publishes it as a stream of Checker values.
 * getStatusObservable creates a BehaviorSubject for a device and, after a one-second timer, runs
 * updateStatus. updateStatus either revives an updater (from memory or from stored process items),
 * reuses a cached Checker, or fetches packages from the network and lets DfuUtil pick one.
 * updateFirmware needs a Checker cached by that check; it saves the package items, creates a
 * FirmwareUpdater and routes its events to fuListener. fuListener pushes states to the subject,
 * and on failure or success clears the device's entries and reports the result to the network.
 * State is shared across io and main threads through concurrent maps keyed by device id.
 */
package a3m.com.dsrl.dfu;

import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.architecture.datasource.IFileSystemDataSource;
import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem;
import a3m.com.dsrl.dfu.model.UpdatePackageItem;

import android.util.Log;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.repository.IConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.IAppStateController;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FirmwareUpdateRepository implements IFirmwareUpdateRepository {

    private static final String TAG = FirmwareUpdateRepository.class.getSimpleName();

    @Inject
    protected IAppStateController appStateController;

    @Inject
    protected ILoginRepository loginRepository;

    @Inject
    protected IConfigRepository configRepository;

    @Inject
    protected INetworkFirmwareDataSource networkFirmwareDataSource;

    @Inject
    protected IFileSystemDataSource fileSystemDataSource;

    @Inject
    protected IDBDataSource dbDataSource;

    @Inject
    protected IEquipmentDatasource equipmentDatasource;

    /**
     * Device id to active updater. Filled by updateFirmware and by the restore path in
     * updateStatus; entries are removed by clearData and, for finished updaters, by
     * getProcessingUpdaters.
     */
    private final Map<String, FirmwareUpdater> updatersCache;
    /**
     * Collects the subscriptions that connect fuListener to each updater's event stream.
     */
    private final CompositeDisposable fuSubscriptions;
    /**
     * One subject per device, removed by clearData or when a status check fails.
     */
    private final Map<String, BehaviorSubject<Checker>> checkerSubjectCache;
    /**
     * Latest Checker per device. updateFirmware refuses to act without one, and clearCache empties
     * this map.
     */
    private final Map<String, Checker> checkersCache;
    /**
     * Device ids whose updater is being created; Set.add returning false for an id already present
     * is what blocks a second creation.
     */
    private final Set<String> pendingUpdaters = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Only builds the empty containers; the injected fields are set after construction and stay
     * null here.
     */
    @Inject
    public FirmwareUpdateRepository() {
        this.updatersCache = new ConcurrentHashMap<>();
        this.fuSubscriptions = new CompositeDisposable();
        this.checkerSubjectCache = new ConcurrentHashMap<>();
        this.checkersCache = new ConcurrentHashMap<>();
    }

    @Override
    public Observable<Checker> getStatusObservable(final String deviceId) {
        // Only the first call for a device, or the first after clearData or a failed check,
        // schedules a status check. Later callers share the same subject.
        BehaviorSubject<Checker> subject = checkerSubjectCache.get(deviceId);

        if (subject == null) {
            Log.i(TAG, "obs is null. create new");

            Checker checker = new Checker();
            checker.deviceId = deviceId;
            checker.state = Equipment.FU_CHECK_STATE_UNKNOWN;
            // BehaviorSubject replays its latest value, so subscribers first receive this UNKNOWN
            // checker until the delayed check emits.
            subject = BehaviorSubject.createDefault(checker);
            checkerSubjectCache.put(deviceId, subject);

            // If the check fails, the error is passed to subscribers and the subject is dropped,
            // so the next call checks again.
            Observable
                    .timer(1000, TimeUnit.MILLISECONDS)
                    .flatMap(aLong -> updateStatus(deviceId).toObservable())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(checker1 -> {
                        // The subject is looked up again because clearData may have completed or
                        // replaced it while the timer and the check were running.
                        BehaviorSubject<Checker> subject1 = checkerSubjectCache.get(checker1.deviceId);
                        if (subject1 != null && !subject1.hasComplete())
                            subject1.onNext(checker1);
                    }, throwable -> {
                        Log.e(TAG, "update status error:" + throwable.getMessage());
                        BehaviorSubject<Checker> subject1 = checkerSubjectCache.get(deviceId);
                        if (subject1 != null && !subject1.hasComplete()) {
                            // Two-argument remove drops the entry only if it still maps to this
                            // subject, so a newer subject for the same device is kept.
                            checkerSubjectCache.remove(deviceId, subject1);
                            subject1.onError(throwable);
                        }
                    });
        }

        return subject;
    }

    /**
     * Needs a Checker cached by an earlier status check; without one it only logs. A new updater
     * is created asynchronously, while an existing one is restarted only if it is neither in
     * progress nor finished.
     */
    @Override
    public void updateFirmware(String deviceId) {

        FirmwareUpdater updater = updatersCache.get(deviceId);
        final Checker checker = checkersCache.get(deviceId);

        if (checker == null) {
            Log.e(TAG, "checker is null!");
            return;
        }

        if (updater == null) {

            // A second call arriving during creation returns here instead of creating a second
            // updater.
            if (!pendingUpdaters.add(deviceId)) {
                Log.i(TAG, "updater creation already pending");
                return;
            }

            Log.i(TAG, "create new updater");

            Observable
                    .fromCallable(() -> {
                        // The package items are stored before the updater exists. If storing
                        // fails, the error branch clears the pending mark so a later call can
                        // retry.
                        dbDataSource.addUpdatePackageItems(checker.updatePackageItems);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {

                        FirmwareUpdater fu = new FirmwareUpdater(checker.deviceId, checker.updatePacketId);
                        // The updater is cached before the pending mark is removed, so no call in
                        // between sees neither and creates another one.
                        updatersCache.put(deviceId, fu);
                        pendingUpdaters.remove(deviceId);

                        final Disposable disposable = fu
                                .getObserver()
                                .observeOn(Schedulers.io())
                                .subscribe(fuListener);

                        fuSubscriptions.add(disposable);

                        // start is called only after fuListener has been subscribed to this
                        // updater's events.
                        fu.start();
                    }, throwable -> {
                        pendingUpdaters.remove(deviceId);
                        Log.e(TAG, "addUpdatePackageItems error:" + throwable.getMessage());
                    });

        } else {
            if (!updater.inProgress() && !updater.isFinished()) {
                Log.i(TAG, "updater already exist. InProgress=" + updater.inProgress() + " IsFinished=" + updater.isFinished() + " IsRestored:" + updater.isRestored());
                updater.start();
            } else {
                Log.i(TAG, "updater already exist. InProgress=" + updater.inProgress() + " IsFinished=" + updater.isFinished() + " IsRestored:" + updater.isRestored());
            }
        }
    }

    /**
     * Runs when subscribed. Old files for the device are deleted only after the network stream is
     * obtained, so a failed request leaves them in place. Any exception is printed and rethrown,
     * which the subscriber receives as onError.
     */
    @Override
    public Observable<File> downloadFirmwareFile(int packageId, String deviceId, String fileName) {

        return Observable.fromCallable(() -> {
            try {
                InputStream firmwareFile = networkFirmwareDataSource.getFirmwareFile(packageId, deviceId);
                fileSystemDataSource.deleteFirmwareFilesById(deviceId);
                return fileSystemDataSource.createFirmwareFileById(deviceId, firmwareFile, fileName + ".zip");
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        });
    }

    @Override
    public Observable<List<UpdatePackageItem>> getUpdatePackages(String deviceId) {
        // If the callable returns null, RxJava 2's fromCallable signals a NullPointerException
        // instead of emitting a value.
        return Observable.fromCallable(() -> dbDataSource.getUpdatePackageItems(deviceId));
    }

    @Override
    public Observable<UpdatePackageItem> getUpdatePackage(int packageId) {
        return Observable.fromCallable(() -> dbDataSource.getUpdatePackageItem(packageId));
    }

    @Override
    public Observable<Boolean> deleteUpdatePackages(String deviceId) {
        // Emits true once the deletion call returns.
        return Observable.fromCallable(() -> {
            dbDataSource.deleteUpdatePackageItems(deviceId);
            return true;
        });
    }

    /**
     * Completing the subject ends every subscriber's stream, and the next getStatusObservable call
     * starts a fresh subject and check. A subject must exist here, or get returns null and
     * onComplete throws a NullPointerException.
     */
    private void clearData(String deviceId) {
        updatersCache.remove(deviceId);
        checkersCache.remove(deviceId);
        checkerSubjectCache.get(deviceId).onComplete();
        checkerSubjectCache.remove(deviceId);
    }

    /**
     * Has three outcomes. A matching updater yields a new Checker; if the updater is restored, it
     * is also cached, subscribed and restarted. With no matching updater, the cached Checker is
     * reused. Otherwise a network check runs. Device ids are matched ignoring case.
     */
    private Single<Checker> updateStatus(String deviceId) {
        return getProcessingUpdaters().flatMap(updaters -> {
            Log.d(TAG, "processing updates count:" + updaters.size());

            FirmwareUpdater updater = null;

            for (FirmwareUpdater firmwareUpdater : updaters) {
                if (firmwareUpdater.getDeviceId().equalsIgnoreCase(deviceId)) {
                    updater = firmwareUpdater;
                    break;
                }
            }

            if (updater != null) {
                Log.d(TAG, "found updater for id:" + updater.getDeviceId() + " creating checker");
                Checker checker = new Checker();
                checker.deviceId = deviceId;

                if (updater.isRestored()) {

                    Log.i(TAG, "restore updater for id:" + updater.getDeviceId());

                    checker.state = Equipment.FU_STATE_IN_PROCESS;
                    // Caching the restored updater lets a later updateFirmware find it instead of
                    // creating a duplicate.
                    updatersCache.put(deviceId, updater);

                    final Disposable disposable = updater
                            .getObserver()
                            .observeOn(Schedulers.io())
                            .subscribe(fuListener);

                    fuSubscriptions.add(disposable);

                    updater.start();
                } else {
                    Log.i(TAG, "processing updater:in progress:" + updater.inProgress() + " finished:" + updater.isFinished());

                    // If the updater is neither restored nor in progress, state keeps the
                    // Checker's initial value.
                    if (updater.inProgress()) {
                        checker.state = Equipment.FU_STATE_IN_PROCESS;
                    }
                }
                // This checker replaces any earlier one and carries no package items or packet id.
                checkersCache.put(deviceId, checker);
                return Single.just(checker);
            } else {
                Checker checker = checkersCache.get(deviceId);
                if (checker == null) {
                    Log.d(TAG, "creating network checker for id:" + deviceId);
                    return createNetworkCheckObservable(deviceId);
                } else {
                    Log.d(TAG, "return existing checker for id:" + deviceId);
                    return Single.just(checker);
                }
            }
        });
    }

    /**
     * Only checkers are cleared, so a later updateStatus without an updater goes to the network.
     * That happens only when a new subject triggers a check.
     */
    @Override
    public void clearCache() {
        checkersCache.clear();
    }

    /**
     * When the cache is empty, updaters are rebuilt from stored process items without being cached
     * here. Otherwise finished updaters are removed from the cache, and a copy of the remaining
     * cache values is returned.
     */
    private Single<List<FirmwareUpdater>> getProcessingUpdaters() {
        return Single
                .fromCallable(updatersCache::isEmpty)
                .flatMap(cacheIsEmpty -> {
                    if (cacheIsEmpty) {
                        // nothing cached: rebuild updaters from the stored process items
                        return dbDataSource
                                .getFirmwareUpdateItems()
                                .map((Function<List<FirmwareUpdateProcessItem>, List<FirmwareUpdater>>) firmwareUpdateProcessItems -> {

                                    List<FirmwareUpdater> result = new ArrayList<>();

                                    if (firmwareUpdateProcessItems == null || firmwareUpdateProcessItems.size() == 0)
                                        return result;

                                    for (FirmwareUpdateProcessItem item : firmwareUpdateProcessItems)
                                        result.add(FirmwareUpdater.createFrom(item));

                                    return result;
                                });
                    } else {
                        return Single.fromCallable(() -> {
                            List<FirmwareUpdater> updaters = new ArrayList<>();

                            for (Iterator<FirmwareUpdater> iterator = updatersCache.values().iterator();
                                 iterator.hasNext(); ) {
                                FirmwareUpdater updater = iterator.next();
                                if (updater.isFinished()) {
                                    iterator.remove();
                                } else {
                                    updaters.add(updater);
                                }
                            }

                            return new ArrayList<>(updatersCache.values());
                        });
                    }
                });
    }

    private Single<Checker> createNetworkCheckObservable(final String deviceId) {

        return Single
                .fromCallable(() -> equipmentDatasource.getEquipment(deviceId))
                .flatMap(equipment -> {
                    List<UpdatePackageItem> packages = new ArrayList<>();
                    try {
                        packages = networkFirmwareDataSource.getUpdatePackages();
                    } catch (Exception e) {
                        Log.e(TAG, "error occurred:" + e.getMessage());
                        e.printStackTrace();
                        // This error travels through updateStatus to getStatusObservable's error
                        // handler, which drops the device's subject.
                        return Single.error(e);
                    }

                    return Single.just(packages);
                })
                .flatMap(updatePackageItems -> {
                    Equipment equipment = equipmentDatasource.getEquipment(deviceId);

                    if (updatePackageItems != null) {
                        for (UpdatePackageItem item : updatePackageItems) {
                            // Each package is tagged with this device id before selection and
                            // before the list is stored on the checker.
                            item.deviceId = deviceId;
                        }
                    }

                    /*pick the package to download for this device*/
                    UpdatePackageItem itemForDownload = DfuUtil.selectDownloadIdPackage(updatePackageItems, equipment);

                    Checker checker = new Checker();
                    checker.deviceId = deviceId;
                    checker.updatePackageItems = updatePackageItems;

                    // The checker is cached even when no package is chosen; its state then keeps
                    // its initial value.
                    checkersCache.put(checker.deviceId, checker);

                    if (itemForDownload != null) {
                        checker.updatePacketId = itemForDownload.getPackageId();
                        checker.item = itemForDownload;

                        // Because selectDownloadIdPackage prefers mandatory packages, FORCED
                        // appears whenever any newer mandatory package exists.
                        if (itemForDownload.isOptional()) {
                            Log.i(TAG, "found ready to update");
                            checker.state = Equipment.FU_CHECK_STATE_READY_TO_UPDATE;
                        } else {
                            Log.i(TAG, "found forced to update");
                            checker.state = Equipment.FU_CHECK_STATE_FORCED_TO_UPDATE;
                        }
                    }

                    return Single.just(checker);
                });
    }

    @Override
    public Observable<Boolean> addFirmwareUpdateProcessItem(FirmwareUpdateProcessItem item) {
        // These three methods run their database call on subscription and emit its Boolean result.
        return Observable.fromCallable(() -> dbDataSource.addFirmwareUpdateProcessItem(item));
    }

    @Override
    public Observable<Boolean> updateFirmwareUpdateProcessItem(FirmwareUpdateProcessItem item) {
        return Observable.fromCallable(() -> dbDataSource.updateFirmwareUpdateProcessItem(item));
    }

    @Override
    public Observable<Boolean> deleteFirmwareUpdateProcessItem(String deviceId) {
        return Observable.fromCallable(() -> dbDataSource.deleteFirmwareUpdateProcessItem(deviceId));
    }

    /**
     * Runs on the io scheduler. Events are ignored when the device has no live subject, and a
     * Checker is created if none is cached. On failure or success, the final state is emitted
     * before clearData completes the subject, so subscribers receive it. The network status report
     * comes last, and its errors are only logged.
     */
    private Consumer<FirmwareUpdater.UpdateData> fuListener = new Consumer<FirmwareUpdater.UpdateData>() {
        @Override
        public void accept(FirmwareUpdater.UpdateData data) throws Exception {
            Log.i(TAG, "notify listeners with update success");

            BehaviorSubject<Checker> subject = checkerSubjectCache.get(data.getId());
            Checker checker = checkersCache.get(data.getId());

            if (subject == null || subject.hasComplete()) {
                Log.e(TAG, "checker subject null or completed!!!");
                return;
            }

            if (checker == null) {
                checker = new Checker();
                checker.deviceId = data.getId();
                checkersCache.put(checker.deviceId, checker);
            }

            switch (data.event) {
                case UPDATE_STARTED:
                    Log.i(TAG, "update started");
                    checker.state = Equipment.FU_STATE_IN_PROCESS;
                    subject.onNext(checker);
                    break;
                case UPDATE_FAILED:
                    // FAILED events must carry a non-null throwable, because it is dereferenced
                    // here.
                    Log.i(TAG, "update FAILED:" + data.state.name() + " error:" + data.throwable.getMessage());

                    checker.state = Equipment.FU_STATE_FAILED;
                    subject.onNext(checker);
                    clearData(checker.deviceId);
                    try {
                        networkFirmwareDataSource.updateFirmwareStatus(checker.updatePacketId, checker.deviceId, "UPDATE_FAIL");
                    } catch (Exception e) {
                        Log.e(TAG, "error send fu status:" + e.getMessage());
                    }
                    break;
                case UPDATE_SUCCESS:
                    Log.i(TAG, "update complete:");
                    checker.state = Equipment.FU_STATE_COMPLETED;
                    subject.onNext(checker);
                    clearData(checker.deviceId);
                    try {
                        networkFirmwareDataSource.updateFirmwareStatus(checker.updatePacketId, checker.deviceId, "UPDATE_SUCCESS");
                    } catch (Exception e) {
                        Log.e(TAG, "error send fu status:" + e.getMessage());
                    }
                    break;
                // Progress only reaches the log and is never pushed to subscribers.
                case DFU_PROGRESS_CHANGED:
                    Log.i(TAG, "onProgressChanged:" + data.progress);
                    break;
            }
        }
    };

}
