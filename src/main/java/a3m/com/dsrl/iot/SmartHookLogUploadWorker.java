/*
 * Uploads the not-yet-synced events of every smart hook equipment to the IoT hub. doWork injects
 * its fields and goes on only when the connection is enabled and no guest user value is present.
 * It then loops over all smart hooks, fetches each one's repository, takes its pending events and
 * sends any non-empty list through IotHubHelper with this worker as the callback. Once past that
 * check it returns success; otherwise it returns failure.
 */
package a3m.com.dsrl.iot;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository;
import a3m.com.dsrl.db.model.ILogEntry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.quaranix.csce.core.architecture.datasource.IEquipmentDatasource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.state.StatesObservable;

import java.util.List;

import javax.inject.Inject;

public class SmartHookLogUploadWorker extends IotWorker {

    public static final String TAG = "SmartHookLogUploadWorker";

    @Inject
    StatesObservable statesObservable;
    @Inject
    IotHubHelper iotHelper;
    @Inject
    IEquipmentDatasource equipmentDatasource;
    @Inject
    ILoginRepository loginRepository;

    public SmartHookLogUploadWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Taken once before the loop, so every smart hook is queried with the same cutoff time.
        long timeNow = System.currentTimeMillis();
        App3M.getInstance().getApplicationComponent().inject(this);
        if (statesObservable.isConnectionEnabled() && !(loginRepository.getGuestUser().blockingFirst() instanceof Optional.Value)) {
            List<Equipment> smartHooks = equipmentDatasource.getEquipmentsByType(EquipmentType.SMARTHOOK);
            for (Equipment equipment : smartHooks) {
                //noinspection unchecked
                ISHRepository shRepository = (ISHRepository) RepositoryManager.getRepository(equipment.getId(), EquipmentType.SMARTHOOK);
                //noinspection unchecked
                List<? extends ILogEntry> notSynced = shRepository.getAllNotSyncedEventsWithConnectionInfoAndMarkAsSynced(timeNow);

                if (!notSynced.isEmpty()) {
                    // The returned error string is not checked; results reach this worker only
                    // through the IotWorker callbacks.
                    iotHelper.sendMessage(equipment.getId(), notSynced, this);
                }
            }

            // Success is returned whatever the individual sends did.
            return Result.success();
        }

        return Result.failure();
    }
}
