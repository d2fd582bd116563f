package helper

import android.content.Context
import com.velsatec.airnews.businesslogic.pojo.login.PojoLoginData
import k0.PreferenceHelper
import util.Utility

/**
 * App-wide state and settings of the hub: the language (kept by util.Utility) and the signed-in
 * session.
 */
object AppHelper {
    /** Set while the hub is being rebuilt for a new theme; its next onCreate clears it. */
    var isRecreating = false

    fun setLocale(context: Context, language: String) = Utility.setLocale(context, language)

    fun getLanguage(context: Context): String = Utility.getLanguage(context)

    /** Signs the user in: the login flag and the user fields the hub reads are stored. */
    fun saveSession(prefManager: PreferenceHelper, user: PojoLoginData?) {
        prefManager.preferences.edit()
            .putBoolean("is_user_login", true)
            .putString("user_id", user?.id)
            .putString("user_name", user?.name)
            .putString("user_type", user?.type)
            .putString("user_profile_image_url", user?.profileImage)
            .apply()
    }

    /** Signs the user out: the login flag and the stored user fields are cleared. */
    fun clearSession(prefManager: PreferenceHelper) {
        prefManager.preferences.edit()
            .putBoolean("is_user_login", false)
            .remove("user_id")
            .remove("user_name")
            .remove("user_type")
            .remove("user_profile_image_url")
            .apply()
    }
}
