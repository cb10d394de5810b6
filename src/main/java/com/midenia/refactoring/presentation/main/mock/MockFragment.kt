/*
 * Shows the mock test menu. When no mock results are stored, it shows an explanation text.
 * Otherwise it shows one of two result plots, overall or by topic, with buttons to switch between
 * them. A start button launches a mock test. The chosen plot mode is held in isBarPlotDisplayed
 * and mirrored to app preferences, so onResume can restore it, and the two mode buttons act only
 * when they change it. Each time the visible plot changes, setContentHeight waits for the next
 * global layout and then caps the plots container at the height left on screen. Starting a test
 * builds a Test with Mock.create and passes it as a Parcelable extra. When some topics are locked,
 * a warning dialog comes first, and its OK button starts the activity for a result.
 */
package com.midenia.refactoring.presentation.main.mock

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.midenia.caribbean.Island
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.CbrUpdateDialogFragment
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.activity.MainActivity
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.MockMenuFragmentBinding
import com.midenia.theorytest.mock.Mock
import com.midenia.theorytest.model.Test
import com.midenia.theorytest.statistics.Statistics
import com.midenia.theorytest.ui.activities.MockTestActivity
import com.midenia.theorytest.utils.Utils

class MockFragment : HeaderFragment<MockContract.Presenter,
        MockMenuFragmentBinding>(),
    MockContract.View {

    /**
     * True when the by-topic bar plot is the selected mode. It is loaded from preferences in
     * onResume and written back whenever a mode button changes it.
     */
    private var isBarPlotDisplayed: Boolean = false
    /**
     * Guards the one-time sizing inside setContentHeight's layout callback. It is reset to false
     * each time a new sizing pass is requested.
     */
    private var isContentHeightSetup: Boolean = false

    override fun createPresenter(navigator: Navigator): MockContract.Presenter =
        MockPresenter(navigator)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MockMenuFragmentBinding =
        MockMenuFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle(getString(R.string.MockTest))
        binding.btnOverall.setOnClickListener { onBtnOverallClick() }
        binding.btnByTopic.setOnClickListener { onBtnByTopicClick() }
        binding.startButton.setOnClickListener { startMockTest() }
        binding.autoMoveSwitch.setOnCheckedChangeListener { _, isChecked ->
            appModule.appPreferences.autoMoveMock = isChecked
        };
        // The switch is set after its listener is attached, so the listener may fire here and
        // store back the same value it was just given, leaving the preference unchanged.
        binding.autoMoveSwitch.isChecked = appModule.appPreferences.autoMoveMock
        // Tapping the whole row flips the switch, which updates the preference through the
        // listener above.
        binding.autoMove.setOnClickListener {
            binding.autoMoveSwitch.isChecked = !binding.autoMoveSwitch.isChecked
        }
        // Only the Cbr and Caribbean app types can show the one-time question update dialog; every
        // other type skips it.
        when (ConfigImpl.appType) {
            AppType.Cbr, AppType.Caribbean -> showDutchQuestionUpdateMessage()
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The mode is re-read on every resume rather than once at creation, so a value stored
        // elsewhere, such as by startMockTest, takes effect when the screen returns.
        isBarPlotDisplayed = appModule.appPreferences.barPlotDisplayed
        binding.plotBar.updateNumberOfUnlockTopics()
        // With no stored mock results, the plots are hidden and a promo text is shown instead. The
        // bottom bar is made INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        if (Statistics.instance(activity).mockStatistics.size == 0) {
            binding.bottomBar.visibility = View.INVISIBLE
            binding.plotBar.visibility = View.GONE
            binding.plot.visibility = View.GONE
            binding.barPlotTitle.visibility = View.GONE
            binding.mockExplanation.visibility = View.VISIBLE
            // The text depends on the app type. The Caribbean type picks an Aruba-specific string
            // by current island, and ForkFitApp uses an HTML intro. Any other type fills the
            // generic promo with the question count, test time and agency name.
            binding.mockExplanation.text = when (appModule.config.appType) {
                AppType.Caribbean -> if (appModule.appPreferences.currentIsland == Island.aruba) {
                    getString(R.string.mock_text_promo_carib_aruba)
                } else {
                    getString(R.string.mock_text_promo_carib)
                }
                AppType.ForkFitApp -> getString(R.string.mock_intro).fromHtml()
                else -> getString(
                    R.string.mock_text_promo,
                    resources.getInteger(R.integer.number_of_questions_in_mock),
                    getString(R.string.mock_test_time),
                    getString(R.string.driving_agency_name)
                )
            }
            binding.mockExplanation.justifyContent()
            // The container wraps its content here because there is no visible plot to size it
            // against.
            binding.plotsContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            // With results present, the saved mode picks the visible plot, and each plot is given
            // its own plotHeight. After that, setContentHeight caps the container.
            binding.mockExplanation.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            if (isBarPlotDisplayed) {
                showByTopicsPlot()
            } else {
                showOverAllPlot()
            }
            // Both plots get explicit heights, including the one set to GONE, so later mode
            // switches only need to resize the container.
            val barPlotHeight = binding.plotBar.plotHeight
            val mockBarPlotLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                barPlotHeight
            )
            binding.plotBar.layoutParams = mockBarPlotLayoutParams
            val plotHeight = binding.plot.plotHeight
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                plotHeight
            )
            binding.plot.layoutParams = layoutParams
            setContentHeight()
        }
    }

    override fun onActionButtonClicked() {
        // Only on the Caribbean app type with Aruba as the current island do both help text arrays
        // switch to their Aruba variants; the titles array is always the same.
        val isAruba =
            appModule.config.appType == AppType.Caribbean && appModule.appPreferences.currentIsland == Island.aruba
        HelpDialogFragment.show(
            requireContext(), childFragmentManager,
            resources.getStringArray(if (isAruba) R.array.MockHelpLite_Aruba else R.array.MockHelpLite),
            resources.getStringArray(if (isAruba) R.array.MockHelp_Aruba else R.array.MockHelp),
            resources.getStringArray(R.array.MockHelpTitles)
        )
    }

    /**
     * Does nothing when the overall plot is already selected. Otherwise it saves the mode, swaps
     * the visible plots and re-sizes the container for the new plot's height.
     */
    private fun onBtnOverallClick() {
        if (isBarPlotDisplayed) {
            isBarPlotDisplayed = false
            appModule.appPreferences.barPlotDisplayed = isBarPlotDisplayed
            showOverAllPlot()
            setContentHeight()
        }
    }

    /**
     * Mirror of onBtnOverallClick for the by-topic mode, acting only on an actual change.
     */
    private fun onBtnByTopicClick() {
        if (!isBarPlotDisplayed) {
            isBarPlotDisplayed = true
            appModule.appPreferences.barPlotDisplayed = isBarPlotDisplayed
            showByTopicsPlot()
            setContentHeight()
        }
    }

    private fun showByTopicsPlot() {
        // The info message appears only the first time the by-topic plot is shown. The flag is
        // stored before the dialog opens, so the message does not come back even if the dialog is
        // dismissed without pressing OK.
        if (!appModule.appPreferences.isMockByTopicStatisticsInfoShowed()) {
            appModule.appPreferences.mockByTopicStatisticsInfoShowed()
            val text = getString(
                when (ConfigImpl.appType) {
                    AppType.ForkFitApp -> R.string.mock_topic_results
                    else -> R.string.MockByTopicStatisticsInfoMessage
                }
            )
            // The empty title makes showMessage skip setTitle, so the dialog shows only the
            // message and the OK button.
            showMessage("", text, getString(R.string.OK))
        }
        binding.plotBar.visibility = View.VISIBLE
        binding.plot.visibility = View.GONE
        binding.barPlotTitle.visibility = View.VISIBLE
        // Colours come from theme attributes, and the active mode's button gets the selected
        // colour.
        binding.btnOverall.setTextColor(Utils.getColor(activity, R.attr.results_mode_button_text_color))
        binding.btnByTopic.setTextColor(Utils.getColor(activity, R.attr.results_mode_button_selected_text_color))
    }

    private fun showOverAllPlot() {
        binding.plotBar.visibility = View.GONE
        binding.plot.visibility = View.VISIBLE
        binding.barPlotTitle.visibility = View.GONE
        binding.btnOverall.setTextColor(Utils.getColor(activity, R.attr.results_mode_button_selected_text_color))
        binding.btnByTopic.setTextColor(Utils.getColor(activity, R.attr.results_mode_button_text_color))
    }

    /**
     * Sizing is deferred to the next global layout so that the heights of root and
     * autoMoveContainer are measured values rather than zero.
     */
    private fun setContentHeight() {
        isContentHeightSetup = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            // The listener removes itself on its first call, and the flag below also ensures that
            // one request produces at most one sizing.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!isContentHeightSetup) {
                isContentHeightSetup = true
                // Height left for the plots after the toolbar, bottom bar, start button and other fixed parts
                val freeHeight = binding.root.height - (
                        resources.getDimensionPixelSize(R.dimen.toolbar_height) +
                                resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height) +
                                resources.getDimensionPixelSize(R.dimen.start_button_height) +
                                resources.getDimensionPixelSize(R.dimen.mock_menu_vertical_padding) * 2 +
                                binding.autoMoveContainer.height +
                                resources.getDimensionPixelSize(R.dimen.mock_plots_top_margin)
                        )
                val plotHeight: Int = if (isBarPlotDisplayed) {
                    binding.plotBar.plotHeight
                } else {
                    binding.plot.plotHeight
                }
                // The container takes the smaller of the plot height and the free height. For
                // example, 900 px free with a 1200 px plot gives 900, while a 600 px plot keeps
                // 600.
                val containerHeight = if (plotHeight > freeHeight) {
                    freeHeight
                } else {
                    plotHeight
                }
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    containerHeight
                )
                binding.plotsContainer.layoutParams = layoutParams
            }
            }
        })
    }

    private fun startMockTest() {
        // Mock.create builds the test from the config, access service, preferences and questions
        // repository. The result is cast to Parcelable so it can travel as the "test" extra.
        val test: Test = Mock.create(
            activity,
            appModule.config,
            appModule.accessService,
            appModule.appPreferences,
            appModule.questionsRepository
        )
        val intent = Intent(
            activity,
            MockTestActivity::class.java
        )
        intent.putExtra("test", test as Parcelable)
        // Stores the by-topic mode before launching, so the onResume that runs after the test
        // shows the topic plot.
        appModule.appPreferences.barPlotDisplayed = true
        // With locked topics, the test starts only from the dialog's OK button. The message is
        // picked first by the is_dutch_mock flag, then for ForkFitApp, and otherwise falls back to
        // a general warning.
        if (appModule.accessService.hasLockedTopics()) {
            AlertDialog.Builder(activity)
                .setMessage(
                    getString(
                        when {
                            resources.getBoolean(R.bool.is_dutch_mock) -> R.string.Dutch_mock_start_message_if_hazard_locked
                            ConfigImpl.appType == AppType.ForkFitApp -> R.string.lite_app_contains
                            else -> R.string.mock_test_questions_warn
                        }
                    ).fromHtml()
                )
                .setPositiveButton(
                    R.string.OK
                ) { _, _ -> startActivityForResult(intent, MainActivity.REQUEST_CODE) }.create()
                .show()
        } else {
            // Nothing is locked, so the test starts at once without a warning.
            startActivityForResult(intent, MainActivity.REQUEST_CODE)
        }
    }

    /**
     * Shows a one-shot dialog. The stored flag is cleared before the dialog is shown, so each time
     * the flag is true the dialog appears once.
     */
    private fun showDutchQuestionUpdateMessage() {
        val preferences = appModule.preferences
        val questionsUpdateMockMessageNeedToShowKey = DUTCH_QUESTIONS_UPDATE_MOCK_MESSAGE_NEED_TO_SHOW
        if (preferences.booleanValue(questionsUpdateMockMessageNeedToShowKey)) {
            preferences.changeValue(questionsUpdateMockMessageNeedToShowKey, false)
            CbrUpdateDialogFragment.show(
                childFragmentManager,
                getString(R.string.dutch_questions_update_message_mock_test)
            )
        }
    }

    private fun showMessage(title: String, message: String, button: String) {
        // The positive button has an empty handler, so pressing it only closes the dialog.
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
            .setPositiveButton(button) { _, _ -> }
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.create().show()
    }

    companion object {
        /**
         * Preference key for the update dialog flag. Changing this string makes the flag be read
         * and written under a different key.
         */
        val DUTCH_QUESTIONS_UPDATE_MOCK_MESSAGE_NEED_TO_SHOW =
            "dutchQuestionsUpdateMockMessageNeedToShow_V3"

        fun newInstance(): MockFragment {
            return MockFragment()
        }
    }
}
