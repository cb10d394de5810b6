/*
 * Message bar with a yes and a no button, inflated into this FrameLayout through view binding.
 * Callers set the text and click actions and then call show or hide. Hiding sets the visibility to
 * GONE, so a hidden bar takes no space in the layout.
 */
package com.midenia.theorytest.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.midenia.theorytest.databinding.ViewTopMessageBinding

/**
 * Message bar over the topics list with a yes and a no button (layout view_top_message).
 */
class ViewTopMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame as
     * soon as it is built.
     */
    private val binding = ViewTopMessageBinding.inflate(LayoutInflater.from(context), this, true)

    fun setMessage(@StringRes message: Int) {
        binding.message.setText(message)
    }

    fun setMessage(message: String) {
        binding.message.text = message
    }

    fun setPositiveButton(@StringRes text: Int, onClick: () -> Unit) {
        binding.yesButton.setText(text)
        // Each call replaces the previous click listener, so only the latest action runs.
        binding.yesButton.setOnClickListener { onClick() }
    }

    fun setNegativeButton(@StringRes text: Int, onClick: () -> Unit) {
        binding.noButton.setText(text)
        // Like the yes button, a new call replaces the earlier action.
        binding.noButton.setOnClickListener { onClick() }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
