/*
 * Shows a PDF bundled in the app's assets, in a screen with a back button and the support title.
 * Callers use start, which puts the asset name into the intent extras; onCreate reads it back and
 * loads that file into the PDFView.
 */
package a3m.com.dsrl.ui.support

import a3m.com.dsrl.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.Constants
import com.quaranix.csce.core.ui.base.ToolbarActivity

class PDFActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableToolbarLeftBackButton()
        setTitle(R.string.main_nav_title_support)

        val pdfView = findViewById<PDFView>(com.quaranix.csce.R.id.pdfView)
        // With no extras, or no file name among them, the activity shows the toolbar and an empty
        // viewer.
        intent.extras?.let {
            if (it.containsKey("FileName")) {
                // This writes a static library value, so it applies to every PDFView in the
                // process; it is set before load is called.
                Constants.THUMBNAIL_RATIO = 1f
                pdfView.fromAsset(it.getString("FileName"))
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true)
                        .spacing(0)
                        .load()
            }
        }
    }

    override fun needSetToolbar() = true

    override fun getLayoutId() = R.layout.fragment_pdf

    companion object {
        fun start(activity: Activity, assetFileName: String) {
            val intent = Intent(activity, PDFActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("FileName", assetFileName)
                this.putExtras(bundle)
            }
            activity.startActivity(intent)
        }
    }

}
