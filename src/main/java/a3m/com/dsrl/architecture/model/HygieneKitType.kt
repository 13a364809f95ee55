/*
 * Hygiene kit types for a dropdown, where getAction returns the type's value: 0 for HY82 and 1 for
 * HY80.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

import com.quaranix.csce.core.architecture.model.DropDownViewItem

enum class HygieneKitType(private val titleRes: Int, private val value: Long) : DropDownViewItem {

    HY82(R.string.peltor_hygiene_type_1, 0),
    HY80(R.string.peltor_hygiene_type_2, 1);

    override fun getDisplayNameResId(): Int = titleRes

    override fun getAction(): Long = value
}
