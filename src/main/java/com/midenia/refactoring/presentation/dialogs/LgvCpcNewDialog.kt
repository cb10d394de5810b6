/*
 * Shows one block of text as justified HTML in a WebView created in code, inside a container sized
 * to half the screen height. show removes any fragment tagged "dialog" before adding this one to
 * the back stack, and the text travels through the fragment arguments. Clicks are forwarded to the
 * parent fragment, which must implement LgvCpcDialogListener. The close icon also dismisses the
 * dialog, while the get-started button leaves dismissal to the listener. A new WebView is created
 * in onCreateView and destroyed in onDestroyView, so each recreated view gets a fresh one.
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
import com.midenia.theorytest.databinding.FragmentDialogLgvCpcBinding

class LgvCpcNewDialog : DialogFragment() {

    /**
     * This is assigned in onCreateView before setViewPagerHeight first reads it.
     */
    private lateinit var binding: FragmentDialogLgvCpcBinding

    private var webView: WebView? = null

    companion object {
        const val TEXT = "text"

        @JvmStatic
        fun newInstance(text: String): LgvCpcNewDialog {
            val f = LgvCpcNewDialog()
            val args = Bundle()
            args.putString(TEXT, text)
            f.arguments = args
            return f
        }

        fun show(fm: FragmentManager, text: String) {
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            newInstance(text).show(ft, "dialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val context = requireContext()
        webView = createWebView(context)

        binding = FragmentDialogLgvCpcBinding.inflate(inflater, container, false)
        setViewPagerHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing text becomes an empty string.
        val text = requireArguments().getString(TEXT) ?: ""

        // The cast is unchecked, so the parent fragment must implement LgvCpcDialogListener.
        binding.closeIcon.setOnClickListener { view ->
            (parentFragment as LgvCpcDialogListener).onLgvCpcCloseClick()
            dismiss()
        }

        binding.getStartedButton.setOnClickListener {
            (parentFragment as LgvCpcDialogListener).onLgvCpcGetStartedClick()
        }

        // Each newline becomes a short block break; for example, "A\nB" becomes "A<div
        // style=\"line-height:40%;\"><br></div>B", which leaves a smaller gap than a plain <br>.
        val textNice = text.replace("\n", "<div style=\"line-height:40%;\"><br></div>")
        webView?.loadData("<body  style=\"text-align:justify;\">$textNice</body>", "text/html; charset=utf-8", "utf-8")
        webView?.let {
            binding.webViewContainer.addView(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setViewPagerHeight()
    }

    /**
     * Sets the WebView container, not a pager, to 50% of the display height; for example, 2000 px
     * gives 1000 px.
     */
    private fun setViewPagerHeight() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        binding.webViewContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height * 0.50f).toInt())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.clearCache(true)
        webView?.destroy()
        // The reference is cleared so a destroyed WebView is not used again after the view is torn
        // down.
        webView = null
    }
}
