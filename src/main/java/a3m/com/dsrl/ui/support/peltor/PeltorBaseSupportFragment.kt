/*
 * Shared base for the Peltor support tabs that adds a search action to the FAQ screen. onCreate
 * opts into the options menu, and onCreateOptionsMenu inflates it and wires the search view so
 * each text change calls the base class search. Expanding or collapsing the search action switches
 * the host toolbar colour. The searchItem kept from menu creation lets the fragment collapse the
 * search when it is hidden or paused, and the collapse listener then restores the toolbar colour.
 */
package a3m.com.dsrl.ui.support.peltor

import a3m.com.dsrl.R
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.quaranix.csce.core.ui.base.ToolbarActivity
import com.quaranix.csce.core.ui.support.faq.SupportFAQFragment

abstract class PeltorBaseSupportFragment : SupportFAQFragment() {

  /**
   * Null until the menu is created; every use is null-safe, so calls before that point do nothing.
   */
  private var searchItem: MenuItem? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call onCreateOptionsMenu is never invoked and no search action appears.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
    inflater.inflate(R.menu.peltor_support, menu)
    super.onCreateOptionsMenu(menu, inflater)

    searchItem = menu?.findItem(R.id.action_search)
    val searchView: SearchView? = searchItem?.actionView?.findViewById(R.id.search_view)

    searchView?.let {
      it.queryHint = "${getString(R.string.peltor_radio_searching)}..."
    }

    searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Returning false on submit leaves the default handling, since filtering already happens on
      // every text change below.
      override fun onQueryTextSubmit(query: String): Boolean = false
      override fun onQueryTextChange(query: String): Boolean {
        search(query)
        return true
      }
    })

    // Used to change the toolbar background color when search view is expanded
    searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
      override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        setToolbarColor(true)
        return true
      }

      override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        setToolbarColor(false)
        return true
      }
    })
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Collapsing here fires onMenuItemActionCollapse, so a tab that is no longer visible does not
    // leave the toolbar white.
    if (!isVisibleToUser) {
      searchItem?.collapseActionView()
    }
  }

  override fun onPause() {
    super.onPause()
    searchItem?.collapseActionView()
  }

  private fun setToolbarColor(shouldExpand: Boolean) {
    // Hosts that are not a ToolbarActivity are ignored, so the colour change only applies where a
    // toolbar is exposed.
    if (requireActivity() is ToolbarActivity) {
      val toolbar = (requireActivity() as ToolbarActivity).toolbar
      if (shouldExpand) {
        toolbar?.setBackgroundColor(Color.WHITE)
      } else {
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
      }
    }
  }
}
