/*
 * Runs a case-study test: a ViewPager of question pages draws its data from the presenter through
 * the QuestionFragmentDataSet callbacks, and a scenario panel managed by CaseStudyBehaviour shows
 * the text of the current case study. The TestData is stored in the arguments and in saved state,
 * so a recreated presenter resumes the same test. Page swipes and the prev/next buttons both end
 * in setCurrentQuestion, which sends the index to the presenter and refreshes the header, buttons,
 * flag, scenario and optional speech. TextToSpeech is created in onCreate and shut down in
 * onDestroy, and its progress callbacks toggle the playing state of the visible page. behaviour
 * must be built in onViewCreated before the contract's initTest triggers the first
 * setCurrentQuestion.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.case_studies.CaseStudyQuestion
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.dialogs.ExplanationDialogFragment
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.presentation.test.voice.VoiceUtil
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.theorytest.R
import com.midenia.theorytest.TestController
import com.midenia.theorytest.databinding.CaseStudyTestFragmentBinding
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.ui.FixedSpeedScroller
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter
import com.midenia.theorytest.ui.fragments.QuestionPageFragment
import com.midenia.theorytest.ui.fragments.QuestionTestPageFragment
import com.midenia.theorytest.utils.Utils
import java.util.Locale

/**
 * Key for the TestData, used both in the arguments written by newInstance and in the saved
 * instance state.
 */
private const val caseStudiesDataKey = "caseStudiesDataKey"

class CaseStudyTestFragment : BaseFragmentImpl<CaseStudyTestContract.Presenter, CaseStudyTestFragmentBinding>(),
    CaseStudyTestContract.View,
    QuestionPageFragment.QuestionFragmentDataSet {

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * CaseStudyTestNavigator.
     */
    val navigator: CaseStudyTestNavigator get() = activity as CaseStudyTestNavigator

    /**
     * Becomes true once speech is started by speakQuestion and is cleared only by the stop button;
     * while it is true, question changes and explanations are read aloud automatically.
     */
    private var isVoiceOverOn = false
    /**
     * Stays null until initTest, so every use goes through a safe call.
     */
    private var pageAdapter: QuestionPageAdapter? = null
    private var textToSpeech: TextToSpeech? = null
    /**
     * Id of the latest utterance; onDone compares against it so an older utterance finishing does
     * not switch off the indicator while a newer one is current.
     */
    private var currentSpeechId = ""

    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        @SuppressLint("SwitchIntDef")
        override fun onPageScrollStateChanged(state: Int) {
            // A drag marks the presenter as scrolling, so the prev/next buttons ignore taps until
            // IDLE clears it.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                presenter.setQuestionScrolling(true)
            }

            // A page change is processed on SETTLING without waiting for IDLE, which clears the
            // flag. The index comparison stops the SETTLING and IDLE callbacks from switching
            // the same question twice.
            if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    presenter.setQuestionScrolling(false)
                if (binding.pager.currentItem != presenter.currentQuestionIndex) {
                    setCurrentQuestion()
                }
            }
        }
    }

    /**
     * -1 matches no case study, so the first question that has one always loads its scenario.
     */
    private var currentCaseStudyId = -1

    /**
     * Kept so the previous listener can be removed before a new one is added, leaving at most one
     * registered on scenarioText.
     */
    private var scenarioLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val language = LocalizationUtil.currentLanguage(requireContext())
        // Initialisation is asynchronous and the callback reads the field assigned by this very
        // statement. A language of "nl" selects Dutch and any other value selects UK English. On
        // failure only the currently registered page hides its voice buttons.
        textToSpeech = TextToSpeech(this.requireContext(), TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                if (language == "nl") {
                    textToSpeech?.language = Locale("nl")
                } else {
                    textToSpeech?.language = Locale.UK
                }
            } else {
                getCurrentTestFragment()?.hideVoiceButtons()
            }
        })

        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                getCurrentTestFragment()?.setVoicePlaying(true)
            }

            @SuppressLint("SwitchIntDef")
            override fun onDone(utteranceId: String) {
                // Only the current utterance ends the playing state; see currentSpeechId.
                if (currentSpeechId == utteranceId) {
                    getCurrentTestFragment()?.setVoicePlaying(false)
                }
            }

            // Both onError overloads reset the indicator, whichever one the platform calls.
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                getCurrentTestFragment()?.setVoicePlaying(false)
            }

            override fun onError(utteranceId: String, errorCode: Int) {
                getCurrentTestFragment()?.setVoicePlaying(false)
            }
        })

        appModule.analytics.logEvent(ScreenViewEvent("cpc_test"))
    }

    /**
     * Saved state takes priority over the arguments so a recreated fragment keeps the presenter's
     * progress. The !! throws when neither Bundle holds TestData, as with a fragment not built by
     * newInstance.
     */
    override fun createPresenter(savedInstanceState: Bundle?): CaseStudyTestContract.Presenter {
        val caseStudiesData: TestData =
            savedInstanceState?.getParcelable<TestData>(caseStudiesDataKey) ?: requireArguments().getParcelable<TestData>(
                caseStudiesDataKey
            )!!
        return CaseStudyTestPresenter(
            this,
            appModule(requireContext()).caseStudiesRepo,
            appModule(requireContext()).caseStudiesStatistics,
            caseStudiesData
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CaseStudyTestFragmentBinding.inflate(inflater, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that createPresenter checks first.
        outState.putParcelable(caseStudiesDataKey, presenter.testData)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            prevButton.setOnClickListener { onBtnPrevClick() }
            nextButton.setOnClickListener { onBtnNextClick() }
            answerButton.setOnClickListener { onAnswerClick() }
            finishButton.setOnClickListener { finishTest() }
            helpButton.setOnClickListener { onHelpClick() }
            // The flag is toggled in the presenter first, and then the label and colour are read
            // back from the updated result.
            flaggedButton.setOnClickListener {
                presenter.changeFlagged()
                setFlaggedView()
            }
        }

        // Built here because it needs the inflated views; behaviour is lateinit, so
        // setCurrentQuestion running before this point would throw.
        behaviour = CaseStudyBehaviour(
            requireContext(),
            binding.scenarioContainer,
            binding.scenarioText,
            binding.scenarioTab,
            binding.arrowUp,
            binding.arrowDown,
            CaseStudyBehaviourListener()
        )
    }

    private lateinit var behaviour: CaseStudyBehaviour

    override fun onDestroy() {
        super.onDestroy()

        // stop cuts any speech in progress, and shutdown then releases the engine; the field is
        // not cleared afterwards.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
    }

    override fun initTest() {
        pageAdapter = QuestionPageAdapter(childFragmentManager, this)
        binding.apply {
            pager.adapter = pageAdapter
            // Removing before adding keeps a single listener if initTest runs more than once.
            pager.removeOnPageChangeListener(onPageChangeListener)
            pager.addOnPageChangeListener(onPageChangeListener)
            pager.currentItem = presenter.currentQuestionIndex

            FixedSpeedScroller.applyToViewPager(pager)
            // Called directly so the first page's header, buttons and scenario are set without
            // waiting for a scroll-state callback.
            setCurrentQuestion()

            // The question UI replaces the loading view only once the adapter and the first
            // question are in place.
            loading.visibility = View.GONE
            mainView.visibility = View.VISIBLE
        }
    }

    private fun setCurrentQuestion() {
        val position = binding.pager.currentItem
        // The presenter must hold the new index before the reads below, since currentQuestion,
        // currentQuestionResult and currentCaseStudyQuestion all follow it.
        presenter.setCurrentQuestion(position)

        // Makes the registered pages re-query their question data.
        pageAdapter?.notifyDataSetChanged()

        setHeader()
        updateCheckButton()
        updateNavigationButtonsState()
        setFlaggedView()

        val question = presenter.currentQuestion
        val questionResult = presenter.currentQuestionResult
        val caseStudyQuestion = presenter.currentCaseStudyQuestion

        // This reduces to a non-null question whose caseStudyId differs from the one shown. Moving
        // from one question of case study 2 to another of case study 2 skips the reload, while
        // moving to case study 3 reloads the scenario.
        if ((caseStudyQuestion == null || currentCaseStudyId != caseStudyQuestion.caseStudyId) && caseStudyQuestion != null) {
            currentCaseStudyId = caseStudyQuestion.caseStudyId
            scenarioLayoutListener?.let { binding.scenarioText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            // Each layout pass hands behaviour the pager height minus the footer height. When
            // bindingNull yields null the pass is ignored.
            val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                bindingNull?.let {
                    behaviour.onGlobalLayout(it.pager.height - it.footer.height)
                }
            }
            scenarioLayoutListener = layoutListener
            binding.scenarioText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            val caseStudies = appModule.caseStudiesRepo.unsafeGetCaseStudies()
            // caseStudyId is used directly as an index into items, so an id outside that list
            // throws.
            binding.scenario.text = caseStudies.items[caseStudyQuestion.caseStudyId].text
            // Only a hidden panel is shown, so a panel already on screen keeps its current state
            // when the case study changes.
            if (!behaviour.isVisible()) {
                behaviour.show()
            }
        }

        if (isVoiceOverOn) {
            // While voice-over is on, the new question is read at once; both !! throw if the
            // presenter has no current question or result.
            speakQuestion(question!!, questionResult!!)
        }

        //clear previous result
        val positionForClear = presenter.positionOfScrollingQuestion
        (pageAdapter?.getRegisteredFragment(positionForClear) as QuestionTestPageFragment?)?.clearResult()
    }

    private fun onBtnPrevClick() {
        // Ignored on the first page or during a scroll. The flag is set before the animated move
        // so repeated taps cannot skip pages, and the listener clears it at IDLE.
        if (binding.pager.currentItem > 0 && !presenter.isQuestionScrolling) {
            presenter.setQuestionScrolling(true)
            binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
        }
    }

    private fun onBtnNextClick() {
        // On the last question Next offers the finish dialog instead of moving.
        if (presenter.isLastQuestion) {
            lastQuestionWasAnswered()
            return
        }

        val questionResult = presenter.currentQuestionResult
        // The user cannot move on until the question is answered or its hint has been used; a null
        // result does not block.
        if (questionResult != null && !(questionResult.isAnswered || questionResult.isHintUsed)) {
            val message = getString(R.string.CaseStudyNextBeforeAnsweringMessage)
            showMessage(message, "")
            return
        }

        // Bounds and scrolling check, with the same guard pattern as onBtnPrevClick.
        if (binding.pager.currentItem + 1 < (pageAdapter?.count ?: 0) && !presenter.isQuestionScrolling) {
            presenter.setQuestionScrolling(true)
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    private fun onAnswerClick() {
        // The first press checks the answer and shows the result; later presses open the
        // explanation built from the hint.
        if (!presenter.isQuestionChecked) {
            presenter.checkQuestion()
            showQuestionResult()
            return
        }

        val question = presenter.currentCaseStudyQuestion
        if (question != null) {
            ExplanationDialogFragment.show(childFragmentManager, getString(R.string.Explanation), question.hint)

            if (isVoiceOverOn) {
                speakExplanation(presenter.currentCaseStudyQuestion)
            }
        }
    }

    private fun showQuestionResult() {
        getCurrentTestFragment()?.setResult()
        // Refreshes all pages so they redraw with the checked state.
        pageAdapter?.notifyDataSetChanged()

        updateCheckButton()
        updateNavigationButtonsState()
    }

    private fun setHeader() {
        presenter.currentCaseStudyQuestion?.let {
            // Both numbers are shown one-based: caseStudyId 0 and id 2 give 1 and 3.
            binding.headerText.text = getString(
                R.string.Case_study_question_header,
                it.caseStudyId + 1,
                it.id + 1
            )
        }
    }

    private fun updateCheckButton() {
        binding.answerButton.text = getString(if (presenter.isQuestionChecked) R.string.Explain else R.string.Answer)
    }

    private fun updateNavigationButtonsState() {
        binding.apply {
            prevButton.isEnabled = presenter.currentQuestionIndex != 0
            // On the first question the button is disabled and its icon is dimmed to 40% opacity.
            prevButtonIcon.alpha = if (presenter.currentQuestionIndex != 0) 1f else 0.4f
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setFlaggedView() {
        val result = presenter.currentQuestionResult
        // A null result counts as not flagged.
        if (result != null && result.isFlagged) {
            binding.flaggedButton.setText(R.string.Flagged)
            binding.flaggedButton.setTextColor(Utils.getColor(context, R.attr.app_accent_text_color))
        } else {
            binding.flaggedButton.setText(R.string.Flag)
            binding.flaggedButton.setTextColor(Utils.getColor(context, R.attr.app_text_color))
        }
    }

    private fun lastQuestionWasAnswered() {
        val message = getString(R.string.LastQuestionAnsweredMessage)
        finishTestDialog(message)
    }

    private fun showMessage(message: String, title: String) {
        val builder = AlertDialog.Builder(activity as Context?)
        builder.setMessage(message)
            .setCancelable(true)
            .setPositiveButton(getString(R.string.OK)) { _, _ -> }
        // An empty title leaves the dialog untitled; onBtnNextClick passes "".
        if (!title.isEmpty())
            builder.setTitle(title)
        val dialog = builder.create()
        dialog.show()
    }

    private fun onHelpClick() {
        appModule.analytics.logEvent(CustomEvent("cpc_test_b_help"))
        appModule.analytics.logEvent(ScreenViewEvent("cpc_help"))
        HelpDialogFragment.show(
            requireContext(),
            childFragmentManager,
            resources.getStringArray(R.array.CaseStudyHelpLite),
            resources.getStringArray(R.array.CaseStudyHelp),
            resources.getStringArray(R.array.CaseStudyHelpTitles)
        )
    }

    private fun finishTestDialog(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
            .setTitle(getString(R.string.FinishTest))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.FinishTest)) { _, _ -> finishTest() }
            .setNegativeButton(getString(R.string.ContinueTest)) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

    private fun finishTest() {
        appModule.analytics.logEvent(CustomEvent("cpc_test_b_finish"))
        // The presenter finishes before the navigator receives testData, so the results screen
        // gets the finished state.
        presenter.finishTest()
        navigator.showResultsFragment(presenter.testData)
    }

    private fun getCurrentTestFragment(): QuestionTestPageFragment? {
        // Returns null when there is no adapter, when the page is not registered yet, or when it
        // is another fragment type.
        val fragment = pageAdapter?.getRegisteredFragment(binding.pager.currentItem)
        return fragment as? QuestionTestPageFragment
    }

    // QuestionFragmentDataSet

    override fun getQuestion(position: Int): Question? {
        return presenter.getQuestion(position)
    }

    override fun getQuestionResult(position: Int): QuestionResult? {
        return presenter.getQuestionResult(position)
    }

    /**
     * The page fragments call these methods, which delegate straight to the presenter.
     */
    override fun getPreviouslyStatistics(position: Int): Int {
        return presenter.getQuestionPreviouslyResult(position)
    }

    override fun closeQuestionImageFragment() { /* do nothing */
    }

    /**
     * Always true here; a failed TextToSpeech initialisation hides the buttons separately instead.
     */
    override fun isVoiceAvailable() = true

    override fun onQuestionImageClick(imageUri: String) { /* do nothing */
    }

    override fun clickAnswer(answerNumber: Int) {
        // The presenter decides the follow-up, and the result is shown only when the returned
        // actions include SHOW_RESULT.
        val actions = presenter.clickAnswer(answerNumber)
        updateCheckButton()
        pageAdapter?.notifyDataSetChanged()

        if (actions.contains(TestController.Action.SHOW_RESULT)) {
            showQuestionResult()
        }
    }

    override fun getQuestionPosition(question: Question): Int {
        return presenter.getQuestionPosition(question)
    }

    override fun getCount() = presenter.numberOfQuestions

    override fun createPageFragment(position: Int): QuestionPageFragment {
        val fragment: QuestionPageFragment = QuestionTestPageFragment()
        // The page reads its position from the "page" argument, and the nested flag marks it as
        // hosted inside this fragment.
        fragment.arguments = Bundle().apply {
            putInt("page", position)
            putBoolean("isNestedFragment", true)
        }
        return fragment
    }

    override fun onVoiceButtonClick(question: Question, questionResult: QuestionResult) {
        speakQuestion(question, questionResult)
    }

    private fun speakQuestion(question: Question, questionResult: QuestionResult) {
        // Does nothing without an engine. Otherwise voice-over stays on for later questions, and
        // the id returned by VoiceUtil becomes the one onDone waits for.
        if (textToSpeech != null) {
            isVoiceOverOn = true
            currentSpeechId = VoiceUtil.speakQuestion(textToSpeech!!, requireContext(), question, questionResult)
            getCurrentTestFragment()?.setVoicePlaying(true)
        }
    }

    private fun speakExplanation(question: CaseStudyQuestion?) {
        if (question != null) {
            // The question's identifier becomes the utterance id, and QUEUE_FLUSH cuts off any
            // speech in progress. The playing state is set by the onStart callback, not here.
            currentSpeechId = question.identifier
            textToSpeech?.speak(question.hint, TextToSpeech.QUEUE_FLUSH, null, currentSpeechId)
        }
    }

    override fun onVoiceStopButtonClick() {
        // Turns off automatic reading as well as stopping the current speech.
        isVoiceOverOn = false
        textToSpeech?.stop()
        getCurrentTestFragment()?.setVoicePlaying(false)
    }

    companion object {

        fun newInstance(ids: IntArray): CaseStudyTestFragment {
            val fragment = CaseStudyTestFragment()
            fragment.arguments = Bundle().apply {
                // The ids are wrapped in TestData under the key that createPresenter reads.
                putParcelable(caseStudiesDataKey, TestData(ids))
            }
            return fragment
        }
    }
}
