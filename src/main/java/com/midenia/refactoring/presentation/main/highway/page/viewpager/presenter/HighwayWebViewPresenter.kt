/*
 * Drives one page view. Each resume loads the page content from the interactor, and each pause
 * drops pending subscriptions. Clicked links go out directly if mailto, resolve to a page through
 * the interactor and navigator if their host is "internal", and otherwise await user confirmation.
 * The first finished load then jumps to the stored anchor.
 */
package com.midenia.refactoring.presentation.main.highway.page.viewpager.presenter

import com.midenia.refactoring.interactor.highway.HighwayInteractor
import com.midenia.refactoring.presentation.main.highway.page.Navigator
import com.midenia.refactoring.presentation.main.highway.page.model.PageModel
import com.midenia.refactoring.presentation.main.highway.page.viewpager.view.View
import com.midenia.refactoring.utils.isMailtoURL
import com.midenia.refactoring.utils.plusAssign
import com.midenia.refactoring.utils.toURL

import io.reactivex.disposables.CompositeDisposable

class HighwayWebViewPresenter(
    val pageModel: PageModel,
    val view: View,
    val navigator: Navigator,
    val interactor: HighwayInteractor
) : Presenter {
    private val internalHost = "internal"
    /**
     * clear() rather than dispose() keeps the container usable, so later resumes can add new
     * subscriptions.
     */
    private var disposable = CompositeDisposable()
    /**
     * Ensures later page reloads do not jump to the anchor again.
     */
    private var anchorLoaded = false

    override fun onResume() {
        showPage()
    }

    override fun onPause() {
        disposable.clear()
    }

    override fun onUrlClicked(url: String) = when {
        url.isMailtoURL() -> view.openExternalUrl(url)
        url.toURL()?.host == internalHost -> openInternalUrl(url)
        else -> view.showExternalUrlOpeningMessage(url)
    }

    private fun openInternalUrl(url: String) {
        // Example: ".../internal/Rule12#Sec3" lowercases to "rule12#sec3", giving rule "rule12"
        // and anchor "sec3"; without '#' the anchor is null.
        val lastIndexOfSlash = url.lastIndexOf("/")
        val ruleEn = url.substring(lastIndexOfSlash + 1).lowercase()
        val (rule, anchor) = if (ruleEn.contains("#")) {
            ruleEn.split("#").first() to ruleEn.split("#").last()
        } else {
            ruleEn to null
        }
        disposable += interactor.rule(rule).subscribe(
            { (paragraph, section, page) ->
                navigator.openPage(paragraph, section, page, anchor)
            },
            {
                // errors are ignored
            }
        )
    }

    override fun onPageFinished() {
        pageModel.anchor?.let {
            if (!anchorLoaded) {
                anchorLoaded = true
                view.jumpToAnchor(it)
            }
        }
    }

    override fun onExternalUrlOpeningConfirm(url: String) = view.openExternalUrl(url)

    private fun showPage() {
        disposable += interactor.page(pageModel.paragraph, pageModel.section, pageModel.page)
            .subscribe(
                { page -> view.showPage(page) },
                {
                    // errors are ignored
                }
            )
    }
}
