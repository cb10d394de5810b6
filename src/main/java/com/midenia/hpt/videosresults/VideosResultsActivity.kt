package com.midenia.hpt.videosresults

import android.os.Bundle
import com.midenia.hpt.Test
import com.midenia.hpt.ui.VideoTestActivityV2
import com.midenia.refactoring.presentation.ActivityResults
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.theorytest.R

/**
 * Shows the results of a finished hazard perception test (extra "Test"). When a multiple choice
 * test follows, leaving the results tells the caller to start it.
 */
class VideosResultsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            val test = intent.extras!!.getParcelable<Test>("Test")!!
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, VideosResultsFragment.newInstance(test))
                .commit()
        }
    }

    fun exitResults() {
        if (intent.getBooleanExtra(VideoTestActivityV2.isMultipleChoiceTestAfterHptKey, false)) {
            setResult(ActivityResults.COURIER_APP_MULTIPLE_CHOICE_TEST_MENU_START)
        }
        finish()
    }
}
