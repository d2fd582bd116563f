/*
 * Holds the login screen's bindable state: the user name and password text, a remember-me flag
 * that starts false, and a LiveData slot for the login result. The constructor only copies the
 * injected application, preference helper, API helper and scheduler provider into the properties
 * BaseViewModel exposes. No request is sent from this class.
 */
package com.velsatec.airnews.businesslogic.viewmodel.activity

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.businesslogic.network.ApiHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import f0.ObservableString
import io.reactivex.disposables.CompositeDisposable
import k0.PreferenceHelper
import l0.SchedulerProvider
import m0.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ViewModelLogin @Inject constructor(
    application: MyApplication,
    preference: PreferenceHelper,
    apiHelper: ApiHelper,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel() {
    val username = ObservableString("")
    val password = ObservableString("")
    val rememberMe = ObservableBoolean(false)
    /**
     * Typed Any, so observers have to check what kind of value they receive.
     */
    val loginResult = MutableLiveData<Any>()

    // The composite disposable is accepted but not stored
    init {
        this.application = application
        this.preference = preference
        this.apiHelper = apiHelper
        this.schedulerProvider = schedulerProvider
    }
}
