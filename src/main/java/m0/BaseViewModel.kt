package m0

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.businesslogic.network.ApiHelper
import io.reactivex.disposables.CompositeDisposable
import k0.PreferenceHelper
import l0.SchedulerProvider

/**
 * Base of the view models built by viewmodel.ViewModelFactory: the subclass assigns the shared
 * helpers it is given. Requests are kept in compositeDisposable and disposed with the view model.
 */
open class BaseViewModel : ViewModel() {
    lateinit var application: MyApplication
    lateinit var preference: PreferenceHelper
    lateinit var apiHelper: ApiHelper
    lateinit var schedulerProvider: SchedulerProvider
    val compositeDisposable = CompositeDisposable()

    /** A load's full progress, and the pull indicator of a refresh. */
    val showProgress = ObservableBoolean()
    val showRefresh = ObservableBoolean()

    /** A message's string resource id for the screen; 0 while there is none. */
    val errorMessage = ObservableInt()

    override fun onCleared() {
        compositeDisposable.clear()
    }
}
