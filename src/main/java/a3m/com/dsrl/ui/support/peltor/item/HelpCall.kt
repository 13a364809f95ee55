/*
 * Lists two support contacts, each holding string resource ids for a title, a phone number and a
 * time text.
 */
package a3m.com.dsrl.ui.support.peltor.item

import a3m.com.dsrl.R

enum class HelpCall(val titleId: Int, val phoneNumberId: Int, val timeId: Int) {
    CUSTOMER_SUPPORT(
        R.string.support_customer_title,
        R.string.support_customer_phone,
        R.string.support_customer_time
    ),
    PRODUCT_HELPLINE(
        R.string.support_product_helpline_title,
        R.string.support_product_helpline_phone,
        R.string.support_product_helpline_time
    )
}
