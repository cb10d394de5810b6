package com.midenia.refactoring.data.highway

import com.midenia.refactoring.data.highway.model.Paragraph
import com.midenia.refactoring.data.highway.model.Rule
import io.reactivex.Single

/**
 * The highway code: its paragraphs, a rule looked up by its title key, and a text search.
 */
interface HighwayRepo {
    fun paragraphs(): Single<List<Paragraph>>
    fun rule(ruleTitle: String): Single<Rule>
    fun search(text: String): Single<List<Rule>>
}
