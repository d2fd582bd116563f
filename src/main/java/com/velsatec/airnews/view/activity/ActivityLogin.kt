/*
 * Builds the login screen: it prepares the window, status bar, locale and theme, then binds the
 * layout to a ViewModel built by a factory from the activity's shared dependencies. When the user
 * chose to be remembered, the stored name and password pre-fill the ViewModel's observable fields,
 * which the bound layout shows. Application-wide playbackErrorData and the ViewModel's loginResult
 * feed LoginCallback instances through lifecycle-aware observers.
 */
package com.velsatec.airnews.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelLogin
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLoginBinding
import factory.ViewModelFactory
import handlers.ActivityClickHandler
import ui.LoginBaseActivity
import ui.LoginCallback
import ui.ObserverAdapter
import ui.StatusBarHelper
import utils.LocaleHelper
import utils.PrefUtils

@AndroidEntryPoint
class ActivityLogin : LoginBaseActivity() {

    lateinit var mBinding: ActivityLoginBinding
    lateinit var mViewModel: ViewModelLogin


    val clickListener = ActivityClickHandler(this, 4)

    override fun onCreate(bundle: Bundle?) {
        setupWindow()
        super.onCreate(bundle)

        StatusBarHelper.setStatusBarStyle(this, true)

        LocaleHelper.setLocale(baseContext, LocaleHelper.getLanguage(baseContext))
        LocaleHelper.setLocale(mApplication.baseContext, LocaleHelper.getLanguage(mApplication.baseContext))
        applyTheme(mPrefs.preferences.getString("THEMES_NAME", "3")!!, false)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The ViewModel needs constructor arguments, so the provider uses this factory. The
        // factory only runs when no ViewModel exists yet for this activity; after a configuration
        // change, the retained instance is returned instead.
        val factory: ViewModelProvider.Factory = ViewModelFactory(mApplication, mPrefs, mApiHelper, mSchedulers, mCompositeDisposable)
        mViewModel = ViewModelProvider(this, factory).get(ViewModelLogin::class.java)
        mBinding.setClickHandler(clickListener)
        mBinding.setViewModel(mViewModel)

        // A missing do_remember_user key counts as false. In that case, rememberMe, username and
        // password keep whatever values the ViewModel already holds.
        val isRemember = mPrefs.preferences.getBoolean("do_remember_user", false)

        if(isRemember){
            mViewModel.rememberMe.set(true)
            val userName = PrefUtils.getStoredString("user_remembered_user_name", mPrefs)
            mViewModel.username.set(userName)

            val password = PrefUtils.getStoredString("user_remembered_password", mPrefs)
            mViewModel.password.set(password)
        }

        mApplication.playbackErrorData.observe(this, ObserverAdapter(2, LoginCallback(
            this,
            0
        )))

        // Login outcomes reach the callback only while the activity is active, and the observer is
        // dropped when it is destroyed.
        mViewModel.loginResult.observe(this, ObserverAdapter(2, LoginCallback(
            this,
            1
        )))

    }


}
