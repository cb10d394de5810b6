/*
 * Hosts the video case-study test in a single fragment container. It starts with the test
 * fragment, built from the case-study ids carried by the launching intent, and then swaps in
 * result screens when the navigator callbacks ask for them. A per-question result screen is pushed
 * under a named back stack entry, so popping it returns to the test. Showing the overall results
 * first pops that named entry inclusively, so the back stack no longer holds a question result.
 */
package com.midenia.refactoring.presentation.test.case_study.video

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.presentation.test.case_study.video.question_result.VideoCaseStudyQuestionResultFragment
import com.midenia.refactoring.presentation.test.case_study.video.results_list.VideoCaseStudyResultsFragment
import com.midenia.theorytest.R

class VideoCaseStudiesTestActivity : BaseActivity(), CaseStudyTestNavigator {
    private val backStackName = "caseStudiesBackStack"

    companion object {
        private const val fragmentTag = "caseStudiesFragmentTag"
        private const val caseStudiesIdsKey = "caseStudiesIdsKey"

        /**
         * Packs the ids as an int array under the private key that onCreate reads back; an empty
         * list gives an empty array.
         */
        fun intentForTest(context: Context, ids: List<Int>): Intent{
            val intent = Intent(context, VideoCaseStudiesTestActivity::class.java)
            intent.putExtra(caseStudiesIdsKey, ids.toIntArray())
            return intent

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)

        // A missing extra falls back to an empty array instead of failing, so the test fragment
        // still gets created.
        val ids = intent.extras?.getIntArray(caseStudiesIdsKey) ?: intArrayOf()

        // After recreation the fragment manager restores the fragment already in the container, so
        // a new test fragment is only added when the container is empty; otherwise the restored
        // test would be replaced by a fresh one.
        supportFragmentManager.findFragmentById(R.id.fragment)?.let{
        } ?: run{
            supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, VideoCaseStudyTestFragment.newInstance(ids))
            .commit()
        }
    }

    override fun showResultsFragment(testData: TestData) {
        supportFragmentManager.popBackStack(backStackName, POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, VideoCaseStudyResultsFragment.newInstance(testData))
            .commit()
    }

    override fun showQuestionResultFragment(testData: TestData) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, VideoCaseStudyQuestionResultFragment.newInstance(testData))
            .addToBackStack(backStackName)
            .commit()
    }

    override fun exitResults() {
        finish()
    }

    override fun exitQuestionResults() {
        // Pops only the top entry, which takes the user from the question result back to the test
        // fragment.
        supportFragmentManager.popBackStack()
    }
}
