/*
 * Sets up the process-wide state that screens and services reach through the instance field:
 * Firebase, crash reporting, analytics, the wake and Wi-Fi locks, and the player controller backed
 * by a size-capped disk cache. attachBaseContext applies the saved theme before onCreate runs.
 * setupCastButton prepares the media router and Cast objects; handleCastAction,
 * handleRemotePlayerAction and stopCasting then send commands to the remote client while the local
 * player stays muted. The log helpers skip the call when offline, build a parameter map, and hand
 * it to logAnalyticsEvent, which turns it into a Bundle.
 */
package com.velsatec.airnews

import A.CastListener

import M0.CastUtils
import M0.ThemeUtils

import T.AppInfo
import T.PlayerConfig

import V.AppPlayerController

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.velsatec.airnews.businesslogic.network.ApiHelper

import d0.CastHelper

import dagger.hilt.android.HiltAndroidApp
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@HiltAndroidApp
class MyApplication : Application() {
    /**
     * Assigned in onCreate; getPlayer or any cast handler called before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPlayer: AppPlayerController
    /**
     * Created but not acquired here; the player controller receives it, as it does wifiLock.
     */
    var wakeLock: PowerManager.WakeLock? = null
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * This file only clears it, in resetSelectedItem; it never starts or cancels a timer.
     */
    var sleepTimer: CountDownTimer? = null
    var mediaRouter: MediaRouter? = null
    var routeSelector: MediaRouteSelector? = null
    var castHelper: CastHelper? = null
    var castContext: CastContext? = null
    /**
     * Every remote command checks this for a connected session first; stopCasting sets it to null.
     */
    var castSession: CastSession? = null
    var castListener: CastListener? = null
    /**
     * Read again from castSession in handleCastAction(2) and stopCasting; handleRemotePlayerAction
     * does nothing while it is null.
     */
    var remoteMediaClient: RemoteMediaClient? = null
    var wifiLock: WifiManager.WifiLock? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig

    // Constants and LiveData
    val placeholderResId = R.drawable.ic_placeholder
    /**
     * Typed Any, so observers must cast what they receive.
     */
    val playbackStateData = MutableLiveData<Any>()
    val playbackErrorData = MutableLiveData<Any>()

    override fun onCreate() {
        // Runs before super.onCreate so the default FirebaseApp exists before Hilt injection runs
        // there, and before Firebase.remoteConfig below looks it up.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        remoteConfig = Firebase.remoteConfig

        LocalBroadcastManager.getInstance(this)

         (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
                    // Runs on every start; removes the channel with this id if it exists.
                    deleteNotificationChannel("kotlin_audio_player")
        }

        // Lets AppCompat inflate vector drawables from resources on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // A partial wake lock keeps the CPU running with the screen off; both locks share one tag.
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "MyApplication::BaseAudioPlayer"
            )

        wifiLock = (getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .createWifiLock(
                WifiManager.WIFI_MODE_FULL,
                "MyApplication::BaseAudioPlayer"
            )

        // Must follow the lock creation; placed earlier, it would receive nulls.
        mPlayer = AppPlayerController(
            baseContext, placeholderResId, PlayerConfig(true, true, true), AppInfo(getString(R.string.app_name)),
            wakeLock, wifiLock
        )

        // 90L * 1024 * 1024 = 94,371,840 bytes (90 MiB); the L keeps the product a Long. Least
        // recently used spans are evicted once the cache grows past it.
        leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(90L * 1024 * 1024)
        exoDatabaseProvider = StandaloneDatabaseProvider(this)
        // ExoPlayer allows one SimpleCache per folder at a time, so cacheDir must not get a second
        // instance while this one lives. The same database provider goes to both the cache and the
        // controller.
        mPlayer.setCache(SimpleCache(cacheDir, leastRecentlyUsedCacheEvictor, exoDatabaseProvider), exoDatabaseProvider)

        // Set last, so instance reads as null until onCreate has finished.
        instance = this


    }

    companion object {
        var instance: MyApplication? = null
            private set

        // Cache
        lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor
        /**
         * Static and lateinit; reading it before onCreate throws.
         */
        lateinit var exoDatabaseProvider: StandaloneDatabaseProvider

        // Picture the full player shows while an item's artwork loads or when it has none
        var defaultArtworkResId = 0
            /**
             * Writable only through setDefaultArtwork; 0 is never a valid resource id, so it means
             * none was set.
             */
            private set

        fun setDefaultArtwork(resId: Int) {
            defaultArtworkResId = resId
        }

        /**
         * The same id serves as placeholder and error image. dontAnimate drops the crossfade, and
         * AUTOMATIC lets Glide choose what to cache on disk for each source.
         */
        fun glideOptions(placeholderResId: Int): RequestOptions =
            RequestOptions().placeholder(placeholderResId).error(placeholderResId).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * Runs before onCreate, so the theme is in place before any screen starts. Preferences are
     * read from base because the application context is not attached yet. getString returns "3"
     * when the key is absent.
     */
    override fun attachBaseContext(base: Context) {
        val sharedButtonShape =
            base.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
        val lastButtonShapeProgress = sharedButtonShape.getString(
            "THEMES_NAME", "3"
        )
        ThemeUtils.applyTheme(
            null,
            true,
            lastButtonShapeProgress!!
        )
        // Called after the theme is applied.
        super.attachBaseContext(base)
    }

    fun getPlayer(): AppPlayerController {
        return mPlayer
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfig
    }

    /**
     * The app's own API. Its base URL is the setting api_base_url: a system property of that name,
     * else the string resource.
     */
    val apiHelper: ApiHelper by lazy {
        // The lazy builds this on first access, under the default synchronized mode. Retrofit
        // rejects a base URL that does not end in "/". The RxJava2 adapter lets ApiHelper methods
        // return Rx types.
        Retrofit.Builder()
            .baseUrl(System.getProperty("api_base_url") ?: getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiHelper::class.java)
    }

    /**
     * Returns false when there is no active network.
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Action 1 restores local volume (1 × multiplier) and ends any connected session. Action 2
     * has the remote player load the current item. Other ids are ignored.
     */
    fun handleCastAction(actionId: Int) {
        if (actionId == 1) {
            val player = getPlayer()
            // With a multiplier of 0.8 this sets the volume to 0.8.
            player.player.volume = 1f * player.volumeMultiplier
            if (castSession != null && castSession!!.isConnected) {
                // Passing false keeps stopCasting from calling back into handleCastAction(1).
                stopCasting(false)
            }
        } else if (actionId == 2) {
            if (castSession != null && castSession!!.isConnected) {
                // Refreshed first because handleRemotePlayerAction does nothing while
                // remoteMediaClient is null.
                remoteMediaClient = castSession!!.remoteMediaClient
                remoteMediaClient?.let {
                    handleRemotePlayerAction(2, 0L)
                }
            }
        }
    }

    /**
     * Needs a connected session, a remote client and a current item. Otherwise nothing happens,
     * not even muting. Actions 1 and 6 pause. Action 2 loads the current item at the local
     * position. Action 3 loads the previous queue item and action 4 the next, both at the given
     * position. Action 5 seeks.
     */
    fun handleRemotePlayerAction(action: Int, position: Long) {
        if (castSession != null && castSession!!.isConnected && remoteMediaClient != null && mPlayer.getCurrentItem() != null) {
            // 0 × multiplier is always 0, so the local player is silent while the remote one
            // plays. This also happens for action ids the when ignores.
            mPlayer.player.volume = 0f * mPlayer.volumeMultiplier
            when (action) {
                1, 6 -> remoteMediaClient?.pause()
                2 -> CastUtils.loadRemoteMedia(
                    mPlayer.getCurrentPosition(),
                    mPlayer.getCurrentItem(),
                    this
                )
                3 -> {
                    CastUtils.loadRemoteMedia(
                        position,
                        mPlayer.getQueue().getOrNull(mPlayer.player.currentMediaItemIndex - 1),
                        this
                    )
                }

                4 -> {
                    CastUtils.loadRemoteMedia(
                        position,
                        mPlayer.getQueue().getOrNull(mPlayer.player.currentMediaItemIndex + 1),
                        this
                    )
                }

                5 -> {
                    remoteMediaClient?.seek(position) // Seek to new position in remote player
                }
            }
        }
    }

    /**
     * With mute true and a connected session, handleCastAction(1) restores local volume and calls
     * stopCasting(false). That clears the session, so the rest of this call finds no client and
     * skips stop().
     */
    fun stopCasting(mute: Boolean) {
        if (mute) {
            handleCastAction(1)
        }
        // With no session, the client is null and stop() is skipped. Only the references are
        // cleared; stop() halts the remote media.
        remoteMediaClient = castSession?.remoteMediaClient
        remoteMediaClient?.stop()
        castSession = null
        remoteMediaClient = null
    }

    fun setupCastButton(isMedium: Boolean, castButton: MediaRouteButton) {
        // getSharedInstance must be called on the main thread.
        castContext = CastContext.getSharedInstance(this)
        mediaRouter = MediaRouter.getInstance(this)

        // Build a media route selector
        routeSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
            .build()

        castButton.setRouteSelector(routeSelector!!)

        castHelper = CastHelper(this)

        // isMedium picks the small icon; otherwise the close icon is used.
        if (isMedium) {
            castButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.cast_small_icon))
        } else {
            castButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.cast_close_icon))
        }

        // Keeps the button shown even when no route has been found.
        castButton.setAlwaysVisible(true)

        CastButtonFactory.setUpMediaRouteButton(applicationContext, castButton)
        castListener = CastListener(this, 19)
    }


    fun logAnalyticsEvent(eventName: String, eventParam: HashMap<String, *>) {
        // An empty map returns early, so an event with no parameters is never logged.
        if (eventParam.isEmpty()) return

        val bundle = Bundle()

        for ((key, value) in eventParam) {
            // Only String and Int values go into the Bundle. Null, Long, Double and other types
            // are dropped without notice.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                // Handle other data types as needed
            }
        }
        val gson = Gson()
        val jsonEventParam = gson.toJson(eventParam)

        mFirebaseAnalytics.logEvent(eventName, bundle)
    }

    /** A screen view of the older screens, logged as an analytics event. */
    fun trackScreenView(screenName: String) {
        // "screen_view" matches the name of Firebase's predefined screen view event.
        logAnalyticsEvent("screen_view", hashMapOf("screen_name" to screenName))
    }

    fun logLiveRadioEvent(radioId: String, radioName: String, radioUrl: String) {
        // Offline events are dropped here, not queued.
        if (isNetworkConnected()) {
            val eventName = "noa_android_live_radio"
            val eventParam = HashMap<String, Any>().apply {
                put("radio_id", radioId)
                put("radio_name", radioName)
                put("radio_url", radioUrl)
            }
            logAnalyticsEvent(eventName, eventParam)
        }
    }

    fun logSideMenuCall(eventName: String?) {
        if (isNetworkConnected()) {
            val eventNameParam = "noa_android_sidemenu_call"
            val eventParam = HashMap<String, Any?>().apply {
                // A null eventName is dropped from the Bundle. The map is still non-empty, so the
                // event is logged with no parameters.
                put("event_name", eventName)
            }
            logAnalyticsEvent(eventNameParam, eventParam)
        }
    }

    fun logNewsDetailsOpen(articleId: String?, articleTitle: String?, articleCategory: String?) {
        if (isNetworkConnected()) {
            val eventName = "noa_android_news_details_screen_open"
            val eventParam = HashMap<String, Any?>().apply {
                // Null id, title or category is left out of the logged Bundle.
                put("news_id", articleId)
                put("news_title", articleTitle)
                put("news_category", articleCategory)
            }
            logAnalyticsEvent(eventName, eventParam)
        }
    }

    fun logUserEvent(event: String?, email: String) {
        if (isNetworkConnected()) {
            val eventName = "noa_android_event"
            val eventParam: HashMap<String, Any?> = HashMap()
            eventParam["event_name"] = event
            eventParam["email"] = email
            logAnalyticsEvent(eventName, eventParam)
        }
    }

    /**
     * A null radioErrorCode or errorUrl is left out of the Bundle; the other two values are always
     * sent.
     */
    fun logRadioError(errorName: String, radioErrorCode: String?, errorUrl: String?, title: String) {
        if (isNetworkConnected()) {
            val eventName = "noa_android_live_radio_error"
            val eventParam: HashMap<String, Any?> = HashMap()
            eventParam["radio_error_name"] = errorName
            eventParam["radio_error_code"] = radioErrorCode
            eventParam["radio_error_url"] = errorUrl
            eventParam["radio_error_channel_name"] = title
            logAnalyticsEvent(eventName, eventParam)
        }
    }

    fun resetSelectedItem() {
        val sharedResetSelected =
            getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
        val editorResetSelected = sharedResetSelected.edit()
        // Writes an empty string instead of removing the key, so readers get "" rather than their
        // own default.
        editorResetSelected.putString("mpst_selected_item_id", "").apply()
        sleepTimer = null
    }

    fun setPlaybackSpeed(pickBack: Boolean, speed: Float) {
        // With pickBack true the speed is applied but not saved.
        if (!pickBack) {
            val sharedPlaybackSpeed =
                getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
            sharedPlaybackSpeed.edit()
                .putFloat("mpps_selected_speed", speed)
                .apply()
        }
        // ExoPlayer requires a speed greater than 0.
        getPlayer().player.setPlaybackSpeed(speed)
    }

}
