package helpers

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color

object ThemeUtils {
    /** True while the context shows the night (dark) resources. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Black navigation bar in the dark theme, white in the light one. Only an activity has a
     * window to colour; any other context is left as it is.
     */
    @JvmStatic
    fun setNavigationBarColor(context: Context, isDark: Boolean) {
        (context as? Activity)?.window?.navigationBarColor = if (isDark) Color.BLACK else Color.WHITE
    }
}
