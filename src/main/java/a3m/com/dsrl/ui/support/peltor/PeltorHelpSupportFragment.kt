/*
 * Builds the Peltor get-help list from the GetHelp entries. It overrides the list builder so that
 * certain entries carry extra contact data: HELP_2 gets the support email resource, and HELP_1
 * gets one call entry per HelpCall value.
 */
package a3m.com.dsrl.ui.support.peltor

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.support.peltor.item.GetHelp
import a3m.com.dsrl.ui.support.peltor.item.HelpCall
import android.support.v4.app.Fragment
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.support.faq.CallItem
import com.quaranix.csce.core.ui.support.faq.FaqItem
import com.quaranix.csce.core.ui.support.faq.IFaqQuestion

/**
 * Overridden fragment to provide Peltor specific help.
 */
class PeltorHelpSupportFragment : PeltorBaseSupportFragment() {

  override fun getContentList(): MutableList<FaqItem<*>> {
    return getListFromArrays(GetHelp.values().toMutableList(), EquipmentType.PELTOR)
  }

  override fun getListFromArrays(questions: MutableList<out IFaqQuestion>, equipmentType: EquipmentType)
      : MutableList<FaqItem<*>> {
    val data = mutableListOf<FaqItem<*>>()
    questions.forEach {
      val item = FaqItem<IFaqQuestion>(getString(it.questionId), getString(it.answerId), equipmentType)
      // Entries are compared by identity, so every other GetHelp value becomes a plain
      // question-and-answer item.
      if (it == GetHelp.HELP_2) {
        item.supportEmail = getString(R.string.support_email_link)
      }
      // The phone answer lists the support lines to call.
      if (it == GetHelp.HELP_1) {
        // Each CallItem takes the title, phone number and time strings of one HelpCall, in
        // HelpCall declaration order.
        item.callItems = HelpCall.values().map { call -> CallItem(getString(call.titleId), getString(call.phoneNumberId), getString(call.timeId)) }
      }
      data.add(item)
    }
    return data
  }

  companion object {
    fun newInstance(): Fragment = PeltorHelpSupportFragment()
  }
}
