package R0

import com.velsatec.airnews.MyApplication
import k0.PreferenceHelper
import ui.LoginBaseActivity

/**
 * The OTP screens' base: the login screen's, under the names they call. preCreate() sets the
 * fields by hand before super.onCreate (Hilt is not run in this build).
 */
open class BaseActivity : LoginBaseActivity() {
    fun preCreate() = setupWindow()

    fun app(): MyApplication = mApplication

    fun prefs(): PreferenceHelper = mPrefs
}
