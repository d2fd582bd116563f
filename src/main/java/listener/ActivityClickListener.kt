package listener

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.velsatec.airnews.R
import com.velsatec.airnews.view.activity.ActivitySignInWithEmail
import com.velsatec.airnews.view.activity.ActivitySignInWithMobile
import com.velsatec.airnews.view.activity.ActivitySignUp
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ui.LoginBaseActivity
import util.CountryCodeUtils

/**
 * Clicks on the sign-in, sign-up and player screens. 8: the e-mail sign-in button; a valid address
 * and a password are posted to apivr3/loginwithemail, which mails a code; the answer goes to the
 * view model's loginResult. 9: the mobile sign-in button; the number typed after the dialing code
 * that prefills the box is posted with that code to apivr3/loginwithmobile, which texts a code;
 * the answer goes to loginResult. 10: the sign-up screen. Its picture offers the camera or the
 * gallery (asking for the permission first: requests 106 and 105). Its button checks each field
 * (a wrong one shows its error at the field), the number as for 9 and the accepted terms, then
 * posts the form, with the picture if one was picked, to apivr3/register; the answer goes to
 * signUpResult. 11: the video player's close button leaves it. What keeps a form from being sent
 * (a wrong field, no network) is told as a toast.
 */
class ActivityClickListener(private val activity: Activity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            8 -> signInWithEmail(activity as ActivitySignInWithEmail)
            9 -> signInWithMobile(activity as ActivitySignInWithMobile)
            10 -> if (v.id == R.id.profileImage) choosePicture(activity as ActivitySignUp) else signUp(activity as ActivitySignUp)
            11 -> activity.finish()
        }
    }

    private fun signInWithEmail(activity: ActivitySignInWithEmail) {
        val viewModel = activity.mViewModel
        val problem = when {
            !Patterns.EMAIL_ADDRESS.matcher(viewModel.email.get()).matches() -> R.string.account_enter_valid_email
            viewModel.password.get().isEmpty() -> R.string.screens_enter_password
            else -> 0
        }
        if (!isSendable(activity, problem)) return
        val params = hashMapOf("email" to viewModel.email.get(), "password" to viewModel.password.get())
        activity.send(activity.mApiHelper.callLoginWithEmailOtp(params), viewModel.loginResult)
    }

    private fun signInWithMobile(activity: ActivitySignInWithMobile) {
        val viewModel = activity.mViewModel
        val number = CountryCodeUtils.localNumber(activity, viewModel.mobile.get())
        if (!isSendable(activity, if (isNumber(number, viewModel.countryCode.get())) 0 else R.string.account_enter_valid_mobile)) return
        val params = hashMapOf("countrycode" to CountryCodeUtils.getDialingCode(activity), "mobile" to number)
        activity.send(activity.mApiHelper.callUserLoginWithMobileNumber(params), viewModel.loginResult)
    }

    private fun signUp(activity: ActivitySignUp) {
        val viewModel = activity.mViewModel
        val fieldsValid = listOf(
            validate(viewModel.nameValid, viewModel.nameErrorRes, viewModel.name.get().isBlank(), R.string.account_enter_first_name),
            validate(viewModel.lastNameValid, viewModel.lastNameErrorRes, viewModel.lastName.get().isBlank(), R.string.account_enter_last_name),
            validate(viewModel.emailValid, viewModel.emailErrorRes,
                !Patterns.EMAIL_ADDRESS.matcher(viewModel.email.get()).matches(), R.string.account_enter_valid_email),
            validate(viewModel.passwordValid, viewModel.passwordErrorRes, viewModel.password.get().length < 6, R.string.account_password_short),
            validate(viewModel.confirmPasswordValid, viewModel.confirmPasswordErrorRes,
                viewModel.confirmPassword.get() != viewModel.password.get(), R.string.account_passwords_differ)
        ).all { it }
        val number = CountryCodeUtils.localNumber(activity, viewModel.mobile.get())
        // The sign-up screen keeps the number's digit limit in errorMessageRes
        val problem = when {
            !fieldsValid -> R.string.account_check_fields
            !isNumber(number, viewModel.errorMessageRes.get()) -> R.string.account_enter_valid_mobile
            !viewModel.termsAccepted.get() -> R.string.account_accept_terms
            else -> 0
        }
        if (!isSendable(activity, problem)) return
        val text = MediaType.parse("text/plain")
        val fields = hashMapOf(
            "name" to RequestBody.create(text, viewModel.name.get()),
            "last_name" to RequestBody.create(text, viewModel.lastName.get()),
            "email" to RequestBody.create(text, viewModel.email.get()),
            "password" to RequestBody.create(text, viewModel.password.get()),
            "countrycode" to RequestBody.create(text, CountryCodeUtils.getDialingCode(activity)),
            "mobile" to RequestBody.create(text, number)
        )
        val picture = viewModel.profileImage?.let {
            MultipartBody.Part.createFormData("profile_image", it.name, RequestBody.create(MediaType.parse(viewModel.pickerConfig), it))
        }
        activity.send(activity.mApiHelper.callRegister(fields, picture), viewModel.signUpResult)
    }

    /** Sets the field's validity and its error (0 when valid); true when valid. */
    private fun validate(valid: ObservableBoolean, errorRes: ObservableInt, isWrong: Boolean, messageRes: Int): Boolean {
        valid.set(!isWrong)
        errorRes.set(if (isWrong) messageRes else 0)
        return !isWrong
    }

    /** Indian numbers (limit 10) have exactly 10 digits, others up to the limit (15). */
    private fun isNumber(number: String, limit: Int): Boolean =
        number.isNotEmpty() && TextUtils.isDigitsOnly(number) && if (limit == 10) number.length == 10 else number.length <= limit

    /** A problem, or no network, is told as a toast; otherwise the form may be sent. */
    private fun isSendable(activity: LoginBaseActivity, problem: Int): Boolean {
        val message = if (problem == 0 && !activity.mApplication.isNetworkConnected()) R.string.main_no_internet else problem
        if (message != 0) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        return message == 0
    }

    private fun choosePicture(activity: ActivitySignUp) {
        val sources = arrayOf(activity.getString(R.string.account_camera), activity.getString(R.string.account_gallery))
        AlertDialog.Builder(activity).setItems(sources) { _, which ->
            if (which == 0) {
                openWithPermission(activity, Manifest.permission.CAMERA, 106) { activity.imagePicker.openCamera() }
            } else {
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                openWithPermission(activity, permission, 105) { activity.imagePicker.openGallery() }
            }
        }.show()
    }

    /** Opens at once when the permission is held; otherwise asks for it, and the screen opens on its answer. */
    private fun openWithPermission(activity: Activity, permission: String, requestCode: Int, open: () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            open()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }
}
