/*
 * Builds the language picker: it picks a status bar style from the stored theme, binds the layout
 * to a ViewModel, a click handler and a language listener, then fills the ViewModel's list with
 * nine fixed languages. Each entry's checked flag comes from two stored values: the selected
 * language code in mPrefs, then the app_language value in the prefNewsOnAir preferences. The
 * isFrom intent extra decides whether the back button shows and which title appears.
 * Application-wide playbackErrorData is observed through a ChooseLanguageCallback.
 */
package com.velsatec.airnews.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import callbacks.ChooseLanguageCallback
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoLanguage
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelChooseLanguage
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChooseLanguageBinding
import handlers.ActivityClickHandler
import java.util.Locale
import ui.ChooseLanguageBaseActivity
import ui.LanguageObserverAdapter
import ui.LanguageSelectionListener
import ui.StatusBarHelper
import util.Utility

@AndroidEntryPoint
class ActivityChooseLanguage: ChooseLanguageBaseActivity() {

    lateinit var mBinding: ActivityChooseLanguageBinding
    lateinit var mViewModel: ViewModelChooseLanguage
    var source: String = ""



    val clickListener = ActivityClickHandler(this, 2)
    val languageListener = LanguageSelectionListener(this)

    override fun onCreate(bundle: Bundle?) {
        setupWindow()
        super.onCreate(bundle)

        Utility.setLocale(baseContext, Utility.getLanguage(baseContext))
        Utility.setLocale(mApplication.baseContext, Utility.getLanguage(mApplication.baseContext))

        // Theme "0" and any theme other than "0" or "3" each get one fixed status bar style. Theme
        // "3" follows the system night mode: a dark device passes true and a light one passes
        // false.
        if(mPrefs.getString("THEMES_NAME") == "0") {
            StatusBarHelper.setStatusBarStyle(this, true)
        }
        else if(mPrefs.getString("THEMES_NAME") == "3" ) {
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    // Device is in dark mode
                    StatusBarHelper.setStatusBarStyle(this, true)
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    StatusBarHelper.setStatusBarStyle(this, false)
                    // Device is in light mode
                }
                // When the night mode is undefined, no status bar style is set here.
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    // Unable to determine mode
                }
            }
        }
        else{
            StatusBarHelper.setStatusBarStyle(this, false)
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_language)
        mViewModel = ViewModelProvider(this).get(ViewModelChooseLanguage::class.java)
        mBinding.setClickHandler(clickListener)
        mBinding.setLanguageListener(languageListener)
        mBinding.setViewModel(mViewModel)

        // The ViewModel outlives configuration changes such as rotation, so onCreate can run again
        // on the same list; clearing it first keeps the nine entries from being added twice.
        mViewModel.languages.clear()
        // An entry starts checked only when its code equals user_selected_language_code. For
        // example, a stored "mr" checks only the Marathi entry.
        mViewModel.languages.add(PojoLanguage("0", mViewModel.mApplication.getString(R.string.lan_english), "en", mViewModel.mPrefs.getString("user_selected_language_code") == "en"))
        mViewModel.languages.add(PojoLanguage("1", mViewModel.mApplication.getString(R.string.lan_hindi), "hi", mViewModel.mPrefs.getString("user_selected_language_code") == "hi"))
        mViewModel.languages.add(PojoLanguage("2", mViewModel.mApplication.getString(R.string.lan_marathi), "mr", mViewModel.mPrefs.getString("user_selected_language_code") == "mr"))
        mViewModel.languages.add(PojoLanguage("3", mViewModel.mApplication.getString(R.string.lan_gujarati), "gu", mViewModel.mPrefs.getString("user_selected_language_code") == "gu"))
        mViewModel.languages.add(PojoLanguage("4", mViewModel.mApplication.getString(R.string.lan_urdu), "ur", mViewModel.mPrefs.getString("user_selected_language_code") == "ur"))
        mViewModel.languages.add(PojoLanguage("5", mViewModel.mApplication.getString(R.string.lan_dogri), "do", mViewModel.mPrefs.getString("user_selected_language_code") == "do"))
        mViewModel.languages.add(PojoLanguage("6", mViewModel.mApplication.getString(R.string.lan_assamese), "as", mViewModel.mPrefs.getString("user_selected_language_code") == "as"))
        mViewModel.languages.add(PojoLanguage("7", mViewModel.mApplication.getString(R.string.lan_rajasthani), "ra", mViewModel.mPrefs.getString("user_selected_language_code") == "ra"))
        mViewModel.languages.add(PojoLanguage("8", mViewModel.mApplication.getString(R.string.lan_bangla), "bn", mViewModel.mPrefs.getString("user_selected_language_code") == "bn"))

        // If the isFrom extra is missing, getStringExtra returns null and toString() gives the
        // text "null". Source is then not "splash", so the back button shows and the
        // change-language title is used.
        source = intent.getStringExtra("isFrom").toString()

        if(source == "splash")
            mBinding.backButton.visibility = View.GONE
        else
            mBinding.backButton.visibility = View.VISIBLE


        mBinding.titleView.setText(if(source == "splash") R.string.select_your_language else R.string.change_your_language)

        // This second pass only ever sets flags to true and never clears one set by the earlier
        // pass. If user_selected_language_code is "hi" and app_language is "en", both the Hindi
        // and English entries end up checked. When app_language is absent, the device's default
        // locale language is used.
        mViewModel.languages.let { items ->
            val currentSelectedLanguageCode: String = baseContext.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).getString("app_language", Locale.getDefault().language)!!
            for (i in 0 until items.size) {
                items[i].let { option ->
                    if(currentSelectedLanguageCode == option.languageCode){
                        option.is_checked = true
                    }
                }
            }
        }

        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        mApplication.playbackErrorData.observe(this, LanguageObserverAdapter(ChooseLanguageCallback(this, 1), 0))

    }


}
