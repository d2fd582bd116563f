/*
 * Verifies a one-time code sent to an email address with six single-character boxes, laid out like
 * the phone-number screen but using email-specific listeners, callbacks and layout. onCreate
 * copies the email and password from the launching Intent into the view model on every launch,
 * binds the view model and click handler, attaches the listeners to each box and starts a
 * 60-second countdown. collectOtp fills viewModel.otp only when no box is empty. Verify and resend
 * results and the app's playbackErrorData reach EmailObserverCallback instances keyed 0 to 2 until
 * the activity is destroyed.
 */
package com.velsatec.airnews.view.activity

import F0.ClickHandler
import K0.ActivitySignInVerifyOTPWithEmailBinding
import M0.KeyboardUtils
import M0.LocaleUtils
import R0.BaseVerifyActivity
import R0.EmailDeleteKeyListener
import R0.EmailObserverCallback
import R0.EmailOtpTextWatcher
import R0.EditorActionListener
import R0.ObserverWrapper
import R0.OtpCountDownTimer
import R0.WindowUtils
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelVerfiyOTPWithEmail
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivitySignInVerifyOTPWithEmail : BaseVerifyActivity() {
    lateinit var viewModel: ViewModelVerfiyOTPWithEmail
    lateinit var binding: ActivitySignInVerifyOTPWithEmailBinding
    private var timer: CountDownTimer? = null
    private val timeoutMillis = 60000
    val editorActionListener = EditorActionListener(this, 1)

    var fromMobileScreen: String? = null

    var email: String? = null
    var password: String? = null

    /**
     * Request code 100 finishes this screen regardless of resultCode or data.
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
        // preCreate must come before super.onCreate, and locale and theme are set before
        // setContentView so the layout inflates with them.
        preCreate()
        super.onCreate(savedInstanceState)

        WindowUtils.applyFlags(this, true)

        LocaleUtils.setLocale(this.baseContext, LocaleUtils.getLocale(this.baseContext))
        LocaleUtils.setLocale(app().baseContext, LocaleUtils.getLocale(app().baseContext))

        val appTheme =
            prefs().preferences.getString("THEMES_NAME", "3")!!
        applyTheme(appTheme, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_with_email_verify_otp)

        viewModel = ViewModelProvider(this).get(ViewModelVerfiyOTPWithEmail::class.java)

        // clickHandler is initialised when the object is constructed, so it already holds
        // ClickHandler(this, 7) here despite being declared further down.
        binding.clickHandler = clickHandler
        binding.viewModel = viewModel

        if (intent != null) {
            fromMobileScreen = intent.getStringExtra("IS_FROM_MOBILESCREEN")
            email = intent.getStringExtra("email")
            password = intent.getStringExtra("password")
            // Unlike the phone screen, email and password are set on every launch, not only for
            // signup, and the password goes into password rather than newPassword.
            viewModel.email.set(email)
            viewModel.password.set(password)
            if (!TextUtils.isEmpty(email)) {
                binding.sentToText.text =
                    String.format(getString(R.string.label_sent_otp_email_name), email)
            }
        }

        binding.resendText.setTextColor(resources.getColor(R.color.adapter_divider_line))

        if (intent != null) {
            if (fromMobileScreen == "signup") {
                viewModel.email.set(email)
                viewModel.password.set(password)
            }
        }
        if (intent != null) {
            if (!TextUtils.isEmpty(email)) {
                // When email is non-empty, this replaces the text set above, so the lbl_otp_sentto
                // wording is the one left on screen.
                binding.sentToText.text =
                    String.format(getString(R.string.lbl_otp_sentto), email)
            }
        }

        // One EditorActionListener, built with index 1, serves all six boxes.
        binding.otp1.setOnEditorActionListener(editorActionListener)
        binding.otp2.setOnEditorActionListener(editorActionListener)
        binding.otp3.setOnEditorActionListener(editorActionListener)
        binding.otp4.setOnEditorActionListener(editorActionListener)
        binding.otp5.setOnEditorActionListener(editorActionListener)
        binding.otp6.setOnEditorActionListener(editorActionListener)

        // The delete listeners take the box position, from 0 for otp1 to 5 for otp6.
        binding.otp1.setOnDeleteKeyPressListener(EmailDeleteKeyListener(this, 0))
        binding.otp2.setOnDeleteKeyPressListener(EmailDeleteKeyListener(this, 1))
        binding.otp3.setOnDeleteKeyPressListener(EmailDeleteKeyListener(this, 2))
        binding.otp4.setOnDeleteKeyPressListener(EmailDeleteKeyListener(this, 3))
        binding.otp5.setOnDeleteKeyPressListener(EmailDeleteKeyListener(this, 4))
        binding.otp6.setOnDeleteKeyPressListener(EmailDeleteKeyListener(this, 5))

        // The watcher indices run 3, 4, 5, 0, 1, 2 for otp1 to otp6. EmailOtpTextWatcher reads
        // them, so each box must keep its own index.
        binding.otp1.addTextChangedListener(EmailOtpTextWatcher(this, 3))
        binding.otp2.addTextChangedListener(EmailOtpTextWatcher(this, 4))
        binding.otp3.addTextChangedListener(EmailOtpTextWatcher(this, 5))
        binding.otp4.addTextChangedListener(EmailOtpTextWatcher(this, 0))
        binding.otp5.addTextChangedListener(EmailOtpTextWatcher(this, 1))
        binding.otp6.addTextChangedListener(EmailOtpTextWatcher(this, 2))

        // The third argument here is 1, where the phone screen passes 0; the returned running
        // timer is kept so it can be cancelled.
        timer = OtpCountDownTimer(this, timeoutMillis.toLong(), 1).start()

        // Each observer is tied to this activity's lifecycle, so delivery stops once the activity
        // is destroyed.
        app().playbackErrorData.observe(this, ObserverWrapper(6, EmailObserverCallback(this, 0)))
        viewModel.verifyResult.observe(this, ObserverWrapper(6, EmailObserverCallback(this, 1)))
        viewModel.resendResult.observe(this, ObserverWrapper(6, EmailObserverCallback(this, 2)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 60-second countdown so it cannot call back into a destroyed activity.
        timer?.cancel()
    }


    fun collectOtp(): Boolean {
        val otp1 = binding.otp1.text.toString()
        val otp2 = binding.otp2.text.toString()
        val otp3 = binding.otp3.text.toString()
        val otp4 = binding.otp4.text.toString()
        val otp5 = binding.otp5.text.toString()
        val otp6 = binding.otp6.text.toString()

        // If any box is empty, error_empty_otp is shown and false is returned without touching
        // viewModel.otp.
        if (otp1.isEmpty() || otp2.isEmpty() || otp3.isEmpty() || otp4.isEmpty() || otp5.isEmpty() || otp6.isEmpty()) {
            val emptyOtp = resources.getString(R.string.error_empty_otp)
            Toast.makeText(applicationContext, emptyOtp, Toast.LENGTH_SHORT).show()
            return false
        }

        // This is always true here because every box was checked above, so the keyboard closes
        // whenever the code is complete.
        if (otp1.isNotEmpty() && otp2.isNotEmpty() && otp3.isNotEmpty()) {
            KeyboardUtils.hideKeyboard(this)
        }

        // Joining keeps box order, so boxes "7","0","3","3","1","8" give "703318".
        val otp = otp1 + otp2 + otp3 + otp4 + otp5 + otp6
        viewModel.otp.set(otp)

        return true
    }

    private val clickHandler = ClickHandler(this, 7)

    companion object {

        const val NO_FLAG = 0
    }
}
