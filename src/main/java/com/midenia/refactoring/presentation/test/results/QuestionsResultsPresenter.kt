package com.midenia.refactoring.presentation.test.results

import com.midenia.refactoring.data.test.TestRepository
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.test.TestNavigator

/**
 * Results of the test with this id: the header's back button leaves, its help button opens the
 * tutorial.
 */
class QuestionsResultsPresenter(
    testId: Int,
    testRepository: TestRepository,
    private val navigator: TestNavigator
) : BasePresenterImpl(), QuestionsResultsContract.Presenter {

    val testModel = testRepository.getTestModel(testId)

    override fun onBackClick() {
        navigator.back()
    }

    override fun onHelpClick() {
        navigator.showTutorial()
    }
}
