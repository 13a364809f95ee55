/*
 * Builds support messages where only the embedded link text is clickable. Each function formats a
 * resource message with its link string and finds that link inside the result. It attaches a
 * ClickSpan over that range, which opens an email or the supported-devices PDF when tapped, and
 * then installs the text on the TextView.
 */
package a3m.com.dsrl.utils

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.support.PDFActivity
import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.quaranix.csce.core.ui.support.faq.ClickSpan
import com.quaranix.csce.core.ui.utils.IntentUtils

class TextUtil {
        companion object{
            fun setSpannableForSupport(context: Context, textView: TextView, linkColor: Int? = null) {
                val supportEmailLink = context.getString(R.string.support_email_link)
                // The link text is substituted into the message, so the search below relies on
                // that formatted message containing it verbatim.
                val message = context.getString(R.string.add_equipment_support_text, supportEmailLink)
                val clickSpan = ClickSpan(object : ClickSpan.OnClickListener {
                    override fun onClick() {
                        IntentUtils.sendSalesEmail(context)
                    }

                })
                // A null linkColor is passed through to ClickSpan unchanged.
                clickSpan.setLinkColor(linkColor)
                val spannableMessage = SpannableString.valueOf(message)
                // The span covers the link from its first occurrence. indexOf returns -1 if the
                // text is absent, and setSpan would then get a negative start.
                val IndexSUpport = message.indexOf(supportEmailLink)

                spannableMessage.setSpan(
                    clickSpan,
                    IndexSUpport,
                    IndexSUpport + supportEmailLink.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // LinkMovementMethod routes taps on the text to clickable spans. Without it the
                // span would only draw.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = spannableMessage
            }
            /**
             * Takes an Activity rather than a Context because PDFActivity.start is called with it.
             */
            fun setSpannableForPeltorSupportHere(context: Activity, textView: TextView, linkColor: Int? = null) {
                val supportLink = context.getString(R.string.equip_select_product_peltor_support_link_text)
                val message = context.getString(R.string.equip_select_product_peltor_support, supportLink)
                val clickSpan = ClickSpan(object : ClickSpan.OnClickListener {
                    override fun onClick() {
                        // Opens the named PDF file through PDFActivity when the link is tapped.
                        PDFActivity.start(context, "Peltor_supported_devices.pdf")
                    }

                })
                clickSpan.setLinkColor(linkColor)
                val spannableMessage = SpannableString.valueOf(message)
                val IndexSUpport = message.indexOf(supportLink)

                spannableMessage.setSpan(
                    clickSpan,
                    IndexSUpport,
                    IndexSUpport + supportLink.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = spannableMessage
            }
        }
}
