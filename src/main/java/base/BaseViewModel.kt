package base

import androidx.lifecycle.ViewModel
import com.velsatec.airnews.MyApplication
import k0.PreferenceHelper

/**
 * The view models' base. Hilt does not run in this build, so the fields come by hand from the
 * application.
 */
open class BaseViewModel : ViewModel() {
    val mApplication: MyApplication = MyApplication.instance!!
    val mPrefs = PreferenceHelper(mApplication)
}
