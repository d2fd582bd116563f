package M0

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

/**
 * THEMES_NAME values: "0" dark, "1" light, "3" (and anything else) follows the device.
 */
object ThemeUtils {
    @JvmStatic
    fun applyTheme(activity: Activity?, isStartup: Boolean, themeName: String) {
        AppCompatDelegate.setDefaultNightMode(
            when (themeName) {
                "0" -> AppCompatDelegate.MODE_NIGHT_YES
                "1" -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
        // At startup nothing is shown yet; later an open screen is rebuilt in the new theme.
        if (!isStartup) activity?.recreate()
    }
}
