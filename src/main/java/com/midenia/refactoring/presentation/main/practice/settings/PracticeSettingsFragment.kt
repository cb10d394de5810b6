/*
 * Runs the practice-test settings screen as a passive view. It forwards taps on the four
 * question-type rows, the auto-move switch and the question-count spinner to a presenter, and
 * renders what the presenter pushes back: counts, the selected type, spinner options, progress and
 * intro overlays. The presenter is built in createPresenter from the topic ids that newInstance
 * stores in the arguments. When the presenter calls startTest, the fragment trims the questions to
 * the chosen count, opens PracticeTestActivity and raises finishOnResume, so returning to this
 * screen sends the back action.
 */
package com.midenia.refactoring.presentation.main.practice.settings

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.presentation.main.view.intro.IntroView
import com.midenia.refactoring.interactor.practice.settings.model.Type
import com.midenia.theorytest.Injection
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentPracticeSettingsBinding
import com.midenia.theorytest.model.Test
import com.midenia.theorytest.model.TestType
import com.midenia.theorytest.ui.practicetest.PracticeTestActivity
import com.midenia.theorytest.utils.Utils
import java.util.Locale

class PracticeSettingsFragment:
    HeaderFragment<PracticeSettingsContract.Presenter, FragmentPracticeSettingsBinding>(),
    PracticeSettingsContract.View {

    companion object {
        /**
         * Bundle key written by newInstance and read back by createPresenter.
         */
        private const val selectedTopicsKey = "selectedTopicsKey"

        /**
         * Use this instead of the constructor, because createPresenter calls requireArguments,
         * which throws when no arguments were set.
         */
        fun newInstance(selectedTopics: ArrayList<Int>) =
            PracticeSettingsFragment().apply {
                arguments = Bundle().apply { putIntegerArrayList(selectedTopicsKey, selectedTopics) }
            }
    }

    override fun createPresenter(navigator: Navigator): PracticeSettingsContract.Presenter {
        val view = this
        val interactor = Injection.providePracticeSettingsInteractor(context)
        val introInteractor= appModule.introInteractor
        // A missing list becomes an empty one, so the presenter always receives a non-null list.
        val topics = requireArguments().getIntegerArrayList(selectedTopicsKey) ?: arrayListOf()
        val preferences = appModule.preferences
        return PracticeSettingsPresenter(view, navigator, interactor, introInteractor, topics, preferences)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPracticeSettingsBinding =
        FragmentPracticeSettingsBinding.inflate(inflater, container, false)

    /**
     * Key under which finishOnResume is written in onSaveInstanceState and checked in
     * onCreateView.
     */
    private val finishOnResumeKey = "finishOnResume"
    // Set once a test has been started, so coming back closes this screen
    private var finishOnResume: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The saved flag is not copied back into finishOnResume. Instead, a recreated screen that
        // had already started a test sends the back action here, before its view is inflated.
        if (savedInstanceState?.getBoolean(finishOnResumeKey) == true) {
            presenter.onBackButtonClicked()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.showBackButton()
        binding.header.setTitle(getString(R.string.Settings))

        binding.startButton.setOnClickListener {
            presenter.onStartButtonClicked() }

        // Each option has a text row and an icon area that call the same presenter method.
        // setNumberOfAvailableQuestions toggles their clickability in pairs.
        binding.allContainer.setOnClickListener { presenter.onAllClick() }
        binding.allIconContainer.setOnClickListener { presenter.onAllClick() }
        binding.wrongContainer.setOnClickListener { presenter.onWrongClick() }
        binding.wrongIconContainer.setOnClickListener { presenter.onWrongClick() }
        binding.newContainer.setOnClickListener { presenter.onNewClick() }
        binding.newIconContainer.setOnClickListener { presenter.onNewClick() }
        binding.wrongNewContainer.setOnClickListener { presenter.onNewWrongClick() }
        binding.wrongNewIconContainer.setOnClickListener { presenter.onNewWrongClick() }

        // The listener is attached before isChecked is assigned, so the initial assignment writes
        // the stored value back unchanged.
        binding.autoMoveSwitch.setOnCheckedChangeListener { _, value ->
            appModule.appPreferences.autoMove = value }

        binding.autoMoveSwitch.isChecked = appModule.appPreferences.autoMove

        // The spinner reports positions into the filtered list built in setDropDown, not question
        // counts. setSelection there can also reach this listener.
        binding.numberOfQuestions.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                presenter.onDropDownSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Opens the help dialog with the short help text, the full help text and the section titles.
     */
    override fun onActionButtonClicked() {
        HelpDialogFragment.show(requireContext(), childFragmentManager,
            resources.getStringArray(R.array.PracticeHelpLite),
            resources.getStringArray(R.array.PracticeHelp),
            resources.getStringArray(R.array.PracticeHelpTitles)
        )
    }

    override fun onResume() {
        super.onResume()
        // Only true after startTest, so coming back from the test screen closes this one through
        // the presenter.
        if (finishOnResume == true) {
            presenter.onBackButtonClicked()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null flag is saved as false.
        outState.putBoolean(finishOnResumeKey, finishOnResume ?: false)
        super.onSaveInstanceState(outState)
    }

    override fun showIntroQuestionsTypeSelection() {
        // Marks the "all" option before the intro points at the question-type section.
        binding.allIconContainer.performClick()
        IntroView.showIntroView(
            fragment = this,
            targetView = binding.typeOfQuestionsContainer,
            textId = R.string.tutorial_practice_settings_0,
            setTail = false
        ) {
            presenter.onIntroClosed()
        }
    }

    override fun showIntroAutoMove() {
        // Unchecking fires the switch listener, so the stored auto-move preference also becomes
        // false.
        binding.autoMoveSwitch.isChecked = false
        IntroView.showIntroView(
            fragment = this,
            targetView = binding.autoMoveContainer,
            textId = R.string.tutorial_practice_settings_1,
            setTail = false
        ) {
            presenter.onIntroClosed()
        }
    }

    override fun showIntroTestStart() {
        IntroView.showIntroView(
            fragment = this,
            targetView = binding.startButtonContainer,
            textId = R.string.tutorial_practice_settings_2,
            setTail = true
        ) {
            presenter.onIntroClosed()
            // Closing the last intro step also starts the test, through the same listener a real
            // tap on Start uses.
            binding.startButton.performClick() }
    }

    override fun closeIntro() {
        IntroView.closeIntroView(fragment = this)
    }

    override fun setNumberOfAvailableQuestions(
        all: Int, wrong: Int, new: Int, newwrong: Int
    ) {
        // A type is clickable only when it has at least one question, so zero leaves its row and
        // icon inert.
        binding.allContainer.isClickable = all > 0
        binding.allIconContainer.isClickable = all > 0
        binding.wrongContainer.isClickable = wrong > 0
        binding.wrongIconContainer.isClickable = wrong > 0
        binding.newContainer.isClickable = new > 0
        binding.newIconContainer.isClickable = new > 0
        binding.wrongNewContainer.isClickable = newwrong > 0
        binding.wrongNewIconContainer.isClickable = newwrong > 0

        // The count is shown in parentheses after a leading space; 42 gives " (42)", formatted
        // with the default locale's digits.
        binding.allNumber.text = String.format(Locale.getDefault(), " (%d)", all)
        binding.wrongNumber.text = String.format(Locale.getDefault(), " (%d)", wrong)
        binding.newNumber.text = String.format(Locale.getDefault(), " (%d)", new)
        binding.newWrongNumber.text = String.format(Locale.getDefault(), " (%d)", newwrong)

        // Alpha runs 0 to 255: available types are fully opaque, while empty ones are dimmed to
        // 153, about 60 percent.
        binding.allCheckIcon.setAlpha(if (all > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.allNumber, if (all > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.allTitle, if (all > 0) 255 else 153)
        binding.wrongCheckIcon.setAlpha(if (wrong > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.wrongNumber, if (wrong > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.wrongTitle, if (wrong > 0) 255 else 153)
        binding.newCheckIcon.setAlpha(if (new > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.newNumber, if (new > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.newTitle, if (new > 0) 255 else 153)
        binding.wrongNewCheckIcon.setAlpha(if (newwrong > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.newWrongNumber, if (newwrong > 0) 255 else 153)
        Utils.setTextViewAlpha(binding.wrongNewTitle, if (newwrong > 0) 255 else 153)
    }

    /**
     * Emulates a radio group: exactly the icon matching type gets the selected drawable, and the
     * other three get the unselected one.
     */
    override fun setType(type: Type) {
        Utils.setImageResourceFromAttr(binding.allCheckIcon, activity,
            if (type == Type.All) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.wrongCheckIcon, activity,
            if (type == Type.Wrong) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.newCheckIcon, activity,
            if (type == Type.New) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)
        Utils.setImageResourceFromAttr(binding.wrongNewCheckIcon, activity,
            if (type == Type.NewWrong) R.attr.themedRadioButtonSelected else R.attr.themedRadioButtonUnselected)
    }

    /**
     * The first entry always offers every available question, labelled from R.string.All_N. For
     * example, with maxValue 25 the list is [25 labelled "all", 10, 20]: 30 and 50 are dropped
     * because they exceed 25.
     */
    override fun setDropDown(maxValue: Int, selectedPosition: Int) {
        val m = getString(R.string.All_N, maxValue)
        val array = arrayOf(
            DropDownItem(maxValue, m),
            DropDownItem(10, "10"),
            DropDownItem(20, "20"),
            DropDownItem(30, "30"),
            DropDownItem(50, "50")
        )
        // The first entry always survives the filter because its value equals maxValue. With
        // maxValue 20, both it and "20" remain.
        val adapterArray = array.filter { obj -> obj.value <= maxValue }
        val adapter =  DropDownAdapter(requireContext(), adapterArray)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.numberOfQuestions.adapter = adapter
        // A stored position past the end of the shorter list falls back to 0. For example,
        // position 3 with three items becomes 0.
        val finalPosition = if (selectedPosition < adapterArray.size) selectedPosition else 0
        binding.numberOfQuestions.setSelection(finalPosition)
        if (finalPosition != selectedPosition) {
            // Reports the fallback so the presenter's remembered position matches what the spinner
            // shows.
            presenter.onDropDownSelected(finalPosition)
        }
    }

    override fun startTest(questions: List<String>) {
        // Raised before the activity starts, so the onResume that follows the user's return closes
        // this screen.
        finishOnResume = true
        // If nothing is selected or the item is not a DropDownItem, every question is used.
        val selected = binding.numberOfQuestions.selectedItem as? DropDownItem
        val numberOfQuestions = selected?.value

        // take returns the whole list when the count exceeds its size; asking for 50 of 30
        // questions yields 30.
        val questions = if (numberOfQuestions != null) questions.take(numberOfQuestions) else questions

        val test = Test.createTest(activity, TestType.Practice, questions)

        val intent = Intent(activity, PracticeTestActivity::class.java)
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("test", test as Parcelable)
        startActivity(intent)
    }

    override fun setProgressView(isVisible: Boolean) {
        // The progress indicator and the content are never visible together.
        binding.progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.content.visibility = if (isVisible) View.GONE else View.VISIBLE
    }
}
