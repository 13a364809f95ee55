/*
 * Maps general opt-out and opt-in choices to integer values 0 and 1.
 */
package com.quaranix.csce.core.architecture.model

enum class UserPermission(val value: Int) {
    OPT_OUT_GENERAL(0),
    OPT_IN_GENERAL(1);
}
