/*
 * Pairs each of two help questions with its answer as string resource ids, returned unchanged
 * through the IFaqQuestion getters.
 */
package a3m.com.dsrl.ui.support.peltor.item

import a3m.com.dsrl.R

import com.quaranix.csce.core.ui.support.faq.IFaqQuestion

enum class GetHelp(private val question: Int, private val answer: Int) : IFaqQuestion {
    HELP_1(R.string.support_get_help_question_1, R.string.support_get_help_answer_1),
    HELP_2(R.string.support_get_help_question_2, R.string.support_get_help_answer_2);

    override fun getQuestionId(): Int = question

    override fun getAnswerId(): Int = answer
}
