/*
 * Reads the highway code as Singles: its paragraphs, the rules a text search finds, one rule by
 * its title, and one page by paragraph, section and page.
 */
package com.midenia.refactoring.interactor.highway

import com.midenia.refactoring.data.highway.model.Page
import com.midenia.refactoring.data.highway.model.Paragraph
import com.midenia.refactoring.data.highway.model.Rule
import io.reactivex.Single

interface HighwayInteractor {
    fun paragraphs(): Single<List<Paragraph>>
    fun search(text: String): Single<List<Rule>>
    fun rule(ruleTitle: String): Single<Rule>
    fun page(paragraph: Int, section: Int, page: Int): Single<Page>
}
