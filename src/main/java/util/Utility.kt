package util

import android.content.Context
import java.util.Locale

/**
 * The app language: stored under "app_language" in "prefNewsOnAir", applied to a context's
 * resources.
 */
object Utility {
    /** The stored language code, or the device language when none is stored. */
    @JvmStatic
    fun getLanguage(context: Context): String =
        context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
            .getString("app_language", Locale.getDefault().language)!!

    @JvmStatic
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
