package com.midenia.refactoring.presentation.test.case_study.simple.result_list

/**
 * A row of the results list. viewType picks the adapter's layout: 0 the summary, 1 a question,
 * 2 a case study header.
 */
sealed class Item {
    abstract val viewType: Int
}

data class ResultsItem(val percentOfCorrect: Int, val totalNumber: Int) : Item() {
    override val viewType: Int = 0
}

data class HeaderItem(val caseStudyId: Int) : Item() {
    override val viewType: Int = 2
}
