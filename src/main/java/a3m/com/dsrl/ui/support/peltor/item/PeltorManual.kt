/*
 * Lists five manual topics as IFaqQuestion entries, each pairing a title string resource id with
 * an answer id.
 */
package a3m.com.dsrl.ui.support.peltor.item

import a3m.com.dsrl.R

import com.quaranix.csce.core.ui.support.faq.IFaqQuestion

enum class PeltorManual(private val question: Int, private val answer: Int) : IFaqQuestion {
    /**
     * Four of the five entries share R.string.empty_string as their answer; only
     * USER_INSTRUCTION_VIDEO has its own answer resource.
     */
    USER_INSTRUCTION(
        R.string.support_manual_user_instruction,
        R.string.empty_string
    ),
    USER_INSTRUCTION_VIDEO(
        R.string.support_manual_user_instruction_video,
        R.string.support_manual_user_instruction_video_answer
    ),
    TECHNICAL_DATA_SHEET(
        R.string.support_manual_technical_data_sheet,
        R.string.empty_string
    ),
    ACCESSORIES(
        R.string.support_manual_accessories,
        R.string.empty_string
    ),
    SPARE_PARTS(
        R.string.support_manual_spare_parts,
        R.string.empty_string
    );

    override fun getQuestionId(): Int = question

    override fun getAnswerId(): Int = answer
}
