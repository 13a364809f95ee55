/*
 * Sends analytics through the Adobe Mobile SDK's MobileCore. Construction sets the application and
 * debug logging, registers the Analytics, Identity, Lifecycle, Signal and UserProfile extensions,
 * and starts the core. trackEvent and trackPage forward names as actions and states with no extra
 * data, while onResume and onPause start and pause the SDK's lifecycle session.
 */
package com.quaranix.csce.core.architecture.repository.analytic

import android.app.Application

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile

import javax.inject.Inject

class AdobeAnalyticsRepository @Inject constructor(
    val app: Application
) : IAdobeAnalyticsRepository {

    private fun initData() {
        Analytics.registerExtension()
        Identity.registerExtension()
        Lifecycle.registerExtension()
        Signal.registerExtension()
        UserProfile.registerExtension()
        // Configuration by app ID runs in the start callback, once the core has started with the
        // extensions registered above.
        MobileCore.start(AdobeCallback<Any> {
            MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID")
        })
    }

    override fun trackEvent(eventName: String) {
        MobileCore.trackAction(eventName, null)
    }

    override fun trackPage(pageName: String) {
        MobileCore.trackState(pageName, null)
    }

    override fun onResume() {
        MobileCore.setApplication(app)
        MobileCore.lifecycleStart(null)
    }

    override fun onPause() {
        MobileCore.lifecyclePause()
    }

    init {
        MobileCore.setApplication(app)
        MobileCore.setLogLevel(LoggingMode.DEBUG)
        // An InvalidInitException from registration is printed and swallowed, so the repository is
        // still created.
        try {
            initData()
        } catch (e: InvalidInitException) {
            System.out.println("Error init AdobeAnalyticsRepository")
        }
    }
}
