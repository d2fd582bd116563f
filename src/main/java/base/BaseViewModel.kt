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

    // The fragments' view models (listen news, latest news, broadcasts, sections, radio stations)
    // name the same helpers in their own words; each word below leads to one of these.
    val compositeDisposable = CompositeDisposable()
    val disposables get() = compositeDisposable
    val loading = ObservableBoolean()
    val progressVisible get() = loading
    val showProgress = ObservableBoolean()
    val empty = ObservableBoolean()
    val emptyVisible get() = empty
    val showNoData = ObservableBoolean()
    val error = ObservableBoolean()
    val errorResId get() = errorMessageRes
    val messageRes: ObservableInt get() = errorMessageRes
    val app get() = mApplication
    val networkUtils get() = mApplication
    fun networkUtils() = mApplication
    fun networkHelper() = mApplication
    fun MyApplication.isConnected() = isNetworkConnected()
    fun isNetworkAvailable() = mApplication.isNetworkConnected()
    val apiHelper: ApiHelper get() = mApplication.apiHelper
    fun apiHelper() = apiHelper
    val apiService get() = apiHelper
    fun apiService() = apiHelper
    val preferences get() = mPrefs
    fun preferences() = mPrefs
    @JvmField val schedulerProvider = SchedulerProvider
    fun getSchedulerProvider() = schedulerProvider
    fun schedulerProvider() = schedulerProvider
    fun schedulers() = schedulerProvider

    /** A failed request's message: no connection for a network failure, else a general one. */
    fun manageError(throwable: Throwable) {
        errorMessageRes.set(
            if (throwable is java.io.IOException) com.velsatec.airnews.R.string.msg_error_no_internet
            else com.velsatec.airnews.R.string.msg_error_general
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }
}

/**
 * The message's resource id under the name most of the fragments' view models use; one that keeps
 * an errorMessage of its own (ViewModelRegionalNews) sees its own.
 */
val BaseViewModel.errorMessage: ObservableInt get() = errorMessageRes
