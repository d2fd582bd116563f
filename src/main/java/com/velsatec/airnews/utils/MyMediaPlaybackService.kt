package com.velsatec.airnews.utils

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import helper.MediaBinder
import com.velsatec.airnews.MyApplication
import kotlin.system.exitProcess

class MyMediaPlaybackService : Service(){
    val binder = MediaBinder(this)
    /**
     * Stops the service, removes its notification, releases the shared player and then ends the
     * process; if any step throws, the steps after it are skipped.
     */
    fun shutdown() {
        try {
            stopSelf()
            stopForeground(STOP_FOREGROUND_REMOVE)
            (applicationContext as MyApplication).getPlayer().release()
            exitProcess(0)
        }
        catch (e:Exception)
        {
            // Shutdown failures are ignored
        }
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("Service Started", "SS Yes" )
        if (intent != null) {
            // A default of -1 marks a missing id.
            val notificationId = intent.getIntExtra("notificationId", -1)
            val notification = intent.getParcelableExtra<Notification>("notification")

            // The service goes to the foreground only when both extras are present; otherwise it
            // runs as a plain started service.
            if (notificationId != -1 && notification != null) {
                // Show notification using the passed notification object
                startForeground(notificationId, notification)
            }
        }
        return START_STICKY // Let the system restart the service if it is killed
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Swiping the task away tears down playback; super runs only when shutdown returns, which
     * happens only if a step threw before exitProcess.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d("Service Finished", "Yes" )
        shutdown()
        super.onTaskRemoved(rootIntent)
    }

    override fun stopService(name: Intent?): Boolean {
        return super.stopService(name)

    }


}
