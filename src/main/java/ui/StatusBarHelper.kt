package ui

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarHelper {
    /** dark true: a dark screen, so the status bar icons are drawn light; false: drawn dark. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, dark: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = !dark
    }
}
