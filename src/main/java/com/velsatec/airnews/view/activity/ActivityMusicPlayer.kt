/*
 * Drives the player held by the application object from a full-screen view: buttons and the seek
 * bar send commands to it, while a repeating task and a player listener read its state back into a
 * data-bound view model and the views. onCreate sets the theme and binding first, then binds to
 * the playback foreground service and shows or hides the progress controls for the current item.
 * It then launches the listener, the refresh task and the button wiring in MainScope.
 * Previous/next state is recomputed by updateNavigationButtons after taps and on player events.
 * onDestroy cancels the timer, detaches the listener and unbinds the service, undoing what
 * onCreate set up.
 */
package com.velsatec.airnews.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import base.PlaybackServiceConnection
import base.StatusBarUtils
import bindings.ActivityMusicPlayerBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelMusicPlayer
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService
import dagger.hilt.android.AndroidEntryPoint
import helpers.ThemeUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listeners.OnViewClickListener
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Lets Hilt inject dependencies into this activity.
 */
@AndroidEntryPoint
class ActivityMusicPlayer : BaseActivity(), OnViewClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned in onCreate by setContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMusicPlayerBinding
    private lateinit var viewModel: ViewModelMusicPlayer
    /**
     * Created by startTimer and cancelled in onDestroy; stays null until that launched coroutine
     * has run.
     */
    private var timer: Timer? = null
    /**
     * Keeps the exact instance added to the application's player, which lives beyond this
     * activity, so onDestroy can remove it and stop callbacks into a destroyed screen.
     */
    private var playerListener: Player.Listener? = null
    lateinit var playbackService: MyMediaPlaybackForegroundService
    /**
     * Coroutines launched here run on the main dispatcher, so their bodies may touch views.
     */
    private val scope = MainScope()
    /**
     * The same instance goes to bindService in onCreate and to unbindService in onDestroy;
     * unbinding needs the identical connection object.
     */
    private val serviceConnection: ServiceConnection = PlaybackServiceConnection(this, 1)

    /**
     * Takes View visibility constants such as View.VISIBLE or View.GONE for the top and bottom
     * bars.
     */
    fun applyVisibilities(topVisibility: Int, bottomVisibility: Int) {
        binding.topBar.visibility = topVisibility
        binding.bottomBar.visibility = bottomVisibility
    }

    // Seeks one second forward or back from the current position
    private fun seekBy(direction: Int) {
        // direction - 1 picks the branch: 0 (direction 1) moves 1000 ms forward and 1 (direction 2)
        // moves 1000 ms back; for example, 5000 becomes 6000 or 4000. Any other value throws.
        val position = when (direction - 1) {
            0 -> (applicationContext as MyApplication).getPlayer().currentPosition + 1000
            1 -> (applicationContext as MyApplication).getPlayer().currentPosition - 1000L
            else -> throw NoWhenBranchMatchedException()
        }
        (applicationContext as MyApplication).getPlayer().seekTo(position, TimeUnit.MILLISECONDS)
    }

    /**
     * The result is set to RESULT_OK before super finishes the activity (a result set later is not
     * delivered), with this activity's intent as its data (the quality button puts the audio on
     * it), and finishAfterTransition lets any shared-element exit transition play.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        finishAfterTransition()
    }

    /**
     * Dispatches on the view id, and ids not matched here are ignored; previous and next refresh
     * the button state right after moving.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.previousButton -> {
                (applicationContext as MyApplication).getPlayer().previous()
                updateNavigationButtons()
            }
            R.id.playPauseButton -> {
                // isPlaying is false while the player is paused or buffering, so a tap in either
                // state calls play().
                if ((applicationContext as MyApplication).getPlayer().player.isPlaying) (applicationContext as MyApplication).getPlayer().pause()
                else (applicationContext as MyApplication).getPlayer().play()
            }
            R.id.nextButton -> {
                (applicationContext as MyApplication).getPlayer().next()
                updateNavigationButtons()
            }
            R.id.goBack -> {
                onBackPressed()
            }
            // The current audio is stored under "audio" on this activity's own intent, which
            // onBackPressed hands back as the result's data.
            R.id.quality -> {
                intent.putExtra("audio", (applicationContext as MyApplication).getPlayer().getCurrentItem())
                onBackPressed()
            }
        }
    }

    /**
     * initBase runs before super.onCreate, and the theme is applied before setContentView, so the
     * layout is inflated after theme setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initBase()
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, true)
        ThemeUtils.setNavigationBarColor(getBaseContext(), ThemeUtils.isDarkTheme(getBaseContext()))
        ThemeUtils.setNavigationBarColor(
            getMyApplication().getBaseContext(),
            ThemeUtils.isDarkTheme(
                getMyApplication().getBaseContext()
            )
        )
        // With no saved value the default "3" is returned.
        val themeIndex: String? = getSettings().preferences.getString("THEMES_NAME", "3")
        applyTheme(themeIndex!!, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_player)
        viewModel = ViewModelProvider(this)[ViewModelMusicPlayer::class.java]
        // The inset is stored in the view model before applyLayoutConstraints reads it as the
        // artwork's top margin.
        val topOffset = getTopInset()
        viewModel.topOffset.set(topOffset)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        MyApplication.setDefaultArtwork(R.drawable.main_img_artwork)

        applyLayoutConstraints()

        val serviceIntent = Intent(this, MyMediaPlaybackForegroundService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running; connection callbacks arrive
        // later, not during this call.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)

        // Hide the progress controls for m3u8 streams
        if (!(getMyApplication().getPlayer().getCurrentItem() != null && !TextUtils.isEmpty(getMyApplication().getPlayer().getCurrentItem()!!.url) && getMyApplication().getPlayer().getCurrentItem()!!.url.contains(
                "m3u8"
            ))
        ) {
            // Reached when there is no current item, its URL is empty, or the URL lacks "m3u8";
            // for example, a null current item shows all three controls.
            binding.progressLabel.visibility = View.VISIBLE
            binding.seekBar.visibility = View.VISIBLE
            binding.durationLabel.visibility = View.VISIBLE
        } else {
            binding.progressLabel.visibility = View.GONE
            binding.seekBar.visibility = View.GONE
            binding.durationLabel.visibility = View.GONE
        }

        // Each emission shows the same fixed message; the emitted value itself is not read.
        getMyApplication().playbackErrorData.observe(this) {
            Toast.makeText(
                this, getMyApplication().applicationContext.resources.getString(
                    R.string.skipped_all_due_to_other_errors
                ), Toast.LENGTH_SHORT
            ).show()
        }

        viewModel.hasPrevious.observe(this) { }
        viewModel.hasNext.observe(this) { }

        // MainScope dispatches through Dispatchers.Main, so these blocks are queued and run after
        // onCreate returns, once binding and viewModel are set.
        scope.launch {
            setupPlayerListener()
        }

        scope.launch {
            startTimer()
        }

        applyLayoutConstraints()
        // Seek bar events go to onProgressChanged and the two tracking callbacks below.
        binding.seekBar.setOnSeekBarChangeListener(this)
        scope.launch { setupPlayButtonTouch() }
        scope.launch { setupPreviousButton() }
        scope.launch { setupNextButton() }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // Removes the instance saved by setupPlayerListener; if that coroutine never ran,
        // playerListener is null and nothing is removed.
        playerListener?.let { (applicationContext as MyApplication).getPlayer().player.removeListener(it) }
        unbindService(serviceConnection)
    }

    fun updateNavigationButtons() { // Enables previous/next buttons according to the queue position
        // With an empty queue, neither the flags nor the buttons change. With a queue of 3: index
        // 0 disables only previous, index 2 disables only next, and index 1 leaves both enabled.
        if (!(applicationContext as MyApplication).getPlayer().queue.isEmpty()) {
            when ((applicationContext as MyApplication).getPlayer().queue.size) {
                1 -> {
                    viewModel.hasPrevious.value = false
                    viewModel.hasNext.value = false

                    binding.previousButton.isEnabled = false
                    binding.previousButton.alpha = 0.5f
                    binding.nextButton.isEnabled = false
                    binding.nextButton.alpha = 0.5f
                }

                else -> {
                    // Both buttons are enabled first and the edge checks below then disable one,
                    // so a button disabled at an earlier position is turned back on once it no
                    // longer applies.
                    viewModel.hasPrevious.value = true
                    viewModel.hasNext.value = true

                    binding.previousButton.isEnabled = true
                    binding.previousButton.alpha = 1f
                    binding.nextButton.isEnabled = true
                    binding.nextButton.alpha = 1f

                    if ((applicationContext as MyApplication).getPlayer().player.currentMediaItemIndex == 0) {
                        viewModel.hasPrevious.value = false
                        binding.previousButton.isEnabled = false
                        binding.previousButton.alpha = 0.5f
                    }
                    // A queue of 2 takes both branches in turn: index 0 disables previous and
                    // index 1 disables next.
                    if ((applicationContext as MyApplication).getPlayer().player.currentMediaItemIndex == (applicationContext as MyApplication).getPlayer().queue.size - 1) {
                        viewModel.hasNext.value = false
                        binding.nextButton.isEnabled = false
                        binding.nextButton.alpha = 0.5f
                    }
                }
            }
        }
    }

    /**
     * Only drags by the user seek, so progress set from code does not feed back into the player.
     * progress is used directly as milliseconds, and after the seek the view model gets the new
     * position as an int and as formatted text.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val position = progress.toLong()
            (applicationContext as MyApplication).getPlayer().seekTo(position, TimeUnit.MILLISECONDS)
            viewModel.duration.set(
                (applicationContext as MyApplication).getPlayer().currentPosition.toInt()
            )
            viewModel.title.set(
                viewModel.formatTime(
                    (applicationContext as MyApplication).getPlayer().currentPosition
                )
            )
        }
    }

    /**
     * Left empty because seeking already happens on each progress change during the drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * The task runs immediately and then every 5000 ms on the Timer thread, until onDestroy cancels
     * it. Its body is relaunched in MainScope so that views and the view model are only touched on
     * the main thread.
     */
    private suspend fun startTimer() {
        // Each call creates a new Timer and replaces the field.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                scope.launch {
                    // Both values are read from the application's player inside the main-thread
                    // coroutine.
                    val currentPosition = (applicationContext as MyApplication).getPlayer().currentPosition
                    val duration = (applicationContext as MyApplication).getPlayer().duration

                    viewModel.duration.set((applicationContext as MyApplication).getPlayer().currentPosition.toInt())

                    binding.durationLabel.text = // Format duration label
                        viewModel.formatTime(currentPosition)

                    binding.durationLabel.text = // Format duration label
                        viewModel.formatTime(duration)
                }
            }
        }, 0, 5000)
    }

    /**
     * The buttons are refreshed when the playlist changes or playback moves to another item,
     * including moves not started from this screen. onDestroy removes the listener.
     */
    private suspend fun setupPlayerListener() {
        (applicationContext as MyApplication).getPlayer().player.addListener(object : Player.Listener {
            // Fires when the playlist contents change, such as items being added or removed.
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                updateNavigationButtons()
            }

            // Fires when playback moves to another item, whether by a tap here, automatic advance
            // or another controller.
            override fun onMediaItemTransition(
                mediaItem: MediaItem?,
                reason: Int
            ) {
                updateNavigationButtons()
            }
        }.also { playerListener = it })
    }

    /**
     * Clones the current constraints of rootLayout, changes only artworkView, and writes them
     * back, so other views keep their layout. It reads viewModel.topOffset, so it needs onCreate
     * to have set that first; with an offset of 48 the artwork's top sits 48 px below the parent's
     * top. Calling it twice, as onCreate does, gives the same result.
     */
    private fun applyLayoutConstraints() {
        val set = ConstraintSet()
        set.clone(binding.rootLayout)

        // Connect artworkView to the top and center horizontally
        set.connect(
            binding.artworkView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            viewModel.topOffset.get()
        )
        set.centerHorizontally(binding.artworkView.id, ConstraintSet.PARENT_ID)

        // Clear the start, end and bottom constraints
        set.clear(binding.artworkView.id, ConstraintSet.START)
        set.clear(binding.artworkView.id, ConstraintSet.END)
        set.clear(binding.artworkView.id, ConstraintSet.BOTTOM)

        // Apply changes
        set.applyTo(binding.rootLayout)
    }

    /**
     * The touch listener never calls performClick; because it returns false, the view's own click
     * handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    suspend fun ActivityMusicPlayer.setupPlayButtonTouch() {
     // translationZ and elevation exist only from Lollipop, so older devices skip the effect
     // entirely.
     fun onTouch(v: View, event: MotionEvent?) {
         if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
             when (event!!.action) {
                 MotionEvent.ACTION_DOWN -> {
                     v.animate().translationZ(10f)
                         .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(200)
                     v.elevation = 0f
                     v.animate().translationZ(
                         if (binding.playPauseButton.visibility == View.VISIBLE) 0f else 8f
                     ).setDuration(150).start()
                     v.elevation = 0f
                 }

                 // On release the elevation goes back to 0, and any other action returns with no
                 // change.
                 MotionEvent.ACTION_UP -> {
                     v.elevation = 0f
                     v.elevation = 0f

                 }

                 else -> return
             }
         }
     }
    binding.playPauseButton.setOnTouchListener { v, event ->
        onTouch(v, event)
        // Returning false leaves the event unconsumed, so the button's normal press and click
        // handling still happen.
        false
    }
}

    /**
     * setOnClickListener replaces any listener set earlier on previousButton, so the tap is handed
     * on to onClick, which moves to the previous item.
     */
    suspend fun setupPreviousButton() {
    binding.previousButton.setOnClickListener { v: View? ->
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            onClick(v!!)
        }
         else onClick(v!!)
    }
}

    /**
     * This likewise replaces any earlier click listener on nextButton, handing the tap to onClick.
     */
    suspend fun setupNextButton() {
    binding.nextButton.setOnClickListener { v: View? ->
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            onClick(v!!)
        }
         else onClick(v!!)
    }
}

}
