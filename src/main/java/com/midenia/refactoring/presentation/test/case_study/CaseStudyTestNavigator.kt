package com.midenia.refactoring.presentation.test.case_study

/**
 * Implemented by the case study test activities: moves between the test, its results and the
 * review of one question.
 */
interface CaseStudyTestNavigator {
    fun showResultsFragment(testData: TestData)
    fun showQuestionResultFragment(testData: TestData)
    fun exitResults()
    fun exitQuestionResults()
}
