package ui

/** The forgot-password screen's base: the login screen's (setupWindow(), mApplication, mPrefs). */
typealias ForgotPasswordBaseActivity = LoginBaseActivity
