package base

import android.content.Intent
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoSignUp
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP
import com.velsatec.airnews.view.activity.ActivitySignUp
import java.io.File
import util.CountryCodeUtils

/**
 * The sign-up screen's callbacks. 0: the app's player failed while the form is open; a toast says
 * so. 1: the answer to the sign-up request; a PojoSignUp with result flag "1" (the account is made
 * and a code texted) opens the OTP screen for request 100 with the number, its dialing code, the
 * e-mail and the password; any other answer shows the server's message, a failed request (a
 * Throwable) a toast of its own. 2: a picked picture; it becomes the profile picture sent with the
 * form and is shown.
 */
class SignUpCallback(private val activity: ActivitySignUp, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = activity.mViewModel
        when (id) {
            0 -> Toast.makeText(activity, R.string.screens_playback_error, Toast.LENGTH_SHORT).show()
            1 -> when {
                value is PojoSignUp && value.getResultFlag() == "1" -> activity.startActivityForResult(
                    Intent(activity, ActivitySignInVerifyOTP::class.java)
                        .putExtra("IS_FROM_MOBILESCREEN", "signup")
                        .putExtra("mobileNumber", CountryCodeUtils.localNumber(activity, viewModel.mobile.get()))
                        .putExtra("countrycode", CountryCodeUtils.getDialingCode(activity))
                        .putExtra("email", viewModel.email.get())
                        .putExtra("password", viewModel.password.get()),
                    100
                )
                value is PojoSignUp -> Toast.makeText(activity, value.getMessage(), Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(activity, R.string.account_request_failed, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val file = value as File
                viewModel.profileImage = file
                // The camera writes each photo to the same file: its time tells Glide's cache apart
                Glide.with(activity).load(file).signature(ObjectKey(file.lastModified())).into(activity.mBinding.profileImage)
            }
        }
    }
}
