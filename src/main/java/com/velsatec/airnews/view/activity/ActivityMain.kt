/*
 * Hosts the app's screens in one fragment container, under a toolbar, a navigation drawer with an
 * expandable menu, a bottom tab bar and a mini player. onCreate applies the saved theme and
 * locale, schedules an app update check and binds the layout to ViewModelMain. It also binds two
 * playback services, starts the player state collectors and opens the tab named in the launching
 * intent. Tab roots are swapped in with replaceFragment, while deeper screens are pushed with
 * addFragment under their class name as tag; onBackPressed and updateToolbarNavigation then derive
 * the title, drawer lock and visible bars from that tag and the back stack depth. playMusicList
 * turns a list of PojoMusic into media sources on the application's shared player, and
 * updateNowPlaying refreshes the mini player from the current AudioItem.
 */
package com.velsatec.airnews.view.activity

import Model.AudioModel
import adapter.DrawerMenuAdapter
import about.AboutFragment
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import anim.WaveAnimator
import archive.ArchiveFragment
import binding.ActivityMainBinding
import broadcast.BroadcastFragment
import callback.CountChangedCallback
import callback.DismissListener
import category.CategoryFragment
import channel.RadioChannelFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.velsatec.airnews.MediaPlayerService
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.Radio
import com.velsatec.airnews.businesslogic.pojo.PojoMenu
import com.velsatec.airnews.businesslogic.pojo.PojoMusic
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelMain
import com.velsatec.airnews.utils.MyMediaBrowserService
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService
import connection.ConnectTask
import contact.ContactFragment
import dagger.hilt.android.AndroidEntryPoint
import fragment.BaseFragment
import fragment.EpisodesFragment
import fragment.ListingFragment
import fragment.NotificationListFragment
import fragment.ProgramDetailFragment
import com.velsatec.airnews.ProgramsFragment
import fragment.ScheduleFragment
import fragment.WebFragmentCallback
import handler.ClickHandler
import helper.AppHelper
import helper.TextViewHelper
import helper.Utils
import com.velsatec.airnews.NewHomeFragment
import home.LiveFragment
import info.InfoDialogFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import language.LanguageFragment
import language.LanguageSelectionFragment
import listen.ListenNewsDetailFragment
import listen.ListenNewsFragment
import menu.MenuItemModel
import messages.MessagesFragment
import model.ProgramDetail
import model.ProgramEpisode
import model.ProgramSchedule
import news.LatestNewsFragment
import nowplaying.NowPlayingFragment
import player.AudioItem
import player.AudioItemTag
import player.NextCommand
import player.PauseCommand
import player.PlayCommand
import player.PlayerCommand
import player.PlayerCommandSet
import player.StopCommand
import preferences.PreferencesFragment
import profile.ProfileEditFragment
import profile.ProfileFragment
import regional.RegionalFragment
import regional.RegionalStationFragment
import section.SectionFragment
import settings.SettingsFragment
import station.StationListFragment
import station.StationTypeFragment
import terms.TermsFragment
import ui.BackStackListener
import ui.BaseActivity
import ui.BrowserConnectionCallback
import ui.ControlStateCallback
import ui.DialogActionListener
import ui.DrawerNavigationHandler
import ui.FragmentRefreshRunnable
import ui.IntentHandlerRunnable
import ui.LiveDataObserver
import ui.MainCallback
import ui.MainDrawerToggle
import ui.MainRunnable
import ui.MenuChildClickListener
import ui.MenuGroupClickListener
import ui.NavigationClickListener
import ui.NetworkStateCollector
import ui.PlaybackErrorCollector
import ui.PlaybackServiceConnection
import ui.PlayerControlsHandler
import ui.PlayerStateCollector
import ui.ProgressCollector
import ui.QueueStateCollector
import ui.ResultCallbackAdapter
import ui.SleepTimerCollector
import ui.StartupAction
import ui.ThemeChangeRunnable
import ui.ThemeHelper
import ui.UpdateStateListener
import ui.WaveImageTarget
import viewmodel.ViewModelFactory
import web.WebFragment
import audio.HlsLoadErrorPolicy
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

@AndroidEntryPoint
class ActivityMain : BaseActivity(), NavigationBarView.OnItemSelectedListener {

    // ======================================================================
    // MARK: - 1. CORE PROPERTIES & INITIALIZATION
    // ======================================================================

    var channelList: ObservableArrayList<*>? = null
    /**
     * Set in onCreate through ViewModelProvider and ViewModelFactory; most methods dereference it
     * with !!, so they may only run after onCreate has reached that point.
     */
    var viewModel: ViewModelMain? = null
    /**
     * Data-binding root for activity_main, set by DataBindingUtil.setContentView in onCreate; the
     * handlers, the view model and every view touched below are reached through it.
     */
    var binding: ActivityMainBinding? = null
    /**
     * Rebuilt by setupDrawer on each onCreate and onResume; setDrawerEnabled and
     * onConfigurationChanged dereference it, while updateToolbarNavigation returns early when it
     * is still null.
     */
    var drawerToggle: MainDrawerToggle? = null
    var menuAdapter: DrawerMenuAdapter? = null
    /**
     * First half of the double-press exit in onBackPressed: it becomes true after a root-level
     * back press shows the exit toast, and a further root-level press while it is still true lets
     * the activity close.
     */
    var backPressedOnce = false
    var badgeCountObserver: CountChangedCallback? = null
    var alertDialog: AlertDialog? = null
    var waveAnimator: WaveAnimator? = null
    var playbackService: MyMediaPlaybackForegroundService? = null
    lateinit var mAppUpdateManager: AppUpdateManager
    /**
     * Replaced with a new, unconnected browser each time updateNowPlaying runs; onResume is the
     * place that connects it.
     */
    var mediaBrowser: MediaBrowserCompat? = null

    /**
     * Bottom tab last selected. onCreate overwrites it from the launching intent's
     * "bottomNavSelectedItemId" extra, and each successful tab branch of onNavigationItemSelected
     * updates it.
     */
    var selectedNavItemId = R.id.navigation_home

    /**
     * The fragment currently in R.id.container, or null before the first transaction has executed.
     * Add transactions commit asynchronously, so right after addFragment this can still return the
     * previous screen.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Main-thread scope that carries the six state collectors started in onCreate.
     */
    val coroutineScope = MainScope()

    init {
        StartupAction(this, 0)
    }

    /**
     * Registered with the update manager in onCreate and unregistered in onDestroy; the same
     * instance has to be passed to both calls.
     */
    val updateListener = UpdateStateListener(this)

    // --- Activity Result Launchers ---
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ResultCallbackAdapter(this, 1)
    )

    // --- Service Connection ---
    val serviceConnection = PlaybackServiceConnection(this, 0)
    /**
     * One connection is bound to MyMediaPlaybackForegroundService and the other to
     * MediaPlayerService in onCreate, and both are unbound in onDestroy; each binding needs its
     * own connection object so it can be released on its own.
     */
    val mediaPlayerServiceConnection = PlaybackServiceConnection(this, 1)

    /**
     * Attached in onStart and detached in onStop, so back stack changes are only observed while
     * the activity is started.
     */
    val backStackListener = BackStackListener(this)
    val clickHandler = ClickHandler(this, 5)
    val controlsHandler = PlayerControlsHandler(this, 0)
    val navigationHandler = DrawerNavigationHandler()
    /**
     * Passed to each MediaBrowserCompat that updateNowPlaying creates.
     */
    val connectionCallback = BrowserConnectionCallback()

    companion object {
        const val DEFAULT_ZERO: Int = 0

        // The older screens' lists (news categories for NewsTab, radio magazines for
        // Radio_Magzine_Activity, podcast categories for Podcast_Hour_News); nothing fills them yet
        @JvmField val catList = ArrayList<String>()
        @JvmField val magTypelList = ArrayList<AudioModel>()
        @JvmField val podCastModelList = ArrayList<AudioModel>()

        // The hub while it exists: the older screens reach it as MainActivity.getInstance()
        private var instance: ActivityMain? = null

        // The older screens' player service (MediaPlayerService) while the hub is bound to it
        @JvmField var mediaPlayerService: MediaPlayerService? = null

        // The instance is published in onCreate right after super.onCreate and cleared in
        // onDestroy; the method returns null when no ActivityMain is alive.
        @JvmStatic
        fun getInstance(): ActivityMain? = instance

        // Marks the next onCreate as a recreation, then posts ThemeChangeRunnable on the main
        // looper 100 ms later. When onCreate sees the flag, it clears it and re-applies the locale
        // and the saved theme.
        @JvmStatic
        fun performScheduledRecreation(themeType: Int, activity: ActivityMain) {
            // Flag checked in onCreate to re-apply locale and theme
            AppHelper.isRecreating = true
            Handler(Looper.getMainLooper()).postDelayed(ThemeChangeRunnable(themeType, activity), 100L)
        }

        // Moves the app player by one second. Direction 1 lands in branch 0 and adds 1000 ms;
        // direction 2 lands in branch 1 and subtracts 1000 ms; any other value throws
        // NoWhenBranchMatchedException. From 42000 ms, direction 2 seeks to 41000 ms.
        @JvmStatic
        fun seekSeconds(direction: Int, activity: ActivityMain) {
            val newPosition = when (direction - 1) {
                0 -> (activity.applicationContext as MyApplication).getPlayer().getCurrentPosition() + 1000
                1 -> (activity.applicationContext as MyApplication).getPlayer().getCurrentPosition() - 1000L
                else -> throw NoWhenBranchMatchedException()
            }
            (activity.applicationContext as MyApplication).getPlayer().seekTo(newPosition, TimeUnit.MILLISECONDS)
        }

        // Registers a default-importance channel with id "1001" and a localized name and
        // description. Creating a channel whose id already exists updates its name and description
        // instead of adding a second channel.
        @JvmStatic
        fun createNotificationChannel(activity: ActivityMain) {
            val channelName = activity.getString(R.string.main_channel_name)
            val channelDescription = activity.getString(R.string.main_channel_description)
            val channel = NotificationChannel(
                "1001",
                channelName, NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = channelDescription
            val notificationManager = activity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    // ======================================================================
    // MARK: - 2. LIFECYCLE METHODS
    // ======================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // beforeCreate and afterCreate come from BaseActivity and bracket super.onCreate. The
        // instance is published in between, so getInstance returns this activity from here on.
        beforeCreate()
        super.onCreate(savedInstanceState)
        instance = this
        afterCreate()

        // Night mode follows the saved THEMES_NAME: "0" forces dark, "3" follows the system
        // uiMode, and any other value, including an unset one, forces light. For "3" with an
        // undefined system night mode, neither inner branch runs and night mode is left unchanged.
        when (getPrefManager().getString("THEMES_NAME")) {
            "0" -> ThemeHelper.setNightMode(this, true)
            "3" -> {
                val currentNightMode =
                    this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> ThemeHelper.setNightMode(this, false)
                    Configuration.UI_MODE_NIGHT_YES -> ThemeHelper.setNightMode(this, true)
                }
            }
            else -> ThemeHelper.setNightMode(this, false)
        }

        mAppUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val lastCheckTime = getPrefManager().preferences.getLong("last_update_check_time", 0L)
        val currentTime = System.currentTimeMillis()

        // Update availability is re-checked at most every ten days
        if (currentTime - lastCheckTime >= 864000000L) {
            // Once ten days have passed, the flag is reset to false and the new check time is
            // stored, which lets the appUpdateInfo request below run. On a first launch
            // lastCheckTime is 0, so the difference is far over ten days and this branch is taken.
            getPrefManager().putBoolean("is_update_time", false)
            getPrefManager().preferences.edit().putLong("last_update_check_time", currentTime).apply()
        } else {
            val remainingTime = 864000000L - (currentTime - lastCheckTime)
            val remainingDays = remainingTime / 86400000
        }
        mAppUpdateManager.registerListener(updateListener)
        // The update info request is made only while "is_update_time" is false; its success result
        // goes to MainCallback code 0 through ResultCallbackAdapter.
        if (!getPrefManager().preferences.getBoolean("is_update_time", false)) {
            mAppUpdateManager.appUpdateInfo.addOnSuccessListener(ResultCallbackAdapter(MainCallback(0, this), 0))
        }

        // The saved language is applied to both the activity's and the application's base context,
        // so strings looked up through either one, as setTopIcons does through the application,
        // come in that language.
        AppHelper.setLocale(baseContext, AppHelper.getLanguage(baseContext))
        AppHelper.setLocale(getMyApplication().baseContext, AppHelper.getLanguage(getMyApplication().baseContext))

        // Set by performScheduledRecreation. The flag is cleared first so only one onCreate
        // handles it; then the locale and theme are re-applied, with "3" (follow system) as the
        // default when no theme is saved.
        if (AppHelper.isRecreating) {
            AppHelper.isRecreating = false
            AppHelper.setLocale(baseContext, AppHelper.getLanguage(baseContext))
            AppHelper.setLocale(getMyApplication().baseContext, AppHelper.getLanguage(getMyApplication().baseContext))
            val themeName: String = getPrefManager().preferences.getString("THEMES_NAME", "3")!!
            applyTheme(themeName, false)
        }

        // Falls back to the home tab when there is no intent or no such extra.
        selectedNavItemId = intent?.getIntExtra("bottomNavSelectedItemId", R.id.navigation_home) ?: R.id.navigation_home

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // The factory hands the view model the application, the preferences and BaseActivity's API
        // helper, schedulers and disposable container. ViewModelProvider keeps the same
        // ViewModelMain for this activity across configuration changes.
        val factory = ViewModelFactory(getMyApplication(), getPrefManager(), mApiHelper, mSchedulers, mCompositeDisposable)
        viewModel = ViewModelProvider(this, factory).get(ViewModelMain::class.java)
        channelList = viewModel!!.radioChannels

        // Bar heights are stored in the view model and used further down as top padding for the
        // drawer header and the toolbar.
        viewModel!!.statusBarHeight.set(getStatusBarHeight())
        viewModel!!.navigationBarHeight.set(getNavigationBarHeight(this))

        binding!!.setClickHandler(clickHandler)
        binding!!.setControlsHandler(controlsHandler)
        binding!!.setViewModel(viewModel)
        binding!!.setNavigationHandler(navigationHandler)

        // updateUserInfo, called later in onCreate, overwrites both values for signed-in and guest
        // users alike.
        viewModel!!.userName.set("Sample User")
        viewModel!!.userType.set("Admin")
        setTopIcons()

        // The toolbar becomes the action bar, so updateToolbarNavigation can switch its home and
        // up flags.
        setSupportActionBar(binding!!.toolbar)

        binding!!.toolbar.setTitleTextAppearance(this, R.style.MainToolbarTitle)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // setupDrawer must run before the first navigation below, because replaceFragment calls
        // setDrawerEnabled, which dereferences drawerToggle.
        setupDrawer()

        // The activity itself handles bottom tab presses through onNavigationItemSelected.
        binding!!.bottomNavigation.setOnItemSelectedListener(this@ActivityMain)

        viewModel!!.loadData()

        bindService(Intent(this, MyMediaPlaybackForegroundService::class.java), serviceConnection, BIND_AUTO_CREATE)
        bindService(Intent(this, MediaPlayerService::class.java), mediaPlayerServiceConnection, BIND_AUTO_CREATE)

        // The app player's controller is connected only when none exists yet. ConnectTask then
        // runs in the connection's own scope with a command set of play, pause, next and stop.
        if ((applicationContext as MyApplication).getPlayer().playerConnection.controller == null) {
            val commands: List<PlayerCommand> = listOf(PlayCommand(), PauseCommand(), NextCommand(), StopCommand)
            val commandSet = PlayerCommandSet(commands)
            val connection = (applicationContext as MyApplication).getPlayer().playerConnection
            connection.scope.launch(block = ConnectTask(connection, commandSet, null))
        }

        // The six collectors share coroutineScope and are started together here, after the view
        // model and bindings exist.
        coroutineScope.launch(block = PlayerStateCollector(this@ActivityMain, null))
        coroutineScope.launch(block = PlaybackErrorCollector(this@ActivityMain, null))
        coroutineScope.launch(block = QueueStateCollector(this@ActivityMain, null))
        coroutineScope.launch(block = ProgressCollector(this@ActivityMain, null))
        coroutineScope.launch(block = SleepTimerCollector(this@ActivityMain, null))
        coroutineScope.launch(block = NetworkStateCollector(this@ActivityMain, null))

        getMyApplication().setupCastButton(false, binding!!.btnMediaRouter)

        val liveText: TextView? = findViewById(R.id.liveText)
        // Signed-in state comes from the "is_user_login" preference, the same flag updateUserInfo
        // and the messages and profile tabs read.
        if (getPrefManager().preferences.getBoolean("is_user_login", false)) {
            liveText!!.text = getString(R.string.main_status_signed_in)
        } else {
            liveText?.text = getString(R.string.main_status_guest)
        }

        // isDarkTheme mirrors the night-mode choice made above, but other saved values leave it as
        // it was. updateViewsForFragment reads it to decide whether the theme overlay is shown.
        when (getPrefManager().getString("THEMES_NAME")) {
            "0" -> {
                viewModel!!.isDarkTheme.set(true)
            }
            "1" -> {
                viewModel!!.isDarkTheme.set(false)
            }
            "3" -> {
                val currentNightMode =
                    this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> viewModel!!.isDarkTheme.set(false)
                    Configuration.UI_MODE_NIGHT_YES -> viewModel!!.isDarkTheme.set(true)
                }
            }
        }

        // Opens the tab chosen above. For a guest asking for messages or profile, the call only
        // shows the login dialog and leaves the container empty, which the check below covers.
        onNavigationItemSelected(binding!!.bottomNavigation.menu.findItem(selectedNavItemId))

        updateUserInfo()
        // Constructed over the view model's badgeCount; the reference is kept in the field.
        badgeCountObserver = CountChangedCallback(this, viewModel!!.badgeCount)
        Handler(Looper.getMainLooper()).postDelayed(MainRunnable(4, this), 1000L)
        // Home only where the selected tab put no screen in (a guest's messages or profile tab)
        if (currentFragment == null) showHomeFragment()

        // These observers are tied to this activity's lifecycle; the previous and next LiveData
        // drive the matching controls through ControlStateCallback.
        getMyApplication().playbackStateData.observe(this, LiveDataObserver(3, MainCallback(1, this)))
        viewModel!!.uiEvents.observe(this, LiveDataObserver(3, MainCallback(2, this)))
        viewModel!!.isPreviousEnabled.observe(this, LiveDataObserver(3, ControlStateCallback.PREVIOUS))
        viewModel!!.isNextEnabled.observe(this, LiveDataObserver(3, ControlStateCallback.NEXT))

        // Built after the theme is known, because the first drawer group shows the current theme
        // choice.
        setupExpandableMenu()

        // Top padding equal to the status bar height keeps the header and toolbar content clear of
        // the status bar.
        if (binding!!.navHeader != null) {
            binding!!.navHeader.setPadding(0, viewModel!!.statusBarHeight.get(), 0, 0)
        }
        if (binding!!.toolbar != null) {
            binding!!.toolbar.setPadding(0, viewModel!!.statusBarHeight.get(), 0, 0)
        }

        // On API 33 and later, a missing notification permission shows the rationale through
        // MainRunnable code 0 when the system asks for one, and otherwise requests the permission;
        // the channel is created here only once the permission is held. Lower API levels create
        // the channel directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    runOnUiThread(MainRunnable(0, this))
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                createNotificationChannel(this)
            }
        } else {
            createNotificationChannel(this)
        }

        // An intent carrying a "type" extra is handed to IntentHandlerRunnable one second later on
        // the main looper.
        if (intent != null && intent.hasExtra("type")) {
            Handler(Looper.getMainLooper()).postDelayed(IntentHandlerRunnable(intent, this, 0), 1000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it still points here, so a newer ActivityMain that has already replaced
        // it keeps its reference.
        if (instance === this) instance = null
        mAppUpdateManager.unregisterListener(updateListener)
        if (intent != null) {
            setIntent(null)
        }
        // Removes the route callback added in onStart, then releases both service bindings made in
        // onCreate.
        getMyApplication().mediaRouter!!.removeCallback(getMyApplication().castHelper!!)
        unbindService(serviceConnection)
        unbindService(mediaPlayerServiceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the drawer toggle, and through updateToolbarNavigation picks the hamburger or
        // back icon for the current back stack.
        setupDrawer()
        // Any exception from connect is swallowed, so a browser that cannot connect right now does
        // not stop onResume.
        try {
            mediaBrowser?.connect()
        } catch (_: Exception) {
        }

        // The mini player shows whenever the app player has a current item, including one started
        // elsewhere while this activity was paused.
        if ((applicationContext as MyApplication).getPlayer().getCurrentItem() != null) {
            viewModel!!.isPlayerVisible.set(true)
        } else {
            viewModel!!.isPlayerVisible.set(false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the same one-second delayed handling as a "type" intent in onCreate, but passes on
        // any non-null intent, with or without that extra.
        if (intent != null) {
            Handler(Looper.getMainLooper()).postDelayed(IntentHandlerRunnable(intent, this, 0), 1000L)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 123 without RESULT_OK is consumed here and never reaches super. Request 110
        // with RESULT_OK reveals the player and refreshes its metadata; everything else goes to
        // super.
        if (resultCode == RESULT_OK || requestCode != 123) {
            if (resultCode == RESULT_OK && requestCode == 110) {
                viewModel!!.isPlayerVisible.set(true)
                updateNowPlaying((applicationContext as MyApplication).getPlayer().getCurrentItem())
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // ======================================================================
    // MARK: - 3. UI SETUP & MENU
    // ======================================================================

    fun setupDrawer() {
        // Each call creates a new MainDrawerToggle, wires its navigation click to
        // NavigationClickListener code 2 and registers it as a drawer listener.
        drawerToggle = MainDrawerToggle(this, binding!!.drawerLayout, binding!!.toolbar)
        updateToolbarNavigation()
        drawerToggle!!.setToolbarNavigationClickListener(NavigationClickListener(2, this))
        binding!!.drawerLayout.addDrawerListener(drawerToggle!!)
    }

    /**
     * Rebuilds the drawer's expandable list from scratch: menus holds the groups in display order
     * and menuMap maps a group to its children. Both are cleared first, so repeated calls from
     * onCreate and onConfigurationChanged do not duplicate entries.
     */
    fun setupExpandableMenu() {
        val items = viewModel!!.menus
        items.clear()
        val children = viewModel!!.menuMap
        children.clear()

        // The theme group's third argument is the label of the current choice: "0" is dark, "1" is
        // light, and anything else is system.
        if (viewModel!!.getPrefManager().getString("THEMES_NAME") == "0") {
            viewModel!!.addMenuGroup(R.string.main_theme, R.drawable.main_ic_theme, R.string.main_theme_dark)
        } else if (viewModel!!.getPrefManager().getString("THEMES_NAME") == "1") {
            viewModel!!.addMenuGroup(R.string.main_theme, R.drawable.main_ic_theme, R.string.main_theme_light)
        } else {
            viewModel!!.addMenuGroup(R.string.main_theme, R.drawable.main_ic_theme, R.string.main_theme_system)
        }

        // Plain groups pass 0 as the third argument, since they have no current-value label.
        viewModel!!.addMenuGroup(R.string.main_home, R.drawable.main_ic_home, 0)
        viewModel!!.addMenuGroup(R.string.main_listen_news, R.drawable.main_ic_listen_news, 0)
        val radioOptions = ArrayList<PojoMenu>()
        radioOptions.add(PojoMenu(R.string.main_regional_stations, 0, 0, false))
        radioOptions.add(PojoMenu(R.string.main_national_channels, 0, 0, false))

        // The only expandable group. Its two children are keyed by this PojoMenu instance in
        // menuMap.
        val radioGroup = PojoMenu(R.string.main_radio, 0, R.drawable.main_ic_radio, true)
        items.add(radioGroup)
        children[radioGroup] = radioOptions

        viewModel!!.addMenuGroup(R.string.main_latest_news, R.drawable.main_ic_latest_news, 0)
        viewModel!!.addMenuGroup(R.string.main_broadcast, R.drawable.main_ic_broadcast, 0)
        viewModel!!.addMenuGroup(R.string.main_archives, R.drawable.main_ic_archive, 0)
        viewModel!!.addMenuGroup(R.string.main_terms, R.drawable.main_ic_terms, 0)
        viewModel!!.addMenuGroup(R.string.main_rate_us, R.drawable.main_ic_rate, 0)
        viewModel!!.addMenuGroup(R.string.main_programs, R.drawable.main_ic_programs, 0)
        viewModel!!.addMenuGroup(R.string.main_live_tv, R.drawable.main_ic_live_tv, 0)

        // A new adapter over the view model's two collections is attached on every rebuild,
        // together with fresh group and child click listeners.
        menuAdapter = DrawerMenuAdapter(this, viewModel!!.menus, viewModel!!.menuMap)
        binding!!.expandableMenu.setAdapter(menuAdapter)
        binding!!.expandableMenu.deferNotifyDataSetChanged()

        binding!!.expandableMenu.setOnGroupClickListener(MenuGroupClickListener(this))
        binding!!.expandableMenu.setOnChildClickListener(MenuChildClickListener(this))
    }

    // ======================================================================
    // MARK: - 4. NAVIGATION & FRAGMENT MANAGEMENT
    // ======================================================================

    /** Whether the device is online: the older screens check before opening a feed or a stream. */
    fun checkConnection(): Boolean = (applicationContext as MyApplication).isNetworkConnected()

    /**
     * Queues one pop per entry counted at the start. popBackStack is asynchronous, so the pops run
     * after this method returns, in order, until the stack is empty; with three entries, three
     * pops are queued.
     */
    fun clearBackStack() {
        val fm = supportFragmentManager
        val backStackCount = fm.backStackEntryCount
        for (i in 0 until backStackCount) {
            fm.popBackStack()
        }
    }

    /**
     * replaceFragment commits immediately, so the home fragment is already in the container when
     * this returns.
     */
    fun showHomeFragment() {
        setToolbarTitleResource(R.string.app_name)
        val homeFragment = NewHomeFragment()
        val fragmentTag = NewHomeFragment::class.java.canonicalName!!
        replaceFragment(homeFragment, fragmentTag)
        binding!!.homeHeader.visibility = View.VISIBLE
    }

    /**
     * Stacks a screen on top of the current one, using the tag both as fragment tag and as back
     * stack name; onBackPressed later picks the toolbar title from that tag. The commit is
     * asynchronous, and an empty or null title keeps the current toolbar title.
     */
    fun addFragment(fragment: BaseFragment, title: String?, tag: String?) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment, tag)
            .addToBackStack(tag)
            .commit()
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title)
        }
    }

    /**
     * Swaps the container content without a back stack entry and executes it at once; commitNow
     * cannot be combined with addToBackStack. The drawer is unlocked first, which requires
     * drawerToggle to exist.
     */
    fun replaceFragment(fragment: BaseFragment, tag: String) {
        setDrawerEnabled(true)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commitNow()
    }

    /**
     * A titleRes of 0 passes an empty title, so addFragment leaves the toolbar title unchanged.
     */
    fun addFragmentWithTitleRes(fragment: BaseFragment, titleRes: Int, tag: String?) {
        if (titleRes == 0) {
            addFragment(fragment, "", tag)
        } else {
            addFragment(fragment, getString(titleRes), tag)
        }
    }

    /**
     * An empty title opens the listing under the Programs heading; otherwise the given title is
     * used for both the toolbar and the pushed screen.
     */
    fun showFragmentOrEmptyTitle(listingId: String?, title: String) {
        if (title.length == 0) {
            setToolbarTitleResource(R.string.main_programs)
            addFragmentWithTitleRes(ListingFragment(listingId), R.string.main_programs, ListingFragment::class.java.canonicalName)
        } else {
            setToolbarTitle(title)
            addFragment(ListingFragment(listingId), title, ListingFragment::class.java.canonicalName)
        }
    }

    /**
     * Both spellings of the regional type take the same path. With a saved "cityIdRegional", that
     * city opens directly with its stored name and slug; with none, the regional station list
     * opens instead. Any other type opens StationTypeFragment for that title and type.
     */
    fun showTypedFragment(title: String, type: String) {

        setToolbarTitle(title)

        if (type == "Regional Audio") {
            // With ignoreCase false, only an exactly empty saved id counts as unset.
            if (!getPrefManager().getString("cityIdRegional").equals("", false))
                showRegionalFragment(
                    getPrefManager().getString("cityIdRegional"),
                    getPrefManager().getString("RegionalName"),
                    getPrefManager().getString("RegionalSlug"), "regional"
                )
            else
                addFragment(
                    StationListFragment("regional"),
                    title,
                    StationListFragment::class.java.canonicalName
                )
        } else if (type == "regional-audio") {
            if (!getPrefManager().getString("cityIdRegional").equals("", false))
                showRegionalFragment(
                    getPrefManager().getString("cityIdRegional"),
                    getPrefManager().getString("RegionalName"),
                    getPrefManager().getString("RegionalSlug"), "regional"
                )
            else
                addFragment(
                    StationListFragment("regional"),
                    title,
                    StationListFragment::class.java.canonicalName
                )
        } else {
            addFragment(
                StationTypeFragment(title, type), title, StationTypeFragment::class.java.canonicalName
            )
        }
    }

    /**
     * imageUrl and title are dereferenced with !!, so callers must pass both non-null; coverUrl
     * may be null.
     */
    fun showPlayerFragment(index: Int, title: String?, imageUrl: String?, coverUrl: String?) {
        setToolbarTitle(title)
        addFragment(
            NowPlayingFragment(index, imageUrl!!, coverUrl, title!!),
            title,
            NowPlayingFragment::class.java.canonicalName
        )
    }

    fun showTitledFragment(title: String?) {
        setToolbarTitle(title)
        addFragment(
            BroadcastFragment(), title,
            BroadcastFragment::class.java.canonicalName
        )
    }

    fun showTitledPage(title: String) {
        setToolbarTitle(title)
        addFragment(
            ListenNewsFragment(), title,
            ListenNewsFragment::class.java.canonicalName
        )
    }

    fun showSectionFragment(index: Int, title: String) {
        addFragment(SectionFragment(index, title), title, SectionFragment::class.java.canonicalName)
    }

    /**
     * The channel list is assigned to the fragment before the transaction is queued.
     */
    fun showRadioChannels(title: String, radioChannelList: ObservableArrayList<*>) {
        val fragment = RadioChannelFragment()
        fragment.channels = radioChannelList
        addFragment(fragment, title, RadioChannelFragment::class.java.canonicalName)
    }

    /**
     * When a RegionalStationFragment is already in the manager, the back stack is popped down to
     * its entry and that screen is kept (flag 0 is non-inclusive), so the cityId, title and slug
     * passed here are not applied to it. Otherwise a new one replaces the container content on a
     * back stack entry named after its class.
     */
    fun showRegionalFragment(cityId: String?, title: String?, slug: String?, isFrom: String) {
        setToolbarTitle(title)
        val fm: FragmentManager = supportFragmentManager
        if (fm.findFragmentByTag(RegionalStationFragment::class.java.canonicalName) != null) {
            fm.popBackStack(
                RegionalStationFragment::class.java.canonicalName,
                0
            )
        } else {
            fm.beginTransaction().replace(
                R.id.container,
                RegionalStationFragment(cityId, title, slug, isFrom), RegionalStationFragment::class.java.canonicalName
            ).addToBackStack(
                RegionalStationFragment::class.java.canonicalName
            ).commit()
        }
    }

    fun showMessageFragment(item: Int) {
        setToolbarTitleResource(R.string.main_notifications)
        addFragmentWithTitleRes(
            NotificationListFragment(item), R.string.main_notifications,
            NotificationListFragment::class.java.canonicalName
        )
    }

    fun showIsFromFragment(isFrom: String) {
        setToolbarTitleResource(R.string.main_regional)
        addFragmentWithTitleRes(
            RegionalFragment(isFrom),
            R.string.main_regional,
            RegionalFragment::class.java.canonicalName
        )
    }

    /**
     * The fragment keeps the raw title, which onBackPressed reads back for the toolbar, while the
     * pushed title falls back to the app name when empty. title must be non-null, and the url goes
     * through Utils.buildUrl first.
     */
    fun showWebContent(title: String?, url: String?) {
        var pageTitle = title!!
        val fragment = WebFragment()
        fragment.title = ""
        fragment.callback = WebFragmentCallback(fragment, 1)
        fragment.url = ""
        fragment.title = pageTitle
        fragment.url = Utils.buildUrl(url)
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.app_name)
        }
        addFragment(
            fragment,
            pageTitle,
            WebFragment::class.java.canonicalName
        )
    }

    /**
     * Extracts the video id with a lookbehind for youtu.be/, watch?v=, /videos/ or embed/, taking
     * characters up to the first #, & or ?. For a url ending in watch?v=abc123&t=5, the id is
     * abc123. With no match, both the extra and the thumbnail path use "error"; an empty or null
     * url does nothing.
     */
    fun playYouTubeVideo(url: String?, thumbUrl: String?) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(this, ActivityYouTubePlayer::class.java)
            val matcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(url)
            val found = matcher.find()
            var videoId = "error"
            intent.putExtra("video_id", if (found) matcher.group() else "error")
            // The same pattern runs a second time to fill videoId for the thumbnail address.
            val idMatcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(url)
            if (idMatcher.find()) {
                videoId = idMatcher.group()
            }
            var thumb = thumbUrl
            // Without a caller thumbnail, the high-resolution image is probed with an HTTP HEAD
            // request on the calling thread. Any reply other than 200, or any exception, switches
            // to the default-size image.
            if (thumb == null || TextUtils.isEmpty(thumb)) {
                thumb = "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg"
                val fallbackThumb = "https://img.youtube.com/vi/" + videoId + "/default.jpg"
                // Falls back to the default thumbnail when the high resolution one is not available
                val exists: Boolean = try {
                    val connection = URL(thumb).openConnection() as HttpURLConnection
                    connection.requestMethod = "HEAD"
                    connection.responseCode == 200
                } catch (e: Exception) {
                    false
                }
                if (!exists) {
                    thumb = fallbackThumb
                }
            }
            intent.putExtra("thumb_url", thumb)
            startActivity(intent)
        }
    }

    /**
     * Prepares a program detail screen from whatever schedule, episode and detail the caller
     * already has, plus slug and id. The toolbar gets a single space, and the empty push title
     * leaves it in place; onBackPressed restores the same space for this fragment.
     */
    fun showOptionsWithValues(
        programSlug: String?, schedule: ProgramSchedule?,
        episode: ProgramEpisode?, detail: ProgramDetail?, programId: Int
    ) {
        val fragment = ProgramDetailFragment()
        setToolbarTitle(" ")
        fragment.schedule = schedule
        fragment.episode = episode
        fragment.detail = detail
        fragment.setHasOptionsMenu(true)
        fragment.programSlug = programSlug
        fragment.programId = programId
        addFragment(fragment, "", ProgramDetailFragment::class.java.canonicalName)
    }

    /**
     * Clears the stored session before opening the login screen, then finishes this activity with
     * no transition animation.
     */
    fun navigateToLogin() {
        AppHelper.clearSession(getPrefManager())
        val intent = Intent(baseContext, ActivityLogin::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * The home header's quick links (icon and title), with the titles in the current language. The
     * home screen calls this again once it has set up its language.
     */
    fun setTopIcons() {
        viewModel!!.menuItems.apply {
            clear()
            add(MenuItemModel().apply { icon = R.drawable.main_ic_home; title = viewModel!!.getMyApplication().getString(R.string.main_home) })
            add(MenuItemModel().apply { icon = R.drawable.main_ic_listen_news; title = viewModel!!.getMyApplication().getString(R.string.main_listen_news) })
            add(MenuItemModel().apply { icon = R.drawable.main_ic_latest_news; title = viewModel!!.getMyApplication().getString(R.string.main_latest_news) })
            add(MenuItemModel().apply { icon = R.drawable.main_ic_broadcast; title = viewModel!!.getMyApplication().getString(R.string.main_broadcast) })
            add(MenuItemModel().apply { icon = R.drawable.main_ic_archive; title = viewModel!!.getMyApplication().getString(R.string.main_archives) })
            add(MenuItemModel().apply { icon = R.drawable.main_ic_live_tv; title = viewModel!!.getMyApplication().getString(R.string.main_live_tv) })
        }
    }

    /**
     * Drives the drawer header from "is_user_login". Signed-in users get a clickable header, a
     * visible logout row, and name, image and type from preferences. Guests get the default
     * profile image, a guest name, an empty type, and a non-clickable header with the logout row
     * gone.
     */
    fun updateUserInfo() {
        val isLoggedIn = getPrefManager().preferences.getBoolean("is_user_login", false)
        if (isLoggedIn) {
            binding!!.navHeader.isClickable = true
            binding!!.logoutLayout.visibility = View.VISIBLE
            viewModel?.userName?.set(Utils.getPreference("user_name", getPrefManager()))
            viewModel?.userImage?.set(Utils.getPreference("user_profile_image_url", getPrefManager()))
            viewModel?.userType?.set(Utils.getPreference("user_type", getPrefManager()))
        } else {
            binding!!.profileImage.setImageResource(R.drawable.main_img_profile)

            viewModel?.userName?.set("Welcome Guest")
            viewModel?.userType?.set("")

            binding!!.navHeader.isClickable = false
            binding!!.logoutLayout.visibility = View.GONE
        }
    }

    /**
     * The up arrow goes through onBackPressed, so it gets the same title and drawer handling as
     * the system back key; super's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The cast session listener and the media route callback are added on each start; the route
     * callback is removed in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        getMyApplication().castContext!!.sessionManager.addSessionManagerListener(
            getMyApplication().castListener!!,
            CastSession::class.java
        )
        getMyApplication().mediaRouter!!.addCallback(
            getMyApplication().routeSelector!!,
            getMyApplication().castHelper!!,
            4
        )
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    /**
     * Back is resolved in this order: an open drawer closes. With a back stack, a WebView with
     * history goes back one page; otherwise the top screen is popped and the toolbar, drawer and
     * bars are set for the revealed screen. At the root, a double press is needed to leave.
     */
    override fun onBackPressed() {
        if (binding!!.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding!!.drawerLayout.closeDrawers()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = currentFragment!!

            if (fragment.activity != null && fragment.requireActivity().currentFocus != null) {
                Utils.hideKeyboard(this)
            }

            if (fragment is WebFragment) {
                if (fragment.binding!!.webView.canGoBack()) {
                    fragment.binding!!.webView.goBack()
                    return
                }
            }

            // super pops the top entry through the fragment manager right away, so the count and
            // currentFragment below already reflect the revealed screen.
            super.onBackPressed()

            // The drawer is unlocked only when the stack is empty. The title resets to the app
            // name there, though the tag check below may replace it.
            if (supportFragmentManager.backStackEntryCount < 1) {
                setDrawerEnabled(true)
                setToolbarTitleResource(R.string.app_name)
            } else {
                setDrawerEnabled(false)
            }

            val revealedFragment = currentFragment!!
            updateViewsForFragment(revealedFragment)

            //title management

            if (revealedFragment.tag != null) {
                // The title comes from the revealed screen's tag, which addFragment and
                // replaceFragment set to the class's canonical name. A blank tag leaves the title
                // unchanged; known classes get a fixed string or the title stored on the fragment,
                // and an unknown tag is shown as the title itself. Matching ignores case, and the
                // first equal branch wins.
                val title: String = revealedFragment.tag!!.trim()
                if (title.isNotEmpty()) {
                    val tag = revealedFragment.tag
                    if (tag.equals(NewHomeFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.app_name)
                    else if (tag.equals(RegionalFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_regional)
                    else if (tag.equals(SettingsFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_settings)
                    else if (tag.equals(MessagesFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_messages)
                    else if (tag.equals(ContactFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_contact)
                    else if (tag.equals(LatestNewsFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_latest_news)
                    else if (tag.equals(AboutFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_about)
                    else if (tag.equals(NowPlayingFragment::class.java.canonicalName, true)) {
                        val fragment = revealedFragment as NowPlayingFragment
                        // playerMode 1 uses the fragment's own title and 2 the now-playing string;
                        // 0 and any other value use the latest-news string.
                        when (fragment.playerMode) {
                            0 -> setToolbarTitleResource(R.string.main_latest_news)
                            1 -> setToolbarTitle(fragment.title)
                            2 -> setToolbarTitleResource(R.string.main_now_playing)
                            else -> setToolbarTitleResource(R.string.main_latest_news)
                        }
                    } else if (tag.equals(ProgramDetailFragment::class.java.canonicalName, true)) setToolbarTitle(" ")
                    else if (tag.equals(CategoryFragment::class.java.canonicalName, true)) setToolbarTitle((revealedFragment as CategoryFragment).title)
                    else if (tag.equals(SectionFragment::class.java.canonicalName, true)) setToolbarTitle((revealedFragment as SectionFragment).title)
                    else if (tag.equals(LanguageFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_language)
                    else if (tag.equals(LanguageSelectionFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_select_language)
                    else if (tag.equals(PreferencesFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_preferences)
                    else if (tag.equals(WebFragment::class.java.canonicalName, true)) setToolbarTitle((revealedFragment as WebFragment).title)
                    else if (tag.equals(ListingFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_programs)
                    else if (tag.equals(ArchiveFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_archives)
                    else if (tag.equals(NotificationListFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_notifications)
                    else if (tag.equals(LiveFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_live)
                    else if (tag.equals(ProfileFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_profile)
                    else if (tag.equals(ProfileEditFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_edit_profile)
                    else if (tag.equals(RegionalFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_regional)
                    else if (tag.equals(StationListFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_regional_stations)
                    else if (tag.equals(RegionalStationFragment::class.java.canonicalName, true)) setToolbarTitle((revealedFragment as RegionalStationFragment).title)
                    else if (tag.equals(ListenNewsDetailFragment::class.java.canonicalName, true)) setToolbarTitle((revealedFragment as ListenNewsDetailFragment).title)
                    else if (tag.equals(ListenNewsFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_listen_news)
                    else if (tag.equals(BroadcastFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_broadcast)
                    else if (tag.equals(TermsFragment::class.java.canonicalName, true)) setToolbarTitleResource(R.string.main_terms)
                    else if (tag.equals(StationTypeFragment::class.java.canonicalName, true)) setToolbarTitle((revealedFragment as StationTypeFragment).title)
                    else setToolbarTitle(revealedFragment.tag)
                }
            }

            // These revealed screens are refreshed one second after the pop through
            // FragmentRefreshRunnable with a per-class code; the home screen refreshes at once.
            if (revealedFragment is ProgramDetailFragment) {
                Handler().postDelayed(FragmentRefreshRunnable(revealedFragment, 4), 1000)
            }
            if (revealedFragment is MessagesFragment) {
                Handler().postDelayed(FragmentRefreshRunnable(revealedFragment, 12), 1000)
            }
            if (revealedFragment is ProgramsFragment) {
                Handler().postDelayed(FragmentRefreshRunnable(revealedFragment, 5), 1000)
            }
            if (revealedFragment is ScheduleFragment) {
                Handler().postDelayed(FragmentRefreshRunnable(revealedFragment, 7), 1000)
            }
            if (revealedFragment is EpisodesFragment) {
                Handler().postDelayed(FragmentRefreshRunnable(revealedFragment, 8), 1000)
            }
            if (revealedFragment is NewHomeFragment) {
                revealedFragment.refresh()
            }
        } else {
            // At the root, the first press sets backPressedOnce, shows the exit toast and posts
            // MainRunnable code 1 two seconds later; a press while the flag is still set goes to
            // super, which leaves the activity.
            if (backPressedOnce) {
                super.onBackPressed()
            } else {
                backPressedOnce = true
                Toast.makeText(this, getString(R.string.main_exit_press_back), Toast.LENGTH_SHORT).show()
                Handler().postDelayed(MainRunnable(1, this), 2000)
            }
        }
    }

    /**
     * The drawer toggle is told about the new configuration so its indicator stays in step. The
     * drawer menu is rebuilt for both defined night modes, so it is recreated under the new
     * configuration; an undefined mode skips the rebuild.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle!!.onConfigurationChanged(newConfig)

        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> setupExpandableMenu()
            Configuration.UI_MODE_NIGHT_YES -> setupExpandableMenu()
        }
    }

    /**
     * Home clears the whole back stack before showing home; the other tabs replace the container
     * content without clearing it. Messages and profile open only for signed-in users; otherwise
     * the login dialog appears and false is returned, so the bar keeps its previous selection. The
     * positions 0 to 3 checked below must match the item order in the menu.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Makes group 0 checkable with exclusive selection, so checking one tab unchecks the
        // others.
        binding!!.bottomNavigation.menu.setGroupCheckable(0, true, true)
        val itemId = item.itemId
        if (itemId == R.id.navigation_home) {
            clearBackStack()
            showHomeFragment()
            selectedNavItemId = R.id.navigation_home
            binding!!.bottomNavigation.menu.getItem(0).isChecked = true
            return true
        } else if (itemId == R.id.navigation_live) {
            setToolbarTitleResource(R.string.main_live)
            val liveFragment = LiveFragment()
            val fragmentTag = LiveFragment::class.java.canonicalName!!
            replaceFragment(liveFragment, fragmentTag)
            binding!!.homeHeader.visibility = View.GONE
            selectedNavItemId = R.id.navigation_live
            binding!!.bottomNavigation.menu.getItem(1).isChecked = true
            return true
        } else if (itemId == R.id.navigation_messages) {
            val isLoggedIn = getPrefManager().preferences.getBoolean("is_user_login", false)
            if (isLoggedIn) {
                setToolbarTitleResource(R.string.main_messages)
                val messageFragment = MessagesFragment()
                val fragmentTag = MessagesFragment::class.java.canonicalName!!
                replaceFragment(messageFragment, fragmentTag)
                binding!!.homeHeader.visibility = View.GONE
                selectedNavItemId = R.id.navigation_messages
                binding!!.bottomNavigation.menu.getItem(2).isChecked = true
                return true
            } else {
                showLoginDialog()
            }
        } else if (itemId == R.id.navigation_profile) {
            val isLoggedIn = getPrefManager().preferences.getBoolean("is_user_login", false)
            if (isLoggedIn) {
                setToolbarTitleResource(R.string.main_profile)
                val profileFragment = ProfileFragment()
                val fragmentTag = ProfileFragment::class.java.canonicalName!!
                replaceFragment(profileFragment, fragmentTag)
                binding!!.homeHeader.visibility = View.GONE
                selectedNavItemId = R.id.navigation_profile
                binding!!.bottomNavigation.menu.getItem(3).isChecked = true
                return true
            } else {
                showLoginDialog()
            }
        }
        return false
    }

    /**
     * An empty back stack means a root screen: the toggle shows the tinted menu icon, the up flags
     * are off and the drawer is unlocked. Any entry switches to the back tint, turns the up flags
     * on and locks the drawer closed. isRootScreen carries the same flag to the layout.
     */
    fun updateToolbarNavigation() {
        if (drawerToggle == null) return
        val isRootFragment = supportFragmentManager.backStackEntryCount == 0
        drawerToggle!!.isDrawerIndicatorEnabled = isRootFragment
        viewModel!!.isRootScreen.set(isRootFragment)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(!isRootFragment)
            supportActionBar!!.setDisplayHomeAsUpEnabled(!isRootFragment)
            supportActionBar!!.setHomeButtonEnabled(!isRootFragment)
        }
        if (isRootFragment) {
            drawerToggle!!.syncState()
            binding!!.toolbar.setNavigationIcon(R.drawable.main_ic_menu)
            binding!!.toolbar.navigationIcon!!.setTint(getColor(R.color.main_toolbar_icon_menu))
            setDrawerEnabled(true)
        } else {
            binding!!.toolbar.navigationIcon!!.setTint(getColor(R.color.main_toolbar_icon_back))
            setDrawerEnabled(false)
        }
        // Bars and header are then matched to whatever screen is in the container.
        if (currentFragment != null) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)!!
            updateViewsForFragment(fragment)
        }
    }

    /**
     * The home header shows only over NewHomeFragment. The bottom navigation, bottom bar and theme
     * overlay show only on the four tab screens, and the overlay there only while isDarkTheme is
     * true; every other screen hides all three.
     */
    fun updateViewsForFragment(fragment: Fragment) {
        if (fragment is NewHomeFragment) {
            binding!!.homeHeader.visibility = View.VISIBLE
        } else {
            binding!!.homeHeader.visibility = View.GONE
        }
        if (fragment is NewHomeFragment || fragment is LiveFragment || fragment is MessagesFragment || fragment is ProfileFragment) {
            binding!!.bottomNavigation.visibility = View.VISIBLE
            binding!!.bottomBar.visibility = View.VISIBLE
            binding!!.themeOverlay.visibility = if (!viewModel!!.isDarkTheme.get()) View.GONE else View.VISIBLE
        } else {
            binding!!.themeOverlay.visibility = View.GONE
            binding!!.bottomNavigation.visibility = View.GONE
            binding!!.bottomBar.visibility = View.GONE
        }
    }

    // ======================================================================
    // MARK: - 5. INTERACTIONS
    // ======================================================================

    fun showLoginDialog() {
        // Yes goes to DialogActionListener code 1 and Not now to DismissListener code 2; the rate
        // dialog uses codes 0 and 1 on the same classes.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.main_login_message))
        builder.setPositiveButton(getString(R.string.main_yes), DialogActionListener(1, this))
        builder.setNegativeButton(getString(R.string.main_not_now), DismissListener(2))
        val dialog = builder.create()
        dialog.show()
    }

    fun showInfoDialog() {
        val fm: FragmentManager = supportFragmentManager
        val fragmentTag: String = InfoDialogFragment::class.java.canonicalName!!
        // isShown is static on InfoDialogFragment, so this opens at most one info dialog until
        // something else resets the flag.
        if (!InfoDialogFragment.isShown) {
            InfoDialogFragment().show(fm, fragmentTag)
            InfoDialogFragment.isShown = true
        }
    }

    fun showRateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.main_rate_title))
        builder.setMessage(getString(R.string.main_rate_message))
        builder.setPositiveButton(getString(R.string.main_yes), DialogActionListener(0, this))
        builder.setNegativeButton(getString(R.string.main_not_now), DismissListener(1))
        val dialog = builder.create()
        dialog.show()
    }

    fun openAppSettings() {
        // Opens this app's system details page. resolveActivity skips the start when no activity
        // handles the action, and NEW_TASK is added only when it does start.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        if (intent.resolveActivity(packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Enables previous and next from the queue and the current index, in both the LiveData and the
     * buttons, with disabled buttons at half alpha. With one item, both are off. With three items,
     * index 0 disables only previous and index 2 only next. An empty queue leaves everything as it
     * was.
     */
    fun updatePlayerControls() {
        val player = (applicationContext as MyApplication).getPlayer()
        if (player.getQueue().isNotEmpty()) {
            if (player.getQueue().size == 1) {
                viewModel!!.isPreviousEnabled.value = false
                viewModel!!.isNextEnabled.value = false
                binding!!.btnPrevious.isEnabled = false
                binding!!.btnPrevious.alpha = 0.5f
                binding!!.btnNext.isEnabled = false
                binding!!.btnNext.alpha = 0.5f
            } else {
                viewModel!!.isPreviousEnabled.value = true
                viewModel!!.isNextEnabled.value = true
                binding!!.btnPrevious.isEnabled = true
                binding!!.btnPrevious.alpha = 1.0f
                binding!!.btnNext.isEnabled = true
                binding!!.btnNext.alpha = 1.0f
                val playbackState: Player = player.player
                if (playbackState.currentMediaItemIndex == 0) {
                    viewModel!!.isPreviousEnabled.value = false
                    binding!!.btnPrevious.isEnabled = false
                    binding!!.btnPrevious.alpha = 0.5f
                }
                if (playbackState.currentMediaItemIndex == player.getQueue().size - 1) {
                    viewModel!!.isNextEnabled.value = false
                    binding!!.btnNext.isEnabled = false
                    binding!!.btnNext.alpha = 0.5f
                }
            }
        }
    }

    /**
     * Compares the resolved strings in the current locale, not the ids, so two ids with the same
     * text count as equal.
     */
    fun stringResourcesEqual(resId1: Int, resId2: Int): Boolean {
        return TextUtils.equals(getString(resId1), getString(resId2))
    }

    fun setPlayerControlsVisibility(toggleVisibility: Int, musicPlayerVisibility: Int) {
        binding!!.btnPlayPause.visibility = toggleVisibility
        binding!!.musicPlayer.visibility = musicPlayerVisibility
    }

    fun shareText(title: String?, url: String?) {
        // canShare blocks repeated share sheets: it is cleared before the chooser starts, and
        // MainRunnable code 2 is posted 800 ms later. The shared text is the title, a newline and
        // the url, passed through trimIndent.
        if (canShare) {
            canShare = false
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, (title + "\n" + url).trimIndent())
            startActivity(Intent.createChooser(intent, getString(R.string.main_share_via)))
            Handler(Looper.getMainLooper()).postDelayed(MainRunnable(2, this), 800)
        }
    }

    // ======================================================================
    // MARK: - 6. HELPERS & MEDIA SESSION
    // ======================================================================

    fun setDrawerEnabled(enabled: Boolean) {
        // Disabling locks the drawer closed, so swipes cannot open it, and turns off the toggle's
        // hamburger indicator. drawerToggle must already be set.
        binding!!.drawerLayout.setDrawerLockMode(
            if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
        drawerToggle!!.isDrawerIndicatorEnabled = enabled
    }

    fun setNavGroupCheckable(navGroupId: Int) {
        binding!!.bottomNavigation.menu.setGroupCheckable(navGroupId, true, true)
    }

    fun setToolbarTitle(title: String?) {
        if (binding != null && binding!!.toolbar != null) {
            binding!!.toolbar.title = title
        }
    }

    /**
     * Like setToolbarTitle, this does nothing while binding is unset; a resource id of 0 clears
     * the title.
     */
    fun setToolbarTitleResource(titleResId: Int) {
        if (titleResId == 0) {
            if (binding != null && binding!!.toolbar != null) {
                binding!!.toolbar.title = ""
            }
        } else {
            if (binding != null && binding!!.toolbar != null) {
                binding!!.toolbar.title = getString(titleResId)
            }
        }
    }

    fun closeDrawer() {
        binding!!.drawerLayout.closeDrawers()
    }

    /**
     * Plays one stream (a radio channel from the home screen) through the app's player. The mini
     * player names it after the channel the caller saved in "AudioPlayerDetails" just before.
     */
    fun playAudio(url: String) {
        // Reads the channel JSON from the "AudioPlayerDetails" preferences, empty when missing,
        // and builds a one-item queue whose id and url are both the stream url, so playMusicList
        // finds it at index 0.
        val radio = Radio().JsonToRadio(getSharedPreferences("AudioPlayerDetails", MODE_PRIVATE).getString("detailsJson", ""))
        playMusicList(arrayListOf(PojoMusic(_id = url, music_singer = radio.title, music_thumbnail = radio.thumbnail, music_url = url)), 0)
    }

    /**
     * Brings the mini player in step with the app's player: shown with the current item, hidden
     * when nothing is queued. The older screens call it after they change what plays.
     */
    fun setBottomAudioPlayerDetails() {
        val item = (applicationContext as MyApplication).getPlayer().getCurrentItem()
        viewModel!!.isPlayerVisible.set(item != null)
        updateNowPlaying(item)
    }

    fun playMusicList(musicList: ArrayList<PojoMusic>, callNumber: Int) {

        // The play/pause toggle is hidden and the mini player shown before any check, so this
        // holds even when nothing ends up playing.
        setPlayerControlsVisibility(View.GONE, View.VISIBLE)

        if (musicList.isNotEmpty()) {
            // Get the music ID for the specified position
            val musicId = musicList[callNumber].getId()

            // Filter out invalid music paths
            val musicIterator = musicList.listIterator()
            // The id was read before filtering, so callNumber indexes the list as passed in; items
            // with an empty url are then removed from the caller's own list. Example: A, B without
            // url, C with callNumber 2 gives id C, list A, C and index 1. If the chosen item
            // itself had no url, the index is -1 and nothing plays.
            while (musicIterator.hasNext()) {
                val music = musicIterator.next()
                if (TextUtils.isEmpty(music.music_url)) {
                    musicIterator.remove()
                }
            }

            // Find the index of the music with the matching ID in the list
            val musicIndex = if (!TextUtils.isEmpty(musicId)) {
                // With duplicate ids the first match wins; an empty id starts at index 0.
                musicList.indexOfFirst { it.getId() == musicId }
            } else {
                0
            }

            if (musicIndex != -1) {
                val adjustedIndex = if (musicIndex == musicList.size) musicIndex - 1 else musicIndex
                if (musicList.isNotEmpty()) {
                    val playerManager = applicationContext as MyApplication

                    // Convert the remaining PojoMusic entries to audio items
                    val mediaItemList = ArrayList<AudioItem>()
                    // mediaItemList applies the same url filter as musicList, so its indices match
                    // the player queue, which the m3u8 check on mediaItemList[adjustedIndex]
                    // relies on.
                    for (music in musicList) {
                        if (!TextUtils.isEmpty(music.music_url)) {
                            val id = if (music.getId() != null) music.getId()!! else ""
                            val subtitle = if (music.getMusicTitle() != null) music.getMusicTitle()!! else ""
                            val url = music.music_url!!
                            // A url containing "m3u8" gets type 3 and everything else type 1; the
                            // source builder below turns these into HLS and progressive sources.
                            val type = if (music.music_url!!.contains("m3u8")) 3 else 1
                            mediaItemList.add(
                                AudioItem(id, url, type, music.getMusicSinger(), subtitle, music.music_thumbnail_background, music.getMusicThumbnail())
                            )
                        }
                    }

                    // The network wake mode holds both a CPU wake lock and a Wi-Fi lock while
                    // playing. The application's own locks are acquired only when not already
                    // held, so repeated calls do not stack acquisitions.
                    playerManager.getPlayer().player.setWakeMode(C.WAKE_MODE_NETWORK) // Keeps device awake while playing

                    // Acquire the locks
                    playerManager.wakeLock?.takeUnless { it.isHeld }?.acquire()
                    playerManager.wifiLock?.takeUnless { it.isHeld }?.acquire()

                    val audioPlayer = playerManager.getPlayer()
                    // Both the player's own media source list and the ExoPlayer playlist are
                    // emptied, so the new queue replaces the old one instead of being appended to
                    // it.
                    audioPlayer.mediaSources.clear()
                    audioPlayer.player.clearMediaItems()

                    val queuePlayer = playerManager.getPlayer()
                    val mediaSources: List<MediaSource> = mediaItemList.map { audioItem ->
                        val audioUrl = audioItem.url
                        val uri = Uri.parse(audioUrl)
                        val tag = AudioItemTag()
                        tag.audioItem = audioItem
                        val mediaItem = MediaItem.Builder().setUri(audioUrl).setTag(tag).build()
                        val context: Context = queuePlayer.context
                        val userAgent = Util.getUserAgent(context, "news-on-air-track-player")
                        val type = audioItem.type

                        // Local means a file, content, resource or loopback URI, or any URI
                        // without a scheme or host; those read through DefaultDataSourceFactory.
                        // Remote ones use an HTTP factory that follows redirects between http and
                        // https.
                        val isLocal = uri != null && run {
                            val scheme = uri.scheme
                            val host = uri.host
                            scheme == null || scheme == "file" || scheme == "android.resource" ||
                                scheme == "content" || scheme == "rawresource" || scheme == "res" ||
                                host == null || host == "localhost" || host == "127.0.0.1" || host == "[::1]"
                        }

                        val factory: DataSource.Factory = if (isLocal) {
                            DefaultDataSourceFactory(context, userAgent)
                        } else {
                            val httpFactory = DefaultHttpDataSource.Factory()
                            httpFactory.setUserAgent(userAgent)
                            httpFactory.setAllowCrossProtocolRedirects(true)
                            // Non-HLS remote streams are read through the player's cache when both
                            // the cache and the database provider exist.
                            // FLAG_IGNORE_CACHE_ON_ERROR sends reads straight to the network after
                            // a cache error; HLS is not cached here.
                            if (type != 3 && queuePlayer.cache != null && queuePlayer.databaseProvider != null) {
                                val cacheFactory = CacheDataSource.Factory()
                                cacheFactory.setCache(queuePlayer.cache!!)
                                cacheFactory.setUpstreamDataSourceFactory(httpFactory)
                                cacheFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                                cacheFactory
                            } else {
                                httpFactory
                            }
                        }

                        // The source is picked by type minus one: type 2 is DASH, 3 is HLS with
                        // HlsLoadErrorPolicy and chunkless preparation off, and 4 is
                        // SmoothStreaming. Type 1 or any other value is progressive with
                        // constant-bitrate seeking, so streams without a seek index can still be
                        // seeked.
                        when (type - 1) {
                            1 -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(factory), factory)
                                .createMediaSource(mediaItem)
                            2 -> HlsMediaSource.Factory(factory).setLoadErrorHandlingPolicy(HlsLoadErrorPolicy())
                                .setAllowChunklessPreparation(false).createMediaSource(mediaItem)
                            3 -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(factory), factory)
                                .createMediaSource(mediaItem)
                            else -> ProgressiveMediaSource.Factory(
                                factory,
                                DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
                            ).createMediaSource(mediaItem)
                        }
                    }
                    // The built sources are kept in the player's mediaSources list as well as
                    // handed to ExoPlayer, so both hold the same queue, and the error message
                    // below reports its size.
                    queuePlayer.mediaSources.addAll(mediaSources)
                    val exoPlayer = queuePlayer.player
                    exoPlayer.addMediaSources(mediaSources)
                    exoPlayer.prepare()

                    val playingPlayer = playerManager.getPlayer()
                    val player: Player = playingPlayer.player
                    player.playWhenReady = true
                    try {
                        // C.TIME_UNSET makes the seek go to the default start position of the
                        // chosen item rather than to a fixed offset.
                        player.seekTo(adjustedIndex, C.TIME_UNSET)
                        player.prepare()
                    } catch (e: IllegalSeekPositionException) {
                        // An index past the end of the queue becomes an Error that names the index
                        // and the queue size.
                        throw Error(
                            "This item index " + adjustedIndex + " does not exist. The size of the queue is " +
                                playingPlayer.mediaSources.size + " items."
                        )
                    }

                    // HLS items play at normal speed with the first flag true. Other items use the
                    // speed saved as "mpps_selected_speed" in "prefNewsOnAir", or 1.0 when unset.
                    if (mediaItemList[adjustedIndex].url.contains("m3u8")) {
                        playerManager.setPlaybackSpeed(true, 1.0f)
                    } else {
                        val liveTrackDefaultPlaybackSpeed =
                            playerManager.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
                        playerManager.setPlaybackSpeed(
                            false,
                            liveTrackDefaultPlaybackSpeed.getFloat("mpps_selected_speed", 1.0f)
                        )
                    }
                    // Playback pauses at the end of each item instead of running on into the next
                    // one in the queue.
                    playerManager.getPlayer().player.setPauseAtEndOfMediaItems(true)

                    viewModel!!.isPlayerVisible.set(true)

                    updateNowPlaying(playerManager.getPlayer().getCurrentItem())
                }
            }
        }
    }

    /**
     * A slug-only form of showOptionsWithValues: schedule, episode, detail and id stay at the
     * fragment's own defaults.
     */
    fun showOptionsFragment(programSlug: String?) {
        val fragment = ProgramDetailFragment()
        setToolbarTitle(" ")
        fragment.setHasOptionsMenu(true)
        fragment.programSlug = programSlug
        addFragment(fragment, "", ProgramDetailFragment::class.java.canonicalName)
    }

    /**
     * Refreshes the mini player from an AudioItem: background artwork, title, subtitle, play/pause
     * icon and wave animation, then the media browser and the previous and next state. A null item
     * leaves everything as it is.
     */
    fun updateNowPlaying(metadata: AudioItem?) {

        if (metadata == null) {
            return
        }

        // A decoded bitmap goes straight onto the background; the Glide loads below may then
        // replace it.
        metadata.artwork?.let {
            binding!!.playerBackground.setBackground(BitmapDrawable(resources, it))
        }
        val artworkUrl = metadata.artworkUrl
        // "wave.gif" is a marker value here: it loads the animated wave into two WaveImageTargets,
        // one tied to this activity and skipped while it is finishing or destroyed, and one tied
        // to the application. Other artwork loads into the background with the application
        // context, using the default artwork as placeholder and on error.
        if (!TextUtils.isEmpty(artworkUrl) && artworkUrl == "wave.gif") {
            if (!isFinishing && !isDestroyed) {
                val request = Glide.with(this).asGif().placeholder(R.drawable.main_img_artwork).error(R.drawable.main_img_artwork)
                    .load("https://i.ibb.co/H4QhTB6/Sound-Wave-GIF-compressed-5.gif")
                request.into(WaveImageTarget(0, this))
            }
            val application = getMyApplication()
            val request = Glide.with(application).asGif().placeholder(R.drawable.main_img_artwork).error(R.drawable.main_img_artwork)
                .load("https://i.ibb.co/H4QhTB6/Sound-Wave-GIF-compressed-5.gif")
            request.into(WaveImageTarget(1, this))
        } else {
            val application = getMyApplication()
            Glide.with(application).load(artworkUrl).placeholder(R.drawable.main_img_artwork).error(R.drawable.main_img_artwork)
                .into(binding!!.playerBackground)
        }

        // An empty title keeps the previous text; the subtitle is dereferenced with !! and must be
        // non-null.
        if (!TextUtils.isEmpty(metadata.title)) {
            binding!!.title.text = Html.fromHtml(metadata.title, Html.FROM_HTML_MODE_COMPACT)
        }

        TextViewHelper.setText(binding!!.subtitle, metadata.subtitle!!)

        // Set the appropriate 'pause' or 'play' icon based on whether the player is playing
        val pauseIcon = if ((applicationContext as MyApplication).getPlayer().player.isPlaying) {
            R.drawable.main_ic_pause
        } else {
            R.drawable.main_ic_play
        }

        binding!!.btnPlayPause.setImageResource(pauseIcon)

        // waveAnimator may be null; when set, it runs only while the player is playing.
        waveAnimator?.let {
            if ((applicationContext as MyApplication).getPlayer().player.isPlaying) {
                it.start()
            } else {
                it.stop()
            }
        }

        // Start marquee scrolling
        binding!!.title.isSelected = true

        val textView = binding!!.title
        val text = binding!!.title.text
        // The title is replaced by its trimmed plain string, which drops any styling that
        // Html.fromHtml produced above.
        val trimmedTitle = text.toString().trim()

        textView.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1 // Continuous scrolling
            isSingleLine = true
            isSelected = true // Required for marquee to work
            setText(trimmedTitle)
        }

        val musicTextview = binding!!.subtitle
        val musicText = binding!!.subtitle.text
        val trimmedSubtitle = musicText.toString().trim()

        musicTextview.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = -1 // Continuous scrolling
            isSingleLine = true
            isSelected = true // Required for marquee to work
            setText(trimmedSubtitle)
        }

        // A fresh browser for MyMediaBrowserService replaces the field on every call; it is
        // connected in onResume, not here.
        mediaBrowser = MediaBrowserCompat(
            this,
            ComponentName(this, MyMediaBrowserService::class.java),
            connectionCallback,
            null
        )

        // Previous and next availability is recomputed for the new current item.
        updatePlayerControls()
        getMyApplication().handleRemotePlayerAction(2, 0L)
    }

    /**
     * Gate for shareText: it starts true and is cleared while a share is in progress.
     */
    var canShare: Boolean = true

}
