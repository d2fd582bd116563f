package m0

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

    override fun onCleared() {
        compositeDisposable.clear()
    }
}
