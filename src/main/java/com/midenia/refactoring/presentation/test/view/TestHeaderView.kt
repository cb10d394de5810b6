/*
 * A reusable header with a left button, a right button and a title. In the constructor it inflates
 * its layout, sets each child's text from XML attributes, and hides any child whose attribute is
 * missing. The button clicks call listener lambdas that the host sets after construction, and the
 * title can be changed in code through titleText.
 */
package com.midenia.refactoring.presentation.test.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.midenia.theorytest.R

class TestHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val leftButton: Button
    private val rightButton: Button
    private val titleTextView: TextView

    init {
        val layout = inflate(context, R.layout.view_question_header, this)
        with(layout) {
            leftButton = findViewById(R.id.leftButton)
            rightButton = findViewById(R.id.rightButton)
            titleTextView = findViewById(R.id.titleTextView)
        }

        // Reads the TestHeaderView styleable attributes from the XML. The TypedArray must be
        // recycled once all the reads are done.
        with(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.TestHeaderView
            )
        ) {
            applyAttributes(
                leftButton,
                getString(R.styleable.TestHeaderView_leftButtonText)
            )
            applyAttributes(
                rightButton,
                getString(R.styleable.TestHeaderView_rightButtonText)
            )
            applyAttributes(
                titleTextView,
                getString(R.styleable.TestHeaderView_titleText)
            )
            recycle()
        }

        // The listener property is read at click time, so the host can assign it at any point
        // after construction.
        leftButton.setOnClickListener {
            leftButtonListener?.invoke()
        }
        rightButton.setOnClickListener {
            rightButtonListener?.invoke()
        }

    }

    var leftButtonListener: (() -> Unit)? = null
    var rightButtonListener: (() -> Unit)? = null

    /**
     * Setting this property changes the text but not visibility. A title hidden because its
     * attribute was missing stays hidden.
     */
    var titleText
        get() = titleTextView.text.toString()
        set(value) {
            titleTextView.text = value
        }

    /**
     * A missing attribute gives null, which blanks the text and hides the view. An empty string
     * keeps the view visible.
     */
    private fun applyAttributes(textView: TextView, text: String?) {
        textView.text = text ?: ""
        textView.isVisible = text != null
    }

}
