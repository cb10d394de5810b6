package com.midenia.refactoring.presentation.main.view.intro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.midenia.theorytest.R

/**
 * The pointer of an intro bubble: a triangle whose tip is at tipX, pointing down when isBottom
 * (the bubble is above its target), else up.
 */
class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var isBottom: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The tip's distance from the view's left edge; negative means the middle.
     */
    var tipX: Float = -1f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.accent) }
    private val path = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView)
        isBottom = a.getBoolean(R.styleable.TriangleView_isBottom, false)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val half = h
        val x = (if (tipX < 0) width / 2f else tipX).coerceIn(half, width - half)
        path.reset()
        if (isBottom) {
            path.moveTo(x - half, 0f)
            path.lineTo(x + half, 0f)
            path.lineTo(x, h)
        } else {
            path.moveTo(x - half, h)
            path.lineTo(x + half, h)
            path.lineTo(x, 0f)
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}
