package ui

import androidx.lifecycle.MutableLiveData
import com.velsatec.airnews.MyApplication
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import k0.PreferenceHelper

/**
 * The login screen's base: the hub's base plus the application and the settings under the names
 * the screen reads. setupWindow() sets them by hand before super.onCreate (Hilt is not run in
 * this build).
 */
open class LoginBaseActivity : BaseActivity() {
    lateinit var mApplication: MyApplication
    lateinit var mPrefs: PreferenceHelper

    fun setupWindow() {
        beforeCreate()
        mApplication = getMyApplication()
        mPrefs = getPrefManager()
    }

    /** Sends an API request off the main thread; its answer, or the failure, goes to result. */
    fun <T : Any> send(request: Single<T>, result: MutableLiveData<in Any>) {
        mCompositeDisposable.add(
            request.subscribeOn(mSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.value = it }, { result.value = it })
        )
    }
}
