/*
 * Hosts the question search screen and forwards its input to a SearchPresenter. Edits in the
 * search field, taps on list rows and presses of the four filter buttons go straight to the
 * presenter. The presenter answers through the three view methods here: it fills the list,
 * recolours the buttons or launches the result activity. onViewCreated must finish wiring
 * listeners before it asks for the first search at its end.
 */
package com.midenia.refactoring.presentation.main.search

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.SearchMenuFragmentPhoneBinding
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.Test
import com.midenia.theorytest.model.TestType
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.statistics.Statistics
import com.midenia.theorytest.ui.activities.ResultQuestionActivity
import com.midenia.theorytest.ui.adapters.ResultSearchListAdapter
import com.midenia.theorytest.utils.AndroidUtils
import com.midenia.theorytest.utils.Utils

class SearchFragment : HeaderFragment<SearchContract.Presenter, SearchMenuFragmentPhoneBinding>(),
    SearchContract.View {
    companion object {
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    /**
     * Builds the presenter from repositories held by appModule. requireContext() means this only
     * works while the fragment is attached.
     */
    override fun createPresenter(navigator: Navigator): SearchContract.Presenter {
        return SearchPresenter(view = this,
                               context = requireContext(),
                               navigator = navigator,
                               questionsRepository = appModule.questionsRepository,
                               statisticsService = appModule.statisticsService,
                               testRepository = appModule.testRepository)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchMenuFragmentPhoneBinding {
        return SearchMenuFragmentPhoneBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Search))
        binding.header.hideActionButton()
        binding.searchField.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Fires on every keystroke, so each edit starts a fresh search in the presenter
                // instead of waiting for a submit action.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onSearchTextChanged(s.toString())
                }
            }
        )
        // The IME search action only hides the keyboard and consumes the event, because results
        // already update as the text changes. Returning false for other actions keeps their
        // default handling.
        binding.searchField.setOnEditorActionListener(
            { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AndroidUtils.hideKeyboard(requireContext())
                    true
                } else {
                    false
                }
            }
        )
        // The footer added below also counts as a row. A tap on it gives a position equal to the
        // result count, and the presenter's bounds check ignores it.
        binding.questionsList.setOnItemClickListener { _, _, position, _ -> presenter.onQuestionClick(position) }
        // Inflating with the list as parent but not attaching gives the footer non-null layout
        // params, which the next lines resize to test_bottom_bar_height so the list ends with that
        // much empty space.
        val footerView = LayoutInflater.from(context).inflate(R.layout.empty_footer, binding.questionsList, false)
        val params = footerView.layoutParams
        params.height = resources.getDimensionPixelSize(R.dimen.test_bottom_bar_height)
        footerView.layoutParams = params
        binding.questionsList.addFooterView(footerView)
        binding.btnAll.setOnClickListener { presenter.onButtonAllClick() }
        binding.btnCorrect.setOnClickListener { presenter.onButtonCorrectClick() }
        binding.btnWrong.setOnClickListener { presenter.onButtonWrongClick() }
        binding.btnFlagged.setOnClickListener { presenter.onButtonFlaggedClick() }

        // Runs an initial search with whatever text the field already holds, so the list is filled
        // on first display, unfiltered when the field is empty.
        presenter.onSearchTextChanged(binding.searchField.text.toString())
    }

    /**
     * An empty result only hides the list and leaves the previous adapter attached. A non-empty
     * result gets a new adapter each time.
     */
    override fun showSearchResults(questions: List<Question>) {
        if (questions.isEmpty()) {
            binding.questionsList.visibility = View.GONE
        } else {
            questions.forEach {
                // Copies each question's stored result from Statistics onto the question before
                // the adapter reads it.
                it.previouslyResult = Statistics.instance(context).getQuestionResult(it.identifier)
            }
            binding.questionsList.visibility = View.VISIBLE
            val language = LocalizationUtil.currentLanguage(requireContext())
            val topicNames = QuestionsSource.instance(context).getTopicNames(language)
            val adapter = ResultSearchListAdapter(context, questions, 0, topicNames)
            binding.questionsList.adapter = adapter
        }
    }

    /**
     * Resets all four buttons to the default colour first, so only the newly chosen one stays
     * highlighted. Unattempted has no button and leaves all four in the default colour.
     */
    override fun setButtonQuestionResultTypeState(questionResultType: QuestionResultType) {
        val defaultColor = Utils.getColor(activity, R.attr.results_mode_button_text_color)
        val selectedColor = Utils.getColor(activity, R.attr.results_mode_button_selected_text_color)

        binding.btnAll.setTextColor(defaultColor)
        binding.btnCorrect.setTextColor(defaultColor)
        binding.btnWrong.setTextColor(defaultColor)
        binding.btnFlagged.setTextColor(defaultColor)
        when (questionResultType) {
            All -> binding.btnAll.setTextColor(selectedColor)
            Correct -> binding.btnCorrect.setTextColor(selectedColor)
            Wrong -> binding.btnWrong.setTextColor(selectedColor)
            Flagged -> binding.btnFlagged.setTextColor(selectedColor)
            Unattempted -> Unit
        }
    }

    /**
     * Wraps the tapped list in a Search-type Test built from the questions' global ids, so the
     * result activity can page through the same results, starting at the tapped index.
     */
    override fun showQuestionsResults(questions: List<Question>, position: Int) {
        val intent = Intent(activity, ResultQuestionActivity::class.java)
        val test = Test.create(activity,
                               TestType.Search,
                               questions.map { it.globalId })
        test.currentQuestion = position
        intent.putExtra("test", test as Parcelable)

        // Marks every question result as answered before the activity starts.
        test.questionResults.forEach {
            it.isAnswered = true
        }

        startActivity(intent)
    }
}
