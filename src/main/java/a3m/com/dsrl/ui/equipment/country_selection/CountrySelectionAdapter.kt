/*
 * Feeds CountryData rows to the pinned-header list and groups them into alphabet sections. getView
 * reuses rows through a Holder stored in the view tag, sets the title and lets the base class bind
 * the section header for that position. addItems appends countries, refreshes the list and
 * rebuilds the section indexer from their names, counting a null name as an empty string.
 */
package a3m.com.dsrl.ui.equipment.country_selection

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.view.pinnedheaderlist.IndexedPinnedHeaderListViewAdapter
import a3m.com.dsrl.ui.view.pinnedheaderlist.StringArrayAlphabetIndexer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaranix.csce.core.architecture.model.CountryData

class CountrySelectionAdapter(context: Context) : IndexedPinnedHeaderListViewAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var items = ArrayList<CountryData>()


    inner class Holder(val view: CountryItemView)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: Holder
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.view_country_list_item, parent, false)
            // The row layout's root must be a CountryItemView, or this cast throws.
            holder = Holder(view as CountryItemView)
            view.setTag(holder)
        }
        else {
            view = convertView
            holder = view.tag as Holder
        }
        val title = items[position].name ?: ""
        holder.view.setTitle(title)
        bindSectionHeader(holder.view.headerView, position)
        return view
    }

    override fun getItem(position: Int): CountryData {
        return items[position]
    }

    override fun getSectionTitle(sectionIndex: Int): String {
        // Sections are expected to be AlphaBetSection objects from the StringArrayAlphabetIndexer
        // set in addItems.
        return (sections[sectionIndex] as StringArrayAlphabetIndexer.AlphaBetSection).name
    }

    override fun getCount(): Int {
        return items.size
    }


    fun addItems(countries: Array<CountryData>) {
        items.addAll(countries)
        notifyDataSetChanged()
        val names = ArrayList<String>()
        for (ct in countries) {
            names.add(ct.name ?: "")
        }
        setSectionIndexer(StringArrayAlphabetIndexer(names))
    }
}
