package com.velsatec.airnews.businesslogic.viewmodel.activity

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.businesslogic.network.ApiHelper
import com.velsatec.airnews.businesslogic.pojo.PojoMenu
import dagger.hilt.android.lifecycle.HiltViewModel
import f0.ObservableString
import io.reactivex.disposables.CompositeDisposable
import k0.PreferenceHelper
import l0.SchedulerProvider
import m0.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ViewModelMain @Inject constructor(
    application: MyApplication,
    preference: PreferenceHelper,
    apiHelper: ApiHelper,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseViewModel() {

    /**
     * Plain list, so adding entries does not notify bound views. The observable list is menuItems.
     */
    val menus = ArrayList<PojoMenu>()
    val menuMap = hashMapOf<Any, Any>()

    val isLoading = ObservableBoolean()
    val title = ObservableString()
    val showMenu = ObservableBoolean(false)
    val showPageProgress = ObservableBoolean(false)
    val showError = ObservableBoolean(false)

    /**
     * Starts at false, so observers get a logged-out value before any update.
     */
    val isLoggedIn = MutableLiveData(false)
    val loggedInEvent = MutableLiveData(false)
    val userName = ObservableString()
    val userEmail = ObservableString()
    val userImage = ObservableString()

    // Instances created and discarded during initialisation
    init {
        ObservableBoolean(false)
        ObservableArrayList<Any>()
    }

    /**
     * Property initialisers and init blocks run in source order, so this list exists before the
     * dependencies are assigned below.
     */
    val menuItems = ObservableArrayList<Any>()

    // The composite disposable is accepted but not stored
    init {
        this.application = application
        this.preference = preference
        this.apiHelper = apiHelper
        this.schedulerProvider = schedulerProvider
    }

    /**
     * Appends one entry to menus with showProgress off. Repeated ids are not checked, so calling
     * twice adds two entries.
     */
    fun addMenu(itemId: Int, titleId: Int, iconId: Int) {
        val menu = PojoMenu(
            label = itemId,
            icon = iconId,
            id = titleId,
            showProgress = false
        )
        menus.add(menu)
    }
}
