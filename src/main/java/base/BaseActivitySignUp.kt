package base

import ui.LoginBaseActivity

/**
 * The sign-up screen's base: the login screen's, whose setupWindow() is called inject() here
 * (it sets mApplication, the settings and the API helper by hand before super.onCreate).
 */
open class BaseActivitySignUp : LoginBaseActivity() {
    fun inject() = setupWindow()
}
