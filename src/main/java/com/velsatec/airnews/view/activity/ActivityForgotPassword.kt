/*
 * Builds the forgot-password screen in a fixed order: window setup, status bar, locale for both
 * contexts, theme, then layout inflation and binding to a lifecycle-scoped ViewModel and click
 * handler. Application-wide playbackErrorData and the ViewModel's resetResult are observed and
 * passed to ForgotPasswordCallback instances, so callbacks fire only while this activity is
 * active.
 */
package com.velsatec.airnews.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelForgotPassword
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityForgotPasswordBinding
import handlers.ActivityClickHandler
import ui.ForgotPasswordBaseActivity
import ui.ForgotPasswordCallback
import ui.ObserverAdapter
import ui.StatusBarHelper
import utils.LocaleHelper

@AndroidEntryPoint
class ActivityForgotPassword : ForgotPasswordBaseActivity() {

    lateinit var mBinding: ActivityForgotPasswordBinding
    lateinit var mViewModel: ViewModelForgotPassword


    val clickListener = ActivityClickHandler(this, 3)

    override fun onCreate(bundle: Bundle?) {
        setupWindow()
        super.onCreate(bundle)

        StatusBarHelper.setStatusBarStyle(this, true)

        LocaleHelper.setLocale(baseContext, LocaleHelper.getLanguage(baseContext))
        LocaleHelper.setLocale(mApplication.baseContext, LocaleHelper.getLanguage(mApplication.baseContext))
        // THEMES_NAME falls back to "3" when it is absent. The theme is applied before
        // setContentView so the inflated layout picks it up.
        applyTheme(mPrefs.preferences.getString("THEMES_NAME", "3")!!, false)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        mViewModel = ViewModelProvider(this).get(ViewModelForgotPassword::class.java)
        mBinding.setClickHandler(clickListener)
        mBinding.setViewModel(mViewModel)

        mApplication.playbackErrorData.observe(this, ObserverAdapter(1, ForgotPasswordCallback(
            this,
            0
        )))

        // Reset outcomes from the ViewModel reach the callback through this observer.
        mViewModel.resetResult.observe(this, ObserverAdapter(1, ForgotPasswordCallback(
            this,
            1
        )))

    }


}
