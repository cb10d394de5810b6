/*
 * Hosts the questions results screen. It builds the presenter from a test id passed in the
 * fragment arguments and sends the header's left and right button clicks to the presenter.
 * newInstance is the intended way to create it, because it puts the id into the arguments that
 * createPresenter later reads.
 */
package com.midenia.refactoring.presentation.test.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.midenia.refactoring.presentation.test.BaseTestFragment
import com.midenia.refactoring.presentation.test.TestNavigator
import com.midenia.theorytest.databinding.FragmentQuestionsResultsBinding

class QuestionsResultsFragment :
    BaseTestFragment<QuestionsResultsContract.Presenter, FragmentQuestionsResultsBinding>(),
    QuestionsResultsContract.View {

    override fun createPresenter(navigator: TestNavigator): QuestionsResultsContract.Presenter {
        // If the arguments or the key are missing, the test id falls back to 0.
        val testId = arguments?.getInt(testIdKey) ?: 0
        return QuestionsResultsPresenter(testId, appModule.testRepository, navigator)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentQuestionsResultsBinding {
        return FragmentQuestionsResultsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The left header button means back and the right one means help. Both calls go through
        // the presenter, which is available by this point.
        binding.headerView.leftButtonListener = { presenter.onBackClick() }
        binding.headerView.rightButtonListener = { presenter.onHelpClick() }

    }

    companion object {

        private const val testIdKey = "testIdKey"

        /**
         * The id is kept in the arguments Bundle rather than a field, so it survives when Android
         * recreates the fragment.
         */
        fun newInstance(testId: Int) =
            QuestionsResultsFragment().apply {
                arguments = Bundle().apply {
                    putInt(testIdKey, testId)
                }
            }

    }

}
