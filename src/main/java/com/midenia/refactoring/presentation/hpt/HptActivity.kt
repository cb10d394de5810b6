/*
 * Hosts the screens of this flow as fragments in `R.id.container` and implements `HptNavigator`,
 * where `back()` simply finishes the activity. When started through `intentForIntroduction`, it
 * opens the introduction fragment as the root on first creation. `replaceFragment` clears every
 * entry pushed by `addFragment` before swapping the content, while `addFragment` pushes onto the
 * same named back stack.
 */
package com.midenia.refactoring.presentation.hpt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.presentation.hpt.intro.IntroductionVideoFragment
import com.midenia.theorytest.R

class HptActivity : BaseActivity(), HptNavigator {

    /**
     * Name shared by every addFragment entry so replaceFragment can pop them all at once.
     */
    private val hptBackStackName = "hptBackStack"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hpt)

        // When launched with the introduction flag, show the introduction fragment directly
        if (savedInstanceState == null && intent.getBooleanExtra(introductionFragmentKey, false)) {
            // Only on first creation; after recreation the fragment manager restores the container
            // itself.
            replaceFragment(IntroductionVideoFragment.createInstance())
        }
    }

    /**
     * Ends the whole activity rather than popping individual fragments.
     */
    override fun back() {
        finish()
    }

    private fun replaceFragment(fragment: Fragment) {
        // Inclusive pop removes the first entry with this name and all entries above it, so the
        // new fragment becomes the root and Back leaves the activity.
        supportFragmentManager.popBackStack(hptBackStackName, POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    /**
     * Recorded under the shared name so Back returns to the previous fragment until
     * replaceFragment clears the stack.
     */
    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(hptBackStackName)
            .commit()
    }

    companion object {
        private const val introductionFragmentKey = "introductionFragmentKey"

        /**
         * Used for coming into the Introduction page fragment via this activity
         */
        fun intentForIntroduction(context: Context): Intent {
            return Intent(context, HptActivity::class.java).apply {
                putExtra(introductionFragmentKey, true)
            }
        }
    }
}
