/*
 * Drives the practice settings screen. On resume it asks the interactor for question counts for
 * the selected topics, then passes the counts, the current question type, the drop-down and any
 * pending intro step to the view. The chosen type and the last fetched counts are fields shared
 * with the click handlers, so the drop-down range follows the selected type. The drop-down
 * position is stored in preferences, so it carries over to later presenters. All subscriptions go
 * into one CompositeDisposable that is cleared on pause, so results that arrive after pause are
 * dropped.
 */
package com.midenia.refactoring.presentation.main.practice.settings

import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.interactor.intro.IntroInteractor
import com.midenia.refactoring.interactor.practice.settings.PracticeSettingsInteractor
import com.midenia.refactoring.interactor.practice.settings.model.AvailableQuestionsModel
import com.midenia.refactoring.interactor.practice.settings.model.Type
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PracticeSettingsPresenter(
    val view: PracticeSettingsContract.View,
    navigator: Navigator,
    private val practiceSettingsInteractor: PracticeSettingsInteractor,
    private val introInteractor: IntroInteractor,
    selectedTopics: ArrayList<Int>,
    private val preferences: Preferences,
) : HeaderPresenter(navigator), PracticeSettingsContract.Presenter{
    /**
     * Copying into a set drops duplicate topic ids before they reach the interactor.
     */
    private val topics = setOf(*selectedTopics.toTypedArray())
    private val disposable = CompositeDisposable()

    /**
     * Stays null until the first load succeeds, and setDropDown does nothing while it is null.
     */
    private var availableQuestionModel: AvailableQuestionsModel? = null
    private var type = Type.All
    private val dropDownPositionKey = "dropDownPositionKey"
    /**
     * Read once at construction and defaults to 0 when nothing has been saved.
     */
    private var dropDownPosition = preferences.intValue(dropDownPositionKey, 0)

    override fun onResume() {
        super.onResume()
        view.setProgressView(true)
        disposable += practiceSettingsInteractor.getAvailableQuestions(topics)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model, _ ->
                if (model == null) {
                    view.setProgressView(false)
                    return@subscribe
                }
                availableQuestionModel = model
                view.setProgressView(false)
                view.setNumberOfAvailableQuestions(model.all, model.wrong, model.new, model.wrongNew)
                // Re-applies the type the user picked before the pause, because the field outlives
                // the subscription.
                view.setType(type)
                setDropDown()
                showIntro()
            }
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the pending subscriptions but keeps the container usable, so the next
        // onResume can add to it again.
        disposable.clear()
    }

    override fun onStartButtonClicked() {
        // Uses the type selected at click time, and a failed generation starts nothing.
        disposable += practiceSettingsInteractor.generateQuestionsForTest(topics, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { questions, _ ->
                if (questions != null) view.startTest(questions)
            }
    }

    override fun onAllClick() {
        changeType(Type.All)
    }

    override fun onWrongClick() {
        changeType(Type.Wrong)
    }

    override fun onNewClick() {
        changeType(Type.New)
    }

    override fun onNewWrongClick() {
        changeType(Type.NewWrong)
    }

    private fun changeType(type: Type) {
        this.type = type
        view.setType(type)
        setDropDown()
    }

    /**
     * Sizes the drop-down by the count for the current type; for example, with type Wrong and
     * model.wrong = 12 it calls view.setDropDown(12, dropDownPosition).
     */
    private fun setDropDown(){
        availableQuestionModel?.let{
            view.setDropDown(
                when(type) {
                    Type.All -> availableQuestionModel?.all ?: 0
                    Type.Wrong -> it.wrong
                    Type.New -> it.new
                    Type.NewWrong -> it.wrongNew
                },
                dropDownPosition
            )
        }
    }

    override fun onIntroClosed() {
       // The interactor advances the intro and returns the next item, whose id decides what is
       // shown next.
       handleIntroId(introInteractor.onIntroClosed().introId)
    }

    override fun onDropDownSelected(position: Int) {
        dropDownPosition = position
        // Saved so a presenter created later starts from the same position.
        preferences.changeValue(dropDownPositionKey, position)
    }

    private fun showIntro(){
        val introId = introInteractor.getCurrentIntroItem().introId
        handleIntroId(introId)
    }

    private fun handleIntroId(introId: String) {
        // Any id not listed here closes the intro overlay.
        when (introId) {
            "practiceSettingsQuestionTypeSelection" ->
                view.showIntroQuestionsTypeSelection()
            "practiceSettingsAutoMove" ->
                view.showIntroAutoMove()
            "practiceSettingsTestStart" ->
                view.showIntroTestStart()
            else -> view.closeIntro()
        }
    }
}
