/*
 * Lists title and description pairs in a RecyclerView. The first row gets a document icon and no
 * action; every other row gets a website icon and opens a fixed web address through an ACTION_VIEW
 * intent. updateData replaces the whole list and redraws it. The context used for the icons and
 * the intent is captured when the first view holder is created.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class SupportDocAdapter : RecyclerView.Adapter<SupportDocAdapter.ViewHolder>() {

    /**
     * This stays empty until updateData is called, so the list shows no rows at first.
     */
    private var values: List<Pair<String, String>> = listOf()
    /**
     * Set in onCreateViewHolder; it is null before any holder exists, and the let calls below then
     * do nothing.
     */
    private var context: Context? = null

    fun updateData(items: List<Pair<String, String>>) {
        values = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_support_doc, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            item = values[position]
            tvTitle.text = values[position].first
            tvDesc.text = values[position].second
        }
        if (position == 0) {
            // A listener is set even here because holders are recycled: without it, a holder last
            // bound to a website row would keep opening the link at position 0.
            holder.itemView.setOnClickListener {
                // The document entry has no click action
            }
            holder.ivIcon.setImageDrawable(
                context?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_document_support)
                }
            )
        } else {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://www.acme.example/fallprotection")
                    context?.let {
                        it.startActivity(intent)
                    }
                }
            })
            holder.ivIcon.setImageDrawable(
                context?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_website_support)
                }
            )
        }
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView
        val tvDesc: TextView
        val ivIcon: ImageView
        var item: Pair<String,String>? = null

        init {
            tvTitle = view.findViewById(R.id.tvTitle)
            tvDesc = view.findViewById(R.id.tvDescription)
            ivIcon = view.findViewById(R.id.ivIcon)
        }

        override fun toString(): String {
            return "${super.toString()} '${tvTitle.text}'"
        }
    }

}
