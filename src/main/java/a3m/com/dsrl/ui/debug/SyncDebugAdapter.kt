package a3m.com.dsrl.ui.debug

import a3m.com.dsrl.R
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.SyncAnchor

/**
 * Lists SyncAnchor rows in a RecyclerView from its own copy of the anchors. The constructor's
 * emailVisible flag sets each row's email icon once, when the holder is created. A listener set on
 * the adapter is passed to each row as it is bound. Call setEmailSendRequestedListener before rows
 * are bound for every row to get it.
 */
class SyncDebugAdapter(private val layoutInflater: LayoutInflater, private val emailVisible:Boolean)
    : RecyclerView.Adapter<SyncDebugAdapter.ViewHolder>(){

    private val data = ArrayList<SyncAnchor>()
    private var emailSendRequestedListener: OnEmailSendRequestedListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The cast requires the root of view_sync_anchor to be a SyncAnchorView; otherwise
         * creating a holder throws.
         */
        var syncAnchorView: SyncAnchorView = itemView as SyncAnchorView
        init {
            syncAnchorView.setEmailVisibility(emailVisible)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
        val v = layoutInflater.inflate(R.layout.view_sync_anchor, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.syncAnchorView.bind(data[position])
        // Copied to a local val so Kotlin can smart-cast it to non-null. A null listener leaves
        // any listener the recycled row already had.
        val listener = emailSendRequestedListener
        if(listener != null)
            holder.syncAnchorView.setEmailSendRequestedListener(listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * change what is shown until setData is called again. Every row is then redrawn.
     */
    fun setData(data: List<SyncAnchor>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun setEmailSendRequestedListener(emailSendRequestedListener: OnEmailSendRequestedListener?) {
        this.emailSendRequestedListener = emailSendRequestedListener
    }

    interface OnEmailSendRequestedListener{
        fun onEmailRequested(deviceId: String?)
    }
}
