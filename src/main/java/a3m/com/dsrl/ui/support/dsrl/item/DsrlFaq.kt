/*
 * Pairs each DSRL FAQ question string resource with an answer resource, and exposes both ids
 * through IFaqQuestion so the FAQ fragment can resolve them with getString.
 */
package a3m.com.dsrl.ui.support.dsrl.item

import a3m.com.dsrl.R
import com.quaranix.csce.core.ui.support.faq.IFaqQuestion

/**
 * Enum for storing DSRL FAQ string resource ids.
 */
enum class DsrlFaq(private val question: Int, private val answer: Int) : IFaqQuestion {
  /**
   * values() returns the entries in this declaration order, so this is the order passed to
   * getListFromArrays.
   */
  ACTIVE_INACTIVE_TIME(R.string.support_active_inactive_time_question, R.string.support_active_inactive_time_answer),
  EXTENSION(R.string.support_extension_question, R.string.support_extension_answer),
  PAWL_LOCK(R.string.support_pawl_lock_question, R.string.support_pawl_lock_answer),
  BRAKE_EVENT(R.string.support_brake_event_question, R.string.support_brake_event_answer),
  BATTERY_CONDITION(R.string.support_battery_condition_question, R.string.support_battery_condition_answer),
  EQUIPMENT_STATUS(R.string.support_equipment_status_question, R.string.empty_string);

  override fun getQuestionId(): Int = question

  override fun getAnswerId(): Int = answer
}
