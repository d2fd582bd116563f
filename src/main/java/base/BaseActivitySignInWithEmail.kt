package base

import k0.PreferenceHelper

/** The e-mail and mobile sign-in screens' base: the sign-up screen's, with the settings as preferenceHelper. */
open class BaseActivitySignInWithEmail : BaseActivitySignUp() {
    val preferenceHelper: PreferenceHelper get() = mPrefs
}
