/*
 * A RelativeLayout that shows the current position and duration of an android.media.MediaPlayer as
 * raw millisecond numbers. onDraw refreshes both texts whenever player is set and invalidates
 * every time, so it keeps redrawing continuously.
 */
package com.midenia.refactoring.presentation.main.practical_test_page

import android.content.Context
import android.graphics.Canvas
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.midenia.theorytest.R

class VideoTime(context: Context, attr: AttributeSet) : RelativeLayout(context, attr)
{
    var player: MediaPlayer? = null
    private val currTime: TextView
    private val durationTime: TextView

    init
    {
        // attachToRoot is true, which places the inflated views under this layout so findViewById
        // on the result finds them.
        val view = LayoutInflater.from(context).inflate(R.layout.view_video_time, this, true)

        currTime = view.findViewById(R.id.curr_time)
        durationTime = view.findViewById(R.id.duration_time)
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        player?.let { player ->
            val duration = player.duration
            val currentPosition = player.currentPosition

            currTime.text = currentPosition.toString()
            durationTime.text = duration.toString()
        }

        // keep redrawing so the times stay current
        invalidate()
    }
}
