/*
 * Gives ViewModelProvider one of two view models, each built from the same five helpers the
 * factory holds, so every model it makes shares the activity's preferences, API helper, schedulers
 * and disposable container. The requested class alone picks which one.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.businesslogic.network.ApiHelper
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelLogin
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelMain
import io.reactivex.disposables.CompositeDisposable
import k0.PreferenceHelper
import l0.SchedulerProvider

/**
 * Builds the hub's and the login screen's view models with the activity's shared helpers.
 */
class ViewModelFactory(
    private val application: MyApplication,
    private val preference: PreferenceHelper,
    private val apiHelper: ApiHelper,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {
    /**
     * The match is by exact class: ViewModelLogin::class.java gets a ViewModelLogin and every
     * other request gets a ViewModelMain. The cast to T is unchecked because the when expression
     * is typed as ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ViewModelLogin::class.java -> ViewModelLogin(application, preference, apiHelper, schedulerProvider, compositeDisposable)
        else -> ViewModelMain(application, preference, apiHelper, schedulerProvider, compositeDisposable)
    } as T
}
