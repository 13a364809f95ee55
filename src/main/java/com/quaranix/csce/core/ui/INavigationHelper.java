/*
 * Declares the navigation actions a host app supplies: connection dialogs, opening the
 * welcome-choice or main screen, and building a build-info string from a Context.
 */
package com.quaranix.csce.core.ui;

import android.content.Context;

public interface INavigationHelper {

    void callConnectionAvailableDialog(Context context);

    void callConnectionAvailableDialogAuthNeeded(Context context);

    void openWelcomeChoiceActivity(Context context);

    void openMainActivity(Context context);


    String generateBuildInfo(Context context);

}
