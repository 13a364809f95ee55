/*
 * Lists LogEntry records in a RecyclerView, one row per entry. Each row shows the date and time
 * formatted from the entry's timestamp and a description built by LogHelper. setItems swaps in a
 * new list and redraws every row.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.LogEntry
import a3m.com.dsrl.ui.datalog.LogHelper
import a3m.com.dsrl.utils.DateUtil

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Log Item Adapter to work with logs
 *
 */
class LogItemAdapter : RecyclerView.Adapter<LogItemAdapter.ViewHolder>() {

    private var items: MutableList<LogEntry> = mutableListOf()

    fun setItems(items: MutableList<LogEntry>) {
        // Keeps the caller's list itself, so later changes to it appear only after another notify.
        this.items = items
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.log_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: LogEntry = items[position]

        holder.dateView.text = DateUtil.getTimeStr(item.timestamp, "yyyy.MM.dd")
        // "H:mm" gives the hour with no leading zero, for example 9:05.
        holder.timeView.text = DateUtil.getTimeStr(item.timestamp, "H:mm")
        holder.descriptionView.text = LogHelper.getTextFromLogEntry(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv1: TextView  = view.findViewById(R.id.tv_1)
        val dateView: TextView  = view.findViewById(R.id.tv_2)
        val timeView: TextView  = view.findViewById(R.id.tv_3)
        val descriptionView: TextView  = view.findViewById(R.id.tv_4)
    }
}
