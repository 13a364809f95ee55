/*
 * Lets the user pick a country from an alphabetically sectioned list and returns the chosen name
 * to the caller. onCreate injects dependencies, wires the pinned-header list to the adapter, which
 * also serves as scroll listener, and then attaches itself to the presenter. When online, the
 * presenter loads countries from the repository and calls back setCountryList. When offline, or
 * when an empty list arrives, the countries are read from a bundled JSON asset instead. A tap
 * finishes the activity with RESULT_OK and the country name under the "Country" extra.
 */
package a3m.com.dsrl.ui.equipment.country_selection

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.view.pinnedheaderlist.PinnedHeaderListView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.google.gson.Gson
import com.quaranix.csce.core.architecture.model.CountryData
import com.quaranix.csce.core.architecture.model.CountryView
import com.quaranix.csce.core.architecture.utils.NetworkUtils
import com.quaranix.csce.core.ui.base.ToolbarActivity
import dagger.android.AndroidInjection
import java.io.IOException
import javax.inject.Inject

class CountrySelectionActivity : ToolbarActivity(), CountrySelectionContract.View {

    @Inject
    lateinit var presenter: CountrySelectionContract.Presenter


    lateinit var adapter: CountrySelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, as dagger-android expects for activities, so the
        // presenter field is set before attachView below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val pinnedHeaderListView = findViewById<PinnedHeaderListView>(R.id.pinnedHeaderListView)
        adapter = CountrySelectionAdapter(this)
        // Inflated against the list so its layout params resolve, but not attached (false); the
        // list receives it only through setView.
        val headerView = LayoutInflater.from(this).inflate(R.layout.view_country_list_item_header, pinnedHeaderListView, false)
        pinnedHeaderListView.setView(headerView)
        pinnedHeaderListView.setAdapter(adapter)
        // The adapter is registered as the scroll listener too, so it has to implement the list's
        // scroll callback.
        pinnedHeaderListView.setOnScrollListener(adapter)
        // The click position indexes the adapter items directly, and the CountryData found there
        // is handed back through closeWithResult.
        pinnedHeaderListView.setOnItemClickListener { _, _, position, _ ->
            closeWithResult(adapter.getItem(position))
        }

        presenter.attachView(this)
        if (NetworkUtils.isConnected(this, true)) {
            presenter.setContent()
        }
        else {
            // Offline: fall back to the bundled country list
            setCountryList()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching drops the view reference and clears pending subscriptions, so a late network
        // result does not reach a destroyed activity.
        presenter.detachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_country_selection
    }

    override fun needSetToolbar(): Boolean {
        return true
    }


    // Shows the countries it is given; an empty list (offline) shows the bundled asset's
    override fun setCountryList(list: java.util.ArrayList<CountryView>) {
        if (list.isNotEmpty()) {
            // Remote countries are mapped to CountryData and sorted by name so the alphabet
            // sections come out in order, e.g. Peru, Chile becomes Chile, Peru; the spinner is
            // then hidden and the asset is not read.
            adapter.addItems(list.map { CountryData(it.countryName, it.countryCode) }.sortedBy { it.name }.toTypedArray())
            findViewById<ProgressBar>(R.id.pinnedHeaderProgress).visibility = View.GONE
            return
        }
        // The whole asset is read into a buffer sized by available() and parsed by Gson as a JSON
        // array of CountryData.
        val stream = assets.open("countries.json")
        val gson = Gson()
        try {
            val buffer = ByteArray(stream.available())
            stream.read(buffer, 0, buffer.size)

            val json = String(buffer)
            val dataList: Array<CountryData> = gson.fromJson(json, Array<CountryData>::class.java)
            // Arrays with zero or one entry are already in order, so sorting is skipped for them.
            if (dataList.size > 1) {
                dataList.sortBy { countryData -> countryData.name }
            }
            adapter.addItems(dataList)
        }
        catch (ex: IOException) {
            // On a read failure the error is logged and no items are added, but the progress bar
            // is still hidden below.
            Log.e(TAG, ex.message, ex)
        }
        finally {
            // Closed in finally so the asset stream is released both on success and after an
            // IOException.
            stream.close()
        }
        findViewById<ProgressBar>(R.id.pinnedHeaderProgress).visibility = View.GONE
    }

    /**
     * Passing an empty list routes setCountryList into its asset branch.
     */
    private fun setCountryList() {
        val countries = ArrayList<CountryView>()
        setCountryList(countries)
    }

    /**
     * Only the country name is returned to the caller; the code is not included.
     */
    private fun closeWithResult(country: CountryData) {
        Log.d(TAG, "Selected country: $country")
        val data = Intent()
        data.putExtra("Country", country.name )
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        const val TAG : String = "CountrySelection"
    }
}
