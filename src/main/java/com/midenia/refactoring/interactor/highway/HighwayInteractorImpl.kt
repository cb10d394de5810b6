/*
 * Passes paragraph, search and rule requests straight to the repository, and resolves one page by
 * indexing into the full paragraph list.
 */
package com.midenia.refactoring.interactor.highway

import com.midenia.refactoring.data.highway.HighwayRepo
import com.midenia.refactoring.data.highway.model.Page
import com.midenia.refactoring.data.highway.model.Paragraph
import com.midenia.refactoring.data.highway.model.Rule

import io.reactivex.Single

class HighwayInteractorImpl(
    private val repo: HighwayRepo
) : HighwayInteractor {

    override fun paragraphs(): Single<List<Paragraph>> {
        return repo.paragraphs()
    }

    override fun search(text: String): Single<List<Rule>> {
        return repo.search(text)
    }

    override fun rule(ruleTitle: String): Single<Rule> {
        return repo.rule(ruleTitle)
    }

    override fun page(paragraph: Int, section: Int, page: Int): Single<Page> {
        // Indices are zero-based and walk paragraph, then section, then page. An index outside a
        // list throws inside map, and the Single reports that as an error.
        return repo.paragraphs()
            .map { paragraphs ->
                paragraphs[paragraph].sections[section].pages[page]
            }
    }
}
