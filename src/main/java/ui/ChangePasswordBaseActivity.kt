package ui

/** The change-password screen's base: the login screen's (setupWindow(), mApplication, mPrefs). */
typealias ChangePasswordBaseActivity = LoginBaseActivity
