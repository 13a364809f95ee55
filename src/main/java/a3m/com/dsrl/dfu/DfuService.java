/*
 * Configures the Nordic DFU background service for this app: its notifications open
 * DfuNotificationActivity, the base service's debug mode is off, and task removal is logged before
 * the base handling runs.
 */
package a3m.com.dsrl.dfu;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    private static final String TAG = DfuService.class.getSimpleName();

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuNotificationActivity.class;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        Log.i(TAG, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    protected boolean isDebug() {
        return false;
    }
}
