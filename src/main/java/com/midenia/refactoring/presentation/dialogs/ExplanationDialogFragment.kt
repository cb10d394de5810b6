/*
 * Shows a titled explanation in a dialog whose body is rendered as HTML in a WebView built in code
 * and placed into a container sized to 60% of the screen height. The WebView is created in
 * onCreateView and filled and attached in onViewCreated. Its cache is cleared in onStop, and it is
 * destroyed and released in onDestroyView, so each view instance gets its own. show replaces any
 * fragment tagged "dialog" and carries the title and text in the arguments bundle.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.refactoring.utils.createWebView
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentDialogExplanationBinding

class ExplanationDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogExplanationBinding
    /**
     * Null outside the view's lifetime, which is why every use goes through a safe call.
     */
    private var webView: WebView? = null

    companion object {
        const val TITLE = "title"
        const val TEXT = "text"

        @JvmStatic
        fun newInstance(title: String, text: String) =
            ExplanationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(TEXT, text)
                }
            }

        fun show(fm: FragmentManager, title: String, text: String) {
            val ft = fm.beginTransaction()
            fm.findFragmentByTag("dialog")?.let {
                ft.remove(it)
            }
            ft.addToBackStack(null)
            newInstance(title, text).show(ft, "dialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_CustomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        webView = createWebView(requireContext())

        binding = FragmentDialogExplanationBinding.inflate(inflater, container, false)
        // Must follow the inflate, since setViewPagerHeight writes to the lateinit binding.
        setViewPagerHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireArguments().getString(TITLE)
        val text = requireArguments().getString(TEXT) ?: ""

        binding.apply {
            closeIcon.setOnClickListener {
                dismiss()
            }
            this.title.text = title
            // Each newline becomes an empty div with a 40% line height, giving a shorter gap than
            // a plain break: "A\nB" turns into A, the spacer div, then B.
            val textWithSpaces = text.replace("\n", "<div style=\"line-height:40%;\"><br></div>")
            webView?.loadData(
                "<body  style=\"text-align:justify;\">$textWithSpaces</body>",
                "text/html; charset=utf-8",
                "utf-8"
            )
            webView?.let { webViewContainer.addView(it) }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        setViewPagerHeight()
    }

    private fun setViewPagerHeight() {
        val display: DisplayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
        // The container height tracks the current display, so a display 2000 px high gives 1200
        // px; onConfigurationChanged reruns this so that rotation resizes it.
        binding.webViewContainer.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (display.heightPixels * 0.6f).toInt()
        )
    }

    /**
     * Stopping clears the cache; the WebView is destroyed with the view.
     */
    override fun onStop() {
        super.onStop()
        webView?.clearCache(true)
    }

    override fun onDestroyView() {
        webView?.destroy()
        // Dropping the reference after destroy stops later safe calls from reaching a destroyed
        // WebView.
        webView = null
        super.onDestroyView()
    }
}
