/*
 * Shows the launch screen and then moves on to the main screen. On Android 12 and later it
 * installs the AndroidX splash screen with a keep-on-screen condition and uses a 3000 ms delay;
 * otherwise the delay is 1000 ms. A launch intent with a "type" extra is forwarded straight to
 * ActivityMain and this activity finishes. Any other launch goes through navigateToMain, which
 * applies the stored language and posts an ActivityTask to the main looper after splashDelay.
 */
package com.velsatec.airnews.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import base.ActivityTask
import base.BaseActivitySplash
import base.SplashKeepCondition
import base.StatusBarUtils
import com.velsatec.airnews.R
import dagger.hilt.android.AndroidEntryPoint
import util.Utility

@AndroidEntryPoint
class ActivitySplash : BaseActivitySplash() {
    /**
     * Delay in milliseconds; onCreate sets it before navigateToMain reads it.
     */
    var splashDelay: Int = 0

    companion object {
        private const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(this@ActivitySplash, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = this.installSplashScreen()
            window.decorView.setBackgroundResource(R.color.bg_splash)
            splashScreen.setKeepOnScreenCondition(SplashKeepCondition(ZERO_VALUE))
            splashDelay = 3000
        } else {
            splashDelay = 1000
        }
        val launchIntent = this.intent
        // Opened from a notification: forward its data to the main screen
        if (launchIntent != null && launchIntent.extras != null && launchIntent.extras!!["type"] != null) {
            // String.valueOf turns a missing extra into the text "null", so an absent id reaches
            // ActivityMain as "null" rather than as no extra.
            val type = java.lang.String.valueOf(launchIntent.extras!!["type"])
            val id: String = java.lang.String.valueOf(launchIntent.extras!!["id"])
            val title: String = java.lang.String.valueOf(launchIntent.extras!!["title"])
            val alias: String =
                java.lang.String.valueOf(launchIntent.extras!!["alias"])
            val image =
                java.lang.String.valueOf(launchIntent.extras!!["imageUrl"])
            val intent = Intent(this@ActivitySplash, ActivityMain::class.java)
            // The id extra is passed on under the key "nid".
            intent.putExtra("nid", id)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            intent.putExtra("alias", alias)
            intent.putExtra("imageUrl", image)
            intent.flags =
                (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // Passing 0 for both animations turns off the transition between the two screens.
            overridePendingTransition(ZERO_VALUE, ZERO_VALUE)
            finish()
        } else {
            navigateToMain()
        }
    }

    fun navigateToMain() {
        Utility.setLocale(
            baseContext,
            Utility.getLanguage(baseContext),
        )
        Utility.setLocale(
            mApplication.baseContext,
            Utility.getLanguage(mApplication.baseContext),
        )
        Handler(Looper.getMainLooper()).postDelayed(
            ActivityTask(
                this@ActivitySplash,
                3,
            ),
            splashDelay.toLong(),
        )
    }
}
