/*
 * Draws a playback bar for the attached MediaPlayer. It draws a white played part, a faint
 * remaining part and a green knob whose x follows currentPosition / duration.
 */
package com.midenia.refactoring.presentation.test.case_study.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.midenia.theorytest.R

class SeekBar : View {
	private val linePaintWhite = Paint()
	private val linePaintGray = Paint()
	private val pointPaint = Paint()

	var player: MediaPlayer? = null

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		linePaintWhite.color = ContextCompat.getColor(context, R.color._white)
		linePaintGray.color = ContextCompat.getColor(context, R.color._white_20)
		pointPaint.color = ContextCompat.getColor(context, R.color._green)
		pointPaint.style = Paint.Style.FILL
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val player = player
		if (player != null) {
			val totalTime = player.duration
			val elapseTime = player.currentPosition
			// A duration of zero or less draws nothing but the base view.
			if (totalTime > 0) {
				val w = width.toFloat()
				val h = height.toFloat()

				val r = h * 0.35f

				// The knob is clamped so it stays fully inside: with a 10000 ms duration, 2500 ms
				// elapsed, width 400 and height 40, r is 14 and pointX is 100.
				val pointX = (elapseTime.toFloat() / totalTime * w).coerceAtLeast(r).coerceAtMost(w - r)
				val topY = 0.4f * h
				val bottomY = 0.6f * h
				canvas.drawRect(0f, topY, pointX, bottomY, linePaintWhite)
				canvas.drawRect(pointX, topY, w, bottomY, linePaintGray)
				canvas.drawCircle(pointX, h * 0.5f, r, pointPaint)
			}
		}

		// Asks for another draw every time, so the knob keeps moving with playback without outside
		// calls.
		invalidate()
	}
}
