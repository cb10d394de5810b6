/*
 * Runs a video case study test: a ViewPager of question pages sits beside a video player drawn on
 * a SurfaceView, a slide-in scenario panel and a text-to-speech voice-over. The presenter owns the
 * test state, such as the current index, the checked and flagged flags and the scrolling lock, and
 * the fragment copies that state into the UI. When the page changes, the pager listener calls
 * setCurrentQuestion. That method syncs the presenter, swaps the video if it differs, refreshes
 * the header, buttons and flag, and speaks the question. The adapter builds each page through the
 * QuestionFragmentDataSet callbacks, which pass straight to the presenter.
 */
package com.midenia.refactoring.presentation.test.case_study.video

import android.app.AlertDialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.midenia.refactoring.data.case_studies.videos.VideosCaseStudyQuestion
import com.midenia.refactoring.presentation.base.BaseFragmentImpl
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.test.case_study.CaseStudyTestNavigator
import com.midenia.refactoring.presentation.test.case_study.TestData
import com.midenia.refactoring.presentation.test.case_study.simple.BehaviourListener
import com.midenia.refactoring.presentation.test.voice.VoiceUtil
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.R
import com.midenia.theorytest.TestController
import com.midenia.theorytest.databinding.VideoCaseStudyTestFragmentBinding
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.ui.adapters.QuestionPageAdapter
import com.midenia.theorytest.ui.fragments.QuestionPageFragment
import com.midenia.theorytest.ui.fragments.QuestionTestPageFragment
import com.midenia.theorytest.utils.Utils
import java.util.Locale

class VideoCaseStudyTestFragment : BaseFragmentImpl<VideoCaseStudyContract.Presenter, VideoCaseStudyTestFragmentBinding>(),
	VideoCaseStudyContract.View,
	QuestionPageFragment.QuestionFragmentDataSet {

	/**
	 * Assigned in onViewCreated; setCurrentQuestion reads it, so initTest must not run before the
	 * view exists.
	 */
	private lateinit var behaviour: CaseStudyVideoBehaviour
	/**
	 * Name of the asset now loaded in mediaPlayer; questions that share a video are compared
	 * against it so the video is not reloaded or restarted.
	 */
	private var currentVideoName: String? = null
	/**
	 * Set true by speakQuestion and false by onVoiceStopButtonClick; while it is true, each
	 * question change reads the new question aloud.
	 */
	private var isVoiceOverOn = false
	private var pageAdapter: QuestionPageAdapter? = null
	private var textToSpeech: TextToSpeech? = null
	/**
	 * A single player serves the whole fragment lifetime: it is reset for each video and released
	 * in onDestroy.
	 */
	private val mediaPlayer = MediaPlayer()
	/**
	 * Videos already shown; the scenario panel opens on its own only the first time a video
	 * appears.
	 */
	private val showedVideos: MutableSet<String> = mutableSetOf()
	/**
	 * Utterance id of the latest speech, matched in onDone so that an older utterance ending does
	 * not clear the indicator of a newer one.
	 */
	private var currentSpeechId: String = ""

	val navigator: CaseStudyTestNavigator
		get() = activity as CaseStudyTestNavigator

	/**
	 * DRAGGING takes the scrolling lock, SETTLING or IDLE checks whether the page changed, and
	 * IDLE releases the lock. Example: a swipe from page 2 to 3 gives DRAGGING (lock), then
	 * SETTLING with currentItem 3 against index 2, so setCurrentQuestion runs, then IDLE (unlock)
	 * with the indices now equal.
	 */
	private val onPageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
		override fun onPageScrollStateChanged(state: Int) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				// when scrolling was tapped - block scroll action
				presenter.setQuestionScrolling(true)
			}
			// The question updates as soon as the pager starts snapping to a new page; the
			// scroll ends at IDLE.
			if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
				// scrolling ended - unblock scroll action
				if (state == ViewPager.SCROLL_STATE_IDLE)
					presenter.setQuestionScrolling(false)
				// if the page changed, the current question changed too - update flag and video
				if (binding.pager.currentItem != presenter.currentQuestionIndex) {
					setCurrentQuestion()
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		//Text to speech
		val currentLanguage = LocalizationUtil.currentLanguage(requireContext())
		// Initialisation completes asynchronously. The app language "nl" selects Dutch and any
		// other value selects UK English; on failure the voice buttons on the current page are
		// hidden.
		textToSpeech = TextToSpeech(requireContext()) { status ->
			if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
				if (currentLanguage == "nl") {
					textToSpeech?.language = Locale("nl")
				} else {
					textToSpeech?.language = Locale.UK
				}
			} else {
				// some errors
				getCurrentTestFragment().hideVoiceButtons()
			}
		}

		// Progress callbacks drive the playing indicator on whichever page is current at that
		// moment.
		textToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
			override fun onStart(s: String) {
				getCurrentTestFragment().setVoicePlaying(true)
			}

			override fun onDone(s: String) {
				if (currentSpeechId == s) {
					getCurrentTestFragment().setVoicePlaying(false)
				}
			}

			@Deprecated("Deprecated in Java")
			override fun onError(s: String) {
				getCurrentTestFragment().setVoicePlaying(false)
			}

			override fun onError(s: String, i: Int) {
				getCurrentTestFragment().setVoicePlaying(false)
			}
		})
	}

	/**
	 * Test data is taken from the saved state first, otherwise from the arguments written by
	 * newInstance; one of the two must contain it or the non-null assertion throws.
	 */
	override fun createPresenter(savedInstanceState: Bundle?): VideoCaseStudyContract.Presenter =
		VideoCaseStudyTestPresenter(
			view = this,
			videoCaseStudiesRepo = appModule(requireContext()).videoCaseStudiesRepo,
			caseStudiesStatistics = appModule(requireContext()).caseStudiesStatistics,
			testData = savedInstanceState?.getParcelable(caseStudiesDataKey) ?: requireArguments().getParcelable(caseStudiesDataKey)!!
		)

	override fun inflateBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): VideoCaseStudyTestFragmentBinding {
		return VideoCaseStudyTestFragmentBinding.inflate(inflater, container, false)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Stored under the same key createPresenter reads, so a recreated fragment resumes the
		// same test.
		outState.putParcelable(caseStudiesDataKey, presenter.testData)
		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)


		//Actions on control buttons
		binding.prevButton.setOnClickListener { onBtnPrevClick() }
		binding.nextButton.setOnClickListener { onBtnNextClick() }
		binding.answerButton.setOnClickListener { onAnswerClick() }
		binding.finishButton.setOnClickListener { finishTest() }
		binding.helpButton.setOnClickListener { onHelpClick() }
		binding.flaggedButton.setOnClickListener {
			presenter.changeFlagged()
			setFlaggedView()
		}

		// The player gets its display only once the surface exists.
		binding.playerView.holder.addCallback(object : SurfaceHolder.Callback {
			override fun surfaceCreated(holder: SurfaceHolder) {
				mediaPlayer.setDisplay(holder)
			}

			override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
			override fun surfaceDestroyed(holder: SurfaceHolder) {}
		})
		binding.seekBar.player = mediaPlayer
		// The panel's visibility drives playback: showing it resumes the video and hiding it
		// pauses it.
		behaviour = CaseStudyVideoBehaviour(
			requireContext(),
			binding.scenarioContainer,
			binding.videoContainer,
			binding.scenarioTab,
			binding.arrowUp,
			binding.arrowDown,
			object : BehaviourListener {
				override fun onShow() {
					resumeVideo()
				}

				override fun onHide() {
					pauseVideo()
				}
			}
		)
		// Forwarded on every layout pass of the video container.
		binding.videoContainer.viewTreeObserver.addOnGlobalLayoutListener {
			behaviour.onGlobalLayout()
		}
		binding.btnPlayPause.setOnClickListener {
			if (mediaPlayer.isPlaying) {
				pauseVideo()
			} else {
				resumeVideo()
			}
		}
		binding.btnCancel.setOnClickListener { behaviour.hide() }
		mediaPlayer.setOnCompletionListener { pauseVideo() }
		// Maps the touch x position proportionally onto the duration and consumes every touch
		// event. Example: width 400, duration 60000 ms, x 100 gives 100*60000/400 = 15000 ms.
		binding.seekBar.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
			val newPosition = (motionEvent.x * mediaPlayer.duration / binding.seekBar.width).toInt()
			mediaPlayer.seekTo(newPosition)
			true
		}
		// Playback starts once the player reports it is prepared.
		mediaPlayer.setOnPreparedListener { it.start() }
	}

	override fun onDestroy() {
		super.onDestroy()
		// The player and the speech engine are released here and are not used after this.
		mediaPlayer.release()
		textToSpeech?.stop()
		textToSpeech?.shutdown()
	}

	/**
	 * Removing the listener first stops a second initTest call from registering it twice.
	 * setCurrentQuestion is called directly so the starting page gets its video and header without
	 * waiting for a scroll.
	 */
	override fun initTest() {
		pageAdapter = QuestionPageAdapter(childFragmentManager, this)
		binding.pager.adapter = pageAdapter
		binding.pager.removeOnPageChangeListener(onPageChangeListener)
		binding.pager.addOnPageChangeListener(onPageChangeListener)
		binding.pager.currentItem = presenter.currentQuestionIndex
		setCurrentQuestion()
		binding.loading.visibility = View.GONE
		binding.mainView.visibility = View.VISIBLE
	}

	/**
	 * The icon switches to "play" even when nothing is playing, so the button always matches the
	 * paused state.
	 */
	private fun pauseVideo() {
		binding.imgPausePlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play_circle_outline_white_36dp, context?.theme))
		if (!mediaPlayer.isPlaying) {
			return
		}
		mediaPlayer.pause()
	}

	private fun resumeVideo() {
		binding.imgPausePlay.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_circle_outline_white_36dp, context?.theme))
		if (mediaPlayer.isPlaying) {
			return
		}
		mediaPlayer.start()
	}

	/**
	 * Opens "<name>.mp4" from assets, resets the player, sets the source by offset and length,
	 * closes the descriptor and prepares synchronously; a missing asset throws.
	 */
	private fun setVideo(fileName: String) {
		currentVideoName = fileName
		val afd = requireContext().assets.openFd("$fileName.mp4")
		mediaPlayer.reset()
		mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
		afd.close()
		mediaPlayer.prepare()
	}

	/**
	 * The presenter must learn the new index first, because everything after this reads its
	 * current question and result.
	 */
	private fun setCurrentQuestion() {
		val currentItem = binding.pager.currentItem
		presenter.setCurrentQuestion(currentItem)
		pageAdapter?.notifyDataSetChanged()
		val videoName = presenter.getVideoName(currentItem)
		// A null name means the question has no video, and the same name keeps the current
		// playback running.
		if (videoName != null && videoName != currentVideoName) {
			setVideo(videoName)
			// An open panel resumes at once. A closed panel is shown only for an unseen video, and
			// showing it resumes through onShow.
			if (behaviour.isVisible()) {
				resumeVideo()
			} else if (!showedVideos.contains(videoName)) {
				behaviour.show()
			}
			showedVideos.add(videoName)
		}

		setHeader()
		updateCheckButton()
		updateNavigationButtonsState()
		setFlaggedView()

		//voice over
		val question = presenter.currentQuestion
		val questionResult: QuestionResult? = presenter.currentQuestionResult
		if (isVoiceOverOn) {
			//read new question
			speakQuestion(question!!, questionResult!!)
		}
		(pageAdapter?.getRegisteredFragment(presenter.positionOfScrollingQuestion) as QuestionTestPageFragment?)?.clearResult()
	}

	/**
	 * The lock is set before the smooth scroll so that rapid taps cannot skip pages while one is
	 * in flight.
	 */
	private fun onBtnPrevClick() {
		if (binding.pager.currentItem > 0 && !presenter.isQuestionScrolling) {
			presenter.setQuestionScrolling(true)
			binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
		}
	}

	/**
	 * On the last question this opens the finish dialog instead of moving on.
	 */
	private fun onBtnNextClick() {
		if (presenter.isLastQuestion) {
			//if answered was pressed for last question, app know that last question was answered
			lastQuestionWasAnswered()
			return
		}
		val itemCount = pageAdapter?.count ?: 0
		if (binding.pager.currentItem + 1 < itemCount && !presenter.isQuestionScrolling) {
			presenter.setQuestionScrolling(true)
			binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
		}
	}

	/**
	 * The first press checks the answer; later presses show the hint and, with voice-over on, read
	 * it aloud.
	 */
	private fun onAnswerClick() {
		if (!presenter.isQuestionChecked) { // answer was not clicked
			presenter.checkQuestion()
			showQuestionResult()
		} else {
			// show information about answer
			val question = presenter.currentCaseStudyQuestion
			if (question != null) {
				showMessage(question.hint, "")
				if (isVoiceOverOn) {
					speakExplanation(presenter.currentCaseStudyQuestion)
				}
			}
		}
	}

	private fun showQuestionResult() {
		getCurrentTestFragment().setResult()
		pageAdapter?.notifyDataSetChanged()
		updateCheckButton()
		updateNavigationButtonsState()
	}

	private fun setHeader() {
		presenter.currentCaseStudyQuestion?.let {
			// Both ids are zero-based and shown plus one; caseStudyId 0 with id 2 shows as 1 and
			// 3.
			val header = getString(R.string.Video_case_study_question_header, it.caseStudyId + 1, it.id + 1)
			binding.headerText.text = header
		}
	}

	private fun updateCheckButton() {
		binding.answerButton.text = getString(
			if (presenter.isQuestionChecked)
				R.string.Explain
			else
				R.string.Answer
		)
	}

	private fun updateNavigationButtonsState() {
		val currentQuestionIndex = presenter.currentQuestionIndex
		// On the first question the previous button is disabled and its icon dimmed to 0.4 alpha.
		binding.prevButton.isEnabled = currentQuestionIndex != 0
		binding.prevButtonIcon.alpha = if (currentQuestionIndex != 0) 1f else 0.4f
	}

	private fun setFlaggedView() {
		val result = presenter.currentQuestionResult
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

	/**
	 * An empty title leaves the dialog untitled; onAnswerClick always passes "".
	 */
	private fun showMessage(message: String, title: String) {
		val builder = AlertDialog.Builder(activity)
		builder
				.setMessage(message)
				.setCancelable(true)
				.setPositiveButton(getString(R.string.OK)) { _, _ -> }
		if (!title.isEmpty()) {
			builder.setTitle(title)
		}
		val alert = builder.create()
		alert.show()
	}

	private fun onHelpClick() {
		HelpDialogFragment.show(
				requireContext(),
				childFragmentManager,
				resources.getStringArray(R.array.VideoCaseStudyHelp_lite),
				resources.getStringArray(R.array.VideoCaseStudyHelp),
				resources.getStringArray(R.array.VideoCaseStudyHelp_Titles))
	}

	// asks the user whether to finish the test
	private fun finishTestDialog(message: String) {
		// The positive button finishes the test and the negative one only dismisses the dialog.
		val builder = AlertDialog.Builder(context)
		builder
				.setMessage(message)
				.setTitle(getString(R.string.FinishTest))
				.setCancelable(true)
				.setPositiveButton(
						getString(R.string.FinishTest)
				) { _: DialogInterface?, i: Int -> finishTest() }
				.setNegativeButton(
						getString(R.string.ContinueTest)
				) { _: DialogInterface?, i: Int -> }
		val dialog = builder.create()
		dialog.show()
	}

	/**
	 * The presenter finalises the test before the results screen receives its data.
	 */
	private fun finishTest() {
		presenter.finishTest()
		navigator.showResultsFragment(presenter.testData)
	}

	/**
	 * The cast is non-null, so this throws if the adapter is null or the current page is not
	 * registered yet.
	 */
	private fun getCurrentTestFragment(): QuestionTestPageFragment {
		return pageAdapter?.getRegisteredFragment(binding.pager.currentItem) as QuestionTestPageFragment
	}

	override fun getQuestion(position: Int): Question? =
		presenter.getQuestion(position)


	override fun getQuestionResult(position: Int): QuestionResult? =
		presenter.getQuestionResult(position)

	override fun getPreviouslyStatistics(position: Int): Int =
		presenter.getQuestionPreviouslyResult(position)

	/**
	 * The presenter returns the actions an answer triggers; SHOW_RESULT reveals the result
	 * immediately.
	 */
	override fun clickAnswer(answerNumber: Int) {
		val actions: Set<TestController.Action> = presenter.clickAnswer(answerNumber)
		updateCheckButton()
		pageAdapter?.notifyDataSetChanged()
		if (actions.contains(TestController.Action.SHOW_RESULT)) {
			showQuestionResult()
		}
	}

	override fun getQuestionPosition(question: Question): Int =
		presenter.getQuestionPosition(question)

	override fun getCount(): Int =
		presenter.numberOfQuestions

	/**
	 * Each page learns its position and that it is nested inside this fragment.
	 */
	override fun createPageFragment(position: Int): QuestionPageFragment =
		QuestionTestPageFragment().apply {
			arguments = Bundle().apply {
				putInt("page", position)
				putBoolean("isNestedFragment", true)
			}
		}

	override fun onQuestionImageClick(imageUri: String) {

	}

	override fun closeQuestionImageFragment() {

	}

	// voice over
	override fun onVoiceButtonClick(question: Question, questionResult: QuestionResult) {
		speakQuestion(question, questionResult)
	}

	/**
	 * VoiceUtil returns the utterance id, which is kept for the onDone match; the indicator is set
	 * at once rather than waiting for onStart.
	 */
	private fun speakQuestion(question: Question, questionResult: QuestionResult) {
		if (textToSpeech != null) {
			isVoiceOverOn = true
			currentSpeechId = VoiceUtil.speakQuestion(
					textToSpeech!!,
					requireContext(),
					question,
					questionResult
			)
			getCurrentTestFragment().setVoicePlaying(true)
		}
	}

	/**
	 * The question's identifier serves as the utterance id, and QUEUE_FLUSH cuts off any speech in
	 * progress.
	 */
	private fun speakExplanation(questionVideos: VideosCaseStudyQuestion?) {
		if (questionVideos != null) {
			currentSpeechId = questionVideos.identifier
			textToSpeech?.speak(questionVideos.hint, TextToSpeech.QUEUE_FLUSH, null, currentSpeechId)
		}
	}

	/**
	 * Also turns off automatic reading on later question changes.
	 */
	override fun onVoiceStopButtonClick() {
		isVoiceOverOn = false
		textToSpeech?.stop()
		getCurrentTestFragment().setVoicePlaying(false)
	}

	override fun isVoiceAvailable() = true

	companion object {

		private const val caseStudiesDataKey = "caseStudiesDataKey"

		/**
		 * Wraps the ids in TestData under the key that createPresenter reads.
		 */
		fun newInstance(ids: IntArray): VideoCaseStudyTestFragment {
			val args = Bundle()
			args.putParcelable(caseStudiesDataKey, TestData(ids))
			val fragment = VideoCaseStudyTestFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
