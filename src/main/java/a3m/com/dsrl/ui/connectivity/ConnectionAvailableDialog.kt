/*
 * Shows a connection-available message as a dialog inside this activity, using the TITLE extra or
 * a default login message. OK clears the task and opens StartActivity. Cancelling, by back press
 * or the Cancel button shown only when the CANCELABLE extra is true, closes the activity and
 * reports a false authorization result to the injected app state controller.
 */
package a3m.com.dsrl.ui.connectivity

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.login.StartActivity
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.quaranix.csce.core.architecture.state.IAppStateController
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Specifies internet connection available dialog activity
 */
class ConnectionAvailableDialog : AppCompatActivity() {

    @Inject
    lateinit var appStateController: IAppStateController

    /**
     * Called when activity is created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     * previously being shut down then this Bundle contains the data it most
     * recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so appStateController is set before any listener
        // can use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        var titleText = intent.getStringExtra(TITLE)
        if (titleText == null) {
            titleText = getString(R.string.alert_dialog_connection_available_login)
        }
        // Defaults to false, so without the extra back press can't dismiss the dialog and only OK
        // is shown.
        val cancelable = intent.getBooleanExtra(CANCELABLE, false)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder
                .setMessage(titleText)
                .setCancelable(cancelable)
                .setOnCancelListener {
                    finish()
                    // Zero animations close the activity with no transition.
                    overridePendingTransition(0, 0)

                    val event = IAppStateController.UserAuthorizationEvent()
                    event.`val` = false
                    appStateController.onAuthorizationResult(event)
                }
                .setPositiveButton(resources.getString(R.string.alert_dialog_ok)) { dialog, _ ->
                    dialog.dismiss()
                    // OK reports no authorization result; it restarts at StartActivity with a
                    // cleared task.
                    StartActivity.startActivityClearTask(this)
                    finish()
                    overridePendingTransition(0, 0)
                }

        if (cancelable) {
            // Does the same as the cancel listener, reporting val = false.
            alertDialogBuilder.setNegativeButton(resources.getString(R.string.dialog_cancel)) { dialog, _ ->
                dialog.dismiss()
                finish()
                overridePendingTransition(0, 0)

                val event = IAppStateController.UserAuthorizationEvent()
                event.`val` = false
                appStateController.onAuthorizationResult(event)
            }
        }

        val alert = alertDialogBuilder.create()
        alert.show()
    }

    companion object {
        const val TITLE = "title"
        const val CANCELABLE = "cancelable"
    }
}
