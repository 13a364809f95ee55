/*
 * Connects one SmartHook, identified by its MAC address, to the local database and the equipment
 * repository. The constructor injects its dependencies, gets the BLE data source for that address
 * and subscribes to its connection states. On READY it stores the device characteristics and
 * requests the peripheral id. On DISCONNECTED it writes a stop event if any status arrived on that
 * connection. Each status from scheduleStatusUpdate goes to handleStatusUpdateReceived, which
 * numbers it within the connection, writes a start event for the first one, stores it and
 * refreshes the equipment's battery, maintenance and connection flags. Both handlers run on one
 * shared single-thread scheduler, so the per-connection counter is only changed from that thread.
 * The query methods do nothing until they are subscribed.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.smarthook;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.IBLEDataSourceManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.smarthook.ISHBleDataSource;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.db.model.SHUtil;
import a3m.com.dsrl.utils.DateUtil;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.utils.RxUtil;
import com.quaranix.csce.core.ui.utils.BatteryUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * SmartHooks repository implementation.
 */

public class SHRepository implements ISHRepository {
    private static final String TAG = SHRepository.class.getSimpleName();
    @Inject
    IBLEDataSourceManager bleDataSourceManager;
    @Inject
    protected IDBDataSource dbDataSource;
    @Inject
    protected IEquipmentRepository equipmentRepository;

    private ISHBleDataSource bleDataSource;
    private String macAddress;
    private EquipmentType equipmentType = EquipmentType.SMARTHOOK;
    private Observable<BLEConnectionState> connectionObservable;

    /**
     * Static, so every SHRepository instance, for every device, shares this one thread; anything
     * scheduled here runs strictly one after another.
     */
    private static final Scheduler synchronousScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Reset on every disconnect, so the first status of each connection gets index 1 and
     * triggers the start event.
     */
    private AtomicInteger lastStatusIndex = new AtomicInteger(0);

    public SHRepository(final String macAddress) {
        // Must run before the next lines, because bleDataSourceManager, dbDataSource and
        // equipmentRepository stay null until injection fills them.
        App3M.getInstance().getApplicationComponent().inject(this);
        this.macAddress = macAddress;
        this.bleDataSource = (ISHBleDataSource) bleDataSourceManager.getDataSource(macAddress, EquipmentType.SMARTHOOK);

        // Nothing sets this field before this point, so each new instance subscribes exactly once
        // to its data source's connection states.
        if (connectionObservable == null) {
            connectionObservable = this.bleDataSource.getConnectionObservable();
            connectionObservable
                    .observeOn(synchronousScheduler)
                    .subscribe(state -> {
                        //upsert connection state to equipment repository.
                        RxUtil.subscribeIo(equipmentRepository.updateByConnectionState(state, this.macAddress));
                        // A disconnect after a status of this connection writes a stop event tied to the last stored status entry.
                        if (state == BLEConnectionState.DISCONNECTED) {
                            // A value above 0 means at least one status was handled since the last
                            // disconnect; a connection that drops before any status writes no stop
                            // event.
                            if (lastStatusIndex.get() > 0) {
                                storeStopCollectingDataEvent();
                            }
                            // Resetting here makes the next connection's first status get index 1
                            // again.
                            lastStatusIndex.set(0);
                        } else if (state == BLEConnectionState.READY) {
                            //save the device characteristics.
                            equipmentRepository.updateCharacteristics(this.macAddress, bleDataSource.getCharacteristicsMap())
                                    .subscribeOn(synchronousScheduler)
                                    .subscribe();
                            //request and update peripheral device id.
                            requestPeripheralIdentifier()
                                    .subscribeOn(synchronousScheduler)
                                    .subscribe();
                        }
                    });
        }
    }

    @Override
    public Observable<SHStatusEntry> scheduleStatusUpdate(short interval) {
        // Read once per call, so every entry this subscription produces carries the same session
        // UUID, even across several emissions.
        String sessionUUID = bleDataSource.getLastConnectionSessionUUID().toString();
        Log.i(TAG, "scheduleStatusUpdate in session: " + sessionUUID);
        // Each response becomes an entry stamped with the phone's receive time; observeOn moves
        // the handler onto the shared thread so its counter increment cannot interleave with the
        // disconnect reset.
        return bleDataSource.requestStatusUpdate(interval)
                .flatMap(susCmdResponse -> Observable.fromCallable(() -> SHStatusEntry.createFrom(susCmdResponse, macAddress, sessionUUID, System.currentTimeMillis())))
                .observeOn(synchronousScheduler)
                .doOnNext(this::handleStatusUpdateReceived);
    }

    @Override
    public Observable<DeviceIdentifierCommandResponse> requestPeripheralIdentifier() {
        // The id update is a separate subscription on the io scheduler; the response still reaches
        // the caller without waiting for that write.
        return bleDataSource.requestPeripheralIdentifier()
                .doOnNext(deviceIdentifierCommandResponse -> equipmentRepository.updatePeripheralDeviceId(macAddress, deviceIdentifierCommandResponse.getDeviceUUID())
                        .subscribeOn(Schedulers.io())
                        .subscribe());
    }

    private void handleStatusUpdateReceived(final SHStatusEntry status) {
        Log.i(TAG, "on status updateState received. saving data");
        // Counts every status of this connection, for example 1, 2, 3; only index 1 writes the
        // start event.
        int statusIndex = lastStatusIndex.incrementAndGet();
        status.setIndex(statusIndex);
        if (statusIndex == 1) {
            Log.i(TAG, "1st status updateState:" + DateUtil.getTimeStr(bleDataSource.getLastConnectedTime()));
            storeStartCollectingDataEvent(status);
        }

        // Maintenance is flagged when any one of the four error codes equals 1.
        boolean isCurrMaintenance = status.getErrorCode1() == 1
                || status.getErrorCode2() == 1
                || status.getErrorCode1General() == 1
                || status.getErrorCode2General() == 1;

        // The status entry is stored whether or not a matching equipment record exists below.
        dbDataSource.addUpdateStatusEntry(status);

        // If the lookup yields no Optional.Value or a null equipment, the chain completes empty
        // and the equipment is left unchanged.
        equipmentRepository.getEquipment(macAddress)
                .flatMap(optionalEquipment -> {
                    if (optionalEquipment instanceof Optional.Value) {
                        Equipment equipment = ((Optional.Value<Equipment>) optionalEquipment).getValue();
                        if (equipment != null) {
                            //update smarthooks battery charge into equipment
                            int batteryPercentage = BatteryUtil.getSmartHooksBatteryStatus(status.getBatteryStatusSh1(), status.getBatteryStatusSh2());
                            equipment.setBatteryStatus(batteryPercentage);
                            //update equipment maintenance status
                            equipment.setMaintenanceRequired(isCurrMaintenance ? 1 : 0);
                            //update connection state.
                            equipment.setConnected(true);
                            equipment.setConnecting(false);
                            //upsert to repository
                            return equipmentRepository.updateEquipment(equipment);
                        }
                    }
                    return Observable.empty();
                }).subscribe();
    }

    @Override
    public Observable<Optional<SHStatusEntry>> getLastStatusEntry() {
        // The database result is wrapped in an Optional; callers test for Optional.Value before
        // reading it, as storeStopCollectingDataEvent does.
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getLastStatusEntry(macAddress)));
    }

    @Override
    public Observable<Optional<List<SHStatusEntry>>> getStatusEntries(long start, long end) {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getStatusEntries(macAddress, start, end)));
    }

    @Override
    public Observable<Optional<List<SHStatusEntry>>> getAllStatusEntries() {
        return Observable.fromCallable(() -> Optional.Companion.from(dbDataSource.getAllStatusEntries(macAddress)));
    }

    @Override
    public Observable<Boolean> addEvent(SHEvent event) {
        // Lazy: nothing is written until someone subscribes, which is why the private store
        // methods subscribe themselves.
        return Observable.fromCallable(() -> dbDataSource.addSHEvent(event));
    }

    @Override
    public Observable<Optional<List<SHEvent>>> getEvents(long start, long end) {
        return Observable.fromCallable(new Callable<Optional<List<SHEvent>>>() {
            @Override
            public Optional<List<SHEvent>> call() throws Exception {
                return Optional.Companion.from(dbDataSource.getSHEvents(macAddress, start, end));
            }
        });
    }

    @Override
    public Observable<Optional<List<SHEvent>>> getAllEvents() {
        return Observable.fromCallable(new Callable<Optional<List<SHEvent>>>() {
            @Override
            public Optional<List<SHEvent>> call() throws Exception {
                return Optional.Companion.from(dbDataSource.getAllSHEvents(macAddress));
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllEvents() {
        // Deletes this device's events, then its status entries, and emits true; an exception from
        // either call reaches the subscriber as an error.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                dbDataSource.deleteAllSHEvent(macAddress);
                dbDataSource.deleteAllStatusEntries(macAddress);

                return true;
            }
        });
    }

    @Override
    public String getDeviceId() {
        return this.macAddress;
    }

    @Override
    public EquipmentType getEquipmentType() {
        return this.equipmentType;
    }

    @Override
    public IConnectionManager getConnectionManager() {
        // The BLE data source also acts as the connection manager for this repository.
        return this.bleDataSource;
    }

    @Override
    public void release() {
        bleDataSource.disconnect();
    }

    /**
     * When the first status entry received in the session.
     */
    private void storeStartCollectingDataEvent(SHStatusEntry firstSHStatusEntry) {
        // The start event takes the first status entry's timestamp, not the current time.
        SHEvent event = new SHEvent(macAddress, firstSHStatusEntry.getTimestamp(), SHEvent.EVENT_TYPE_CONNECTED);
        event.setStatusEntry(firstSHStatusEntry);
        addEvent(event).subscribeOn(synchronousScheduler)
                .subscribe();
    }

    /**
     * When the device is disconnected, store a stop event with the last status entry.
     */
    private void storeStopCollectingDataEvent() {
        // The stop event takes the disconnect time. It is stored only if the database holds a last
        // status entry for this MAC address.
        SHEvent event = new SHEvent(macAddress, System.currentTimeMillis(), SHEvent.EVENT_TYPE_DISCONNECTED);
        getLastStatusEntry().subscribeOn(synchronousScheduler)
                .doOnNext(optionalSHStatusEntry -> {
                    if (optionalSHStatusEntry instanceof Optional.Value) {
                        SHStatusEntry lastStatusEntry = ((Optional.Value<SHStatusEntry>) optionalSHStatusEntry).getValue();
                        event.setStatusEntry(lastStatusEntry);

                        addEvent(event).subscribeOn(synchronousScheduler)
                                .subscribe();
                    }
                }).subscribe();
    }

    @Override
    public Observable<List<SHEvent>> getAllEventsWithConnectionInfo() {
        // zip pairs one emission from each source; both come from fromCallable and emit once, so
        // the result emits once. It holds events generated from every status entry plus the stored
        // events, sorted by time.
        return Observable.zip(getAllStatusEntries().map(optionalSHStatusEntries -> {
                    if (optionalSHStatusEntries instanceof Optional.Value) {
                        List<SHStatusEntry> statusEntries = ((Optional.Value<List<SHStatusEntry>>) optionalSHStatusEntries).getValue();
                        return SHUtil.generateEvents(statusEntries);
                    }
                    return Collections.<SHEvent>emptyList();
                }),
                getAllEvents().map(optionalEvents -> {
                    if (optionalEvents instanceof Optional.Value) {
                        return ((Optional.Value<List<SHEvent>>) optionalEvents).getValue();
                    }
                    return Collections.<SHEvent>emptyList();
                }),
                (generatedEvents, _events) -> mergeSHEvents(generatedEvents, _events)
        );
    }

    /**
     * Runs synchronously on the caller's thread. Each page of up to 5000 unsynced entries is
     * turned into events and then marked synced.
     */
    @Override
    public List<SHEvent> getAllNotSyncedEventsWithConnectionInfoAndMarkAsSynced(long queryStartTime) {
        List<SHEvent> events = new ArrayList<>();

        // handle by batches
        final int LIMIT = 5000; //5K records every time
        List<SHStatusEntry> notSyncedStatusEntries;
        // Holds the last entry of the previous page, so generateEvents also sees the change
        // between two pages.
        SHStatusEntry shStatusEntryInPreviousPage = null;
        List<Long> syncedDatetimeList = new ArrayList<>();
        do {
            syncedDatetimeList.clear();
            // The loop stops only when this returns an empty page, so each page must be marked
            // synced before the next query or the same page comes back again.
            notSyncedStatusEntries = dbDataSource.getNotSyncedStatusEntries(macAddress, LIMIT, queryStartTime);
            // Prepend the carried entry only when the new page is non-empty. For example, if page
            // one ends with entry E and page two starts with F, generateEvents gets E, F and the
            // rest of page two. E's timestamp is marked synced a second time.
            if (!notSyncedStatusEntries.isEmpty() && shStatusEntryInPreviousPage != null) {
                List<SHStatusEntry> mergedNotSyncedStatusEntries = new ArrayList<>(notSyncedStatusEntries.size() + 1);
                mergedNotSyncedStatusEntries.add(shStatusEntryInPreviousPage);
                mergedNotSyncedStatusEntries.addAll(notSyncedStatusEntries);
                notSyncedStatusEntries = mergedNotSyncedStatusEntries;
            }
            if (!notSyncedStatusEntries.isEmpty()) {
                List<SHEvent> _events = SHUtil.generateEvents(notSyncedStatusEntries);
                if (!_events.isEmpty()) {
                    events.addAll(_events);
                }
                // Timestamps are the keys used to mark the entries as synced.
                for (SHStatusEntry shStatusEntry : notSyncedStatusEntries) {
                    syncedDatetimeList.add(shStatusEntry.getTimestamp());
                }
                if (!syncedDatetimeList.isEmpty()) {
                    //mark the status entries as synced
                    dbDataSource.setSyncedToSHStatusEntry(macAddress, syncedDatetimeList);
                }

                // Remember this page's last entry for the next pass.
                shStatusEntryInPreviousPage = notSyncedStatusEntries.get(notSyncedStatusEntries.size() - 1);
            }
        } while (!notSyncedStatusEntries.isEmpty());
        // merge with the stored events not synced yet
        List<SHEvent> notSyncedSHEvents = dbDataSource.getAllNotSyncedSHEvents(macAddress, queryStartTime);
        // The list is reused here for the stored events' timestamps.
        syncedDatetimeList.clear();
        for (SHEvent shEvent : notSyncedSHEvents) {
            syncedDatetimeList.add(shEvent.getTimestamp());
        }
        if (!syncedDatetimeList.isEmpty()) {
            //mark the local events as synced
            dbDataSource.setSyncedToSHEvents(macAddress, syncedDatetimeList);
        }

        // Generated and stored events are returned as one list in time order.
        return mergeSHEvents(events, notSyncedSHEvents);
    }

    private List<SHEvent> mergeSHEvents(List<SHEvent> generated, List<SHEvent> stored) {
        List<SHEvent> list = new ArrayList<>();
        list.addAll(generated);
        list.addAll(stored);
        // Collections.sort is stable, so for equal timestamps the generated events stay ahead of
        // the stored ones.
        Collections.sort(list, (event1, event2) -> Long.compare(event1.getTimestamp(), event2.getTimestamp()));
        return list;
    }
}
