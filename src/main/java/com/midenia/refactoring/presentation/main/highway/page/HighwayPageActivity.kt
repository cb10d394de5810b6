/*
 * Hosts a stack of page fragments in one container. Each openPage adds a fragment to the back
 * stack, and back or closePage removes the top one; once only one is left, the activity finishes
 * instead. The first page comes from the intent extras that the Factory builds.
 */
package com.midenia.refactoring.presentation.main.highway.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.theorytest.R

class HighwayPageActivity : BaseActivity(), Navigator {

    companion object Factory {
        private const val PARAGRAPH = "paragraph"
        private const val SECTION = "section"
        private const val PAGE = "page"

        /**
         * Opens the section at page 0.
         */
        fun intent(context: Context, paragraph: Int, section: Int) = intent(context, paragraph, section, 0)

        fun intent(context: Context, paragraph: Int, section: Int, page: Int) =
            Intent(context, HighwayPageActivity::class.java).apply {
                putExtra(PARAGRAPH, paragraph)
                putExtra(SECTION, section)
                putExtra(PAGE, page)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_highway_page)
        // After recreation the fragment manager restores the stack itself, so adding the page
        // again would put a duplicate on top.
        if (savedInstanceState == null) {
            openPage(
                intent.getIntExtra(PARAGRAPH, 0), intent.getIntExtra(SECTION, 0), intent.getIntExtra(
                    PAGE,
                    0
                ), null
            )
        }
    }

    override fun onBackPressed() = closePage()

    override fun closePage() {
        // Popping the last entry would leave an empty container. For example, the first page plus
        // one link gives a count of 2; back pops to 1, and back again finishes.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun openPage(paragraph: Int, section: Int, page: Int, anchor: String?) {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                HighwayPageFragment.Factory.newInstance(paragraph, section, page, anchor)
            )
            .addToBackStack(null)
            .commit()
    }
}
