/*
 * Plays the video of the test's current result clip through LibVLC and alternates it with a pause
 * panel that shows the clip's clicks, cheating type, score and explanation. onCreate restores the
 * Test, builds the player and wires the touch, event and gesture listeners. onStart attaches the
 * views and calls playClip, which looks up VideoInfo asynchronously before opening the clip from
 * assets or storage. End of playback either finishes with a result or calls pauseTest, and onPause
 * also pauses; onStop stops and detaches the player, and onDestroy releases it. All methods share
 * the test, currentVideo and clipFd state.
 */
package com.midenia.hpt.ui

import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import com.midenia.hpt.AntiCheating
import com.midenia.hpt.Test
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.practical_videos.AssetsPath
import com.midenia.refactoring.data.practical_videos.StoragePath
import com.midenia.refactoring.data.hpt.video.model.VideoInfo
import com.midenia.refactoring.presentation.ActivityResults
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.keepScreenAwake
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.VideoResultActivityBinding
import com.midenia.theorytest.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia

/**
 * Implements VideoViewWrapper so that circleView can read the player position, the container size
 * and the playing state from this activity.
 */
class VideoResultActivity : BaseActivity(), VideoViewWrapper {

    private lateinit var binding: VideoResultActivityBinding
    private lateinit var test: Test
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var libVLC: LibVLC
    /**
     * Assigned in onCreate and later dereferenced with !!, so any use before onCreate throws.
     */
    private var videoRepository: HptVideoRepository? = null

    /**
     * Stays null until the first getVideoInfo emission, and seek bar touches are ignored while it
     * is null.
     */
    private var currentVideo: VideoInfo? = null
    private var finishAfterCompletion: Boolean = false
    private val disposable = CompositeDisposable()
    private var mFadeInAnimation: Animation? = null
    /**
     * Asset descriptor that backs the current Media; it stays open while that media plays and is
     * closed when replaced or in onDestroy.
     */
    private var clipFd: AssetFileDescriptor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated below.
        setTheme(Utils.getTheme(this).theme)
        super.onCreate(savedInstanceState)

        binding = VideoResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        videoRepository = appModule(this).hptVideoRepo

        mFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.animation)

        val bundle = intent.extras
        // Each flag takes effect only when its key is present and set to true; a missing bundle
        // leaves the defaults.
        if (bundle?.containsKey(hidePauseButton) == true && bundle.getBoolean(hidePauseButton)) {
            binding.btnPauseContainer.visibility = View.GONE
        }

        if (bundle?.containsKey(finishAfterCompletionKey) == true && bundle.getBoolean(finishAfterCompletionKey)) {
            finishAfterCompletion = true
        }

        // 0.85 * 255 = 216.75, truncated to an alpha of 216.
        binding.resumeLayout.background.alpha = (0.85 * 255).toInt()

        // Saved state takes priority over the intent, so a recreated activity keeps its paused
        // clip and position; a missing Test throws.
        if (savedInstanceState != null) {
            test = savedInstanceState.getParcelable<Test>("Test")!!
        } else {
            test = intent.extras!!.getParcelable<Test>("Test")!!
        }

        libVLC = LibVLC(this, arrayListOf("-vvv"))
        mediaPlayer = MediaPlayer(libVLC)

        binding.circleView.setVideoViewWrapper(this)
        binding.seekbarView.setMediaPlayer(mediaPlayer)
        binding.blinkView.setMediaPlayer(mediaPlayer)

        // Maps the touch x fraction onto the clip duration, e.g. x = 270 on a 540-wide bar with
        // duration 40000 gives 20000, which goes to both overlays and the player time. Returning
        // true consumes every event, so dragging keeps seeking.
        binding.seekbarView.setOnTouchListener { view, motionEvent ->
            if (currentVideo != null) {
                val position =
                    (motionEvent.x / view.width * currentVideo!!.duration).toInt()
                binding.seekbarView.setTimePosition(position)
                binding.circleView.setVideoPosition(position)
                mediaPlayer.time = position.toLong()
            }
            true
        }

        // Only the three listed event types are handled and the others are ignored; Playing passes
        // the track size so the circle overlay can scale to the video.
        mediaPlayer.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.EndReached -> onCompletion()
                MediaPlayer.Event.Playing -> {
                    binding.circleView.setVideoSize(
                        mediaPlayer.currentVideoTrack.width,
                        mediaPlayer.currentVideoTrack.height
                    )
                }
                MediaPlayer.Event.EncounteredError -> {
                    Toast.makeText(
                        this,
                        "Error: ${mediaPlayer.time}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Tapping the pause panel or its explanation text resumes playback.
        binding.resumeLayout.setOnClickListener {
            resumeTest()
        }

        binding.explanationTexts.setOnClickListener {
            resumeTest()
        }

        // A single tap hides the system bars again after the user has revealed them.
        gestureDetectorCompat =
            GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    hideSystemUI()
                    return super.onSingleTapUp(e)
                }
            })
    }

    private lateinit var gestureDetectorCompat: GestureDetectorCompat

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetectorCompat.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * The player is released before its asset descriptor is closed and before the LibVLC instance
     * it was built from; clearing the disposables drops any pending lookups.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        clipFd?.close()
        libVLC.release()
        disposable.clear()
    }

    /**
     * With finishAfterCompletion the caller gets HPT_VIDEO_RESULT_ON_COMPLETED; otherwise the
     * result panel is shown.
     */
    private fun onCompletion() {
        if (finishAfterCompletion) {
            setResult(ActivityResults.HPT_VIDEO_RESULT_ON_COMPLETED)
            finish()
        } else {
            pauseTest()
        }
    }

    override fun onResume() {
        super.onResume()
        // Seeks back to the time that pauseTest stored in the Test.
        if (test.isPaused) {
            mediaPlayer.time = test.positionInPause
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause of the activity shows the result panel and records the position.
        pauseTest()
    }

    override fun onStart() {
        super.onStart()
        // Because onStop stops and detaches the player, each start reattaches it and reloads the
        // clip from the beginning.
        mediaPlayer.attachViews(binding.playerView, null, false, false)
        playClip()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
        mediaPlayer.detachViews()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putParcelable("Test", test)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Hides the panel first, then fills the overlays and starts the media only once VideoInfo
     * arrives on the main thread.
     */
    private fun playClip() {
        keepScreenAwake(this, true)
        binding.resumeLayout.visibility = View.GONE
        binding.leftNavigation.visibility = View.VISIBLE
        binding.seekbarView.visibility = View.VISIBLE

        disposable.plusAssign(
            videoRepository!!.getVideoInfo(test.currentResultClipName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { videoInfo: VideoInfo? ->

                    currentVideo = videoInfo

                    binding.circleView.setVideo(currentVideo)
                    binding.blinkView.setVideo(currentVideo)
                    binding.seekbarView.setVideo(currentVideo)
                    binding.seekbarView.setResult(test.currentResult)

                    // The file name comes from currentClipName, while the overlay info is looked
                    // up by currentResultClipName.
                    val videoName = "${test.currentClipName}.mp4"

                    // The old descriptor is closed only after the new media has been handed to the
                    // player, so the player never reads from a closed descriptor.
                    val previousFd = clipFd
                    clipFd = null
                    val media =
                        when (val clipPath = appModule(this).hptVideoRepo.getClipPath(test.currentClipName)) {
                            null -> null
                            AssetsPath -> {
                                val fd = assets.openFd(videoName)
                                clipFd = fd
                                Media(libVLC, fd)
                            }
                            is StoragePath -> {
                                Media(libVLC, "${clipPath.path}/$videoName")
                            }
                        }

                    if (media == null) {
                        Toast.makeText(this, "Video $videoName is not available", Toast.LENGTH_LONG)
                            .show()
                    } else {
                        mediaPlayer.play(media)
                        // The local Media reference is released once it has been passed to the
                        // player.
                        media.release()
                        // The clip always plays muted.
                        mediaPlayer.volume = 0
                        test.playClip()
                    }
                    previousFd?.close()
                })
    }

    /**
     * Stores the current time in the Test, pauses, and fills the panel with this result's data.
     */
    private fun pauseTest() {
        keepScreenAwake(this, false)
        test.pauseClip(mediaPlayer.time)
        mediaPlayer.pause()
        binding.leftNavigation.visibility = View.GONE
        binding.resumeLayout.startAnimation(mFadeInAnimation)
        binding.resumeLayout.visibility = View.VISIBLE
        binding.seekbarView.visibility = View.GONE

        // An alpha of 100 dims the previous or next icon at the first or last clip.
        binding.prevIcon.imageAlpha = if (test.isFirstClip) 100 else 255
        binding.nextIcon.imageAlpha = if (test.isLastClip) 100 else 255

        // currentClipNumber is zero-based, so the first clip reads as 1 of results.size.
        binding.clipTitle.text =
            String.format(
                getString(R.string.Clip_number_of_number),
                test.currentClipNumber + 1,
                test.results.size
            )

        // 0: no cheating, 1: too many clicks, 2: clicking in a pattern
        when (test.currentResult.cheatingType) {
            AntiCheating.NO_CHEATING -> {
                binding.cheatingTypeText.setText(R.string.No_cheating_detected)
                binding.cheatingTypeText.visibility = View.GONE
            }
            AntiCheating.TOO_MANY_CLICKS -> {
                binding.cheatingTypeText.setText(R.string.CheatingTooManyClick)
                binding.cheatingTypeText.visibility = View.VISIBLE
            }
            AntiCheating.CLICKING_IN_PATTERN -> {
                binding.cheatingTypeText.setText(R.string.CheatingClickingInPattern)
                binding.cheatingTypeText.visibility = View.VISIBLE
            }
        }


        binding.numberOfClicksText.text = getString(R.string.Number_of_clicks_N,
            test.currentResult.clicks.size
        )

        // The explanation button calls pauseTest again, which reloads the panel's content.
        binding.explanationBtnText.setOnClickListener {
            pauseTest()
        }

        // Score is the mean of the marks: [3, 4] gives 3.5 and uses the float string, while [4, 4]
        // gives 4.0, which has no fraction and is shown as the integer 4.
        val score = test.currentResult.marks.sum() / test.currentResult.marks.size.toFloat()

        if (score % 1 == 0F) {
            binding.scoreTitle.text = getString(R.string.Score_N, score.toInt())
        } else {
            binding.scoreTitle.text = getString(R.string.Score_N_float, score)
        }

        binding.scoreBar.rating = score

        // A second lookup fills the explanation and the important note, and the pause icon is
        // switched to play.
        disposable.plusAssign(
            videoRepository!!.getVideoInfo(test.currentResultClipName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { videoInfo: VideoInfo ->
                    val (_, _, _, explanation, important) = videoInfo
                    // The important section is hidden entirely when that text is empty.
                    if (!TextUtils.isEmpty(important)) {
                        binding.importantTitle.visibility = View.VISIBLE
                        binding.importantText.visibility = View.VISIBLE
                        binding.importantText.text = important
                    } else {
                        binding.importantTitle.visibility = View.GONE
                        binding.importantText.visibility = View.GONE
                    }
                    binding.explanationText.text = explanation
                    binding.pauseIcon.setImageResource(R.drawable.ic_play_circle_outline_white_36dp)
                })
    }

    private fun resumeTest() {
        keepScreenAwake(this, true)
        binding.resumeLayout.visibility = View.GONE
        binding.leftNavigation.visibility = View.VISIBLE
        binding.seekbarView.visibility = View.VISIBLE
        binding.pauseIcon.setImageResource(R.drawable.ic_pause_circle_outline_white_36dp)

        // An ended player cannot just continue, so the clip is reloaded through playClip;
        // otherwise playback continues from the paused time.
        if (mediaPlayer.playerState == IMedia.State.Ended)
            playClip()
        else mediaPlayer.play()
    }

    fun onBtnInfo(v: View) {
        pauseTest()
    }

    fun onBtnExitTest(v: View) {
        finish()
    }

    fun onBtnPlay(v: View) {
        resumeTest()
    }

    fun onBtnReplay(v: View) {
        playClip()
    }

    /**
     * Hides the panel without resuming playback and asks blinkView to refresh its clip status.
     */
    fun onBtnExitInfo(v: View) {
        binding.resumeLayout.visibility = View.GONE
        binding.leftNavigation.visibility = View.VISIBLE
        binding.seekbarView.visibility = View.VISIBLE
        binding.blinkView.updateClipStatus()
    }

    /**
     * Toggles between pause and play and sets the icon to the action that the next press will
     * perform.
     */
    fun onBtnPause(v: View) {
        if (isPlaying()) {
            binding.pauseIcon.setImageResource(R.drawable.ic_play_circle_outline_white_36dp)
            mediaPlayer.pause()
        } else {
            binding.pauseIcon.setImageResource(R.drawable.ic_pause_circle_outline_white_36dp)
            mediaPlayer.play()
        }
    }

    /**
     * Intent extra keys that are read in onCreate.
     */
    companion object {
        const val finishAfterCompletionKey = "finishAfterCompletionKey"
        const val hidePauseButton = "hidePauseButton"
    }

    /**
     * The player time in milliseconds, truncated to Int for the overlays.
     */
    override fun getCurrentPosition() = mediaPlayer.time.toInt()

    override fun getContainerHeight() = binding.container.height

    override fun getContainerWidth() = binding.container.width

    override fun isPlaying() = mediaPlayer.isPlaying

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example after a dialog or a system bar swipe, hides the bars again.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    /**
     * Hides the status and navigation bars and lays the content out beneath them; plain IMMERSIVE
     * lets a swipe bring the bars back until the next tap or focus change.
     */
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
}
