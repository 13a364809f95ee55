/*
 * Declares the sync-debug screen's contract: the presenter takes a view with a lifecycle and
 * handles email requests, and the view shows anchors and sends emails.
 */
package a3m.com.dsrl.ui.debug

import android.arch.lifecycle.Lifecycle
import com.quaranix.csce.core.architecture.model.SyncAnchor

interface ISyncDebugContract {
    interface View{
        fun bindAnchors(syncAnchors: List<SyncAnchor>)
        fun sendEmailIntent(filePath: String)
    }

    interface Presenter{
        fun takeView(view: View, lifecycle: Lifecycle)
        fun onEmailSendRequested(deviceId: String?)
    }
}
