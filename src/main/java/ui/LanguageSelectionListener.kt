package ui

import android.content.Intent
import com.velsatec.airnews.businesslogic.pojo.PojoLanguage
import com.velsatec.airnews.view.activity.ActivityChooseLanguage
import com.velsatec.airnews.view.activity.ActivityMain
import util.Utility

/**
 * A tap on a language: it becomes the chosen language (user_selected_language_code) and the app
 * language (app_language), is applied at once, and the screen is left: for the hub when it was
 * opened from the splash (the first run), else back to the caller.
 */
class LanguageSelectionListener(private val activity: ActivityChooseLanguage) {
    fun onLanguageSelected(language: PojoLanguage) {
        activity.mPrefs.preferences.edit()
            .putString("user_selected_language_code", language.languageCode)
            .putString("app_language", language.languageCode)
            .apply()
        Utility.setLocale(activity.baseContext, language.languageCode)
        Utility.setLocale(activity.mApplication.baseContext, language.languageCode)
        if (activity.source == "splash") {
            activity.startActivity(Intent(activity, ActivityMain::class.java))
        }
        activity.finish()
    }
}
