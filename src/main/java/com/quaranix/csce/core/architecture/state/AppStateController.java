/*
 * Reacts to lost authorization by opening a dialog that asks the user to authenticate, after a
 * short delay on the main thread, and shows it once per unauthorized episode. A session object
 * marks that an episode is open. onUserNotAuthorized starts one only when none exists, and
 * onAuthorizationResult closes it, so the next loss of authorization triggers the dialog again.
 */
package com.quaranix.csce.core.architecture.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quaranix.csce.core.ui.INavigationHelper;

import javax.inject.Inject;

public class AppStateController implements IAppStateController {
    private static final String TAG = AppStateController.class.getSimpleName();
    private final Handler handler;
    @Inject
    protected Context context;
    @Inject
    INavigationHelper navigationHelper;
    private UserNotAuthorizedSession userNotAuthorizedSession;

    @Inject
    public AppStateController() {
        // Bound to the main looper so the delayed dialog call runs on the UI thread, whichever
        // thread reported the failure.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public synchronized void onUserNotAuthorized() {
        Log.i(TAG, "onUserNotAuthorized");
        if (userNotAuthorizedSession != null) {
            return;
        }
        Log.i(TAG, "start session");
        userNotAuthorizedSession = new UserNotAuthorizedSession();
        handler.postDelayed(() -> {
            Log.i(TAG, "onUserNotAuthorized");
            navigationHelper.callConnectionAvailableDialogAuthNeeded(context);
        }, 500);
    }

    @Override
    public synchronized void onAuthorizationResult(UserAuthorizationEvent event) {
        Log.i(TAG, "onAuthorizationResult authed:" + event.val);
        // Cleared whether event.val is true or false, which reopens the gate checked at the start
        // of onUserNotAuthorized.
        userNotAuthorizedSession = null;
    }

    private class UserNotAuthorizedSession {
        private long startTs = System.currentTimeMillis();

        public long getTimestamp() {
            return startTs;
        }

        public UserNotAuthorizedSession() {
        }
    }
}
