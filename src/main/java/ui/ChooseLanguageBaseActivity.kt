package ui

import androidx.appcompat.app.AppCompatActivity
import com.velsatec.airnews.MyApplication
import k0.PreferenceHelper

/**
 * The language screen's base. setupWindow() runs before super.onCreate and sets the fields by hand
 * from the application (Hilt is not run in this build).
 */
open class ChooseLanguageBaseActivity : AppCompatActivity() {
    lateinit var mApplication: MyApplication
    lateinit var mPrefs: PreferenceHelper

    fun setupWindow() {
        mApplication = application as MyApplication
        mPrefs = PreferenceHelper(mApplication)
    }
}
