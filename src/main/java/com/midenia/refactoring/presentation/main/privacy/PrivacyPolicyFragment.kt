/*
 * Shows the privacy policy web page in a WebView that is built once in onCreate and then
 * reattached to each new layout in onViewCreated. retainInstance keeps that view and its loaded
 * page alive across re-creation of the layout. A WebViewClient keeps links on the policy host
 * inside the view and opens links to other hosts in an external app. It also shows a progress
 * overlay while a page loads and, after each load, injects scripts that hide parts of the site's
 * layout. onDestroy clears the cache and destroys the view.
 */
package com.midenia.refactoring.presentation.main.privacy

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.createWebView
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : HeaderFragment<PrivacyPolicyContract.Presenter, FragmentPrivacyPolicyBinding>(),
    PrivacyPolicyContract.View {
    private var webView: WebView? = null
    private val policyUrl = "http://theorytest.example/privacy-policy-ios-android/"

    companion object {
        fun newInstance(): PrivacyPolicyFragment {
            return PrivacyPolicyFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the fragment instance, and so the WebView field, when the activity is re-created.
        retainInstance = true

        webView = createWebView(requireContext())

        webView?.loadUrl("https://theorytest.example/privacy-policy-ios-android/")
        // Lets page scripts and the injected hide commands run.
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Compares authorities (host and port) only: a link to another host is handed to
                // an ACTION_VIEW intent, and returning true cancels the load inside the WebView.
                return if (Uri.parse(url).authority != Uri.parse(policyUrl).authority) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                } else {
                    false
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setProgressView(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Each command runs on its own, so one element that is missing does not stop the
                // others from being hidden.
                loadJs(hideHtmlElementCommand("header"))
                loadJs(hideHtmlElementCommand("title-area"))
                loadJs(hideHtmlElementCommand("breadcrumbs"))
                loadJs(hideHtmlElementCommand("mobile-menu-toggle"))
                loadJs(hideHtmlElementCommand("header-spacer"))
                loadJs(hideHtmlElementCommand("footer-bottom"))
                loadJs(hideHtmlElementCommandByClass("sidebar-right-nav threecol last"))

                setProgressView(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle(getString(R.string.Privacy_policy))
        binding.header.hideActionButton()
        binding.header.showBackButton()
        (webView?.parent as? ViewGroup)?.removeView(webView)
        binding.webViewContainer.addView(webView)
    }

    override fun createPresenter(navigator: Navigator): PrivacyPolicyContract.Presenter {
        return PrivacyPolicyPresenter(navigator)
    }

    private fun setProgressView(isVisible: Boolean) {
        binding.progressViewContainer.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun loadJs(js: String) {
        // Passing a null callback discards whatever the script returns.
        webView?.evaluateJavascript(js, null)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPrivacyPolicyBinding {
        return FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes cached files on disk, not only the in-memory cache.
        webView?.clearCache(true)
        webView?.destroy()
    }

    private fun hideHtmlElementCommand(elementId: String) =
        "try {document.getElementById('$elementId').style.display = 'none';} catch (err) {}"

    private fun hideHtmlElementCommandByClass(className: String) =
        "try {document.getElementsByClassName('$className')[0].style.display = 'none';} catch (err) {}"
}
