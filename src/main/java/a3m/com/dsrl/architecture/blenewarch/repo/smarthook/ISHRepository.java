package a3m.com.dsrl.architecture.blenewarch.repo.smarthook;

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.db.model.SHEvent;
import a3m.com.dsrl.db.model.SHStatusEntry;

import com.quaranix.csce.core.architecture.model.Optional;

import io.reactivex.Observable;

import java.util.List;

/**
 * SmartHooks repository.
 */
public interface ISHRepository extends IBaseRepository {
    /**
     * Request a status update from the SmartHooks.
     */
    Observable<SHStatusEntry> scheduleStatusUpdate(short cmdType);

    /**
     * SmartHook Status History Entries.
     */
    Observable<Optional<List<SHStatusEntry>>> getStatusEntries(long start, long end);

    /**
     * SmartHook Status History Entries.
     */
    Observable<Optional<List<SHStatusEntry>>> getAllStatusEntries();

    /**
     * SHEvent History Entries.
     */
    Observable<Optional<List<SHEvent>>> getEvents(long start, long end);

    /**
     * SHEvent History Entries.
     */
    Observable<Optional<List<SHEvent>>> getAllEvents();

    /**
     * Add a SHEvent with timestamp and state change data.
     *
     * @param event New SHEvent
     */
    Observable<Boolean> addEvent(SHEvent event);

    /**
     * Delete all the SHEvent and SHStatusEntry of this device.
     */
    Observable<Boolean> deleteAllEvents();

    /**
     * Request the peripheral identifier of device.
     */
    Observable<DeviceIdentifierCommandResponse> requestPeripheralIdentifier();

    /**
     * Latest stored status entry of this device, wrapped in Optional so a device with no history
     * can be told apart. The stop-collecting event written on disconnect takes its entry from
     * here, and that event is skipped when there is none.
     */
    Observable<Optional<SHStatusEntry>> getLastStatusEntry();

    /**
     * Get all SHStatusEntries and all SHEvent with connection info.
     */
    Observable<List<SHEvent>> getAllEventsWithConnectionInfo();

    /**
     * Get all SHStatusEntries and all SHEvent with connection info and not synced yet.
     */
    List<SHEvent> getAllNotSyncedEventsWithConnectionInfoAndMarkAsSynced(long queryStartTime);
}
