package base

import android.content.Intent
import com.velsatec.airnews.view.activity.ActivityChooseLanguage
import com.velsatec.airnews.view.activity.ActivityMain
import com.velsatec.airnews.view.activity.ActivitySplash

/**
 * Leaves the splash: on a first run (no language chosen yet) for the language screen, else for
 * the hub.
 */
class ActivityTask(private val activity: ActivitySplash, id: Int) : Runnable {
    override fun run() {
        val language = activity.getSharedPreferences("prefNewsOnAir", android.content.Context.MODE_PRIVATE)
            .getString("user_selected_language_code", "")
        val intent = if (language.isNullOrEmpty()) {
            Intent(activity, ActivityChooseLanguage::class.java).putExtra("isFrom", "splash")
        } else {
            Intent(activity, ActivityMain::class.java)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
