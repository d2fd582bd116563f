/*
 * Sets up the email sign-in screen. The one-argument onCreate makes the status bar transparent and
 * applies the stored language to both this activity's and the application's context. It then
 * applies the saved theme, inflates the data-bound layout, and wires in the view model and click
 * listener. Finally it pads the content down and observes two LiveData sources, each with a
 * callback bound to this activity. The persistable-state onCreate repeats only the status bar and
 * padding steps and reads mBinding and mViewModel, so those must already be set.
 */
package com.velsatec.airnews.view.activity

import android.os.Bundle
import android.os.PersistableBundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivitySignInWithEmail
import base.LiveDataObserver
import base.SignInWithEmailCallback
import base.StatusBarUtils
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelSignInWithEmail
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySigninWithEmailBinding
import listener.ActivityClickListener
import util.Utility

@AndroidEntryPoint
class ActivitySignInWithEmail : BaseActivitySignInWithEmail() {
    /**
     * Both lateinit fields are assigned in onCreate; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: ViewModelSignInWithEmail
    lateinit var mBinding: ActivitySigninWithEmailBinding

    companion object {
        private const val ZERO_VALUE = 0
    }

    val clickHandler = ActivityClickListener(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(this@ActivitySignInWithEmail, true)
        Utility.setLocale(
            baseContext,
            Utility.getLanguage(baseContext),
        )
        Utility.setLocale(
            mApplication.baseContext,
            Utility.getLanguage(mApplication.baseContext),
        )
        // Falls back to "3" when no theme name has been stored.
        val appTheme = preferenceHelper.preferences.getString("THEMES_NAME", "3")!!
        applyTheme(appTheme, false)
        // The theme is applied before this inflation, so the inflated views use it.
        mBinding = DataBindingUtil.setContentView(this@ActivitySignInWithEmail, R.layout.activity_signin_with_email)
        // ViewModelProvider returns the same view model instance across configuration changes such
        // as rotation.
        mViewModel = ViewModelProvider(this).get(
            ViewModelSignInWithEmail::class.java,
        )
        mBinding.setViewModel(mViewModel)
        mBinding.setClickListener(clickHandler)
        // Push the content below the status bar (the two-argument onCreate below runs only in the
        // persist-across-reboots mode)
        mBinding.contentLayout.setPadding(mBinding.contentLayout.paddingLeft, mViewModel.statusBarPadding.get() + 35, mBinding.contentLayout.paddingRight, mBinding.contentLayout.paddingBottom)
        // Both observers are tied to this activity's lifecycle. Their callbacks differ only in the
        // second argument: 0 for the app's playback errors and 1 for the login result.
        mApplication.playbackErrorData.observe(
            this,
            LiveDataObserver(
                7,
                SignInWithEmailCallback(this, ZERO_VALUE),
            ),
        )
        mViewModel.loginResult.observe(
            this,
            LiveDataObserver(
                7,
                SignInWithEmailCallback(this, 1),
            ),
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
        persistentState: PersistableBundle?,
    ) {
        super.onCreate(savedInstanceState, persistentState)
        StatusBarUtils.setStatusBarTransparent(this@ActivitySignInWithEmail, true)
        // Push the content below the status bar
        val position = mViewModel.statusBarPadding.get() + 35
        // Unlike the other onCreate, this sets left, right and bottom padding to 0. With a status
        // bar padding of 60, the top padding is 95 px.
        mBinding.contentLayout.setPadding(ZERO_VALUE, position, ZERO_VALUE, ZERO_VALUE)
    }
}
