/*
 * Supplies the DSRL equipment FAQ list to the shared FAQ screen. It turns each DsrlFaq entry into
 * an FAQ item tagged with EquipmentType.DSRL, and adds a vertical divider between list rows.
 */
package a3m.com.dsrl.ui.support.dsrl

import a3m.com.dsrl.ui.support.dsrl.item.DsrlFaq
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.support.faq.FaqItem
import com.quaranix.csce.core.ui.support.faq.SupportFAQFragment

/**
 * Overridden fragment to provide DSRL specific FAQs.
 */
class DSRLSupportFAQFragment : SupportFAQFragment() {

  override fun getContentList(): MutableList<FaqItem<*>> {
    return getListFromArrays(DsrlFaq.values().toList(), EquipmentType.DSRL)
  }

  override fun addDecorator(recyclerView: RecyclerView) {
    // activity!! throws if the fragment is not attached to an activity when the base class calls
    // this.
    recyclerView.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
  }

  companion object {
    fun newInstance(): Fragment = DSRLSupportFAQFragment()
  }
}
