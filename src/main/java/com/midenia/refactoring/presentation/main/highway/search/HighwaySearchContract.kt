/*
 * Pairs the highway search screen with its presenter: the presenter searches and handles picks,
 * the view shows results or opens pages.
 */
package com.midenia.refactoring.presentation.main.highway.search

import com.midenia.refactoring.data.highway.model.Rule

interface HighwaySearchContract {
    interface Presenter {
        fun onResume()
        fun onPause()
        fun search(text: String)
        fun onSearchPageClicked(rule: Rule)
    }

    interface View {
        fun showSearchResults(results: List<Rule>, searchText: String)
        fun openSearchPage(rule: Rule)
    }
}
