/*
 * Reads and writes sync state for equipment: one sync anchor and one background worker id per
 * equipment id, plus the log entries a device still has to sync. Queries wrapped with RXSQLite run
 * when subscribed and emit through Observables. findWorkerId and updateWorkerIds run at once on
 * the calling thread. clearSyncInfoForEquipment ties the two tables to WorkManager: it deletes an
 * equipment's anchor and worker row and cancels the matching work request.
 * updateEntriesSuccessfullySynced flags sent log entries in a background transaction.
 */
package a3m.com.dsrl.db.accessors;

import a3m.com.dsrl.db.AppDatabase;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.db.model.LogEntry_Table;
import a3m.com.dsrl.db.model.WorkerIds;
import a3m.com.dsrl.db.model.WorkerIds_Table;

import androidx.work.WorkManager;

import com.quaranix.csce.core.architecture.model.SyncAnchor;
import com.quaranix.csce.core.architecture.model.SyncAnchor_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class SyncRepository {

    @Inject
    public SyncRepository() {
    }

    /**
     * Emits the anchor whose equipmentId matches. querySingle yields a Maybe, so when no row
     * matches, the Observable completes without emitting anything.
     */
    public Observable<SyncAnchor> getSyncAnchorForEquipment(String equipmentId) {
        return RXSQLite.rx(
                SQLite.select()
                        .from(SyncAnchor.class)
                        .where(SyncAnchor_Table.equipmentId.eq(equipmentId)))
                .querySingle().toObservable();
    }

    /**
     * Returns, as one list, only the rows for this device with isSynced false. When nothing is
     * pending it emits an empty list, not an error.
     */
    public Observable<List<LogEntry>> queryNewLogs(String deviceId) {
        return RXSQLite.rx(
                SQLite.select()
                        .from(LogEntry.class)
                        .where(LogEntry_Table.deviceId.eq(deviceId))
                        .and(LogEntry_Table.isSynced.eq(false))
        ).queryList().toObservable();
    }

    public Observable<Boolean> updateSyncAnchor(SyncAnchor anchor) {
        return anchor.save().toObservable();
    }

    /**
     * Runs on the calling thread and returns null when the equipment has no stored worker row.
     */
    public WorkerIds findWorkerId(String equipmentId) {
        return SQLite.select()
                .from(WorkerIds.class)
                .where(WorkerIds_Table.equipmentId.eq(equipmentId))
                .querySingle();
    }

    /**
     * Saves through the model adapter, which updates the row if it exists and inserts it
     * otherwise. The result tells whether that write succeeded.
     */
    public boolean updateWorkerIds(WorkerIds workerIds) {
        return FlowManager.getModelAdapter(WorkerIds.class)
                .save(workerIds);
    }

    public Observable<List<SyncAnchor>> queryAllSyncAnchors() {
        return RXSQLite.rx(
                SQLite.select()
                        .from(SyncAnchor.class)
        ).queryList().toObservable();
    }

    /**
     * Nothing runs until the Completable is subscribed. Any exception ends it with an error, for
     * example UUID.fromString failing on a stored worker id that is not in UUID form.
     */
    public Completable clearSyncInfoForEquipment(String equipmentId) {
        return Completable.fromAction(() -> {
            // delete the associated anchor
            SQLite.delete(SyncAnchor.class)
                    .where(SyncAnchor_Table.equipmentId.eq(equipmentId))
                    .execute();

            // remove the worker entry and cancel the worker if it exists
            WorkerIds workerIds = SQLite.select()
                    .from(WorkerIds.class)
                    .where(WorkerIds_Table.equipmentId.eq(equipmentId))
                    .querySingle();
            // The worker row is read before it is deleted because its stored id is needed to
            // cancel the work. With no row, only the anchor is removed.
            if (workerIds != null) {
                SQLite.delete(WorkerIds.class)
                        .where(WorkerIds_Table.equipmentId.eq(equipmentId))
                        .execute();
                WorkManager.getInstance().cancelWorkById(UUID.fromString(workerIds.getWorkerId()));
            }
        });
    }

    public void updateEntriesSuccessfullySynced(List<LogEntry> successfullySyncedEntries) {
        // Each entry is flagged synced and then saved, in turn, inside one transaction body.
        ProcessModelTransaction<LogEntry> logProcessModel = new ProcessModelTransaction.Builder<>(successfullySyncedEntries, (LogEntry model, DatabaseWrapper wrapper) -> {
            model.setSynced(true);
            model.save();
        }).build();
        // beginTransactionAsync queues the work, so this method returns before the rows are
        // written and callers get no completion signal.
        Transaction trans = FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(logProcessModel).build();
        trans.execute();
    }
}
