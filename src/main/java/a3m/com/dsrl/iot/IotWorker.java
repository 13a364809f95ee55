/*
 * Base WorkManager worker that also serves as the IoT hub result callback. Successes are ignored,
 * an UNAUTHORIZED result sends an app-wide broadcast with a fixed action so another component can
 * react, and other errors are dropped; subclasses supply doWork.
 */
package a3m.com.dsrl.iot;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class IotWorker extends Worker implements IotHubHelper.IotHubCallback {

    public IotWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(ErrorReason errorReason) {
        if (IotHubHelper.IotHubCallback.ErrorReason.UNAUTHORIZED.equals(errorReason)) {
            getApplicationContext().sendBroadcast(new Intent("com.quaranix.csce.core.IotUnauthorizedBroadcastReceiver.ACTION_UNAUTHORIZED"));
        }
    }
}
