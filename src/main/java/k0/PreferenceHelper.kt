package k0

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings file "prefNewsOnAir". A missing string reads as "".
 */
class PreferenceHelper(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)

    fun getString(key: String): String = preferences.getString(key, "")!!

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
