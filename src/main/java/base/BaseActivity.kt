package base

/**
 * Base of the full-screen player: the hub's base (ui.BaseActivity) under the names the player
 * calls. initBase() sets the fields by hand from the application (Hilt is not run in this build).
 */
open class BaseActivity : ui.BaseActivity() {
    fun initBase() = beforeCreate()

    fun getSettings() = getPrefManager()

    /** The status bar's height in pixels: the artwork's top margin. */
    fun getTopInset(): Int = getStatusBarHeight()
}
