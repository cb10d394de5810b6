/*
 * Hosts the case studies list and the bottom bar with its start and deselect buttons. The fragment
 * forwards row and button clicks to CaseStudiesPresenter, which it builds from appModule services.
 * The presenter calls back through showCaseStudies. That refreshes the adapter and slides the
 * bottom bar in or out depending on how many rows are selected. isBottomBarVisible makes sure the
 * bar animates only when it crosses between none selected and some selected. startTest launches
 * the test activity with the chosen ids.
 */
package com.midenia.refactoring.presentation.main.case_studies.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.presentation.test.case_study.simple.CaseStudyTestActivity
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.CaseStudiesMenuFragmentBinding

class CaseStudiesFragment: HeaderFragment<CaseStudiesPresenter, CaseStudiesMenuFragmentBinding>(), CaseStudiesContract.View {
    private lateinit var adapter: CaseStudiesAdapter
    private var isBottomBarVisible = false

    companion object {
        fun newInstance() = CaseStudiesFragment()
    }

    override fun createPresenter(navigator: Navigator) = CaseStudiesPresenter(
        this, appModule.caseStudiesRepo, appModule.caseStudiesStatistics,
        appModule.accessService, appModule.preferences, appModule.analytics, appModule.config, navigator,
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CaseStudiesMenuFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle(getString(R.string.Case_Studies))

        binding.caseStudiesList.setHasFixedSize(true)
        // Inside the lambda, this is the clicked case study id, not the fragment.
        adapter = CaseStudiesAdapter { presenter.onCaseStudyClicked(this) }
        binding.caseStudiesList.layoutManager = LinearLayoutManager(context)
        binding.caseStudiesList.adapter = adapter
        binding.btnStart.setOnClickListener { presenter.onStartClick() }
        binding.btnDeselectAll.setOnClickListener { onBtnDeselect() }

        // Hides the bar with zero duration, so it starts off screen with its buttons unclickable
        // before any data arrives.
        hideBottomBar(0)

        // The screen-view name depends on whether case studies were purchased.
        val screenViewEventName = if (appModule.accessService.purchasedItems().caseStudies)
            "cpc_main_unlocked"
        else
            "cpc_main_locked"
        appModule.analytics.logEvent(ScreenViewEvent(screenViewEventName))
    }

    override fun onActionButtonClicked() {
        showHelp()
    }

    override fun showCaseStudies(items: List<Item>) {
        adapter.setData(items)
        adapter.notifyDataSetChanged()
        // The bar animates only on a change of state. Going from 0 to 1 selected slides it in over
        // 300 ms, and a second selection finds it already visible and leaves it alone.
        val selectedCaseStudiesCount = items.count { it is CaseStudyItem && it.isSelected }
        if (selectedCaseStudiesCount > 0 && !isBottomBarVisible)
            showBottomBar(300)
        if (selectedCaseStudiesCount == 0 && isBottomBarVisible)
            hideBottomBar(300)

        // Hides the loading view after each list update.
        binding.loading.visibility = View.GONE
    }

    override fun startTest(caseStudies: List<Int>) {
        // An empty selection starts no activity.
        if (caseStudies.isEmpty()) return

        startActivity(CaseStudyTestActivity.intentForTest(requireContext(), caseStudies))
    }

    override fun showHelp() {
        appModule.analytics.logEvent(CustomEvent("cpc_main_b_help"))
        appModule.analytics.logEvent(ScreenViewEvent("cpc_help"))
        // The help dialog gets three string arrays: a short version, a full version and titles.
        HelpDialogFragment.show(
            requireContext(),
            childFragmentManager,
            resources.getStringArray(R.array.CaseStudyHelpLite),
            resources.getStringArray(R.array.CaseStudyHelp),
            resources.getStringArray(R.array.CaseStudyHelpTitles)
        )
    }

    private fun hideBottomBar(animTime: Int) {
        // Slides the bar down by its own height. fillAfter keeps it at the end position once the
        // animation finishes.
        val anim = TranslateAnimation(0f,
            0f, 0f,
            resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height).toFloat())
        anim.duration = animTime.toLong()
        anim.fillAfter = true
        binding.bottomBar.startAnimation(anim)
        isBottomBarVisible = false
        // A TranslateAnimation moves only the drawing, not the touch area, so the buttons are made
        // unclickable to stop hidden ones from taking taps.
        binding.btnStart.isClickable = false
        binding.btnDeselectAll.isClickable = false
    }

    private fun showBottomBar(animTime: Int) {
        // Reverses the hide animation, sliding the bar up from its height offset back to 0.
        val anim = TranslateAnimation(0f,
            0f,
            resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height).toFloat(), 0f)
        anim.duration = animTime.toLong()
        anim.fillAfter = true
        binding.bottomBar.startAnimation(anim)
        isBottomBarVisible = true
        // Turns touches back on, because the buttons were made unclickable while the bar was
        // hidden.
        binding.btnStart.isClickable = true
        binding.btnDeselectAll.isClickable = true
    }

    private fun onBtnDeselect() {
        presenter.deselectAll()
    }
}
