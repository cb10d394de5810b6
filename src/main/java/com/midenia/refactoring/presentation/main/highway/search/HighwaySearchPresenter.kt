/*
 * Turns search text into interactor queries and passes each result list, together with the text
 * that produced it, to the view. Every subscription joins one CompositeDisposable. onPause clears
 * it, which cancels unfinished searches. Clearing leaves it usable, so searches made after
 * resuming still work.
 */
package com.midenia.refactoring.presentation.main.highway.search

import com.midenia.refactoring.data.highway.model.Rule
import com.midenia.refactoring.interactor.highway.HighwayInteractor
import io.reactivex.disposables.CompositeDisposable

class HighwaySearchPresenter(
    val view: HighwaySearchContract.View,
    val interactor: HighwayInteractor
) : HighwaySearchContract.Presenter {

    private val disposable = CompositeDisposable()

    override fun onPause() {
        disposable.clear()
    }

    override fun search(text: String) {
        interactor.search(text)
            .subscribe({ rules -> view.showSearchResults(rules, text) }, { })
            .let { disposable.add(it) }
    }

    override fun onSearchPageClicked(rule: Rule) {
        view.openSearchPage(rule)
    }

    override fun onResume() {

    }
}
