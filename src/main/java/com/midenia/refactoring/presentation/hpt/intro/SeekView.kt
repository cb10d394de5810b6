/*
 * Draws a progress bar for an attached LibVLC player: a white part up to the current time, a
 * dimmer remainder and a green dot at the playhead. Each draw reads the player's length and time
 * and then requests another frame, so it tracks playback without outside updates.
 */
package com.midenia.refactoring.presentation.hpt.intro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.midenia.theorytest.R

import org.videolan.libvlc.MediaPlayer

class SeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int  = 0)
    : View(context, attrs, defStyleAttr) {

    var player: MediaPlayer? = null

    private val linePaintWhite = Paint()
    private val linePaintGray = Paint()
    private val pointPaint = Paint()

    init {
        linePaintWhite.color = ContextCompat.getColor(context, R.color._white)
        linePaintGray.color = ContextCompat.getColor(context, R.color._white_20)
        pointPaint.color = ContextCompat.getColor(context, R.color._green)
        pointPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        player?.let {p ->
            val duration = p.length
            val time = p.time
            // Nothing is drawn until the player reports a positive length, which also keeps the
            // division below from using zero.
            if (duration > 0) {
                val width = width.toFloat()
                val height = height.toFloat()
                val pointRadius = height * 0.35f
                // With width 1000 and height 40 the radius is 14, so time 0 maps to 14 and time
                // equal to duration maps to 986, keeping the dot inside.
                val currentPosition = ((time.toFloat()/duration) * width)
                    .coerceAtLeast(pointRadius)
                    .coerceAtMost(width - pointRadius)
                // Both bar parts fill the middle fifth of the height, from 0.4 to 0.6.
                canvas.drawRect(0f, height*0.4f, currentPosition, height*0.6f, linePaintWhite)
                canvas.drawRect(currentPosition, height*0.4f, width, height*0.6f, linePaintGray)
                canvas.drawCircle(currentPosition, height*0.5f, pointRadius, pointPaint)
            }
        }
        // Invalidating on every draw schedules the next one, so redrawing continues while the view
        // is shown.
        invalidate()
    }
}
