/*
 * Implements the INavigationHelper callbacks for this app. Two methods open screens through the
 * activities' static start methods, one builds a display string from the app name, and two launch
 * ConnectionAvailableDialog as an activity, the second with extras that make it non-cancelable and
 * give it an authentication title.
 */
package a3m.com.dsrl.ui;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.connectivity.ConnectionAvailableDialog;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;

import android.content.Context;
import android.content.Intent;

import com.quaranix.csce.core.ui.INavigationHelper;

public class NavigationHelper implements INavigationHelper {

    @Override
    public void openMainActivity(Context context) {
        MainActivity.start(context);
    }

    @Override
    public String generateBuildInfo(Context context) {
        // Appends a hard-coded version suffix to the localized app name, so the suffix does not
        // change unless this literal is edited.
        return context.getResources().getString(R.string.app_name)
                + " v.1.9.0";
    }

    @Override
    public void openWelcomeChoiceActivity(Context context) {
        WelcomeChoiceActivity.start(context);
    }


    @Override
    public void callConnectionAvailableDialog(Context context) {
        Intent intent = new Intent(context, ConnectionAvailableDialog.class);
        // Needed because the caller's context may not be an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void callConnectionAvailableDialogAuthNeeded(Context context) {
        Intent intent = new Intent(context, ConnectionAvailableDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys are plain strings, so any rename here must be matched wherever the
        // dialog reads them.
        intent.putExtra("cancelable", false);
        intent.putExtra("title", context.getResources().getString(R.string.alert_dialog_auth_needed));
        context.startActivity(intent);
    }
}
