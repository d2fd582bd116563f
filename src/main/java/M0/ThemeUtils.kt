package M0

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

/**
 * THEMES_NAME values: "0" dark, "1" light, "3" (and anything else) follows the device.
 */
object ThemeUtils {
    @JvmStatic
    fun applyTheme(activity: Activity?, isStartup: Boolean, themeName: String) {
        val nightMode = when (themeName) {
            "0" -> AppCompatDelegate.MODE_NIGHT_YES
            "1" -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Screens apply the saved theme from onCreate: an unchanged theme must not rebuild them,
        // or each rebuild would start the next.
        if (nightMode == AppCompatDelegate.getDefaultNightMode()) return
        AppCompatDelegate.setDefaultNightMode(nightMode)
        // At startup nothing is shown yet; later an open screen is rebuilt in the new theme.
        if (!isStartup) activity?.recreate()
    }
}
