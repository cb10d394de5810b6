/*
 * Feeds a ViewPager with highway code pages: position n gets a new web view fragment for pages[n],
 * and the count follows the list's size.
 */
package com.midenia.refactoring.presentation.main.highway.page.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.midenia.refactoring.presentation.main.highway.page.model.PageModel
import com.midenia.refactoring.presentation.main.highway.page.viewpager.view.HighwayWebViewFragment

/**
 * One web view page per entry of pages, in order.
 */
class HighwayPageAdapter(fm: FragmentManager, val pages: List<PageModel>) : FragmentStatePagerAdapter(fm) {

    /**
     * FragmentStatePagerAdapter may drop pages and rebuild them as the user swipes, so newInstance
     * must carry everything the fragment needs.
     */
    override fun getItem(position: Int): Fragment = HighwayWebViewFragment.newInstance(pages[position])

    override fun getCount(): Int = pages.size
}
