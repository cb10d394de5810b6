/*
 * Shows the stored answers of a case study test as a read-only pager of question pages. The
 * presenter is built from a parcelled TestData and calls initTest once loading ends. This fragment
 * then becomes the page adapter's data set and passes question, result and count requests on to
 * the presenter. Page changes come from the prev and next buttons or from swipes. Each one runs
 * setCurrentQuestion, which updates the presenter index, header, button states and flag label, and
 * clears the result on the page that was left.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.question_result

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.dialogs.ExplanationDialogFragment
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

class CaseStudyQuestionResultFragment : BaseFragmentImpl<CaseStudyQuestionResultContract.Presenter, VideoCaseStudyTestFragmentBinding>(),
													CaseStudyQuestionResultContract.View, QuestionPageFragment.QuestionFragmentDataSet {

	companion object {

		private const val caseStudiesTestKey = "caseStudiesTestKey"

		/**
		 * Stores the test data in the arguments under the same key that createPresenter reads
		 * back.
		 */
		fun newInstance(testData: TestData): CaseStudyQuestionResultFragment = CaseStudyQuestionResultFragment()
			.apply {
				arguments = Bundle().apply {
					putParcelable(caseStudiesTestKey, testData)
				}
			}
	}

	private var pageAdapter: QuestionPageAdapter? = null

	/**
	 * The host activity must implement CaseStudyTestNavigator, or this cast throws.
	 */
	val navigator: CaseStudyTestNavigator
		get() = activity as CaseStudyTestNavigator

	override fun createPresenter(savedInstanceState: Bundle?): CaseStudyQuestionResultContract.Presenter {
		// A saved state bundle holding the key takes priority over the arguments; if neither holds
		// it, the !! throws.
		val testData: TestData = savedInstanceState?.getParcelable<TestData>(caseStudiesTestKey)
			?: requireArguments().getParcelable<TestData>(caseStudiesTestKey)!!
		val caseStudiesRepo = requireContext().appModule().caseStudiesRepo
		return CaseStudyQuestionResultPresenter(this, caseStudiesRepo, testData)
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VideoCaseStudyTestFragmentBinding {
		return VideoCaseStudyTestFragmentBinding.inflate(inflater, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			// Only the question pages are used here, so the scenario area is hidden and the answer
			// button is relabelled to open the explanation.
			scenarioContainer.visibility = View.GONE

			answerButton.text = getString(R.string.Explain)
			prevButton.setOnClickListener { onBtnPrevClick() }
			nextButton.setOnClickListener { onBtnNextClick() }
			answerButton.setOnClickListener { onAnswerClick() }

			finishButton.text = getString(R.string.Exit)
			finishButton.setOnClickListener { navigator.exitQuestionResults() }
			helpButton.setOnClickListener { onHelpClick() }

			// The flag state is only displayed by setFlaggedView, so the button is disabled.
			flaggedButton.isEnabled = false
		}
	}

	/**
	 * The presenter calls this after each load, and a load runs on every resume, so this method
	 * must work when run more than once.
	 */
	override fun initTest() {
		pageAdapter = QuestionPageAdapter(childFragmentManager, this)
		with(binding) {
			pager.adapter = pageAdapter
			// Removing the listener before adding it keeps a single registration when initTest
			// runs again.
			pager.removeOnPageChangeListener(onPageChangeListener)
			pager.addOnPageChangeListener(onPageChangeListener)

			// Moving the pager to the presenter's index first means setCurrentQuestion, which
			// reads the pager's item, writes back that same index.
			pager.currentItem = presenter.currentQuestionIndex

			setCurrentQuestion()

			loading.visibility = View.GONE
			mainView.visibility = View.VISIBLE
		}
	}

	private val onPageChangeListener: ViewPager.SimpleOnPageChangeListener =
		object : ViewPager.SimpleOnPageChangeListener() {
			// Example: on page 2 the user taps next, and the flag setter records 2 as the
			// scrolling position. At settling the pager reports 3, which differs from the
			// presenter's 2, so setCurrentQuestion moves the presenter to 3 and clears page 2. At
			// idle the flag resets and the indices already match.
			override fun onPageScrollStateChanged(state: Int) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING)
					// Marks a swipe as started, so the buttons ignore taps and the setter records
					// the page being left.
					presenter.isQuestionScrolling = true
				// Settling syncs the presenter: on release the pager already reports the target
				// page, so the presenter is synced without waiting for idle. The scroll ends at idle.
				if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
					if (state == ViewPager.SCROLL_STATE_IDLE)
						presenter.isQuestionScrolling = false

					if (binding.pager.currentItem != presenter.currentQuestionIndex)
						setCurrentQuestion()
				}
			}

		}

	/**
	 * Order matters: the presenter index must change before the header, button and flag updates
	 * read it.
	 */
	private fun setCurrentQuestion() {
		val currentItem = binding.pager.currentItem
		presenter.setCurrentQuestion(currentItem)
		pageAdapter?.notifyDataSetChanged()
		setHeader()
		updateNavigationButtonsState()
		setFlaggedView()
		// positionOfScrollingQuestion holds the page that was current when the scroll began, so
		// this clears the result on the page being left. Pages are cast to
		// QuestionTestPageFragment because createPageFragment builds them that way.
		pageAdapter?.getRegisteredFragment(presenter.positionOfScrollingQuestion)
			?.let {
				(it as QuestionTestPageFragment).clearResult()
			}
	}

	private fun onBtnPrevClick() {
		// Taps during a running scroll are ignored, so repeated taps cannot queue several moves.
		if (binding.pager.currentItem > 0 && !presenter.isQuestionScrolling) {
			presenter.isQuestionScrolling = true
			binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
		}
	}

	private fun onBtnNextClick() {
		// The elvis binds tighter than <, so before the adapter exists the bound is 0 and the tap
		// is ignored. With 5 pages on item 3, 4 < 5 passes; on item 4, 5 < 5 fails.
		if (!presenter.isLastQuestion && (binding.pager.currentItem + 1 < pageAdapter?.count ?: 0) && !presenter.isQuestionScrolling) {
			presenter.isQuestionScrolling = true
			binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
		}
	}

	private fun onAnswerClick() {
		presenter.currentQuestion
			?.let {
				// Shows the current question's hint as the explanation; before questions load,
				// nothing is shown.
				ExplanationDialogFragment.show(childFragmentManager, getString(R.string.Explanation), it.hint)
			}
	}

	private fun onHelpClick() {
		HelpDialogFragment.show(requireContext(), childFragmentManager, resources.getStringArray(R.array.VideoCaseStudyHelp_lite),
			resources.getStringArray(R.array.VideoCaseStudyHelp),
			resources.getStringArray(R.array.VideoCaseStudyHelp_Titles)
		)
	}

	private fun setHeader() {
		presenter.currentQuestion
			?.let {
				// Ids are zero-based, so one is added to each for display: case study 0, question
				// 2 are shown as 1 and 3.
				val headerText = getString(R.string.Case_study_question_header, it.caseStudyId + 1, it.id + 1)
				binding.headerText.text = headerText
			}
	}

	private fun updateNavigationButtonsState() {

		binding.prevButton.isEnabled = presenter.currentQuestionIndex != 0
		// Icon opacity follows the enabled state: 1 when enabled, 0.4 when disabled.
		binding.prevButtonIcon.alpha = if (presenter.currentQuestionIndex != 0) 1f else 0.4f

		binding.nextButton.isEnabled = !presenter.isLastQuestion
		binding.nextButtonIcon.alpha = if (presenter.isLastQuestion) 0.4f else 1f
	}

	private fun setFlaggedView() {
		// A missing result, such as before load or past the end of the list, shows the unflagged
		// label and colour.
		val questionResult = presenter.getQuestionResult(presenter.currentQuestionIndex)
		if (questionResult != null && questionResult.isFlagged) {
			binding.flaggedButton.setText(R.string.Flagged)
			binding.flaggedButton.setTextColor(Utils.getColor(context, R.attr.app_accent_text_color))
		} else {
			binding.flaggedButton.setText(R.string.Flag)
			binding.flaggedButton.setTextColor(Utils.getColor(context, R.attr.app_text_color))
		}
	}

	private fun showMessage(message: String, title: String) {
		val alertDialog = AlertDialog.Builder(activity as Context).apply {
			setMessage(message).setCancelable(true)
			setPositiveButton(getString(R.string.OK)) { _, _ ->

			}
			if (title.isNotEmpty())
				setTitle(title)
		}
		alertDialog.create().show()
	}

	override fun closeQuestionImageFragment() = Unit

	override fun onQuestionImageClick(imageUri: String) = Unit

	override fun getQuestion(position: Int): Question? = presenter.getQuestion(position)

	override fun getQuestionResult(position: Int): QuestionResult? = presenter.getQuestionResult(position)

	override fun getPreviouslyStatistics(position: Int): Int = presenter.getQuestionPreviouslyResult(position)

	override fun getQuestionPosition(question: Question): Int = presenter.getQuestionPosition(question)

	override fun clickAnswer(answerNumber: Int) {}

	/**
	 * Zero until the presenter has loaded its questions.
	 */
	override fun getCount(): Int = presenter.numberOfQuestions

	/**
	 * Each page gets its index and a nested flag in its arguments.
	 */
	override fun createPageFragment(position: Int): QuestionPageFragment {
		return QuestionTestPageFragment().apply {
			arguments = Bundle().apply {
				putInt("page", position)
				putBoolean("isNestedFragment", true)
			}
		}
	}

}
