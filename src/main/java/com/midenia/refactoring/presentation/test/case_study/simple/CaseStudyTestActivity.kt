/*
 * Hosts the case-study test flow in a single fragment container and carries out its navigation. It
 * starts the test fragment with the ids from the launching intent. It stacks a question-result
 * screen over the test, so going back or exitQuestionResults returns to the test. It shows the
 * results screen only after clearing that stack, and leaving the results finishes the activity.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.presentation.test.case_study.simple.question_result.CaseStudyQuestionResultFragment
import com.midenia.refactoring.presentation.test.case_study.simple.result_list.CaseStudyResultsFragment
import com.midenia.theorytest.R

class CaseStudyTestActivity : BaseActivity(), CaseStudyTestNavigator {

    private val backStackName = "caseStudiesBackStack"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        // Missing extras give an empty id array rather than a failure.
        val caseStudiesIds = intent.extras?.getIntArray(caseStudiesIdsKey) ?: IntArray(0)

        // Runs only on first creation. After recreation the restored fragment stays in place
        // instead of being replaced.
        if (supportFragmentManager.findFragmentById(R.id.fragment) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment,
                    CaseStudyTestFragment.newInstance(caseStudiesIds)
                )
                .commit()
        }
    }

    override fun showResultsFragment(testData: TestData) {
        // Pops the named entry and everything above it, so no question-result screen sits under
        // the results.
        supportFragmentManager.popBackStack(backStackName, POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, CaseStudyResultsFragment.newInstance(testData))
            .commit()
    }

    override fun showQuestionResultFragment(testData: TestData) {
        // Goes on the named back stack, so a pop brings the test fragment back.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, CaseStudyQuestionResultFragment.newInstance(testData))
            .addToBackStack(backStackName)
            .commit()
    }

    override fun exitResults() {
        finish()
    }

    override fun exitQuestionResults() {
        supportFragmentManager.popBackStack()
    }

    companion object {

        private const val caseStudiesIdsKey = "caseStudiesIdsKey"
        private const val fragmentTag = "caseStudiesFragmentTag"

        /**
         * Ids travel as an int array under caseStudiesIdsKey, the key onCreate reads.
         */
        fun intentForTest(context: Context, ids: List<Int>): Intent {
            return Intent(context, CaseStudyTestActivity::class.java).apply {
                putExtra(caseStudiesIdsKey, ids.toIntArray())
            }
        }
    }

}
