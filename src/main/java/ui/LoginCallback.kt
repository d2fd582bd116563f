package ui

import android.content.Intent
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.login.PojoLogin
import com.velsatec.airnews.view.activity.ActivityLogin
import com.velsatec.airnews.view.activity.ActivityMain
import helper.AppHelper

/**
 * The login screen's callbacks. 0: the app's player failed while the form is open; a toast says
 * so. 1: the answer to the login request. A PojoLogin with _resultflag "1" signs the user in: the
 * session fields the hub reads are stored, the form is remembered (or forgotten) as rememberMe
 * says, and the hub opens in place of this screen. Any other answer shows the server's message; a
 * failed request (a Throwable) shows a toast of its own.
 */
class LoginCallback(private val activity: ActivityLogin, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
            1 -> when {
                value is PojoLogin && value._resultflag == "1" -> signIn(value)
                value is PojoLogin -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, R.string.screens_login_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun signIn(result: PojoLogin) {
        val viewModel = activity.mViewModel
        AppHelper.saveSession(activity.mPrefs, result.data.firstOrNull())
        val editor = activity.mPrefs.preferences.edit()
            .putBoolean("do_remember_user", viewModel.rememberMe.get())
        if (viewModel.rememberMe.get()) {
            editor.putString("user_remembered_user_name", viewModel.username.get())
                .putString("user_remembered_password", viewModel.password.get())
        } else {
            editor.remove("user_remembered_user_name").remove("user_remembered_password")
        }
        editor.apply()
        activity.startActivity(Intent(activity, ActivityMain::class.java))
        activity.finish()
    }
}
