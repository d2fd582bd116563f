package base

import M0.ThemeUtils
import androidx.appcompat.app.AppCompatActivity
import com.velsatec.airnews.MyApplication
import k0.PreferenceHelper

/**
 * Base of the full-screen player. initBase() sets the fields by hand from the application (Hilt
 * is not run in this build).
 */
open class BaseActivity : AppCompatActivity() {
    private lateinit var settings: PreferenceHelper

    fun initBase() {
        settings = PreferenceHelper(getMyApplication())
    }

    fun getMyApplication(): MyApplication = application as MyApplication

    fun getSettings(): PreferenceHelper = settings

    /** The status bar's height in pixels, 0 when the system names none. */
    fun getTopInset(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** THEMES_NAME values: "0" dark, "1" light, anything else follows the device. */
    fun applyTheme(themeName: String, isStartup: Boolean) {
        ThemeUtils.applyTheme(this, isStartup, themeName)
    }
}
