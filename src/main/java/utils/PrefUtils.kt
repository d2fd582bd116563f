package utils

import k0.PreferenceHelper

object PrefUtils {
    /** A string from the app's settings; "" when none is stored. */
    fun getStoredString(key: String, prefs: PreferenceHelper): String = prefs.getString(key)
}
