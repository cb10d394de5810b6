package com.midenia.refactoring.data.case_studies

/**
 * The last result of each case study question, by its identifier: 1 correct, -1 wrong, 0 none.
 */
interface CaseStudiesStatistics {
    fun putResults(results: Map<String, Boolean>)
    fun getResult(questionId: String): Int
}
