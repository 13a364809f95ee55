/*
 * Shared view actions: closing, and showing or hiding a progress indicator.
 */
package com.quaranix.csce.core.architecture.presenter

interface IViewUtility {
    fun close()

    fun showProgress()

    fun hideProgress()
}
