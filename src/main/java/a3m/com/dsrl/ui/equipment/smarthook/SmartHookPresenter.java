/*
 * Keeps an hourly SmartHookLogUploadWorker job scheduled with WorkManager and lets the screen
 * request an extra upload at any time; the view hooks are empty and hold no state.
 */
package a3m.com.dsrl.ui.equipment.smarthook;

import a3m.com.dsrl.iot.SmartHookLogUploadWorker;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class SmartHookPresenter implements ISmartHookContract.ISmartHookPresenter {

    /**
     * KEEP leaves an already pending job with this unique name in place, so building many
     * presenters still yields a single hourly schedule.
     */
    SmartHookPresenter() {
        PeriodicWorkRequest logUploadWork = new PeriodicWorkRequest.Builder(
                SmartHookLogUploadWorker.class, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance().enqueueUniquePeriodicWork("SmartHookLogUploadWorker",
                ExistingPeriodicWorkPolicy.KEEP, logUploadWork);
    }

    @Override
    public void attachView(ISmartHookContract.ISmartHookView view) {

    }

    @Override
    public void detachView(ISmartHookContract.ISmartHookView view) {

    }

    @Override
    public void forceUploadLogs() {
        // The request has no unique name, so each call queues another independent run beside the
        // hourly one.
        OneTimeWorkRequest logUploadWork = new OneTimeWorkRequest.Builder(
                SmartHookLogUploadWorker.class).build();
        WorkManager.getInstance().enqueue(logUploadWork);
    }
}
