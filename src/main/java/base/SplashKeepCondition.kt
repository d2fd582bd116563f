package base

import androidx.core.splashscreen.SplashScreen

/**
 * Lets the system splash go at once: the splash activity's own window (bg_splash) stays up for
 * the splash delay.
 */
class SplashKeepCondition(id: Int) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
