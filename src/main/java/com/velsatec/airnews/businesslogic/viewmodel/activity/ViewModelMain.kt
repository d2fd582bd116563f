package com.velsatec.airnews.businesslogic.viewmodel.activity

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.network.ApiHelper
import com.velsatec.airnews.businesslogic.pojo.PojoMenu
import com.velsatec.airnews.businesslogic.pojo.radio_channel.PojoRadioChannelList
import dagger.hilt.android.lifecycle.HiltViewModel
import f0.ObservableString
import io.reactivex.android.schedulers.AndroidSchedulers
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
    val menuMap = hashMapOf<PojoMenu, List<PojoMenu>>()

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
    val userType = ObservableString()

    val statusBarHeight = ObservableInt()
    val navigationBarHeight = ObservableInt()
    val isDarkTheme = ObservableBoolean(false)
    val isPlayerVisible = ObservableBoolean(false)
    val isRootScreen = ObservableBoolean(true)

    /** Unread notifications, shown as the badge of the messages tab. */
    val badgeCount = ObservableInt()

    /** The national radio channels (the radio feed the home tab reads), for the drawer's channel list. */
    val radioChannels = ObservableArrayList<PojoRadioChannelList>()

    /** Messages for the screen to show once, as a toast. */
    val uiEvents = MutableLiveData<String>()
    val isPreviousEnabled = MutableLiveData(false)
    val isNextEnabled = MutableLiveData(false)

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

    fun getMyApplication(): MyApplication = application

    fun getPrefManager(): PreferenceHelper = preference

    /**
     * Appends one entry to menus with no children. Repeated ids are not checked, so calling
     * twice adds two entries. A description of 0 means no second line.
     */
    fun addMenuGroup(titleId: Int, iconId: Int, descriptionId: Int) {
        val menu = PojoMenu(
            name = titleId,
            description = descriptionId,
            resId = iconId,
            hasChildren = false
        )
        menus.add(menu)
    }

    /**
     * Fetches the unread notification count for badgeCount, and the national radio channels.
     * Offline, the no-internet message goes to uiEvents instead; a failed request leaves no badge
     * (no channels).
     */
    fun loadData() {
        if (!application.isNetworkConnected()) {
            uiEvents.value = application.getString(R.string.main_no_internet)
            return
        }
        val params = hashMapOf(
            "device_id" to preference.getString("user_device_id"),
            "language" to preference.getString("user_selected_language_code")
        )
        compositeDisposable.add(
            apiHelper.callGetNotificationCount(params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ badgeCount.set(it.totalRecords) }, { badgeCount.set(0) })
        )
        compositeDisposable.add(
            apiHelper.callRadioList("http://broadcaster.example/pb/code/index.php/channels/getRadioChannels", hashMapOf())
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ radioChannels.clear(); radioChannels.addAll(it.payload.radiolist) }, { })
        )
    }
}
