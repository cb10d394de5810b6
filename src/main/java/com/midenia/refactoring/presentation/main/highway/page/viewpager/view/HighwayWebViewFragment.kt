/*
 * Shows one highway page as HTML in a WebView and relays user actions to a presenter built from
 * the PageModel in the arguments. The presenter answers through showPage, jumpToAnchor and the two
 * external-url methods, while link clicks, page-load completion, resume and pause flow back to it.
 * The WebView is created in onCreateView, attached in onViewCreated and destroyed in
 * onDestroyView, so it lives only as long as the fragment's view. External links go through a
 * yes/no dialog whose answer returns via onButtonClicked with the url attached.
 */
package com.midenia.refactoring.presentation.main.highway.page.viewpager.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.midenia.refactoring.data.highway.model.Page
import com.midenia.refactoring.presentation.dialogs.SimpleDialog
import com.midenia.refactoring.presentation.main.highway.page.Navigator
import com.midenia.refactoring.presentation.main.highway.page.model.PageModel
import com.midenia.refactoring.presentation.main.highway.page.viewpager.presenter.HighwayWebViewPresenter
import com.midenia.refactoring.presentation.main.highway.page.viewpager.presenter.Presenter
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.createWebView
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentHighwayWebViewBinding

/**
 * View here is the interface from this package, not android.view.View, which is why onCreateView
 * spells the platform type out in full.
 */
class HighwayWebViewFragment : Fragment(), View, SimpleDialog.Listener {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentHighwayWebViewBinding? = null
    private var webView: WebView? = null
    private var presenter: Presenter? = null
    private val resourcesUrl = "file:///android_asset/highway/resources/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model comes from newInstance; a fragment created any other way has no arguments and
        // fails here. The host activity must implement Navigator or the cast throws.
        val pageModel = arguments?.getParcelable<PageModel>(PAGE_MODEL)!!
        presenter = HighwayWebViewPresenter(
            pageModel,
            this,
            activity as Navigator,
            requireContext().appModule().highwayInteractor
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): android.view.View {
        webView = requireContext().createWebView()
        _binding = FragmentHighwayWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is released together with the view, and a fresh one is built on the next
        // onCreateView.
        webView?.destroy()
        webView = null
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding.webViewContainer.addView(webView)
        webView?.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from following any link itself; every clicked url
            // goes to the presenter instead.
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                let {
                    presenter?.onUrlClicked(url)
                    true
                }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                presenter?.onPageFinished()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Passing true also clears the disk cache, not just memory.
        webView?.clearCache(true)
    }

    override fun showPage(page: Page) {
        // The asset folder is the base URL so relative paths in the page resolve inside the app's
        // assets, and the _STYLE_ placeholder in the stored HTML is swapped for the inline CSS
        // below.
        webView?.loadDataWithBaseURL(
            resourcesUrl,
            page.html.replace("_STYLE_", CSS),
            "text/html; charset=utf-8", "UTF-8", null
        )
    }

    override fun jumpToAnchor(anchor: String) {
        webView?.loadUrl(resourcesUrl + "#" + anchor)
    }

    override fun showExternalUrlOpeningMessage(url: String) {
        // The url rides along as extraData so it comes back to onButtonClicked when the user
        // answers.
        SimpleDialog.Factory.create(
            message = getString(R.string.External_url_opening_message),
            positiveButton = getString(R.string.Yes),
            negativeButton = getString(R.string.No),
            extraData = url
        ).show(childFragmentManager, "simpleDialog")
    }

    override fun openExternalUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onButtonClicked(dialogId: Int, buttonId: Int, extraData: String?) {
        // Only the positive button opens the link; any other button drops it. This relies on the dialog
        // returning the url it was given.
        if (buttonId == SimpleDialog.POSITIVE_BUTTON_ID) {
            presenter?.onExternalUrlOpeningConfirm(extraData!!)
        }
    }

    companion object {
        private const val PAGE_MODEL = "pageModel"
        fun newInstance(pageModel: PageModel) = HighwayWebViewFragment().apply {
            arguments = Bundle().apply { putParcelable(PAGE_MODEL, pageModel) }
        }

        val CSS = """<style type="text/css">body {background-color:#ffffff;padding:8px,8px,8px,8px;}img {max-width:95%; display:block; margin-left: auto; margin-right: auto; max-height: 30%;}h1 {color:#225ea0;font-size: 14pt; text-align: center;font-weight:bold;padding-top:8px;}h2 {color:#225ea0;font-size: 14pt; text-align:center;}h3 {color:#225ea0;}.green {color:#259338 }.red {color:#f74109}figure {display: block; margin: 20px; border-radius:10px; align:center;}figure img { vertical-align: top; padding-top: 8px;}figure figcaption {padding-top:8px; font-weight:bold; text-align: center;}.seatbeltTable td{border-bottom:1pt solid #0645AD;padding-top:5pt;padding-bottom:5pt;}.headerRow td {border-top:1pt solid #0645AD;color:#0645AD;background-color:#E1F5FE;}.seatbeltTable {width:100%;}a {color:#0288D1;}div.headerDiv {font-size: 10pt; font-weight:regular;color:rgba(0, 0, 0, 0.7);}.h1 {font-size:1.2em;}</style>"""
    }
}
