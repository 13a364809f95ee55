/*
 * Defines thirteen FAQ entries, each pairing a question string resource id with the answer id of
 * the same number, and exposes both through the IFaqQuestion getters. The entries are declared in
 * order from FAQ_1 to FAQ_13, so values() returns them in that order.
 */
package a3m.com.dsrl.ui.support.peltor.item

import a3m.com.dsrl.R

import com.quaranix.csce.core.ui.support.faq.IFaqQuestion

enum class PeltorFaq(private val question: Int, private val answer: Int) : IFaqQuestion {
    FAQ_1(R.string.support_faq_question_1, R.string.support_faq_answer_1),
    FAQ_2(R.string.support_faq_question_2, R.string.support_faq_answer_2),
    FAQ_3(R.string.support_faq_question_3, R.string.support_faq_answer_3),
    FAQ_4(R.string.support_faq_question_4, R.string.support_faq_answer_4),
    FAQ_5(R.string.support_faq_question_5, R.string.support_faq_answer_5),
    FAQ_6(R.string.support_faq_question_6, R.string.support_faq_answer_6),
    FAQ_7(R.string.support_faq_question_7, R.string.support_faq_answer_7),
    FAQ_8(R.string.support_faq_question_8, R.string.support_faq_answer_8),
    FAQ_9(R.string.support_faq_question_9, R.string.support_faq_answer_9),
    FAQ_10(R.string.support_faq_question_10, R.string.support_faq_answer_10),
    FAQ_11(R.string.support_faq_question_11, R.string.support_faq_answer_11),
    FAQ_12(R.string.support_faq_question_12, R.string.support_faq_answer_12),
    FAQ_13(R.string.support_faq_question_13, R.string.support_faq_answer_13);

    /**
     * Both getters return the constructor ids unchanged, so a new entry needs both a question
     * resource and an answer resource.
     */
    override fun getQuestionId(): Int = question

    override fun getAnswerId(): Int = answer
}
