package T

/**
 * The app as the player presents it to the system; the name tags its media session.
 */
class AppInfo(val appName: String)
