/*
 * Shows a tutorial bubble on an overlay added to the activity's decor view, above all its content,
 * and places it next to a target view once layout has measured both. The overlay carries a fixed
 * tag, and removing, closing and checking all find it by that tag, so one bubble per window is
 * handled. The showIntroView overloads are the only way to create one; each builds an instance and
 * shows it at once.
 */
package com.midenia.refactoring.presentation.main.view.intro

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.databinding.ViewIntroPopUpBinding

/**
 * A tutorial bubble over the whole window, pointing at a view. While it shows, the screen below
 * takes no touches. OK closes it and calls onClose; Skip ends the tour.
 */
class IntroView private constructor(
    private val activity: Activity,
    private val targetView: View,
    private val text: String,
    private val setTail: Boolean,
    private val onClose: () -> Unit,
) {

    private val overlay = FrameLayout(activity).apply {
        tag = overlayTag
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        isClickable = true
    }

    /**
     * Inflated against the overlay only for its layout params; show attaches it with params of its
     * own.
     */
    private val binding = ViewIntroPopUpBinding.inflate(LayoutInflater.from(activity), overlay, false)

    private fun show() {
        binding.introText.text = text
        binding.bottomArrow.visibility = View.GONE
        binding.topArrow.visibility = View.GONE
        // Removes first and then calls onClose, so a callback that shows the next bubble is not
        // taken down by this one's cleanup.
        val close = View.OnClickListener {
            remove(activity)
            onClose()
        }
        binding.okButton.setOnClickListener(close)
        binding.okButtonArea.setOnClickListener(close)
        binding.skipButton.setOnClickListener {
            remove(activity)
            // Skip removes the bubble without calling onClose, so the caller's next step never
            // runs.
            activity.appModule().introRepo.skipIntro()
        }
        overlay.addView(binding.root, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A bubble that is already showing is removed, so a second show replaces it rather than
        // stacking on top.
        remove(activity)
        decor(activity).addView(overlay, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Screen positions and heights are valid only after a layout pass, so placement waits for
        // one.
        overlay.post { place() }
    }

    /**
     * Below the target when the target is in the upper half of the window, else above it.
     */
    private fun place() {
        val target = IntArray(2).also { targetView.getLocationOnScreen(it) }
        val origin = IntArray(2).also { overlay.getLocationOnScreen(it) }
        // The target's top in overlay coordinates: a target at screen y 900 over an overlay at y
        // 60 gives 840.
        val targetTop = target[1] - origin[1]
        val targetBottom = targetTop + targetView.height
        // With top 840, target height 100 and overlay height 2000, the centre is 890, below 1000,
        // so the bubble goes below the target.
        val below = targetTop + targetView.height / 2 < overlay.height / 2
        val arrow = if (below) binding.topArrow else binding.bottomArrow
        if (setTail) {
            arrow.visibility = View.VISIBLE
            // The target's horizontal centre in overlay coordinates; TriangleView keeps the tip
            // far enough from its edges to draw the whole triangle.
            arrow.tipX = (target[0] - origin[0] + targetView.width / 2).toFloat()
        }
        // Posted again because placing the bubble above the target needs the bubble's own height,
        // which is known only after its layout.
        binding.root.post {
            binding.root.translationY =
                if (below) targetBottom.toFloat() else (targetTop - binding.root.height).toFloat()
        }
    }

    companion object {
        private const val overlayTag = "IntroView.overlay"

        private fun decor(activity: Activity) = activity.window.decorView as ViewGroup

        private fun remove(activity: Activity) {
            decor(activity).findViewWithTag<View>(overlayTag)?.let { decor(activity).removeView(it) }
        }

        fun showIntroView(activity: Activity, targetView: View, text: String, setTail: Boolean, onClose: () -> Unit) {
            IntroView(activity, targetView, text, setTail, onClose).show()
        }

        fun showIntroView(activity: Activity, targetView: View, @StringRes textId: Int, setTail: Boolean, onClose: () -> Unit) {
            showIntroView(activity, targetView, activity.getString(textId), setTail, onClose)
        }

        fun showIntroView(fragment: Fragment, targetView: View, @StringRes textId: Int, setTail: Boolean, onClose: () -> Unit) {
            showIntroView(fragment.requireActivity(), targetView, textId, setTail, onClose)
        }

        fun closeIntroView(activity: Activity) {
            remove(activity)
        }

        fun closeIntroView(fragment: Fragment) {
            // Does nothing once the fragment is detached from its activity.
            fragment.activity?.let { remove(it) }
        }

        fun isIntroShowing(activity: Activity): Boolean =
            decor(activity).findViewWithTag<View>(overlayTag) != null
    }
}
