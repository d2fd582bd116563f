/*
 * A started and bound service that brings itself to the foreground with a notification passed in
 * its start intent. When the app's task is removed, it tears down playback and ends the process.
 * Clients that bind get a MediaBinder wrapping this service.
 */
package com.velsatec.airnews.utils

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.velsatec.airnews.MyApplication
import helper.MediaBinder
import kotlin.system.exitProcess

class MyMediaPlaybackForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        // Every binding client receives the same MediaBinder instance.
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("Service Started", "SS Yes")
        intent?.let {
            // Both extras are required: an id of -1, the default when the extra is missing, or a
            // null notification skips startForeground.
            val notificationId = intent.getIntExtra("notificationId", -1)
            val notification = intent.getParcelableExtra<Notification>("notification")
            if (notificationId != -1 && notification != null) {
                startForeground(notificationId, notification)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // then null, so no foreground start happens.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d("Service Finished", "Yes")
        // Once exitProcess runs, the process ends here and the super call below is not reached.
        stopAndExit()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Clears the selection, stops the service and removes its notification, releases the player,
     * stops casting, and then ends the process. Any exception along the way is caught with no
     * action, and the process keeps running.
     */
    private fun stopAndExit() {
        try {
            (applicationContext as MyApplication).resetSelectedItem()
            stopSelf()
            stopForeground(STOP_FOREGROUND_REMOVE)
            (applicationContext as MyApplication).getPlayer().release()
            (applicationContext as MyApplication).stopCasting(true)
            exitProcess(0)
        } catch (e: Exception) {

        }
    }

    /**
     * Built with this service and returned from onBind.
     */
    private val binder = MediaBinder(this)
}
