package com.quaranix.csce.core.ui.main.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

/**
 * Util responsible for all operation with location access.
 */
object LocationAccessServiceUtil {

    private const val TAG = "LocationAccessServiceU"

    /** Is throwable is a caused by missing location access */
    fun isLocationAccessException(throwable: Throwable?): Boolean {
        // This matches on message text, so it works only while the wording, including "(code 3)",
        // stays the same. A null throwable or message gives false.
        return throwable?.message?.contains("Location Permission missing (code 3)") == true
    }

    /** Indicates to the user a reason why the location permission is required */
    fun startLocationAccessNotification(context: Context, onlyIfNeeded: Boolean = true) {
        // Below Android Q (29) the service is started only when onlyIfNeeded is false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && onlyIfNeeded) {
            Log.d(TAG, "Starting LocationAccessService is not required. Omit this")
            return
        }

        Log.d(TAG, "Starting LocationAccessService")
        val serviceIntent = Intent(context, LocationAccessService::class.java).apply {
            putExtra(LocationAccessService.COMMAND_KEY, LocationAccessService.COMMAND_START)
        }

        // startService can throw, for instance when the app is in the background on O or later.
        // The error is only logged and never reaches the caller.
        try {
            context.startService(serviceIntent)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }
    }

    /** Hides from the requirement indication from the user */
    fun stopLocationAccessNotification(context: Context) {
        Log.d(TAG, "Requesting LocationAccessService to stop")
        val serviceIntent = Intent(context, LocationAccessService::class.java).apply {
            putExtra(LocationAccessService.COMMAND_KEY, LocationAccessService.COMMAND_STOP)
        }

        try {
            // Stopping is sent as a start command too, so a service that is not running gets
            // started only to stop itself.
            context.startService(serviceIntent)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
        }
    }
}
