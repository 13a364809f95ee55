/*
 * Presents the Peltor manual section as a list of PeltorManual entries and opens documents when an
 * entry's action is tapped. getContentList builds the items through the overridden
 * getListFromArrays, which tags each item with its PeltorManual constant. It then gives the
 * document entries an "open file" action and marks the video entry as HTML. onAction matches the
 * same tag to pick a PDF to open in PDFActivity. For the user instruction it chooses the PDF by
 * device language, and falls back to the default file when no language matches or the asset is
 * absent.
 */
package a3m.com.dsrl.ui.support.peltor

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.support.PDFActivity
import a3m.com.dsrl.ui.support.peltor.item.PeltorManual
import a3m.com.dsrl.utils.AnalyticsUtils
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.utils.DeviceUtil
import com.quaranix.csce.core.ui.support.faq.FaqItem
import com.quaranix.csce.core.ui.support.faq.IFaqQuestion
import java.io.IOException
import java.io.InputStream

/**
 * Overridden fragment to provide Peltor specific user manual.
 */
class PeltorManualSupportFragment : PeltorBaseSupportFragment() {

  override fun getContentList(): MutableList<FaqItem<*>> {
    val data = getListFromArrays(PeltorManual.values().toMutableList(), EquipmentType.PELTOR)
    data.forEach {
      // This when has no else branch, so any unmatched entry keeps the FaqItem defaults and shows
      // only its question and answer.
      when {
        it.questionType == PeltorManual.USER_INSTRUCTION -> {
          it.isShowAction = true
          it.action = getString(R.string.open_file)
        }
        it.questionType == PeltorManual.USER_INSTRUCTION_VIDEO -> {
          // Only this entry renders its answer as HTML; it gets no action button, and onAction has
          // no branch for it.
          it.isAnswerAsHtml = true
        }
        it.questionType == PeltorManual.TECHNICAL_DATA_SHEET -> {
          it.isShowAction = true
          it.action = getString(R.string.open_file)
        }
        it.questionType == PeltorManual.ACCESSORIES -> {
          it.isShowAction = true
          it.action = getString(R.string.open_file)
        }
        it.questionType == PeltorManual.SPARE_PARTS -> {
          it.isShowAction = true
          it.action = getString(R.string.open_file)
        }
      }
    }
    return data
  }

  override fun getListFromArrays(questions: MutableList<out IFaqQuestion>, equipmentType: EquipmentType)
      : MutableList<FaqItem<*>> {
    val data = mutableListOf<FaqItem<*>>()
    questions.forEach {
      val item = FaqItem<IFaqQuestion>(getString(it.questionId), getString(it.answerId), equipmentType)
      // The cast requires every question passed in to be a PeltorManual; any other IFaqQuestion
      // throws ClassCastException.
      item.questionType = it as PeltorManual
      data.add(item)
    }
    return data
  }

  /**
   * Runs for the action button of the items marked isShowAction above; an entry type with no
   * branch does nothing.
   */
  override fun onAction(item: FaqItem<*>) {
    when {
      item.questionType == PeltorManual.USER_INSTRUCTION -> {
        openUserInstruction()
        AnalyticsUtils.logPeltorSupportManualUsage(AnalyticsUtils.PeltorSupportManualFeature.INSTRUCTIONS)
      }
      item.questionType == PeltorManual.TECHNICAL_DATA_SHEET -> {
        PDFActivity.start(requireActivity(), "peltor_technical_data_sheet.pdf")
        AnalyticsUtils.logPeltorSupportManualUsage(AnalyticsUtils.PeltorSupportManualFeature.DATA_SHEET)
      }
      item.questionType == PeltorManual.ACCESSORIES -> {
        PDFActivity.start(requireActivity(), "peltor_accessories.pdf")
      }
      item.questionType == PeltorManual.SPARE_PARTS -> {
        PDFActivity.start(requireActivity(), "peltor_spare_parts.pdf")
        AnalyticsUtils.logPeltorSupportManualUsage(AnalyticsUtils.PeltorSupportManualFeature.SPARE_PARTS)
      }
    }
  }

  private fun openUserInstruction() {
    val language = DeviceUtil.getCurrentLocale().language
    Log.d(TAG, "language: $language")
    // Matching ignores case. For example, "sv" yields the Swedish file, while a code with no
    // entry, such as "es", yields an empty name.
    var file = UserInstruction.getFileNameByLanguageCode(language)
    // An empty name, or an asset that cannot be opened or reports no bytes, falls back to the
    // DEFAULT file.
    if (TextUtils.isEmpty(file) || !fileExist(file)) {
      file = UserInstruction.DEFAULT.fileName
    }
    Log.d(TAG, "file: $file")
    PDFActivity.start(requireActivity(), file)
  }

  /**
   * Treats a file as present only if the asset opens and reports more than zero available bytes.
   * It returns false when no context is attached or on an IOException, and the finally block
   * closes the stream on either path.
   */
  private fun fileExist(name: String): Boolean {
    var isExist = false
    val context = context
    if (context != null) {
      val assetManager = context.assets
      var inputStream: InputStream? = null
      try {
        inputStream = assetManager.open(name)
        isExist = inputStream.available() > 0
      } catch (e: IOException) {
        Log.e(TAG, "exception:" + e.message, e)
      } finally {
        try {
          inputStream?.close()
        } catch (e: IOException) {
          Log.e(TAG, "exception:" + e.message, e)
        }
      }

    }
    return isExist
  }

  /**
   * Several codes can share one file, as GERMAN and FRENCH do; titleId is not read anywhere in
   * this class.
   */
  enum class UserInstruction(@StringRes val titleId: Int, val code: String, val fileName: String) {
    DEFAULT(R.string.default_text, "", "WS_ALERT_XPI_XP_UI_FP3813_rev_F.pdf"),
    ENGLISH(R.string.lang_title_english, "en", "WS_ALERT_XP_UI_FP3813_revF_English.pdf"),
    GERMAN(R.string.lang_title_german, "de", "WS_ALERT_XP_UI_FP3813_revF_English_French_German.pdf"),
    DANISH(R.string.lang_title_danish, "da", "WS_ALERT_XP_UI_FP3813_revF_English_Danish.pdf"),
    FINNISH(R.string.lang_title_finnish, "fi", "WS_ALERT_XP_UI_FP3813_revF_English_Finnish.pdf"),
    FRENCH(R.string.lang_title_french, "fr", "WS_ALERT_XP_UI_FP3813_revF_English_French_German.pdf"),
    NORWEGIAN(R.string.lang_title_norwegian, "nb", "WS_ALERT_XP_UI_FP3813_revF_English_Norwegian.pdf"),
    SWEDISH(R.string.lang_title_swedish, "sv", "WS_ALERT_XP_UI_FP3813_revF_English_Swedish.pdf");

    companion object {
      fun getFileNameByLanguageCode(code: String): String {
        return UserInstruction.values().find { (it.code).equals(code, true) }?.fileName ?: ""
      }
    }
  }

  companion object {
    private const val TAG = "PeltorManualSupport"

    fun newInstance(): Fragment = PeltorManualSupportFragment()
  }
}
