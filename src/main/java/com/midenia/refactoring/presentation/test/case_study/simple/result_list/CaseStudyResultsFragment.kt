/*
 * Hosts the case-study results screen, wiring the list and four filter buttons to a presenter and
 * rendering whatever the presenter pushes back. The presenter is built from test data that
 * newInstance puts in the arguments, with the hosting activity acting as navigator. onViewCreated
 * creates the adapter, so showItems must not run before it or the lateinit adapter throws. Each
 * showItems call swaps in the new rows, reveals the content in place of the progress indicator,
 * and then recolours and enables the buttons to match the mode and the presenter's available
 * modes.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.result_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.VideoCaseStudyResultFragmentBinding
import com.midenia.theorytest.utils.Utils

internal class CaseStudyResultsFragment :
    BaseFragmentImpl<CaseStudyResultsContract.Presenter, VideoCaseStudyResultFragmentBinding>(),
    CaseStudyResultsContract.View {

    private lateinit var adapter: CaseStudyResultsAdapter

    /**
     * Cast on each access, so a host activity that is not a CaseStudyTestNavigator throws here.
     */
    val navigator: CaseStudyTestNavigator get() = activity as CaseStudyTestNavigator

    override fun createPresenter(savedInstanceState: Bundle?): CaseStudyResultsContract.Presenter = CaseStudyResultsPresenter(
        this,
        navigator,
        requireArguments().getParcelable(caseStudiesTestKey)!!,
        appModule.caseStudiesRepo
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VideoCaseStudyResultFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda receives the question item's index, not the row position.
        adapter = CaseStudyResultsAdapter { position ->
            presenter.onQuestionItemClick(position)
        }
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.itemsList.adapter = adapter
        binding.btnAll.setOnClickListener { presenter.onBtnAll() }
        binding.btnCorrect.setOnClickListener { presenter.onBtnCorrect() }
        binding.btnWrong.setOnClickListener { presenter.onBtnWrong() }
        binding.btnFlagged.setOnClickListener { presenter.onBtnFlagged() }
        binding.exitButton.setOnClickListener { navigator.exitResults() }
        // Logs a screen view each time the view is created, which includes after the fragment's
        // view is rebuilt.
        appModule.analytics.logEvent(ScreenViewEvent("cpc_results"))
    }

    override fun showItems(items: List<Item>, mode: Mode) {
        adapter.items = items
        // The whole list is replaced, so every visible row is rebound.
        adapter.notifyDataSetChanged()

        binding.mainView.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        setBtnMode(mode)
    }

    private fun setBtnMode(mode: Mode) {
        // Only the button matching mode gets the selected text colour; the other buttons use the
        // normal colour.
        binding.btnAll.setTextColor(Utils.getColor(context, if (mode == Mode.All) R.attr.results_mode_button_selected_text_color else R.attr.results_mode_button_text_color))
        binding.btnCorrect.setTextColor(Utils.getColor(context, if (mode == Mode.Correct) R.attr.results_mode_button_selected_text_color else R.attr.results_mode_button_text_color))
        binding.btnWrong.setTextColor(Utils.getColor(context, if (mode == Mode.Wrong) R.attr.results_mode_button_selected_text_color else R.attr.results_mode_button_text_color))
        binding.btnFlagged.setTextColor(Utils.getColor(context, if (mode == Mode.Flagged) R.attr.results_mode_button_selected_text_color else R.attr.results_mode_button_text_color))

        // The All button is never disabled here. The other three buttons are each enabled at alpha
        // 255 only when their mode is in this set; otherwise they are disabled and dimmed to alpha
        // 100.
        val availableModes = presenter.getAvailableModes()
        binding.btnCorrect.isEnabled = availableModes.contains(Mode.Correct)
        Utils.setButtonAlpha(binding.btnCorrect, if (availableModes.contains(Mode.Correct)) 255 else 100)

        binding.btnWrong.isEnabled = availableModes.contains(Mode.Wrong)
        Utils.setButtonAlpha(binding.btnWrong, if (availableModes.contains(Mode.Wrong)) 255 else 100)

        binding.btnFlagged.isEnabled = availableModes.contains(Mode.Flagged)
        Utils.setButtonAlpha(binding.btnFlagged, if (availableModes.contains(Mode.Flagged)) 255 else 100)
    }

    companion object {
        private const val caseStudiesTestKey = "caseStudiesTestKey"

        /**
         * Stores testData under caseStudiesTestKey, the only path by which createPresenter can
         * find it.
         */
        fun newInstance(testData: TestData): CaseStudyResultsFragment = CaseStudyResultsFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(caseStudiesTestKey, testData)
                }
            }
    }
}
