package ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /** Puts one screen in night (dark) or day colours. */
    fun setNightMode(activity: Activity, isNight: Boolean) {
        (activity as AppCompatActivity).delegate.localNightMode =
            if (isNight) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }
}
