/*
 * Shows a review of a finished video case-study test as a swipeable pager of question pages, with
 * prev and next buttons, a hint dialog, a help dialog and an exit that hands control back to the
 * host navigator. The presenter holds the questions and the test state. The fragment builds the
 * pager only when the presenter calls initTest after loading, and then feeds pages through
 * QuestionFragmentDataSet callbacks that forward to the presenter. Every page change goes through
 * setCurrentQuestion, which writes the pager index into the presenter before the header, buttons
 * and flag label are refreshed, so those reads see the new index.
 */
package com.midenia.refactoring.presentation.test.case_study.video.question_result

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.VideoCaseStudyTestFragmentBinding
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter
import com.midenia.theorytest.ui.fragments.QuestionPageFragment
import com.midenia.theorytest.ui.fragments.QuestionTestPageFragment
import com.midenia.theorytest.utils.Utils

class VideoCaseStudyQuestionResultFragment :
    BaseFragmentImpl<VideoCaseStudyQuestionResultContract.Presenter, VideoCaseStudyTestFragmentBinding>(),
    VideoCaseStudyQuestionResultContract.View, QuestionPageFragment.QuestionFragmentDataSet {

    companion object {
        /**
         * Key under which the TestData is read from the arguments and, when present, from the
         * saved state bundle.
         */
        private const val caseStudiesTestKey = "caseStudiesTestKey"

        /**
         * Hosts must create the fragment through this, or createPresenter finds no TestData and
         * the !! throws.
         */
        fun newInstance(testData: TestData): VideoCaseStudyQuestionResultFragment {
            val args = Bundle().apply {
                putParcelable(caseStudiesTestKey, testData)
            }
            return VideoCaseStudyQuestionResultFragment().apply {
                arguments = args
            }
        }
    }

    private var pageAdapter: QuestionPageAdapter? = null

    /**
     * Casts the host on every access, so it throws when the fragment is detached or the activity
     * is not a CaseStudyTestNavigator.
     */
    val navigator: CaseStudyTestNavigator
        get() = activity as CaseStudyTestNavigator

    override fun createPresenter(savedInstanceState: Bundle?): VideoCaseStudyQuestionResultContract.Presenter {
        // Prefers the saved TestData and falls back to the arguments if the saved bundle lacks it;
        // the arguments must hold it in either case.
        val caseStudiesTestData = if (savedInstanceState != null) savedInstanceState.getParcelable<TestData>(caseStudiesTestKey)
            ?: requireArguments().getParcelable<TestData>(caseStudiesTestKey)!!
        else requireArguments().getParcelable<TestData>(caseStudiesTestKey)!!

        return VideoCaseStudyQuestionResultPresenter(
            this, requireContext().appModule().videoCaseStudiesRepo, caseStudiesTestData
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VideoCaseStudyTestFragmentBinding {
        return VideoCaseStudyTestFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapts the shared test layout: the scenario area is hidden and the answer button is
        // relabelled to open the question hint.
        binding.scenarioContainer.visibility = android.view.View.GONE
        binding.answerButton.text = getString(R.string.Explain)
        binding.prevButton.setOnClickListener { onBtnPrevClick() }
        binding.nextButton.setOnClickListener { onBtnNextClick() }
        binding.answerButton.setOnClickListener { onAnswerClick() }
        binding.finishButton.text = getString(R.string.Exit)
        binding.finishButton.setOnClickListener { navigator.exitQuestionResults() }
        binding.helpButton.setOnClickListener { onHelpClick() }
        // The flag state is only displayed here, so the button stays disabled.
        binding.flaggedButton.isEnabled = false
    }

    override fun initTest() {
        // A new adapter is made on each call because the presenter calls initTest after every
        // resume; removing the listener before adding it keeps a single registration.
        pageAdapter = QuestionPageAdapter(childFragmentManager, this)
        binding.pager.adapter = pageAdapter
        binding.pager.removeOnPageChangeListener(onPageChangeListener)
        binding.pager.addOnPageChangeListener(onPageChangeListener)
        // Restores the page stored in TestData, and setCurrentQuestion then writes that index back
        // and refreshes the controls.
        binding.pager.currentItem = presenter.getCurrentQuestionIndex()

        setCurrentQuestion()

        binding.loading.visibility = android.view.View.GONE
        binding.mainView.visibility = android.view.View.VISIBLE
    }

    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Selection is left empty because page changes are handled from the scroll state below.
        override fun onPageSelected(position: Int) {
        }

        // Dragging marks a scroll in progress and idle ends it. On idle or settling the current question
        // is refreshed only when the pager has moved off the stored index, so repeated state
        // events do nothing.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                presenter.setQuestionScrolling(true)
            }
            if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    presenter.setQuestionScrolling(false)
                if (binding.pager.currentItem != presenter.getCurrentQuestionIndex()) {
                    setCurrentQuestion()
                }
            }
        }
    }

    private fun setCurrentQuestion() {
        val position = binding.pager.currentItem
        presenter.setCurrentQuestion(position)
        pageAdapter?.notifyDataSetChanged()
        setHeader()
        updateNavigationButtonsState()
        setFlaggedView()
        // Clears the page recorded when the scroll began. For example, dragging from page 2 to 3
        // records 2, settling moves the index to 3 and the page at 2 is cleared. The later idle
        // event records 3, which now matches the pager, so nothing repeats.
        val currentPageFragment =
            pageAdapter?.getRegisteredFragment(presenter.getPositionOfScrollingQuestion()) as QuestionTestPageFragment?
        currentPageFragment?.clearResult()
    }

    private fun onBtnPrevClick() {
        // Taps are ignored while a scroll is in progress; setting the flag first blocks repeat
        // taps until the pager reports idle.
        if (binding.pager.currentItem > 0 && !presenter.isQuestionScrolling()
        ) {
            presenter.setQuestionScrolling(true)
            binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
        }
    }

    private fun onBtnNextClick() {
        // Needs both a non-last question and a following adapter page. The count is 0 before
        // initTest, so taps before loading do nothing.
        if (presenter.isLastQuestion().not()
            && binding.pager.currentItem + 1 < (pageAdapter?.count ?: 0)
            && !presenter.isQuestionScrolling()
        ) {
            presenter.setQuestionScrolling(true)
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    private fun onAnswerClick() {
        // The hint is shown with an empty title, so showMessage sets no title.
        presenter.getCurrentQuestion()?.let {
            showMessage(it.hint, "")
        }
    }

    private fun onHelpClick() {

        val liteItems = resources.getStringArray(R.array.VideoCaseStudyHelp_lite)
        val fullItems = resources.getStringArray(R.array.VideoCaseStudyHelp)
        val titles = resources.getStringArray(R.array.VideoCaseStudyHelp_Titles)

        // Passes the short and full help texts together with their titles.
        HelpDialogFragment.show(
            requireContext(),
            childFragmentManager,
            liteItems,
            fullItems,
            titles
        )
    }

    private fun setHeader() {
        presenter.getCurrentQuestion()?.let {
            // Both ids are shown one-based: caseStudyId 0 and id 2 give 1 and 3. The header stays
            // unchanged when there is no current question.
            val header = getString(
                R.string.Video_case_study_question_header, it.caseStudyId + 1, it.id + 1
            )
            binding.headerText.text = header
        }
    }

    private fun updateNavigationButtonsState() {
        // An alpha of 0.4 greys out the icon of a disabled button.
        binding.prevButton.isEnabled = presenter.getCurrentQuestionIndex() != 0
        binding.prevButtonIcon.alpha = if (presenter.getCurrentQuestionIndex() != 0) 1F else 0.4F

        binding.nextButton.isEnabled = presenter.isLastQuestion().not()
        binding.nextButtonIcon.alpha = if (presenter.isLastQuestion().not()) 1F else 0.4F
    }

    private fun setFlaggedView() {
        // Comparing with true treats a missing result, either an index out of range or results not
        // yet seeded, as not flagged.
        val isFlagged = presenter.getQuestionResult(presenter.getCurrentQuestionIndex())?.isFlagged() == true
        if (isFlagged) {
            binding.flaggedButton.setText(R.string.Flagged)
            binding.flaggedButton.setTextColor(Utils.getColor(context, R.attr.app_accent_text_color))
        } else {
            binding.flaggedButton.setText(R.string.Flag)
            binding.flaggedButton.setTextColor(Utils.getColor(context, R.attr.app_text_color))
        }
    }

    /**
     * These data-set callbacks forward page queries to the presenter, which indexes its flattened
     * question list.
     */
    override fun getQuestion(position: Int): Question? = presenter.getQuestion(position)

    override fun getQuestionResult(position: Int): QuestionResult? = presenter.getQuestionResult(position)

    override fun getPreviouslyStatistics(position: Int): Int = presenter.getQuestionPreviouslyResult(position)

    override fun getQuestionPosition(question: Question): Int = presenter.getQuestionPosition(question)

    override fun getCount(): Int = presenter.getNumberOfQuestions()

    override fun clickAnswer(answerNumber: Int) {
    }

    override fun onQuestionImageClick(imageUri: String) {
    }

    override fun closeQuestionImageFragment() {
    }

    /**
     * The page gets its position and a nested flag through arguments, which survive when the
     * system recreates the fragment.
     */
    override fun createPageFragment(position: Int): QuestionPageFragment {
        return QuestionTestPageFragment().apply {
            arguments = Bundle().apply {
                putInt("page", position)
                putBoolean("isNestedFragment", true)
            }
        }
    }

    /**
     * The OK handler is empty because the dialog button dismisses the dialog by default; a title
     * is set only when it is non-empty.
     */
    private fun showMessage(message: String, title: String) {
        val ad = AlertDialog.Builder(activity)
        ad.setMessage(message).setCancelable(true)
            .setPositiveButton(getString(R.string.OK)) { dialog: DialogInterface?, id: Int -> }
        if (title.isNotEmpty()) {
            ad.setTitle(title)
        }
        ad.create().show()
    }
}
