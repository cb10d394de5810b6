/*
 * Plays a video from the app's assets with LibVLC inside a fragment, with play/pause, tap-to-seek
 * and a cancel area that hand navigation to the presenter. LibVLC and the player are created in
 * onViewCreated, get video output in onStart, lose it in onStop and are released in onDestroy.
 * isPaused and pauseTime are the shared playback state: pauseVideo and the seek bar write them,
 * resumeVideo seeks to pauseTime, and both survive recreation through the saved bundle. showVideo,
 * called by the presenter, loads the asset once and starts playback unless the user had paused.
 */
package com.midenia.refactoring.presentation.hpt.intro

import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.hpt.HptNavigator
import com.midenia.refactoring.utils.keepScreenAwake
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentIntroductionVideoBinding

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class IntroductionVideoFragment : BaseFragmentImpl<IntroductionVideoContract.Presenter, FragmentIntroductionVideoBinding>(),
    IntroductionVideoContract.View {
    companion object {
        fun createInstance() = IntroductionVideoFragment()
    }

    override fun createPresenter(savedInstanceState: Bundle?): IntroductionVideoContract.Presenter {
        // The host activity must implement HptNavigator, or this cast throws when the presenter is
        // created.
        return IntroductionVideoPresenter(this, activity as HptNavigator)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIntroductionVideoBinding {
        return FragmentIntroductionVideoBinding.inflate(inflater, container, false)
    }

    /**
     * Bundle keys for isPaused and pauseTime, written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private val isPausedKey = "isPausedKey"

    private val pauseTimeKey = "pauseTimeKey"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Player setup
        libVLC = LibVLC(context, arrayListOf("-vvv"))
        mediaPlayer = MediaPlayer(libVLC)

        // Only a recreated fragment has a bundle; on first creation the defaults false and 0 stay.
        if (savedInstanceState != null) {
            isPaused = savedInstanceState.getBoolean(isPausedKey)
            pauseTime = savedInstanceState.getLong(pauseTimeKey)
        }

        // Playback errors are shown as a toast, and reaching the end lets the presenter leave the
        // screen.
        mediaPlayer.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.EncounteredError -> {
                    Toast.makeText(context, "Error: ${mediaPlayer.media}", Toast.LENGTH_LONG).show()
                }
                MediaPlayer.Event.EndReached -> {
                    presenter.onVideoFinished()
                }
            }
        }

        binding.cancelArea.setOnClickListener {
            presenter.onCancelClick()
        }

        binding.seekBar.player = mediaPlayer
        // Touch x is taken as a fraction of the fragment's root view width. With x 270 on width
        // 1080 the position is 0.25, and on a 60000 ms video pauseTime becomes 15000, so a later
        // resume starts there. Returning true consumes the touch.
        binding.seekBar.setOnTouchListener { _, motionEvent ->
            val newPosition = motionEvent.x / view.width
            mediaPlayer.position = newPosition
            pauseTime = (newPosition * mediaPlayer.length).toLong()
            true
        }

        binding.btnPlayPause.setOnClickListener {
            // The toggle follows the player's real state, not isPaused.
            if (mediaPlayer.isPlaying) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The screen may sleep again once the fragment is paused.
        activity?.let {
            keepScreenAwake(it, false)
        }

        pauseVideo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(isPausedKey, isPaused)
        outState.putLong(pauseTimeKey, pauseTime)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Video output is attached on each start and detached in onStop; no display manager,
        // subtitles or texture view are used.
        mediaPlayer.attachViews(binding.playerView, null, false, false)
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.detachViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and released before the LibVLC instance it was built from, then
        // the asset descriptor opened in showVideo is closed.
        mediaPlayer.stop()
        mediaPlayer.release()
        libVLC.release()
        assetFd?.close()
    }

    override fun showVideo(fileName: String) {
        activity?.let {
            keepScreenAwake(it, true)
        }

        // Later showVideo calls keep the loaded media instead of reopening the asset; the
        // descriptor is kept so onDestroy can close it.
        if (!mediaPlayer.hasMedia()) {
            val fd = requireContext().assets.openFd(fileName)
            assetFd = fd
            val media = Media(libVLC, fd)
            mediaPlayer.media = media
            media.release()
        }

        // Playback only starts by itself when the user had not paused it.
        if (!isPaused) {
            resumeVideo()
        }
    }

    private fun pauseVideo() {
        binding.imgPausePlay.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_play_circle_outline_white_36dp,
                context?.theme
            )
        )

        // State is only recorded when something was playing, so otherwise pauseTime keeps the last
        // seek target.
        if (mediaPlayer.isPlaying) {
            isPaused = true
            pauseTime = mediaPlayer.time
            mediaPlayer.pause()
            activity?.let {
                keepScreenAwake(it, false)
            }
        }
    }

    private fun resumeVideo() {
        binding.imgPausePlay.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_circle_outline_white_36dp,
                context?.theme
            )
        )

        // An already playing video keeps its place; only the icon changes.
        if (mediaPlayer.isPlaying) {
            return
        }

        // Playback resumes from pauseTime in milliseconds, which is 0 on a first start, so the
        // video starts at the beginning.
        mediaPlayer.time = pauseTime
        mediaPlayer.play()
    }

    /**
     * Set only by pauseVideo and never cleared in this class, so once restored or set it stops
     * showVideo from starting playback.
     */
    private var isPaused: Boolean = false
    private var pauseTime: Long = 0
    private lateinit var libVLC: LibVLC
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Null until showVideo opens the asset.
     */
    private var assetFd: AssetFileDescriptor? = null
}
