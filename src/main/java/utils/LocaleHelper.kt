package utils

/** The account screens' name for the app-language helper. */
typealias LocaleHelper = util.Utility
