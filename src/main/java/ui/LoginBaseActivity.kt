package ui

import com.velsatec.airnews.MyApplication
import k0.PreferenceHelper

/**
 * The login screen's base: the hub's base plus the application and the settings under the names
 * the screen reads. setupWindow() sets them by hand before super.onCreate (Hilt is not run in
 * this build).
 */
open class LoginBaseActivity : BaseActivity() {
    lateinit var mApplication: MyApplication
    lateinit var mPrefs: PreferenceHelper

    fun setupWindow() {
        beforeCreate()
        mApplication = getMyApplication()
        mPrefs = getPrefManager()
    }
}
