/*
 * Uploads new log entries for one equipment, whose id arrives in the work input data under
 * KEY_EQUIPMENT_ID. doWork injects its fields and goes on only when the connection is enabled and
 * no guest user value is present. It then runs a blocking Rx chain: load or create the equipment's
 * sync anchor, bump and save its sync count, query new logs, send them through IotHubHelper and
 * store the outcome on the anchor. The worker returns failure when that check fails, retry when
 * the chain errors, and success otherwise, including when the id is empty.
 */
package a3m.com.dsrl.iot;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.db.accessors.SyncRepository;
import a3m.com.dsrl.db.model.LogEntry;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.WorkerParameters;

import com.quaranix.csce.core.architecture.model.SyncAnchor;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class LogUploadWorker extends IotWorker {

    public static final String TAG = LogUploadWorker.class.getSimpleName();
    public static final String KEY_EQUIPMENT_ID = "equipment_id";

    @Inject
    IotHubHelper helper;
    @Inject
    StatesObservable statesObservable;
    @Inject
    ILoginRepository loginRepository;
    private final SyncRepository syncRepository;

    /**
     * Set in the first flatMap and read in the second, so both steps of the chain work on the same
     * anchor.
     */
    private SyncAnchor syncAnchor;

    public LogUploadWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        syncRepository = new SyncRepository();
    }

    @NonNull
    @Override
    public Result doWork() {
        // The @Inject fields stay null until this runs, so it must come before any use of them.
        App3M.getInstance().getApplicationComponent().inject(this);
        if (statesObservable.isConnectionEnabled() && !(loginRepository.getGuestUser().blockingFirst() instanceof Optional.Value)) {
            String equipId = getInputData().getString(KEY_EQUIPMENT_ID);
            if (!TextUtils.isEmpty(equipId)) {
                // No stored anchor completes the query empty: the first sync starts a new one.
                Observable<Boolean> syncTask = syncRepository.getSyncAnchorForEquipment(equipId)
                        .defaultIfEmpty(new SyncAnchor(equipId))
                        .flatMap(syncAnchor -> {
                            if (syncAnchor == null) {
                                this.syncAnchor = new SyncAnchor(equipId);
                            } else {
                                this.syncAnchor = syncAnchor;
                            }
                            // The count grows on every run that reaches this point, including runs
                            // with no new logs or a failed upload; the save is started without
                            // waiting for it.
                            this.syncAnchor.setSyncCount(this.syncAnchor.getSyncCount() + 1);
                            this.syncAnchor.save().subscribe();
                            return syncRepository.queryNewLogs(this.syncAnchor.getEquipmentId());
                        }).flatMap(newLogs -> {
                            if (!newLogs.isEmpty()) {
                                // Null here means the messages were queued without an exception.
                                // The hub's delivery result arrives later through onSuccess or
                                // onError, so lastSyncSuccessful reflects queuing only.
                                String syncError = uploadEntries(equipId, newLogs);
                                syncAnchor.setLastSyncSuccessful(syncError == null);
                                syncAnchor.setErrorMsg(syncError);
                                // Only on success are the anchor's timestamps advanced and the
                                // entries marked synced; the anchor is stored in both cases.
                                if (syncError == null) {
                                    syncAnchor.setLastUploadedLogEntryTimestampSec(newLogs.get(newLogs.size() - 1).getTimestamp());
                                    syncAnchor.setLastSyncTimeStamp(System.currentTimeMillis());
                                    syncRepository.updateEntriesSuccessfullySynced(newLogs);
                                }
                                return syncRepository.updateSyncAnchor(syncAnchor);
                            } else {
                                Log.i(TAG, "doWork skipped, no new log entries found");
                                return Observable.just(true);
                            }
                        });

                // A one-element array lets the error lambda set a flag, which a local boolean
                // would not allow under the lambda capture rules.
                final boolean[] failed = {false};
                syncTask.blockingSubscribe(
                        aBoolean -> {
                            Log.i(TAG, "doWork: finished upload task sucessfully");
                        }, error -> {
                            Log.e(TAG, "doWork: error:" + error.getMessage(), error);
                            failed[0] = true;
                        }
                );
                if (failed[0]) {
                    // Retry asks WorkManager to run this work again later.
                    return Result.retry();
                }
            }
            return Result.success();
        }
        return Result.failure();
    }

    @Nullable
    private String uploadEntries(String equipId, List<LogEntry> entries) {
        Log.i(TAG, "upload entries: " + entries.size() + " items");
        return helper.sendMessage(equipId, entries, this);
    }
}
