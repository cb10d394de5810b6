/*
 * Shows caller-supplied text as HTML in a WebView inside a titleless dialog whose content area is
 * a fraction of the screen height. `show()` creates the dialog from the text and height arguments
 * and shows it through one transaction. The WebView is created in `onCreateView`, filled and
 * attached in `onViewCreated`, then detached and destroyed in `onDestroyView`. Its height is
 * recomputed whenever the configuration changes.
 */
package com.midenia.refactoring.presentation.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.refactoring.utils.createWebView
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentMessageDialogBinding

class MessageDialog: DialogFragment() {

    private lateinit var binding: FragmentMessageDialogBinding
    /**
     * Nullable because it exists only between onCreateView and onDestroyView, and is cleared
     * afterwards so a destroyed WebView is not touched again.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = createWebView(requireContext())
        binding = FragmentMessageDialogBinding.inflate(inflater, container, false)
        // Must follow the inflate call, since it writes the layout params of the bound container.
        setViewPagerHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing text argument renders as an empty body.
        val text = requireArguments().getString(TEXT) ?: ""
        binding.closeIcon.setOnClickListener { dismiss() }
        // Each newline becomes a short div with 40% line-height, so "a\nb" renders as a, a reduced
        // gap, then b, all justified.
        webView?.loadData(
            "<body  style=\"text-align:justify;\">${
                text.replace(
                    "\n",
                    "<div style=\"line-height:40%;\"><br></div>",
                    false
                )
            }</body>",
            "text/html; charset=utf-8",
            "utf-8"
        )
        webView?.let {binding.webViewContainer.addView(it)}
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        setViewPagerHeight()
    }

    private fun setViewPagerHeight() {
        // Fraction of the display height, e.g. 0.5 on a 1920px-tall display gives a 960px
        // container; a missing key reads as 0f and gives zero height.
        val height = requireArguments().getFloat(HEIGHT)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        binding.webViewContainer.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (height * metrics.heightPixels).toInt()
        )
    }

    override fun onDestroyView() {
        // Detached from its parent before destroy so the container holds no reference to a
        // destroyed view.
        webView?.let { binding.webViewContainer.removeView(it) }
        webView?.clearCache(true)
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {

        const val TEXT = "text"
        const val HEIGHT = "height"

        @JvmStatic
        fun newInstance(text: String, height: Float): MessageDialog =
            MessageDialog().apply {
                arguments = bundleOf(TEXT to text, HEIGHT to height)
            }

        /**
         * Height defaults to half the screen.
         */
        fun show(fm: FragmentManager, text: String, height: Float = 0.5f) {
            val transaction = fm.beginTransaction()
            // Any fragment already shown under the same tag is removed in the same transaction, so
            // only one such dialog is visible.
            fm.findFragmentByTag("dialog")?.let {
                transaction.remove(it)
            }
            // Back stack entry lets Back pop this transaction and close the dialog.
            transaction.addToBackStack(null)
            newInstance(text, height).show(transaction, "dialog")
        }
    }
}
