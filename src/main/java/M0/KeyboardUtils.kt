package M0

/** The OTP screens' name for helper.Utils, whose hideKeyboard(Activity) they call. */
typealias KeyboardUtils = helper.Utils
