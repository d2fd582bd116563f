package handlers

import android.app.Activity
import android.content.Intent
import android.util.Patterns
import android.view.View
import android.widget.Toast
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivityChangePassword
import com.velsatec.airnews.view.activity.ActivityForgotPassword
import com.velsatec.airnews.view.activity.ActivityLogin
import com.velsatec.airnews.view.activity.ActivitySignInWithEmail
import com.velsatec.airnews.view.activity.ActivitySignInWithMobile
import com.velsatec.airnews.view.activity.ActivitySignUp
import utils.AppUtils

/**
 * The click handler bound to a screen's buttons. 1: the change-password button; the new password
 * needs 6 characters and the same again in the repeat box; the old and new ones are posted with
 * the signed-in user's id to apivr3/changepassword, the answer going to changeResult. 2: the
 * language screen's back button, which returns to the caller. 3: the forgot-password button; the
 * e-mail address is posted to apivr3/forgotpassword, the answer going to resetResult. 4: the
 * login screen: its links open the forgot-password, e-mail and mobile sign-in and sign-up
 * screens; its login button: an empty username or password, or no network, is told as a toast; otherwise the
 * form is posted to apivr3/login with this device's id (the device the user is signed in on) and the answer, or the failure, goes to the view model's
 * loginResult. In each form, what keeps it from being sent (a missing field, no network) is told
 * as a toast.
 */
class ActivityClickHandler(private val activity: Activity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            1 -> changePassword(activity as ActivityChangePassword)
            2 -> activity.finish()
            3 -> forgotPassword(activity as ActivityForgotPassword)
            4 -> LOGIN_LINKS[v.id]?.let { activity.startActivity(Intent(activity, it)) } ?: login(activity as ActivityLogin)
        }
    }

    private companion object {
        val LOGIN_LINKS = mapOf(
            R.id.forgotPassword to ActivityForgotPassword::class.java,
            R.id.signInWithEmail to ActivitySignInWithEmail::class.java,
            R.id.signInWithMobile to ActivitySignInWithMobile::class.java,
            R.id.signUp to ActivitySignUp::class.java
        )
    }

    private fun changePassword(activity: ActivityChangePassword) {
        val viewModel = activity.mViewModel
        val problem = when {
            viewModel.oldPassword.get().isEmpty() -> R.string.account_enter_old_password
            viewModel.newPassword.get().length < 6 -> R.string.account_password_short
            viewModel.confirmPassword.get() != viewModel.newPassword.get() -> R.string.account_passwords_differ
            !activity.mApplication.isNetworkConnected() -> R.string.main_no_internet
            else -> 0
        }
        if (problem != 0) {
            Toast.makeText(activity, problem, Toast.LENGTH_SHORT).show()
            return
        }
        val params = hashMapOf(
            "user_id" to activity.mPrefs.getString("user_id"),
            "old_password" to viewModel.oldPassword.get(),
            "new_password" to viewModel.newPassword.get()
        )
        activity.send(activity.mApiHelper.callUserChangePassword(params), viewModel.changeResult)
    }

    private fun forgotPassword(activity: ActivityForgotPassword) {
        val viewModel = activity.mViewModel
        val problem = when {
            !Patterns.EMAIL_ADDRESS.matcher(viewModel.email.get()).matches() -> R.string.account_enter_valid_email
            !activity.mApplication.isNetworkConnected() -> R.string.main_no_internet
            else -> 0
        }
        if (problem != 0) {
            Toast.makeText(activity, problem, Toast.LENGTH_SHORT).show()
            return
        }
        activity.send(activity.mApiHelper.callForgotPassword(hashMapOf("email" to viewModel.email.get())), viewModel.resetResult)
    }

    private fun login(activity: ActivityLogin) {
        val viewModel = activity.mViewModel
        val problem = when {
            viewModel.username.get().isEmpty() -> R.string.screens_enter_username
            viewModel.password.get().isEmpty() -> R.string.screens_enter_password
            !activity.mApplication.isNetworkConnected() -> R.string.main_no_internet
            else -> 0
        }
        if (problem != 0) {
            Toast.makeText(activity, problem, Toast.LENGTH_SHORT).show()
            return
        }
        val params = hashMapOf(
            "username" to viewModel.username.get(),
            "password" to viewModel.password.get(),
            "device_id" to AppUtils.deviceId()
        )
        activity.send(activity.mApiHelper.callUserLogin(params), viewModel.loginResult)
    }
}
