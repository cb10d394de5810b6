/*
 * Hosts the results screen: it builds the presenter from the TestData packed by newInstance, sets
 * up the list and its adapter, and forwards mode button taps and question clicks to the presenter.
 * The presenter answers through showItems, which swaps the adapter's list, ends the loading state
 * and recolours the mode buttons. The exit button goes straight to the hosting activity as
 * navigator. The adapter exists only after onViewCreated, so showItems must not arrive before the
 * view is created.
 */
package com.midenia.refactoring.presentation.test.case_study.video.results_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.VideoCaseStudyResultFragmentBinding
import com.midenia.theorytest.utils.Utils

class VideoCaseStudyResultsFragment :
    BaseFragmentImpl<VideoCaseStudyResultsContract.Presenter, VideoCaseStudyResultFragmentBinding>(),
    VideoCaseStudyResultsContract.View {
    /**
     * Cast on every access; it throws if the fragment is detached or its activity does not
     * implement CaseStudyTestNavigator.
     */
    val navigator: CaseStudyTestNavigator get() = activity as CaseStudyTestNavigator
    override fun createPresenter(savedInstanceState: Bundle?): VideoCaseStudyResultsContract.Presenter {
        // requireArguments and the !! throw when the fragment was not created through newInstance
        // or the TestData is missing.
        return VideoCaseStudyResultsPresenter(
            view = this,
            navigator = navigator,
            testData = requireArguments().getParcelable(caseStudiesTestKey)!!,
            videoCaseStudiesRepo = appModule.videoCaseStudiesRepo
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): VideoCaseStudyResultFragmentBinding = VideoCaseStudyResultFragmentBinding.inflate(
        inflater, container, false
    )

    private lateinit var adapter: VideoCaseStudyResultsAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks carry the QuestionItem's index, not the row position, to the presenter.
        adapter = VideoCaseStudyResultsAdapter { id -> presenter.onQuestionItemClick(id) }
        binding.apply {
            itemsList.apply {
                // Inside apply, an unqualified context or adapter would mean the RecyclerView's
                // own property, so the fragment's are named explicitly.
                layoutManager = LinearLayoutManager(this@VideoCaseStudyResultsFragment.context)
                addItemDecoration(
                    DividerItemDecoration(this@VideoCaseStudyResultsFragment.context, DividerItemDecoration.VERTICAL)
                )
                adapter = this@VideoCaseStudyResultsFragment.adapter
            }

            btnAll.setOnClickListener { presenter.onBtnAll() }
            btnCorrect.setOnClickListener { presenter.onBtnCorrect() }
            btnWrong.setOnClickListener { presenter.onBtnWrong() }
            btnFlagged.setOnClickListener { presenter.onBtnFlagged() }
            // Exit bypasses the presenter and goes straight to the navigator.
            exitButton.setOnClickListener { navigator.exitResults() }
        }
    }

    override fun showItems(items: List<Item>, mode: Mode) {
        // The whole list is replaced, so a full data-set refresh is needed; no item-level diffing
        // is done.
        adapter.items = items
        adapter.notifyDataSetChanged()
        // Every call leaves the main view shown and the progress indicator hidden, ending the
        // loading state after the first result.
        binding.mainView.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE

        setBtnMode(mode)
    }

    private fun setBtnMode(mode: Mode) {
        with(binding) {
            // Exactly one button gets the selected colour; for Mode.Wrong only btnWrong does, and
            // the other three use the plain colour.
            btnAll.setTextColor(
                Utils.getColor(
                    context,
                    when (mode) {
                        Mode.All -> R.attr.results_mode_button_selected_text_color
                        else -> R.attr.results_mode_button_text_color
                    }
                )
            )
            btnCorrect.setTextColor(
                Utils.getColor(
                    context,
                    when (mode) {
                        Mode.Correct -> R.attr.results_mode_button_selected_text_color
                        else -> R.attr.results_mode_button_text_color
                    }
                )
            )
            btnWrong.setTextColor(
                Utils.getColor(
                    context,
                    when (mode) {
                        Mode.Wrong -> R.attr.results_mode_button_selected_text_color
                        else -> R.attr.results_mode_button_text_color
                    }
                )
            )
            btnFlagged.setTextColor(
                Utils.getColor(
                    context,
                    when (mode) {
                        Mode.Flagged -> R.attr.results_mode_button_selected_text_color
                        else -> R.attr.results_mode_button_text_color
                    }
                )
            )

            // Read fresh on each call; btnAll is never disabled here, while each other button is
            // enabled at alpha 255 only when its mode is available, else disabled at 100. For
            // {All, Wrong}, Correct and Flagged are greyed out.
            val availableModes = presenter.availableModes
            btnCorrect.isEnabled = availableModes.contains(Mode.Correct)
            Utils.setButtonAlpha(
                btnCorrect,
                if (availableModes.contains(Mode.Correct))
                    255
                else
                    100)
            btnWrong.isEnabled = availableModes.contains(Mode.Wrong)
            Utils.setButtonAlpha(
                btnWrong,
                if (availableModes.contains(Mode.Wrong))
                    255
                else
                    100)
            btnFlagged.isEnabled = availableModes.contains(Mode.Flagged)
            Utils.setButtonAlpha(
                btnFlagged,
                if (!availableModes.contains(Mode.Flagged))
                    100
                else
                    255
            )
        }
    }

    companion object {
        /**
         * Key shared by newInstance and createPresenter for the TestData argument.
         */
        private const val caseStudiesTestKey = "caseStudiesTestKey"

        /**
         * Packs TestData as a Parcelable argument, which createPresenter reads back when the
         * presenter is built.
         */
        fun newInstance(
            testData: TestData
        ): VideoCaseStudyResultsFragment {
            val args = Bundle()
            args.putParcelable(caseStudiesTestKey, testData)
            val fragment = VideoCaseStudyResultsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
