package helper

import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.BitmapFactory
import android.os.Handler
import androidx.core.app.NotificationCompat
import java.net.URL

/**
 * Fetches a notification's picture off the main thread, then posts the notification again with
 * the picture (and the text as its summary). A picture that cannot be fetched leaves the text-only
 * notification as it is.
 */
class NotificationImageLoader(
    private val imageUrl: String,
    private val handler: Handler,
    private val content: String,
    private val builder: NotificationCompat.Builder,
    private val pendingIntent: PendingIntent,
    private val notificationManager: NotificationManager,
    private val notificationId: Int
) : Runnable {
    override fun run() {
        val bitmap = try {
            URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return
        handler.post {
            builder.setLargeIcon(bitmap)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(content))
                .setContentIntent(pendingIntent)
            notificationManager.notify(notificationId, builder.build())
        }
    }
}
