/*
 * Shows six single-character boxes for a one-time code sent to a phone number, attaches the
 * editor, delete and text listeners to them, and starts a 60-second countdown. onCreate must run
 * first: it reads the number, the country code and, on the signup path, the email and password
 * from the launching Intent into the view model, then binds the view model and click handler to
 * the layout. collectOtp later joins the boxes into viewModel.otp. Verify and resend results and
 * the app's playbackErrorData go to ObserverCallback instances keyed 0 to 2 while the activity is
 * alive.
 */
package com.velsatec.airnews.view.activity

import F0.ClickHandler
import K0.ActivitySignInVerifyOTPBinding
import M0.KeyboardUtils
import M0.LocaleUtils
import R0.BaseActivity
import R0.DeleteKeyListener
import R0.EditorActionListener
import R0.ObserverCallback
import R0.ObserverWrapper
import R0.OtpCountDownTimer
import R0.OtpTextWatcher
import R0.WindowUtils
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelVerfiyOTP
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivitySignInVerifyOTP : BaseActivity() {
    lateinit var viewModel: ViewModelVerfiyOTP
    lateinit var binding: ActivitySignInVerifyOTPBinding
    private var timer: CountDownTimer? = null
    private val timeoutMillis = 60000
    val editorActionListener = EditorActionListener(this, 0)

    var fromMobileScreen: String? = null
    var mobileNumber: String? = null
    var countryCode: String? = null

    var email: String? = null
    var password: String? = null

    /**
     * Any result for request code 100 closes this screen, whatever its resultCode; other request
     * codes only reach the superclass.
     */
    protected override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: preCreate runs before super.onCreate, and locale and theme are
        // applied before setContentView so the inflated layout uses them.
        preCreate()
        super.onCreate(savedInstanceState)

        WindowUtils.applyFlags(this, true)

        LocaleUtils.setLocale(this.baseContext, LocaleUtils.getLocale(this.baseContext))
        LocaleUtils.setLocale(app().baseContext, LocaleUtils.getLocale(app().baseContext))

        val appTheme =
            prefs().preferences.getString("THEMES_NAME", "3")!!
        applyTheme(appTheme, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_verify_otp)

        // A provider scoped to this activity returns the same view model instance across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(ViewModelVerfiyOTP::class.java)

        // clickHandler is set while the object is built, so it is already non-null here even
        // though it is declared near the end of the class.
        binding.clickHandler = clickHandler
        binding.viewModel = viewModel

        if (intent != null) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                binding.sentToText.text =
                    String.format(getString(R.string.lbl_otp_sentto), mobileNumber)
            }
        }

        binding.resendText.setTextColor(resources.getColor(R.color.adapter_divider_line))

        if (intent != null) {
            // Missing extras come back as null, and those nulls are passed on to the view model
            // below.
            fromMobileScreen = intent.getStringExtra("IS_FROM_MOBILESCREEN")
            mobileNumber = intent.getStringExtra("mobileNumber")
            countryCode = intent.getStringExtra("countrycode")
            email = intent.getStringExtra("email")
            password = intent.getStringExtra("password")
            // Only the "signup" path copies email and password into the view model; any other
            // value, including null, leaves them unset.
            if (fromMobileScreen == "signup") {
                viewModel.email.set(email)
                viewModel.newPassword.set(password)
            }
            viewModel.mobile.set(mobileNumber)
            viewModel.countryCode.set(countryCode)
        }
        if (intent != null) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                // Country code and number are joined by one space, so "+1" and "5551234" appear as
                // "+1 5551234" in the lbl_otp_sentto text.
                val phone = "$countryCode $mobileNumber"
                binding.sentToText.text =
                    String.format(getString(R.string.lbl_otp_sentto), phone)
            }
        }

        // All six boxes share a single EditorActionListener instance.
        binding.otp1.setOnEditorActionListener(editorActionListener)
        binding.otp2.setOnEditorActionListener(editorActionListener)
        binding.otp3.setOnEditorActionListener(editorActionListener)
        binding.otp4.setOnEditorActionListener(editorActionListener)
        binding.otp5.setOnEditorActionListener(editorActionListener)
        binding.otp6.setOnEditorActionListener(editorActionListener)

        // The second argument is the box position: 0 for otp1 up to 5 for otp6.
        binding.otp1.setOnDeleteKeyPressListener(DeleteKeyListener(this, 0))
        binding.otp2.setOnDeleteKeyPressListener(DeleteKeyListener(this, 1))
        binding.otp3.setOnDeleteKeyPressListener(DeleteKeyListener(this, 2))
        binding.otp4.setOnDeleteKeyPressListener(DeleteKeyListener(this, 3))
        binding.otp5.setOnDeleteKeyPressListener(DeleteKeyListener(this, 4))
        binding.otp6.setOnDeleteKeyPressListener(DeleteKeyListener(this, 5))

        // This index is not the box position: otp1 to otp3 get 3 to 5 and otp4 to otp6 get 0 to 2.
        // OtpTextWatcher reads the index, so keep each pairing when boxes are moved.
        binding.otp1.addTextChangedListener(OtpTextWatcher(this, 3))
        binding.otp2.addTextChangedListener(OtpTextWatcher(this, 4))
        binding.otp3.addTextChangedListener(OtpTextWatcher(this, 5))
        binding.otp4.addTextChangedListener(OtpTextWatcher(this, 0))
        binding.otp5.addTextChangedListener(OtpTextWatcher(this, 1))
        binding.otp6.addTextChangedListener(OtpTextWatcher(this, 2))

        // start() returns the running timer, and it is kept so onDestroy can cancel it.
        timer = OtpCountDownTimer(this, timeoutMillis.toLong(), 0).start()

        // With this activity as lifecycle owner, values arrive only while it is at least started,
        // and the observers are removed when it is destroyed.
        app().playbackErrorData.observe(this, ObserverWrapper(5, ObserverCallback(this, 0)))
        viewModel.verifyResult.observe(this, ObserverWrapper(5, ObserverCallback(this, 1)))
        viewModel.resendResult.observe(this, ObserverWrapper(5, ObserverCallback(this, 2)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks and the finish callback from reaching a destroyed
        // activity.
        timer?.cancel()
    }


    fun collectOtp(): Boolean {
        val otp1 = binding.otp1.text.toString()
        val otp2 = binding.otp2.text.toString()
        val otp3 = binding.otp3.text.toString()
        val otp4 = binding.otp4.text.toString()
        val otp5 = binding.otp5.text.toString()
        val otp6 = binding.otp6.text.toString()

        // A single empty box is enough to show a toast and return false, leaving viewModel.otp
        // unchanged.
        if (otp1.isEmpty() || otp2.isEmpty() || otp3.isEmpty() || otp4.isEmpty() || otp5.isEmpty() || otp6.isEmpty()) {
            val emptyOtp = resources.getString(R.string.error_empty_otp)
            Toast.makeText(applicationContext, emptyOtp, Toast.LENGTH_SHORT).show()
            return false
        }

        // This is reached only when all six boxes are filled, so the keyboard is hidden on every
        // successful collection.
        if (otp1.isNotEmpty() && otp2.isNotEmpty() && otp3.isNotEmpty()) {
            KeyboardUtils.hideKeyboard(this)
        }

        // The boxes are joined in on-screen order, so "4","8","1","5","9","2" becomes "481592".
        val otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6
        viewModel.otp.set(otp)

        return true
    }

    private val clickHandler = ClickHandler(this, 6)

    companion object {

        const val NO_FLAG = 0
    }
}
