package R0

import android.app.Activity
import base.StatusBarUtils

object WindowUtils {
    /** Lets the screen draw under a see-through status bar. */
    fun applyFlags(activity: Activity, transparent: Boolean) = StatusBarUtils.setStatusBarTransparent(activity, transparent)
}
