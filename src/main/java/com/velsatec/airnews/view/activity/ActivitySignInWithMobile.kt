package com.velsatec.airnews.view.activity

import android.os.Bundle
import android.os.PersistableBundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivitySignInWithMobile
import base.LiveDataObserver
import base.SignInWithMobileCallback
import base.StatusBarUtils
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelSignInWithMobile
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySigninWithMobileBinding
import listener.ActivityClickListener
import util.CountryCodeUtils
import util.Utility

@AndroidEntryPoint
class ActivitySignInWithMobile : BaseActivitySignInWithMobile() {
    lateinit var mViewModel: ViewModelSignInWithMobile
    lateinit var mBinding: ActivitySigninWithMobileBinding
    val phoneText = ""

    companion object {
        private const val ZERO_VALUE = 0
    }

    val clickHandler = ActivityClickListener(this, 9)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before mApplication and preferenceHelper are read
        // below, so keep it first.
        inject()
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(this@ActivitySignInWithMobile, true)
        // The locale is set on both the activity context and the application context, so strings
        // resolved through either follow the saved language.
        Utility.setLocale(
            baseContext,
            Utility.getLanguage(baseContext),
        )
        Utility.setLocale(
            mApplication.baseContext,
            Utility.getLanguage(mApplication.baseContext),
        )
        val appTheme = preferenceHelper.preferences.getString("THEMES_NAME", "3")!!
        // The theme is applied before setContentView so that the inflated layout picks it up. "3"
        // is used when no theme name is stored.
        applyTheme(appTheme, false)
        mBinding = DataBindingUtil.setContentView(this@ActivitySignInWithMobile, R.layout.activity_signin_with_mobile)
        mViewModel = ViewModelProvider(this).get(
            ViewModelSignInWithMobile::class.java,
        )
        mBinding.setViewModel(mViewModel)
        mBinding.setClickListener(clickHandler)
        // Push the content below the status bar (the two-argument onCreate below runs only in the
        // persist-across-reboots mode)
        mBinding.contentLayout.setPadding(mBinding.contentLayout.paddingLeft, mViewModel.statusBarPadding.get() + 35, mBinding.contentLayout.paddingRight, mBinding.contentLayout.paddingBottom)
        // The device's dialing code, for example "+91", prefills mobile. The digit limit set next
        // depends on that same prefix.
        val number = CountryCodeUtils.getDialingCode(this@ActivitySignInWithMobile)
        mViewModel.mobile.set(number)
        // Indian numbers have 10 digits, others are allowed up to 15
        if (number.startsWith("+91")) {
            mViewModel.countryCode.set(10)
        } else {
            mViewModel.countryCode.set(15)
        }
        // Both observers are tied to this activity's lifecycle. The callbacks differ only in the
        // second argument: 0 for the app's playback errors and 1 for the login result.
        mApplication.playbackErrorData.observe(
            this,
            LiveDataObserver(
                8,
                SignInWithMobileCallback(this, ZERO_VALUE),
            ),
        )
        mViewModel.loginResult.observe(
            this,
            LiveDataObserver(
                8,
                SignInWithMobileCallback(this, 1),
            ),
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?,
    ) {
        super.onCreate(savedInstanceState, persistentState)
        StatusBarUtils.setStatusBarTransparent(this, true)
        // Push the content below the status bar
        val position = mViewModel.statusBarPadding.get() + 35
        mBinding.contentLayout.setPadding(ZERO_VALUE, position, ZERO_VALUE, ZERO_VALUE)
    }
}
