/*
 * Shows the terms of service as a PDF from the app assets, with a language spinner and buttons to
 * agree or decline. After the view is created, initUI fills the spinner from the nested
 * TermsOfService enum. The spinner's selection callback then turns a position into a language
 * code. displayFile turns that code into an asset name and checks that the asset has data, and
 * initPdfViewer loads it. Agreeing stores a preference flag, and what declining does depends on
 * whether that flag is present.
 */
package a3m.com.dsrl.ui.terms

import a3m.com.dsrl.App3M
import a3m.com.dsrl.R
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment

import android.content.res.AssetManager
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.util.Constants
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions

import dagger.android.support.AndroidSupportInjection

import java.io.IOException
import java.io.InputStream
import java.util.Locale

import javax.inject.Inject

class TermsFragment : Fragment() {
    @Inject
    lateinit var preferences: PreferenceDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before either button handler reads preferences, because reading an
        // uninitialized lateinit property throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        var lang: String? = Locale.getDefault().language
        // If the device language has no entry, for example "it", the lookup returns null and the
        // spinner falls back to position 0, ENGLISH.
        var selectedPosition = TermsOfService.getPositionByLanguageCode(lang!!) ?: 0

        // Spinner positions match enum ordinals because getLanguageNames adds the titles in
        // values() order, and the position lookups below rely on this.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, TermsOfService.getLanguageNames())
        view!!.findViewById<Spinner>(R.id.languageSpinner).adapter = adapter
        // displayFile is called only from onItemSelected, so the first PDF shown depends on the
        // spinner reporting this initial selection to that listener.
        view!!.findViewById<Spinner>(R.id.languageSpinner).setSelection(selectedPosition)
        view!!.findViewById<Spinner>(R.id.languageSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?, itemSelected: View?, selectedItemPosition: Int, selectedId: Long
                ) {
                    // For example, position 2 is DANISH, which gives "da" and then the asset
                    // "Terms of Service and License_da.pdf".
                    selectedPosition = selectedItemPosition
                    lang = TermsOfService.getLanguageCodeByPosition(selectedPosition)
                    displayFile(lang!!)
                }
            }

        view!!.findViewById<AppCompatButton>(R.id.termsAgreeView).setOnClickListener {
            // Once this key is stored, the decline button goes back instead of showing the quit
            // dialog.
            preferences.setBoolean(PreferenceDataSource.Key.WELCOME_AGREE_TERMS, true)
            startWelcomeChoiceFragment()
        }

        view!!.findViewById<AppCompatButton>(R.id.termsDeclineView).setOnClickListener {
            // Only the agree handler in this class stores this key.
            if (preferences.contains(PreferenceDataSource.Key.WELCOME_AGREE_TERMS)) {
                requireActivity().onBackPressed()
            } else {
                // The Runnable passed here finishes the hosting activity if the dialog runs it.
                DialogUtil.showDialog(
                    requireContext(), R.string.eula_deny_dialog_title, R.string.eula_deny_dialog_message, R.string.yes, R.string.no,
                    Runnable { requireActivity().finish() }, null
                )
            }
        }

    }

    private fun displayFile(lang: String) {
        val fileName = TermsOfService.getFileNameByLanguageCode(lang)
        Log.i(TAG, "lang: $lang file: $fileName")

        // An unknown code, or an asset that is missing or has no data, leaves the viewer
        // unchanged, and only the log line records it.
        if (fileName != null && fileExist(fileName)) initPdfViewer(fileName)
    }

    private fun initPdfViewer(fileName: String?) {
        // THUMBNAIL_RATIO is a static field of the library's Constants, so this value applies to
        // every PDFView in the process.
        Constants.THUMBNAIL_RATIO = 1f
        view!!.findViewById<PDFView>(R.id.pdfView).fromAsset(fileName)
            .enableSwipe(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true)
            .onRender(object : OnRenderListener {
                override fun onInitiallyRendered(page: Int, pageWidth: Float, pageHeight: Float) {
                    val rect = Rect()
                    if (view!!.findViewById<PDFView>(R.id.pdfView) == null) return
                    // Zoom in around the center of the visible viewer area
                    view!!.findViewById<PDFView>(R.id.pdfView).getGlobalVisibleRect(rect)
                    // The center is measured from the rectangle's size, not from its screen
                    // position: a visible rect from (0,200) to (1080,1800) gives (540, 800).
                    // Integer division drops the half pixel when a size is odd.
                    val centerX: Float = ((rect.right - rect.left) / 2).toFloat()
                    val centerY: Float = ((rect.bottom - rect.top) / 2).toFloat()
                    val center = PointF(centerX, centerY)
                    view!!.findViewById<PDFView>(R.id.pdfView).zoomCenteredTo(1.3f, center)
                    view!!.findViewById<PDFView>(R.id.pdfView).scrollTo(0, -130)
                    view!!.findViewById<PDFView>(R.id.pdfView).canScrollHorizontally(1)
                }
            })
            .load()
    }

    /**
     * Returns true only when the asset opens and available() reports more than zero bytes. A
     * missing asset throws IOException, which is logged and gives false, and a null context also
     * gives false because open is never called.
     */
    private fun fileExist(name: String): Boolean {
        val assetManager: AssetManager? = context?.assets
        var hasFile: Boolean = false

        try {
            val `is`: InputStream? = assetManager?.open(name)
            `is`?.use {
                if (it.available() > 0) hasFile = true
            }
        } catch (e: IOException) {
            Log.e(TAG, "exception: ${e.message}")
            e.printStackTrace()
        }

        return hasFile
    }

    private fun startWelcomeChoiceFragment() {
        FragmentTransactions.pushFragment(
            requireActivity(),
            WelcomeChoiceFragment.newInstance(),
            false,
            FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT
        )
    }

    /**
     * Declaration order matters here, because ordinals double as spinner positions and ENGLISH at
     * ordinal 0 is the fallback.
     */
    enum class TermsOfService(val titleId: Int, val langCode: String, val fileName: String) {
        ENGLISH(R.string.lang_title_english, "en", "Terms of Service and License_en.pdf"),
        GERMAN(R.string.lang_title_german, "de", "Terms of Service and License_de.pdf"),
        DANISH(R.string.lang_title_danish, "da", "Terms of Service and License_da.pdf"),
        FINNISH(R.string.lang_title_finnish, "fi", "Terms of Service and License_fi.pdf"),
        FRENCH(R.string.lang_title_french, "fr", "Terms of Service and License_fr.pdf"),
        NORWEGIAN(R.string.lang_title_norwegian, "nb", "Terms of Service and License_nb.pdf"),
        SWEDISH(R.string.lang_title_swedish, "sv", "Terms of Service and License_sv.pdf");

        companion object {
            fun getFileNameByLanguageCode(lang: String): String? {
                // The match is exact, so a code such as "EN" or "en-US" finds no entry and returns
                // null.
                return values().find { lang == it.langCode }?.fileName
            }

            fun getLanguageCodeByPosition(position: Int): String? {
                return values().find { position == it.ordinal }?.langCode
            }

            /**
             * This is the inverse of getLanguageCodeByPosition, and positions outside 0 to 6 give
             * null there.
             */
            fun getPositionByLanguageCode(lang: String): Int? {
                return values().find { lang == it.langCode }?.ordinal
            }

            fun getLanguageNames(): List<String> {
                val titleList = ArrayList<String>()
                values().forEach {
                    // The titles are read through App3M.instance, so that instance must already be
                    // set when the spinner is built.
                    titleList.add(App3M.instance.getString(it.titleId))
                }

                return titleList
            }
        }
    }

    companion object {
        private const val TAG = "TermsFragment"

        @JvmStatic
        fun newInstance(): TermsFragment {

            return TermsFragment()
        }
    }
}
