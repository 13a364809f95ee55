/*
 * Shows or removes a foreground notification explaining why location access is requested. It is
 * driven by int commands sent through startService intents under COMMAND_KEY, as
 * LocationAccessServiceUtil does. COMMAND_START builds the notification, creating its channel
 * first on Android O and later, and puts the service in the foreground under a fixed id.
 * COMMAND_STOP takes the notification down and stops the service. onDestroy also removes the
 * notification, so it never outlives the service, which keeps no state of its own between
 * commands.
 */
package com.quaranix.csce.core.ui.main.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.quaranix.csce.core.R

/**
 * The service that allows to start/stop the foreground notification about the location request.
 */
class LocationAccessService : Service() {

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "Service onCreated.")
    }

    override fun onDestroy() {
        Log.i(TAG, "Service onDestroy.")
        // Removes the notification before teardown, which covers stops that did not come through
        // COMMAND_STOP.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "On bind with $intent")
        // Returning null means the service can only be started, not bound.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent and a missing extra both yield -1, which falls to the else branch and only
        // logs.
        val command = intent?.getIntExtra(COMMAND_KEY, -1) ?: -1
        when(command) {
            COMMAND_START -> {
                Log.i(TAG, "On start command with COMMAND_START")
                startForeground(
                    NOTIFICATION_ID,
                    createForegroundNotification())
            }
            COMMAND_STOP -> {
                Log.i(TAG, "On start command with COMMAND_STOP")
                stopForeground(true)
                stopSelf()
            }
            else -> Log.i(TAG, "On start command $command is not parsed")
        }
        // Every branch ends here, so the restart mode comes from the base Service implementation.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createForegroundNotification(): Notification {
        // Notification channels exist only from Android O, so the channel is created only there.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("location_service", "Current Location Looking")
        } else {
            ""
        }

        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_location_pin_blue_vi)
            .setContentTitle("Location request is in progress")
            .setContentText("We do not track the location. It's required for BLE search.")
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText("Location permission is required for BLE communication because some BLE devices can contains GPS module and can provide the app with the location data. To be sure that you allow it the app requested that permission. Still, the 3M Equipment doesn't track your location, it's not the purpose of the app."))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_DEFAULT)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists keeps the existing one, so repeated
        // COMMAND_START calls don't add channels.
        service.createNotificationChannel(chan)
        return channelId
    }

    companion object {
        private const val TAG = "LocationAccessService"
        const val COMMAND_KEY = "command_key"
        const val COMMAND_STOP = 0
        const val COMMAND_START = 1
        private const val NOTIFICATION_ID = 914
    }
}
