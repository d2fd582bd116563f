package base

import android.app.Activity
import android.graphics.Color
import android.view.View
import ui.StatusBarHelper

object StatusBarUtils {
    /** Lets the content draw under a see-through status bar. */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity, transparent: Boolean) {
        if (!transparent) return
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons, for a light bar behind them (ui.StatusBarHelper's light style). */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) = StatusBarHelper.setStatusBarStyle(activity, !light)
}
