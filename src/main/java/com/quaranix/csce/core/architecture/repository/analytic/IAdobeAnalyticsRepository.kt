/*
 * Analytics contract for tracking events and pages and for forwarding lifecycle resume and pause.
 */
package com.quaranix.csce.core.architecture.repository.analytic

interface IAdobeAnalyticsRepository {

    fun trackEvent(eventName: String)

    fun trackPage(pageName: String)

    fun onResume()

    fun onPause()
}
