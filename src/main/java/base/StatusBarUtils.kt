package base

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtils {
    /** Lets the content draw under a see-through status bar. */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity, transparent: Boolean) {
        if (!transparent) return
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons, for a light bar behind them. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        if (!light) return
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
