package base

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.velsatec.airnews.MyApplication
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

    // The programme and archive screens' names (ViewModelSpecialPrograms, …Detail, viewmodel.BaseViewModel).
    /** Tells whether the device is online (isNetworkConnected()). */
    val networkUtils: MyApplication get() = mApplication
    val apiService get() = mApplication.apiHelper
    val schedulerProvider = SchedulerProvider
    /** The screen's requests, disposed with the view model. */
    val disposables = CompositeDisposable()
    val loading = ObservableBoolean()
    val empty = ObservableBoolean()
    val errorMessage: ObservableInt get() = errorMessageRes

    override fun onCleared() = disposables.clear()
}
