package M0

import android.content.Context
import util.Utility

/** The OTP screens' names for the app-language helper (util.Utility). */
object LocaleUtils {
    fun setLocale(context: Context, language: String) = Utility.setLocale(context, language)

    fun getLocale(context: Context): String = Utility.getLanguage(context)
}
