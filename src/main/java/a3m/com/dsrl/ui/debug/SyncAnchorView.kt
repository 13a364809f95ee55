/*
 * Shows one SyncAnchor as a list row. The row has a serial number, formatted sync details and a
 * status icon tinted green or red. bind stores the anchor and prepares the error text that a later
 * click may show. Clicks on the email icon go to a listener set by the adapter, passing the
 * anchor's equipment ID. Clicks anywhere else open an error dialog, but only when the last sync
 * failed.
 */
package a3m.com.dsrl.ui.debug

import a3m.com.dsrl.R
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaranix.csce.core.architecture.model.SyncAnchor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SyncAnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener{
    private var emailSendRequestedListener: SyncDebugAdapter.OnEmailSendRequestedListener? = null
    private var syncAnchor: SyncAnchor? = null
    private var errorMessage: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skips listener setup in the layout editor's preview, where the view isn't running in an
        // app.
        if (isInEditMode) {
            return
        }
        // The same listener handles both the whole row and the email icon; onClick tells them
        // apart by view ID.
        setOnClickListener(this)
        findViewById<ImageView>(R.id.email_icon).setOnClickListener(this)
    }

    fun bind(syncAnchor: SyncAnchor) {
        this.syncAnchor = syncAnchor
        val serialNumber = findViewById<TextView>(R.id.serial_number)
        serialNumber.text = syncAnchor.equipmentId
        // lastSyncTimeStamp is used directly as milliseconds.
        val dataFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.getDefault())
        val lastSyncDate = dataFormat.format(Date(syncAnchor.lastSyncTimeStamp))
        // The upload timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds
        // that Date expects.
        val lastUploadedLogEntry = dataFormat.format(Date(syncAnchor.lastUploadedLogEntryTimestampSec * 1000))
        val infoMessage = findViewById<TextView>(R.id.info_message)
        infoMessage.text = resources.getString(R.string.sync_debug_format,
                lastSyncDate,
                syncAnchor.syncCount,
                lastUploadedLogEntry)

        if (syncAnchor.isLastSyncSuccessful) {
            findViewById<ImageView>(R.id.status_icon).setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY)
        } else {
            findViewById<ImageView>(R.id.status_icon).setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY)
            // errorMessage is set only on failure and is not cleared on success. The dialog reads
            // it only when isLastSyncSuccessful is false, so an old value is never shown for a
            // successful anchor.
            errorMessage = "Message: ${syncAnchor.errorMsg}"
        }
    }

    fun setEmailSendRequestedListener(emailSendRequestedListener: SyncDebugAdapter.OnEmailSendRequestedListener) {
        this.emailSendRequestedListener = emailSendRequestedListener
    }

    fun setEmailVisibility(visible: Boolean) {
        val emailView = findViewById<ImageView>(R.id.email_icon)
        emailView.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Compares IDs so one listener can serve both the icon and the row. With no listener set,
        // icon clicks do nothing.
        if(v.id == findViewById<ImageView>(R.id.email_icon).id){
            emailSendRequestedListener?.onEmailRequested(syncAnchor?.equipmentId)
        }else if(syncAnchor != null && !syncAnchor!!.isLastSyncSuccessful) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Error happened during upload")
                    .setMessage(errorMessage)
                    .setCancelable(true)
                    .show()
        }
    }
}
