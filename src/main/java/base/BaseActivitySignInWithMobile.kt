package base

/** The mobile sign-in screen's base: the same as the e-mail sign-in screen's. */
typealias BaseActivitySignInWithMobile = BaseActivitySignInWithEmail
