package ui

import com.velsatec.airnews.view.activity.ActivityMain

/**
 * Stores the chosen theme ("0" dark, "1" light, "3" device) and rebuilds the hub; its next onCreate
 * applies it (see ActivityMain.performScheduledRecreation).
 */
class ThemeChangeRunnable(private val themeType: Int, private val activity: ActivityMain) : Runnable {
    override fun run() {
        activity.getPrefManager().preferences.edit().putString("THEMES_NAME", themeType.toString()).apply()
        activity.recreate()
    }
}
