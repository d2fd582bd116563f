package base

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.businesslogic.network.ApiHelper
import io.reactivex.disposables.CompositeDisposable
import k0.PreferenceHelper
import l0.SchedulerProvider

/**
 * The view models' base. Hilt does not run in this build, so the fields come by hand from the
 * application.
 */
open class BaseViewModel : ViewModel() {
    val mApplication: MyApplication = MyApplication.instance!!
    val mPrefs = PreferenceHelper(mApplication)

    /** A message's string resource id for the screen; 0 while there is none. */
    @JvmField val errorMessageRes = ObservableInt()

    /** The status bar's height in pixels, for content drawn under it. */
    val statusBarPadding = ObservableInt(mApplication.resources.getIdentifier("status_bar_height", "dimen", "android")
        .let { if (it > 0) mApplication.resources.getDimensionPixelSize(it) else 0 })

    /** The kind of file the screen's image picker accepts. */
    val pickerConfig = "image/*"

    // The radio screens' view models (regional stations and news) use these names.
    val showProgress = ObservableBoolean()
    val showNoData = ObservableBoolean()
    val messageRes: ObservableInt get() = errorMessageRes
    val disposables = CompositeDisposable()
    fun isConnected(): Boolean = mApplication.isNetworkConnected()
    fun networkHelper(): BaseViewModel = this
    fun apiService(): ApiHelper = mApplication.apiHelper
    fun schedulerProvider(): SchedulerProvider = SchedulerProvider
    fun preferences(): PreferenceHelper = mPrefs

    override fun onCleared() {
        disposables.clear()
    }
}
