/*
 * Runs a timed video test: clips play one at a time through a LibVLC player, screen taps are
 * recorded as timed clicks on a shared Test object, and each accepted click adds a flag icon.
 * Settings come from intent extras, with Config as the fallback. onResume loads the current clip
 * and then either plays it, counts down first, or shows the between-clip screen. At clip end,
 * onCompletion and afterClip either move straight to the next clip or show a review panel with the
 * previous clip's score and cheating verdict. The Test object is saved and restored across
 * recreation and is passed to the results screens.
 */
package com.midenia.hpt.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import com.midenia.hpt.AntiCheating
import com.midenia.hpt.Test
import com.midenia.hpt.logger.Logger
import com.midenia.hpt.videosresults.VideosResultsActivity
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.hpt.statistics.RemoteHptStatisticsItem
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.practical_videos.AssetsPath
import com.midenia.refactoring.data.practical_videos.StoragePath
import com.midenia.refactoring.presentation.ActivityResults
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.refactoring.utils.keepScreenAwake
import com.midenia.refactoring.utils.screenWidth
import com.midenia.theorytest.R
import com.midenia.theorytest.Timer
import com.midenia.theorytest.databinding.ActivityHptTestBinding
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class VideoTestActivityV2 : BaseActivity() {
    /**
     * How long, in milliseconds, the cheating overlay stays up in no-review mode before afterClip
     * runs.
     */
    private val CHEATING_MESSEGE_DISPLAY_LENGTH = 5000
    /**
     * Main-thread handler for the delayed overlay hide. onDestroy clears its callbacks so a
     * pending afterClip cannot run on a destroyed activity.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Wall-clock time in milliseconds of the last accepted onCompletion. Because it starts at 0,
     * the first completion always passes the 2000 ms debounce.
     */
    private var onCompletionTime: Long = 0

    private lateinit var config: Config

    private lateinit var binding: ActivityHptTestBinding
    private lateinit var mFadeInAnimation: Animation
    private lateinit var mFadeOutAnimation: Animation
    private lateinit var gestureDetectorCompat: GestureDetectorCompat

    private lateinit var test: Test
    private lateinit var logger: Logger
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var libVLC: LibVLC
    private lateinit var videoRepository: HptVideoRepository

    /**
     * These flags are resolved once in onCreate and are then read by the lifecycle and button
     * handlers to choose the flow between clips.
     */
    private var countDownBeforeClip = false
    private var noReviewBetweenClips = false
    /**
     * Countdown shown before a clip; onDestroy cancels it.
     */
    private var countDownTimer: Timer? = null
    /**
     * Descriptor of the asset clip that is currently open. setMedia closes it when it replaces it,
     * and onDestroy closes it too.
     */
    private var clipFd: AssetFileDescriptor? = null
    /**
     * Read only from the intent. When true, the review screen is asked to finish on completion,
     * and a completed review starts the next clip automatically.
     */
    private var startNextClipAfterReview = false

    private var hideHptTestControls = false
    private var isMultipleChoiceTestAfterHpt = false
    private var isDemoTest = false

    /**
     * Boolean intent extra keys that callers use to override the Config defaults below.
     */
    companion object {
        const val countDownBeforeClipKey = "countDownBeforeClipKey"
        const val noReviewBetweenClipsKey = "noReviewBetweenClipsKey"
        const val startNextClipAfterReviewKey = "startNextClipAfterReviewKey"
        const val hideHptTestControlsKey = "hideHptTestControlsKey"
        const val isMultipleChoiceTestAfterHptKey = "isMultipleChoiceTestAfterHptKey"
        const val isDemoTestKey = "isDemoTestKey"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHptTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        config = appModule().config
        logger = Logger(this)
        videoRepository = appModule().hptVideoRepo

        startNextClipAfterReview = intent.extras?.getBoolean(startNextClipAfterReviewKey) ?: false

        // An extra can only switch the option on. If the extra is missing or false, the Config
        // value is used. If it is true, the option is true whatever Config says. The next three
        // blocks follow the same rule.
        noReviewBetweenClips = if (intent.extras?.getBoolean(noReviewBetweenClipsKey) != true) {
            config.noReviewBetweenClips
        } else {
            true
        }

        countDownBeforeClip = if (intent.extras?.getBoolean(countDownBeforeClipKey) != true) {
            config.countDownBeforeClip
        } else {
            true
        }

        hideHptTestControls = if (intent.extras?.getBoolean(hideHptTestControlsKey) != true) {
            config.hideHptTestControls
        } else {
            true
        }

        isMultipleChoiceTestAfterHpt = if (intent.extras?.getBoolean(isMultipleChoiceTestAfterHptKey) != true) {
            config.isMultipleChoiceTestAfterHpt
        } else {
            true
        }

        // The demo flag has no Config fallback; it defaults to false.
        isDemoTest = intent.extras?.getBoolean(isDemoTestKey) ?: false

        logger.print("onCreate")

        // The player is created here and released in onDestroy. The media player is released
        // before the LibVLC instance it was built from.
        libVLC = LibVLC(this, listOf("-vvv"))
        mediaPlayer = MediaPlayer(libVLC)

        // onTouch always returns false, so the player view does not consume the touch.
        binding.playerView.setOnTouchListener { _, _ -> onTouch() }

        // Only two events are handled. End of media drives the clip flow through onCompletion, and
        // a playback error shows the player time in milliseconds. All other events are ignored.
        mediaPlayer.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.EndReached -> {
                    onCompletion()
                }
                MediaPlayer.Event.EncounteredError -> {
                    val message = "Error: ${mediaPlayer.time}"
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }

        // A saved Test takes precedence over the intent's. Both paths assert non-null, so starting
        // without a "Test" extra throws.
        test = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Test>("Test")!!
        } else {
            intent.extras!!.getParcelable<Test>("Test")!!
        }

        test.testStarted = true

        // In a demo, the test is registered with the test service so that later saveTestState
        // calls persist this same object.
        if (isDemoTest) {
            appModule.testService.hptTest = test
        }

        mFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.animation)
        mFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_animation)

        binding.resumeButton.setOnClickListener {
            resumeTest()
        }

        binding.btnFinish.setOnClickListener {
            onBtnFinishTest()
        }

        binding.nextClipButton.setOnClickListener {
            onBtnNextClip()
        }

        // The timer view is bound to the player. Its delta is added to click timestamps in
        // onTouch.
        binding.timerView.setMediaPlayer(mediaPlayer)

        // A single tap re-applies immersive mode, in case the system bars were revealed.
        gestureDetectorCompat = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                hideSystemUI()
                return super.onSingleTapUp(e)
            }
        })

        // With controls hidden there is no side menu. In that mode onResume also auto-resumes and
        // the back key never pauses.
        if (hideHptTestControls) {
            binding.leftNavigation.visibility = View.GONE
        }

        binding.cheatingExplanation.text = fromHtml(getString(R.string.hpt_cheating_explanation))
        binding.cheatingExplanation.justifyContent()

        // Dismisses the cheating screen that afterClip shows in review mode.
        binding.cheatingOkButton.setOnClickListener {
            binding.cheatingScreen.visibility = View.GONE
        }

        // The dialog is sized to 75% of the screen width; for example, a 1080 px screen gives 810
        // px.
        val width = 0.75F * screenWidth().toFloat()
        binding.cheatingScreenDialog.layoutParams.width = width.toInt()
    }

    /**
     * Activity-level touches feed the gesture detector. Its return value is ignored and the
     * default result is returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetectorCompat.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onStart() {
        super.onStart()
        logger.print("onStart. Current clip ${test.getCurrentClipNumber()}")
    }

    /**
     * Stopping drops the loaded media. onResume re-attaches the views and calls setMedia again,
     * which seeks to the stored pause position.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
        mediaPlayer.detachViews()
    }

    /**
     * Views must be attached and media set before any play. A started, unpaused clip replays,
     * after a countdown if enabled. A clip that has not started means the activity is between
     * clips, so afterClip rebuilds that screen. A paused test with hidden controls has no resume
     * button, so it is resumed at once.
     */
    override fun onResume() {
        super.onResume()

        mediaPlayer.attachViews(binding.playerView, null, false, false)

        if (!test.isFinished) {
            setMedia()
        }

        if (!test.isPaused) {
            if (test.isCurrentClipStarted) {
                if (countDownBeforeClip) {
                    showCountDownBeforeClip()
                } else {
                    playClip()
                }
            } else {
                afterClip()
            }
        }

        if (test.isPaused && hideHptTestControls) {
            resumeTest()
        }
    }

    /**
     * Only a clip in progress is paused. pauseTest stores the position, and the activity-paused
     * mark is set even if the test was already paused.
     */
    override fun onPause() {
        super.onPause()

        logger.print("onPause. Current clip ${test.getCurrentClipNumber()}")

        if (test.isCurrentClipStarted) {
            if (!test.isPaused) {
                pauseTest()
            }
            test.setActivityPaused(true)
        }

        if (isDemoTest) {
            appModule.testService.saveTestState()
        }
    }

    /**
     * Pending callbacks and the countdown are stopped first so neither can touch the player after
     * it is released. The asset descriptor and LibVLC are freed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        mediaPlayer.release()
        clipFd?.close()
        libVLC.release()
    }

    /**
     * Saved under the same "Test" key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("Test", test)
        logger.print("onSaveInstanceState. Current clip ${test.getCurrentClipNumber()}")
        super.onSaveInstanceState(outState)
    }

    /**
     * Clicks count only while the player is playing. The timestamp is player time plus the timer
     * view's delta; for example, 12400 ms plus 150 gives 12550. test.click decides whether the
     * click is accepted, and a flag is drawn only when it is.
     */
    private fun onTouch(): Boolean {

        if (isPlaying()) {
            val time = mediaPlayer.time + binding.timerView.delta
            if (test.click(time.toInt())) {
                addFlag()
            }
        }

        return false
    }

    /**
     * Each flag is 1/25 of the screen width by 50 px; for example, 1080 px gives 43 px. Flags
     * accumulate in the footer until playClip clears it.
     */
    private fun addFlag() {
        val imgFlag = ImageView(this)
        imgFlag.setImageResource(R.drawable.flag)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels / 25

        imgFlag.layoutParams = ViewGroup.LayoutParams(width, 50)
        imgFlag.setPadding(2, 0, 2, 0)

        binding.footer.addView(imgFlag)
    }

    /**
     * Keep-awake is turned off before the debounce check, so even ignored events release it. A
     * second end event within 2000 ms is dropped; for example, one at 10,000 ms after an accepted
     * one at 9,000 ms is ignored, so the test is not advanced twice.
     */
    private fun onCompletion() {
        logger.print("onCompletion. Current clip ${test.getCurrentClipNumber()} prevOnCompletionTime $onCompletionTime")

        keepScreenAwake(false)

        val timeElapsed = System.currentTimeMillis() - onCompletionTime
        if (timeElapsed < 2000) {
            return
        }
        onCompletionTime = System.currentTimeMillis()

        // Closes the current clip and advances the clip counter in the test. Code after this point
        // sees the next clip as current.
        test.clipFinished(videoRepository)

        // Only in no-review mode is cheating shown here, as a timed overlay that delays afterClip
        // by 5000 ms. In review mode, afterClip shows the cheating screen itself.
        if (noReviewBetweenClips) {
            if (test.isCheatingDetectedAtPreviousClip) {
                binding.cheatingLayout.startAnimation(mFadeInAnimation)
                binding.cheatingLayout.visibility = View.VISIBLE

                handler.postDelayed({
                    binding.cheatingLayout.startAnimation(mFadeOutAnimation)
                    binding.cheatingLayout.visibility = View.GONE
                    afterClip()
                }, CHEATING_MESSEGE_DISPLAY_LENGTH.toLong())
            } else {
                afterClip()
            }
        } else {
            afterClip()
        }

        logger.print("onCompletion end. Current clip ${test.getCurrentClipNumber()}")
    }

    /**
     * Expects setMedia to have run. The footer is cleared so the new clip starts with no flags,
     * the player is muted, and test.playClip marks the clip as started.
     */
    private fun playClip() {
        logger.print("playClip. Current clip ${test.getCurrentClipNumber()}")

        binding.timerView.startVideo()

        keepScreenAwake(true)
        binding.resumeLayout.visibility = View.GONE
        binding.footer.visibility = View.VISIBLE
        binding.footer.removeAllViews()
        binding.pausePlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_circle_outline_white_36dp, null))

        mediaPlayer.play()
        mediaPlayer.setVolume(0)

        test.playClip()
    }

    /**
     * Builds the player media for the current clip name plus ".mp4". A storage path yields a file
     * path. An asset yields an opened descriptor, and the previous one is closed. A null path
     * yields no media and a toast.
     */
    private fun setMedia() {
        val videoName = "${test.getCurrentClipName()}.mp4"

        val media = when (val path = appModule().hptVideoRepo.getClipPath(test.getCurrentClipName())) {
            is StoragePath -> {
                val videoPath = "${path.path}/$videoName"
                Media(libVLC, videoPath)
            }
            is AssetsPath -> {
                val fd = assets.openFd(videoName)
                clipFd?.close()
                clipFd = fd
                Media(libVLC, fd)
            }
            null -> null
        }

        // Restarts a paused clip where it stopped. The position is stored in ms and converted to
        // seconds; for example, 12500 becomes 12.5.
        if (test.isPaused) {
            val position = test.getPositionInPause()
            val positionInSeconds = position.toFloat() / 1000F
            media?.addOption(":start-time=$positionInSeconds")
        }

        // The local media reference is released once the player has been given the media.
        if (media != null) {
            mediaPlayer.media = media
            media.release()
        } else {
            Toast.makeText(this, "Video $videoName is not available", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The position is stored before pausing, because setMedia reads it after a stop or recreation.
     */
    private fun pauseTest() {
        keepScreenAwake(false)
        test.pauseClip(mediaPlayer.time)
        mediaPlayer.pause()

        binding.resumeLayout.startAnimation(mFadeInAnimation)
        setPauseLayout()
    }

    /**
     * The header shows the current index plus one because the clip is still in progress; for
     * example, index 2 of 10 shows "3 of 10". The translucent background (216 of 255) differs from
     * the opaque review panel.
     */
    private fun setPauseLayout() {
        binding.resumeLayout.visibility = View.VISIBLE
        binding.footer.visibility = View.GONE
        binding.pausePlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play_circle_outline_white_36dp, null))
        binding.resumeButton.setText(R.string.Resume)
        binding.resumeLayout.background.alpha = 216
        binding.nextClipButton.visibility = if (test.isLastClip()) View.GONE else View.VISIBLE
        binding.headerText.text = String.format(
            getString(R.string.Clip_number_of_number),
            test.getCurrentClipNumber() + 1,
            test.getNumberOfClips()
        )
        binding.leftTimeText.text = String.format(
            getString(R.string.Minutes_of_videos_left),
            minutesLeft(test.getMinutesLeft())
        )

        binding.resultsContainer.visibility = View.INVISIBLE
    }

    /**
     * Two modes. Between clips, the button opens a review of the previous clip. During a clip, it
     * resumes playback.
     */
    private fun resumeTest() {
        if (!test.isCurrentClipStarted) {
            // show results
            val clonedTest = Test.createTest(test.getDurations(), test.getClips())
            val results = clonedTest.getResults()
            // The counter has already advanced past the finished clip; for example, current number
            // 3 reviews result index 2.
            val currentClipNumber = test.getCurrentClipNumber() - 1
            results[currentClipNumber] = test.getResults()[currentClipNumber]
            clonedTest.startViewResults(currentClipNumber)
            val intent = Intent(this, VideoResultActivity::class.java)
            intent.putExtra("hidePauseButton", true)
            intent.putExtra("Test", clonedTest)
            if (startNextClipAfterReview) {
                intent.putExtra("finishAfterCompletionKey", true)
            }
            startForResult.launch(intent)
        } else {
            logger.print("resumeTest. Current clip ${test.getCurrentClipNumber()}")

            // add flags
            val numberOfChildren = binding.footer.childCount
            // Flags are rebuilt when the footer count no longer matches the recorded clicks, for
            // example after the activity was recreated.
            if (numberOfChildren != test.getCurrentResult().getClicks().size) {
                binding.footer.removeAllViews()
                val clicks = test.getCurrentResult().getClicks().size
                for (i in 0 until clicks) {
                    addFlag()
                }
            }

            keepScreenAwake(true)
            binding.resumeLayout.visibility = View.GONE
            binding.footer.visibility = View.VISIBLE
            binding.pausePlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_circle_outline_white_36dp, null))

            mediaPlayer.play()

            test.playClip()
        }
    }

    /**
     * Acts only on a completed review when auto-advance is on. Any other result leaves the
     * between-clip screen in place.
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == ActivityResults.HPT_VIDEO_RESULT_ON_COMPLETED && startNextClipAfterReview) {
                if (test.isFinished) {
                    finishTest()
                } else {
                    onBtnNextClip()
                }
            }
        }

    /**
     * Finalises the test and, in a demo, persists it before handing it to the results screen. This
     * activity then finishes.
     */
    private fun finishTest() {
        logger.print("finishTest. Current clip ${test.getCurrentClipNumber()}")

        test.finish(this)
        test.testFinished = true

        if (isDemoTest) {
            appModule.testService.saveTestState()
        }

        // submit user stats
        appModule.userRepo.getUserInfo()?.let { user->
            test.userName = user.name
            val scores = test.getResults().map { it.name to it.totalMark }.toMap()
            val statsItem = RemoteHptStatisticsItem(user.name, scores)
            appModule.remoteHptStatistics.addItem(statsItem)
        }

        // show results
        val intent = Intent(this, VideosResultsActivity::class.java)
        intent.putExtra("Test", test)
        if (isMultipleChoiceTestAfterHpt) {
            intent.putExtra(isMultipleChoiceTestAfterHptKey, true)
            // Forwarding the result lets the results activity reply to this activity's caller,
            // because this activity finishes immediately.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        } else {
            startActivity(intent)
            finish()
        }
    }

    /**
     * In no-review mode, the flow goes straight on. A finished test closes this activity without a
     * results screen; otherwise the next clip starts, after a countdown if enabled. Otherwise the
     * review panel is filled from the previous clip's result.
     */
    private fun afterClip() {
        logger.print("beforeNextClip. Current clip ${test.getCurrentClipNumber()}")

        if (noReviewBetweenClips) {
            if (isDemoTest) {
                appModule.testService.saveTestState()
            }
            if (test.isFinished) {
                test.testFinished = true
                if (isMultipleChoiceTestAfterHpt) {
                    setResult(ActivityResults.COURIER_APP_MULTIPLE_CHOICE_TEST_MENU_START)
                    finish()
                } else {
                    finish()
                }
            } else {
                if (countDownBeforeClip) {
                    showCountDownBeforeClip()
                } else {
                    setMedia()
                    playClip()
                }
            }
        } else {
            if (test.isCheatingDetectedAtPreviousClip) {
                binding.cheatingScreen.visibility = View.VISIBLE
                binding.cheatingScreen.startAnimation(mFadeInAnimation)
            }

            binding.resumeLayout.startAnimation(mFadeInAnimation)
            binding.resumeLayout.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
            binding.pausePlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play_circle_outline_white_36dp, null))
            binding.resumeButton.setText(R.string.Review_last_clip)
            binding.resumeLayout.background.alpha = 255
            // No +1 here: the counter already points past the clip just finished, so this shows
            // that clip's number.
            binding.headerText.text = String.format(
                getString(R.string.Clip_number_of_number),
                test.getCurrentClipNumber(),
                test.getNumberOfClips()
            )
            binding.leftTimeText.text = String.format(
                getString(R.string.Minutes_of_videos_left),
                minutesLeft(test.getMinutesLeft())
            )

            // No next clip exists, so only review or finish remain.
            if (test.isFinished) {
                binding.nextClipButton.visibility = View.GONE
            }

            binding.resultsContainer.visibility = View.VISIBLE

            val result = test.getPrevResult()
            when (result.cheatingType) {
                AntiCheating.NO_CHEATING -> {
                    binding.cheatingTypeText.setText(R.string.No_cheating_detected)
                    binding.cheatingTypeText.visibility = View.GONE
                }
                AntiCheating.TOO_MANY_CLICKS -> {
                    binding.cheatingTypeText.setText(R.string.CheatingTooManyClick)
                    binding.cheatingTypeText.visibility = View.VISIBLE
                }
                AntiCheating.CLICKING_IN_PATTERN -> {
                    // Cheating Type 2: Pattern
                    binding.cheatingTypeText.setText(R.string.CheatingClickingInPattern)
                    binding.cheatingTypeText.visibility = View.VISIBLE
                }
            }

            binding.numberOfClicksText.text =
                getString(R.string.Number_of_clicks_N, result.getClicks().size)

            // The score is the mean mark; for example, marks 4 and 5 give 4.5, shown as a float,
            // while 4 and 4 give 4.0, shown as 4.
            val res = result.getMarks().sum().toFloat() / result.getMarks().size
            if (res % 1 == 0F) {
                binding.scoreTitle.text = getString(R.string.Score_N, res.toInt())
            } else {
                binding.scoreTitle.text = getString(R.string.Score_N_float, res)
            }
            binding.scoreBar.rating = res
        }
    }

    /**
     * The duration comes from Config in milliseconds. Each tick shows the formatted remaining
     * time, and at zero the layout hides and the current clip is loaded and played.
     */
    fun showCountDownBeforeClip() {
        binding.countDownLayout.startAnimation(mFadeInAnimation)
        binding.countDownLayout.visibility = View.VISIBLE
        binding.footer.visibility = View.GONE

        val totalCountMills = config.countDownTimeBeforeClip
        countDownTimer = Timer(totalCountMills, object : Timer.Listener {
            override fun timeIsUp() {
                binding.countDownLayout.visibility = View.GONE
                setMedia()
                playClip()
            }

            override fun timeTick(mills: Long) {
                val str = Timer.millsToString1(mills)
                binding.countDownNumber.text = str
            }
        })
        countDownTimer?.start()
    }

    /**
     * Toggles on the player state: pause while playing, otherwise resumeTest, which also covers
     * opening the review between clips.
     */
    fun onBtnPausePlaying(v: View) {
        if (isPlaying()) {
            pauseTest()
        } else {
            resumeTest()
        }
    }

    /**
     * During a clip, this skips the rest of it and starts the next one at once, with no countdown;
     * on the last clip it does nothing. Between clips, it starts the current clip, with a
     * countdown if enabled.
     */
    private fun onBtnNextClip() {
        if (test.isCurrentClipStarted) {
            if (test.isLastClip() == false) {
                test.clipFinished(videoRepository)
                setMedia()
                playClip()
            }
        } else {
            if (countDownBeforeClip) {
                showCountDownBeforeClip()
            } else {
                setMedia()
                playClip()
            }
        }
    }

    /**
     * A finished test closes at once. Otherwise the user must confirm, and a running clip is
     * closed first so its result is recorded before finishing.
     */
    private fun onBtnFinishTest() {
        if (test.isFinished) {
            finishTest()
        } else {
            val title = getString(R.string.FinishTestTitle)
            AlertDialog.Builder(this)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(R.string.FinishTest) { dialog, id ->
                    if (test.isCurrentClipStarted) {
                        test.clipFinished(videoRepository)
                    }
                    finishTest()
                }
                .setNegativeButton(R.string.ContinueTest) { dialog, id ->
                }
                .show()
        }
    }

    /**
     * Exiting finishes without finishTest, so no results screen is shown and no stats are sent.
     */
    fun onBtnExitTest(v: View) {
        if (isPlaying()) {
            pauseTest()
        }

        AlertDialog.Builder(this)
            .setMessage(R.string.ExitTestMessage)
            .setCancelable(true)
            .setPositiveButton(R.string.Exit) { dialog, id ->
                finish()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, id ->
            }
            .show()
    }

    /**
     * super is not called, so back never closes the screen. It only pauses, and only when playing
     * with controls shown.
     */
    override fun onBackPressed() {
        if (isPlaying() && !hideHptTestControls) {
            pauseTest()
        }
    }

    private fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    /**
     * Immersive full-screen flags that hide both the status bar and the navigation bar.
     */
    private fun hideSystemUI() {
        val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window.decorView.systemUiVisibility = flags
    }

    /**
     * Regaining focus, for example after a dialog closes, re-applies immersive mode.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    /**
     * Any value not listed, including 11 and above or a negative one, falls through to "More than
     * ten minutes".
     */
    private fun minutesLeft(minutes: Int): String {
        return when (minutes) {
            0 -> "Less than a minute"
            1 -> "One minute"
            2 -> "Two minutes"
            3 -> "Three minutes"
            4 -> "Four minutes"
            5 -> "Five minutes"
            6 -> "Six minutes"
            7 -> "Seven minutes"
            8 -> "Eight minutes"
            9 -> "Nine minutes"
            10 -> "Ten minutes"
            else -> "More than ten minutes"
        }
    }

}
