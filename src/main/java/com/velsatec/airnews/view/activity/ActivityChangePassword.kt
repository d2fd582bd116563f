/*
 * Builds the change-password screen: it prepares the window, status bar, locale and theme, then
 * inflates the data-bound layout and binds a lifecycle-scoped ViewModel and a click handler to it.
 * The application's playbackErrorData and the ViewModel's changeResult are observed and routed to
 * ChangePasswordCallback instances, which are reached only while the activity is active.
 */
package com.velsatec.airnews.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelChangePassword
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChangePasswordBinding
import handlers.ActivityClickHandler
import ui.ChangePasswordBaseActivity
import ui.ChangePasswordCallback
import ui.ObserverAdapter
import ui.StatusBarHelper
import utils.LocaleHelper

@AndroidEntryPoint
class ActivityChangePassword : ChangePasswordBaseActivity() {

    lateinit var mBinding: ActivityChangePasswordBinding
    lateinit var mViewModel: ViewModelChangePassword


    val clickListener = ActivityClickHandler(this, 1)

    override fun onCreate(bundle: Bundle?) {
        setupWindow()
        super.onCreate(bundle)

        StatusBarHelper.setStatusBarStyle(this, true)

        // Both the activity's and the application's base context get the stored language before
        // setContentView, so the layout is inflated after it is applied.
        LocaleHelper.setLocale(baseContext, LocaleHelper.getLanguage(baseContext))
        LocaleHelper.setLocale(mApplication.baseContext, LocaleHelper.getLanguage(mApplication.baseContext))
        applyTheme(mPrefs.preferences.getString("THEMES_NAME", "3")!!, false)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        mViewModel = ViewModelProvider(this).get(ViewModelChangePassword::class.java)
        mBinding.setClickHandler(clickListener)
        mBinding.setViewModel(mViewModel)

        mApplication.playbackErrorData.observe(this, ObserverAdapter(0, ChangePasswordCallback(this, 0)))

        // The !! makes onCreate throw if changeResult is still null here.
        mViewModel.changeResult!!.observe(this, ObserverAdapter(0, ChangePasswordCallback(this, 1)))

    }


}
