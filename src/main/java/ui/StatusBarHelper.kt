package ui

import android.app.Activity
import base.StatusBarUtils

object StatusBarHelper {
    /** The account screens keep dark status bar icons over their light form, whatever the theme. */
    fun setStatusBarStyle(activity: Activity, light: Boolean) = StatusBarUtils.setLightStatusBar(activity, light)
}
