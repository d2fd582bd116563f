package base

import androidx.core.splashscreen.SplashScreen

/**
 * Keeps the system splash on screen until the splash activity moves on.
 */
class SplashKeepCondition(id: Int) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
