/*
 * Builds the flat list of pages for the paragraph named by pageModel, tells the view which page to
 * show, and computes the header title and prev/next flags whenever a page opens. The list is
 * loaded once and cached. Subscriptions live in a CompositeDisposable that onPause disposes and
 * onResume replaces. Between those two calls, additions are disposed at once and deliver nothing.
 * Errors are swallowed.
 */
package com.midenia.refactoring.presentation.main.highway.page

import com.midenia.refactoring.interactor.highway.HighwayInteractor
import com.midenia.refactoring.presentation.main.highway.page.model.HeaderModel
import com.midenia.refactoring.presentation.main.highway.page.model.PageModel
import com.midenia.refactoring.presentation.main.highway.page.model.PagesModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class HighwayPagePresenter(
        val pageModel: PageModel,
        var currentItem: Int,
        val view: HighwayPageContract.View,
        val navigator: Navigator,
        val interactor: HighwayInteractor
) : HighwayPageContract.Presenter {

    private var pages: Single<List<PageModel>>? = null

    private var disposable: CompositeDisposable = CompositeDisposable()

    override fun onResume() {
        // A disposed CompositeDisposable rejects later additions, so each resume needs a fresh
        // one.
        disposable = CompositeDisposable()
        showPage()
    }

    override fun onPause() {
        disposable.dispose()
    }

    override fun onNextClick() {
        view.showNextPage()
    }

    override fun onPrevClick() {
        view.showPrevPage()
    }

    override fun onBackClick() {
        navigator.closePage()
    }

    override fun onPageOpened(position: Int) {
        currentItem = position
        disposable.add(
                getPages(pageModel)
                        .flatMap {
                            // With 5 pages, position 0 disables prev, and position 4 disables next
                            // because 4 + 1 < 5 is false.
                            interactor.page(it[position].paragraph, it[position].section, it[position].page)
                                    .map { (pageTitle) ->
                                        return@map HeaderModel(
                                                pageTitle = pageTitle,
                                                prevEnabled = position > 0,
                                                nextEnabled = position + 1 < it.size)
                                    }
                        }
                        .subscribe(view::updateHeader, { }))
    }

    private fun showPage() {
        disposable.add(
                getPages(pageModel).map { pages ->
                    PagesModel(
                            pages = pages,
                            currentItem = if (currentItem < 0) pages.indexOf(pageModel) else currentItem)
                }
                        .subscribe({ pages -> view.showPages(pages) }, { }))
    }

    private fun getPages(pageModel: PageModel): Single<List<PageModel>> {
        // The argument matters only on the first call; later calls return the cached list.
        if (this.pages == null) {
            val singleValues: Single<List<PageModel>> =
                    interactor.paragraphs()
                            .map { paragraphs ->
                                return@map paragraphs[pageModel.paragraph]
                                        .sections.flatMap { (_, sectionNum, pages) ->
                                            pages.withIndex().map {
                                                // The requested page keeps its original instance,
                                                // anchor included, so indexOf in showPage finds it.
                                                // Every other page gets a null anchor, and the pages
                                                // of all sections are flattened in order.
                                                if (pageModel.section == sectionNum && pageModel.page == it.index) {
                                                    pageModel
                                                } else {
                                                    PageModel(
                                                            paragraph = pageModel.paragraph,
                                                            section = sectionNum,
                                                            page = it.index,
                                                            anchor = null)
                                                }
                                            }
                                        }
                            }
            // cache replays the loaded list to later subscribers instead of querying the
            // interactor again.
            this.pages = singleValues.cache()
        }

        return this.pages!!
    }
}
