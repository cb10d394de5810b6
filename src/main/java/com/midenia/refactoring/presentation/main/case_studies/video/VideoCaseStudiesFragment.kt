/*
 * Hosts the video case study menu. It builds its presenter from app module services and wires the
 * list so row clicks go to the presenter. It also implements the View calls the presenter makes.
 * Each showCaseStudies call replaces the adapter data and then slides the bottom bar in or out,
 * depending on whether any case study is selected. isBottomBarVisible makes sure each slide runs
 * only when the state actually changes.
 */
package com.midenia.refactoring.presentation.main.case_studies.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager

import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.presentation.test.case_study.video.VideoCaseStudiesTestActivity
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.CaseStudiesMenuFragmentBinding

class VideoCaseStudiesFragment : HeaderFragment<VideoCaseStudiesPresenter, CaseStudiesMenuFragmentBinding>(), VideoCaseStudiesContract.View {
    /**
     * lateinit: any call to showCaseStudies before onViewCreated assigns this would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VideoCaseStudiesAdapter
    private var isBottomBarVisible = false

    companion object {
        fun newInstance() = VideoCaseStudiesFragment()
    }

    override fun createPresenter(navigator: Navigator) =
        VideoCaseStudiesPresenter(navigator, this, appModule.videoCaseStudiesRepo, appModule.caseStudiesStatistics, appModule.accessService, appModule.preferences)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CaseStudiesMenuFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Video_Case_Studies))

        // Tells RecyclerView that its own size does not depend on adapter contents.
        binding.caseStudiesList.setHasFixedSize(true)
        adapter = VideoCaseStudiesAdapter(presenter::onCaseStudyClicked)
        binding.caseStudiesList.layoutManager = LinearLayoutManager(context)
        binding.caseStudiesList.adapter = adapter

        binding.btnStart.setOnClickListener { presenter.onStartClick() }
        binding.btnDeselectAll.setOnClickListener { onBtnDeselect() }

        // A zero-length animation moves the bar off screen at once and disables its buttons, so
        // the screen starts without a visible bar.
        hideBottomBar(0)
    }

    override fun onActionButtonClicked() {
        showHelp()
    }

    override fun showCaseStudies(items: List<Item>) {
        adapter.run {
            setData(items)
            // Needed because setData does not notify; this rebinds every row.
            notifyDataSetChanged()
        }

        // For example, if two rows are selected while the bar is hidden, the bar slides in. If
        // none are selected while it is shown, it slides out. In any other case it stays as it is.
        val selectedItemsCount = items.count { it is CaseStudyItem && it.isSelected }
        if (selectedItemsCount > 0 && !isBottomBarVisible) {
            showBottomBar(300)
        }
        if (selectedItemsCount == 0 && isBottomBarVisible) {
            hideBottomBar(300)
        }

        // Hides the loading indicator once a list has been delivered.
        binding.loading.visibility = View.GONE
    }

    override fun startTest(caseStudies: List<Int>) {
        // Launches the test activity with whatever ids the presenter passes in.
        startActivity(VideoCaseStudiesTestActivity.intentForTest(requireContext(), caseStudies))
    }

    override fun showHelp() {
        HelpDialogFragment.show(
            requireContext(), childFragmentManager, resources.getStringArray(R.array.VideoCaseStudyHelp_lite),
            resources.getStringArray(R.array.VideoCaseStudyHelp), resources.getStringArray(R.array.VideoCaseStudyHelp_Titles)
        )
    }

    private fun hideBottomBar(animTime: Int) {
        // Slides the bar from its place down by its own height. fillAfter keeps it drawn at the
        // end position.
        val trAnim = TranslateAnimation(
            0f, 0f, 0f,
            resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height).toFloat()
        )
        trAnim.duration = animTime.toLong()
        trAnim.fillAfter = true
        binding.bottomBar.startAnimation(trAnim)
        isBottomBarVisible = false

        // A view animation only moves where the bar is drawn, not where it takes touches, so the
        // buttons are made unclickable to stop the hidden bar from reacting.
        binding.btnStart.isClickable = false
        binding.btnDeselectAll.isClickable = false
    }

    private fun showBottomBar(animTime: Int) {
        // Mirrors hideBottomBar: it starts one bar height below and ends at the bar's own
        // position.
        val trAnim = TranslateAnimation(
            0f, 0f,
            resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height).toFloat(), 0f
        )
        trAnim.duration = animTime.toLong()
        trAnim.fillAfter = true
        binding.bottomBar.startAnimation(trAnim)
        isBottomBarVisible = true

        // Turns clicks back on, undoing hideBottomBar.
        binding.btnStart.isClickable = true
        binding.btnDeselectAll.isClickable = true
    }

    private fun onBtnDeselect() {
        presenter.deselectAll()
    }
}
