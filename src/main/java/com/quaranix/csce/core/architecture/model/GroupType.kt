/*
 * Equipment groups, each with display text and icon resources, a guest mode flag and a sort order;
 * welcomeList names a fixed pair.
 */
package com.quaranix.csce.core.architecture.model

import com.quaranix.csce.core.R

enum class GroupType(val displayNameRes: Int,
                     val displayImageRes: Int,
                     val isGuestModeAllowed: Boolean,
                     val order: Int) {
    ROOT(R.string.root, R.drawable.question_mark, true, 0),
    FALL_PROTECTION(R.string.fall_protection, R.drawable.fall_ic, false, 1),
    HEARING_CONSERVATION(R.string.hearing_protection, R.drawable.hearing_ic, true, 3),
    WELDING_PROTECTION(R.string.welding_protection, R.drawable.welding_ic, true, 4);

    companion object {
        /**
         * One mutable list held in the companion, so any change to it is seen by every reader.
         */
        val welcomeList: ArrayList<GroupType> = arrayListOf(HEARING_CONSERVATION, WELDING_PROTECTION)
    }
}
