package ui

import android.content.Intent
import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Opens what a tapped notification points to: a YouTube link in alias plays the video (imageUrl as
 * its thumbnail), any other web link opens in the web screen under the notification's title, and
 * otherwise the notification list opens at nid. Missing extras may arrive as the text "null". The
 * type extra is removed, so the same intent is not handled twice.
 */
class IntentHandlerRunnable(private val intent: Intent, private val activity: ActivityMain, id: Int) : Runnable {
    override fun run() {
        if (!intent.hasExtra("type")) return
        intent.removeExtra("type")
        val nid = intent.getStringExtra("nid")
        val title = intent.getStringExtra("title").takeUnless { it == null || it == "null" } ?: ""
        val alias = intent.getStringExtra("alias").takeUnless { it == null || it == "null" } ?: ""
        val imageUrl = intent.getStringExtra("imageUrl").takeUnless { it == "null" }
        when {
            alias.contains("youtu") -> activity.playYouTubeVideo(alias, imageUrl)
            alias.startsWith("http") -> activity.showWebContent(title, alias)
            else -> activity.showMessageFragment(nid?.toIntOrNull() ?: 0)
        }
    }
}
