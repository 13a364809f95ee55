/*
 * Feeds the Peltor FAQ entries, tagged with EquipmentType.PELTOR, into the shared FAQ list, and
 * inherits the search menu and toolbar handling of PeltorBaseSupportFragment.
 */
package a3m.com.dsrl.ui.support.peltor

import a3m.com.dsrl.ui.support.peltor.item.PeltorFaq
import android.support.v4.app.Fragment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.support.faq.FaqItem

/**
 * Overridden fragment to provide Peltor specific FAQs.
 */
class PeltorFaqSupportFragment : PeltorBaseSupportFragment() {

  override fun getContentList(): MutableList<FaqItem<*>> {
    return getListFromArrays(PeltorFaq.values().toList(), EquipmentType.PELTOR)
  }

  companion object {
    fun newInstance(): Fragment = PeltorFaqSupportFragment()
  }
}
