package ui

import M0.ThemeUtils
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import base.StatusBarUtils
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.businesslogic.network.ApiHelper
import io.reactivex.disposables.CompositeDisposable
import k0.PreferenceHelper
import l0.SchedulerProvider

/**
 * The hub's base. beforeCreate() sets the fields by hand from the application (Hilt is not run in
 * this build); afterCreate() lets the screen draw under a see-through status bar.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var mApiHelper: ApiHelper
    val mSchedulers = SchedulerProvider
    val mCompositeDisposable = CompositeDisposable()
    private lateinit var prefManager: PreferenceHelper

    fun beforeCreate() {
        mApiHelper = getMyApplication().apiHelper
        prefManager = PreferenceHelper(getMyApplication())
    }

    fun afterCreate() {
        StatusBarUtils.setStatusBarTransparent(this, true)
    }

    fun getPrefManager(): PreferenceHelper = prefManager

    fun getMyApplication(): MyApplication = application as MyApplication

    /** THEMES_NAME values: "0" dark, "1" light, anything else follows the device. */
    fun applyTheme(themeName: String, isStartup: Boolean) {
        ThemeUtils.applyTheme(this, isStartup, themeName)
    }

    fun getStatusBarHeight(): Int = systemDimen(this, "status_bar_height")

    fun getNavigationBarHeight(activity: Activity): Int = systemDimen(activity, "navigation_bar_height")

    /** A system dimension in pixels, 0 when the system has none of that name. */
    private fun systemDimen(activity: Activity, name: String): Int {
        val id = activity.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
