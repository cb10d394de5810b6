/*
 * Plays one practical video with LibVLC, found by the name passed to newInstance. onViewCreated
 * builds the LibVLC instance and player, restores the pause state and wires the buttons and seek
 * bar. onStart attaches the player to the view and loads the media the first time, onStop detaches
 * it, and onDestroy releases everything. isPaused and pauseTime are shared by pauseVideo,
 * resumeVideo and the seek handler, and they survive recreation through the saved state. Playback
 * therefore restarts at the saved time unless the user had paused.
 */
package com.midenia.refactoring.presentation.main.practical_test_page

import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.midenia.refactoring.data.analytics.PracticalVideoPlayed
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.practical_videos.AssetsPath
import com.midenia.refactoring.data.practical_videos.StoragePath
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.keepScreenAwake
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.PracticalVideoFragmentBinding

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class PracticalVideoFragment: Fragment()
{
    companion object
    {
        // The name goes into arguments so it survives recreation of the fragment. showVideo reads
        // it back and fails if it is missing.
        fun newInstance(videoName: String) = PracticalVideoFragment().apply {
            val bundle = Bundle()
            bundle.putString(videoNameKey, videoName)
            arguments = bundle
        }

        const val videoNameKey = "videoNameKey"
    }

    private var _binding: PracticalVideoFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroy. Any access outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var libVLC: LibVLC
    private lateinit var mediaPlayer: MediaPlayer

    private val isPausedKey = "isPausedKey"
    private val pauseTimeKey = "pauseTimeKey"

    private var isPaused = false
    private var pauseTime: Long = 0
    /**
     * Stays open while the player reads from an asset file and is closed only in onDestroy, after
     * the player is released.
     */
    private var assetFd: AssetFileDescriptor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        _binding = PracticalVideoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        libVLC = LibVLC(context, arrayListOf("-vvv"))
        mediaPlayer = MediaPlayer(libVLC)

        // This runs before onStart, so showVideo sees the restored state. On a fresh start
        // isPaused stays false and pauseTime stays 0, so playback begins at the start.
        savedInstanceState?.let {
            isPaused = it.getBoolean(isPausedKey)
            pauseTime = it.getLong(pauseTimeKey)
        }

        // Reaching the end navigates back. An error only shows a toast and logs, and the screen
        // stays open.
        mediaPlayer.setEventListener {
            when(it.type)
            {
                MediaPlayer.Event.EndReached ->
                {
                    activity?.appModule()?.logger?.print("practical video completed")
                    (activity as Navigator).back()
                }
                MediaPlayer.Event.EncounteredError ->
                {
                    Toast.makeText(context, "Error: ${mediaPlayer.media}", Toast.LENGTH_LONG).show()
                    activity?.appModule()?.logger?.print("practical video play error ${mediaPlayer.media}")
                }
            }
        }


        binding.backButton.setOnClickListener {
            (activity as Navigator).back()
        }

        binding.btnPlayPause.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

        binding.seekBar.player = mediaPlayer
        // The touch x is divided by the fragment root's width, not the seek bar's. For example,
        // x=270 on a 1080-pixel view gives 0.25, and a 200000 ms video then sets pauseTime to
        // 50000, so a later resume starts there. Returning true consumes every touch event.
        binding.seekBar.setOnTouchListener { _, event ->
            val pos: Float = event.x / view.width
            mediaPlayer.position = pos
            pauseTime = (pos * mediaPlayer.length).toLong()
            true
        }

        activity?.appModule()?.analytics?.logEvent(ScreenViewEvent("PracticalVideoScreen"))
        activity?.appModule()?.analytics?.logEvent(PracticalVideoPlayed)
        activity?.appModule()?.logger?.print("practical video screen")
    }

    override fun onPause()
    {
        // pauseVideo records the time and sets isPaused, so when the screen comes back, showVideo
        // leaves the video paused.
        super.onPause()
        activity?.keepScreenAwake(false)
        pauseVideo()
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        outState.putBoolean(isPausedKey, isPaused)
        outState.putLong(pauseTimeKey, pauseTime)
        super.onSaveInstanceState(outState)
    }

    override fun onStart()
    {
        super.onStart()
        // Views are attached on every start and detached on every stop, so the player draws only
        // while the fragment is visible.
        mediaPlayer.attachViews(binding.playerView, null, false, false)
        showVideo()
    }

    override fun onStop()
    {
        super.onStop()
        mediaPlayer.detachViews()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // The player is stopped and released before the asset descriptor it reads from is closed.
        // LibVLC is released last because the player was created from it.
        mediaPlayer.stop()
        mediaPlayer.release()
        assetFd?.close()
        assetFd = null
        libVLC.release()
        _binding = null
    }

    private fun showVideo()
    {
        activity?.keepScreenAwake(true)

        // Media is loaded only once per player. Later onStart calls only decide whether to resume.
        if (!mediaPlayer.hasMedia())
        {
            val requireContext = requireContext()
            val practicalVideosRepo = requireContext.appModule().practicalVideosRepo
            // Both lookups use !!, so a missing or unknown name crashes here.
            val videoName = requireArguments().getString(videoNameKey)!!
            val video = practicalVideosRepo.getVideoByName(videoName)!!
            // media stays null when getVideoPath finds no location.
            val media = practicalVideosRepo.getVideoPath(video)?.let {
                when(it)
                {
                    is StoragePath -> Media(libVLC, "${it.path}/${video.fileName}")
                    // An asset is opened as a file descriptor and played from it. The descriptor
                    // is kept in assetFd so onDestroy can close it.
                    AssetsPath -> requireContext.assets.openFd(video.fileName).let { fd ->
                        assetFd = fd
                        Media(libVLC, fd)
                    }
                }
            }

            mediaPlayer.setMedia(media)
            // The player holds its own reference after setMedia, so this local reference is
            // dropped.
            media?.release()
        }

        if (!isPaused)  resumeVideo()
    }

    private fun pauseVideo()
    {
        binding.imgPausePlay.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_play_circle_outline_white_36dp,
                context?.theme
            )
        )
        // The icon changes either way, but state is recorded only while something is playing. A
        // second call therefore keeps the first pauseTime.
        if (mediaPlayer.isPlaying)
        {
            isPaused = true
            pauseTime = mediaPlayer.time
            mediaPlayer.pause()
            activity?.keepScreenAwake(false)
        }
    }

    private fun resumeVideo()
    {
        binding.imgPausePlay.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_circle_outline_white_36dp,
                context?.theme
            )
        )
        // Seeking to pauseTime before play means a seek made while paused is honoured on resume.
        if (!mediaPlayer.isPlaying)
        {
            mediaPlayer.time = pauseTime
            mediaPlayer.play()
        }

    }
}
