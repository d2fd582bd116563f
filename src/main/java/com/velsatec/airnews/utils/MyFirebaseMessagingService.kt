/*
 * Turns incoming Firebase data messages into notifications and stores refreshed registration
 * tokens. onMessageReceived reads the title, content, image URL and routing fields, builds an
 * intent for ActivityMain, creates channel "1001" on API 26+, and posts a text notification right
 * away. If there is an image URL, NotificationImageLoader is then run on a background executor
 * with the same builder and notification id. Notification ids come from a counter in the
 * FCMSharedPref preferences, which onNewToken also uses for the device token.
 */
package com.velsatec.airnews.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityMain
import helper.NotificationImageLoader
import java.util.concurrent.Executors

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // If the application is in the foreground handle both data and notification messages here.
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            // Missing keys give null; title and content are passed to the builder as they are.
            var title = remoteMessage.data["title"]
            var content = remoteMessage.data["content"]
            var imageUrl = remoteMessage.data["imageUrl"]
            val message = remoteMessage.data["message"]
            val type = remoteMessage.data["type"]
            // The "id" value is forwarded to ActivityMain under the extra name "nid".
            val nid = remoteMessage.data["id"]
            val alias = remoteMessage.data["alias"]

            if (data.isNotEmpty()) {
                val prefs = applicationContext.getSharedPreferences(
                    "FCMSharedPref",
                    MODE_PRIVATE
                )
                // Counter read from preferences: if 4 is stored, this notification uses id 5 and 5
                // is saved at the end; the first message ever gets id 1.
                var notificationId = prefs.getInt("notificationId", DEFAULT_NOTIFICATION_ID)
                notificationId += 1
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val intent = Intent(this, ActivityMain::class.java)
                // NEW_TASK is needed to start an activity from a service; CLEAR_TOP with
                // SINGLE_TOP reuses an existing ActivityMain instead of stacking a new one.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The routing extras are attached only when a type is present; otherwise
                // ActivityMain opens without them.
                if (type != null) {
                    intent.putExtra("type", type)
                    intent.putExtra("nid", nid)
                    intent.putExtra("title", title)
                    intent.putExtra("alias", alias)
                    intent.putExtra("imageUrl", imageUrl)
                }
                val pendingIntent: PendingIntent
                // Android 12 and later require an explicit mutability flag on PendingIntent, so
                // FLAG_MUTABLE is used there and FLAG_UPDATE_CURRENT on older versions.
                pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.noa_icon)
                // Create the notification channel but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This id must match the channel id given to the builder below.
                    val channelId = "1001" // The id of the channel.
                    // The user-visible name of the channel.
                    val name: CharSequence = "News On Air"
                    // The user-visible description of the channel.
                    val description = "noa notification"
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    // Creating a channel whose id already exists does not add a second channel, so
                    // this runs on every message.
                    val mChannel = NotificationChannel(channelId, name, importance)
                    // Configure the notification channel.
                    mChannel.description = description
                    notificationManager.createNotificationChannel(mChannel)
                }
                val notificationBuilder =
                    NotificationCompat.Builder(this, "1001")
                notificationBuilder.setSmallIcon(
                    (applicationContext as MyApplication).placeholderResId
                )
                notificationBuilder.setColorized(false)
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setChannelId("1001")
                notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
                notificationBuilder.setCategory("msg")
                notificationBuilder.setContentText(content).setAutoCancel(true)


                notificationBuilder.setLargeIcon(bitmap)
                notificationBuilder.setAllowSystemGeneratedContextualActions(false)
                notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
                notificationBuilder.setContentIntent(pendingIntent)
                // Posted at once with big text, so a notification appears before any image has
                // loaded.
                notificationManager.notify(notificationId, notificationBuilder.build())
                // With no image URL the same id is posted again, which updates the notification
                // already shown.
                if (TextUtils.isEmpty(imageUrl)) {
                    notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
                    notificationBuilder.setContentIntent(pendingIntent)
                    notificationManager.notify(notificationId, notificationBuilder.build())
                } else {
                    // From here on content is made non-null, so the content!! below cannot throw.
                    if (TextUtils.isEmpty(content)) {
                        content = ""
                    }
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = ""
                    }
                    // A new single-thread executor is created for each message that has an image.
                    val executor = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    // The loader receives the same builder, PendingIntent and id, so its post
                    // updates the notification already shown.
                    executor.execute(
                        NotificationImageLoader(
                            imageUrl!!,
                            handler,
                            content!!,
                            notificationBuilder,
                            pendingIntent,
                            notificationManager,
                            notificationId
                        )
                    )
                }
                // The incremented id is saved after posting, so the next message continues from
                // it.
                val editor = prefs.edit()
                editor.putInt("notificationId", notificationId)
                editor.apply()
            }
        }
    }

    /**
     * Stores a new, non-empty registration token in shared preferences.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (TextUtils.isEmpty(token)) {
            return
        }
        val prefs = applicationContext.getSharedPreferences(
            "FCMSharedPref",
            MODE_PRIVATE
        )
        val editor = prefs.edit()
        // Stored under deviceToken in FCMSharedPref, the same preferences file that holds the
        // notification counter.
        editor.putString("deviceToken", token)
        editor.apply()
    }

    companion object {
        /**
         * The counter's start, so the first notification id is 1.
         */
        private const val DEFAULT_NOTIFICATION_ID = 0
    }
}
