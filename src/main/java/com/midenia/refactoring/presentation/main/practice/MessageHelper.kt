/*
 * Decides which one-time message, if any, the practice topics screen shows each time it resumes.
 * Shown state and a resume counter are kept as preference flags. onResume tries the candidates in
 * a fixed priority: the help intro on first start, a new-module notice for the LGV app types, a
 * rating prompt, a questions-updated notice, and then progression popups. The first four return at
 * once with true. The progression popups are worked out from statistics and questions through
 * RxJava Singles and shown in a subscribe callback, so onResume returns false for them.
 */
package com.midenia.refactoring.presentation.main.practice

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.intro.IntroRepo
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.mock.MockFragment
import com.midenia.theorytest.R
import io.reactivex.Single

class MessageHelper(
    val view: TopicsContract.View,
    val context: Context,
    val preferences: Preferences,
    val statisticsRepository: StatisticsRepository,
    val questionsRepository: QuestionsRepository,
    val accessService: AccessService,
    val introRepo: IntroRepo,
    val navigator: Navigator,
    val config: Config
) {
    private val IS_FIRST_START_OF_PRACTICE_PAGE = "isFirstStartOfPracticePage"
    private val RATE_MESSAGE_WAS_SHOWED = "rateMessageWasShowed"
    private val PROGRESSION_POPUP_50_WAS_SHOWED = "progressionPopup_50_wasShowed"
    private val PROGRESSION_POPUP_100_WAS_SHOWED = "progressionPopup_100_wasShowed"
    private val PROGRESSION_POPUP_QUARTER_WAS_SHOWED = "progressionPopup_quarter_wasShowed"
    private val PROGRESSION_POPUP_HALF_WAS_SHOWED = "progressionPopup_half_wasShowed"
    private val PROGRESSION_POPUP_3_QUARTERS_WAS_SHOWED = "progressionPopup_3_quarters_wasShowed"
    private val PROGRESSION_POPUP_ALL_WAS_SHOWED = "progressionPopup_all_wasShowed"
    private val DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW = "dutchQuestionsUpdateMessageNeedToShow_V3"
    private val DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW_WAS_CHECKED = "dutchQuestionsUpdateMessageNeedToShowWasChecked_V3"
    private val LGV_CPC_NEW_MESSAGE = "lgvCpcNewMessage"
    private val NUMBER_OF_APP_STARTS = "numberOfAppStarts"

    /**
     * Returns true only when the intro, new-module notice, rating prompt or questions-updated
     * notice was shown. With wantToShowIntro false it only hides the top message and returns
     * false.
     */
    fun onResume(wantToShowIntro: Boolean): Boolean {
        view.hideTopMessage()

        if (wantToShowIntro) {
            val isCignoRelatedApp = config.appType == AppType.Cbr || config.appType == AppType.Caribbean
            // An absent key defaults to true, so a fresh install counts as the first start.
            val isFirstStartOfPracticePage = preferences.booleanValue(IS_FIRST_START_OF_PRACTICE_PAGE, true)
            if (isFirstStartOfPracticePage) {
                // The flag is cleared before the tutorial check, so this branch runs once even
                // when the tutorial is disabled.
                preferences.changeValue(IS_FIRST_START_OF_PRACTICE_PAGE, false)
                // A fresh install is recorded before the help intro returns, so it never sees the
                // questions-updated notice.
                if (isCignoRelatedApp) showDutchQuestionUpdateMessage(true)
                // With the tutorial disabled, the first start falls through to the counter and the
                // checks below in the same call.
                if (context.resources.getBoolean(R.bool.isTutorialEnabled)) {
                    introRepo.setFirstAppOpenIntroPopupWasShowed()
                    navigator.showHelpIntro()
                    return true
                }
            }

            // The value read is the count before this resume. A first start that returns at the
            // intro never increments it, so later resumes read 1, 2, 3 and store 2, 3, 4.
            val numberOfAppStarts = preferences.intValue(NUMBER_OF_APP_STARTS, 1)
            preferences.changeValue(NUMBER_OF_APP_STARTS, numberOfAppStarts + 1)

            // Requiring more than one start keeps this notice off the first counted resume. Its
            // flag is set inside showLgvCpcMessage, so it appears once.
            if ((config.appType == AppType.LgvLite || config.appType == AppType.LgvPlatinum) && numberOfAppStarts > 1 && !preferences.booleanValue(LGV_CPC_NEW_MESSAGE)) {
                showLgvCpcMessage()
                return true
            }

            // Because the LGV notice returns first, on LGV apps the rating prompt can only come on
            // a later resume than the one that showed that notice. CiecaDemo never gets it.
            if (numberOfAppStarts >= 3 && !preferences.booleanValue(RATE_MESSAGE_WAS_SHOWED) && config.appType != AppType.CiecaDemo) {
                showRateMessage()
                return true
            }

            if (isCignoRelatedApp) {
                // On a first start the call in the first-start branch has already fixed the flags,
                // so the argument passed here is ignored.
                if (showDutchQuestionUpdateMessage(isFirstStartOfPracticePage))
                    return true
            }

            // Cbr gets no progression popups. Caribbean still does.
            if (config.appType != AppType.Cbr) {
                // With locked topics the popups use absolute counts of 50 and 100 correct answers.
                // Otherwise they use fractions of the whole question bank.
                if (accessService.hasLockedTopics()) {
                    checkLiteProgressionPopups()

                } else {
                    checkFullProgressionPopups()
                }
            }
        }
        return false
    }

    private fun showLgvCpcMessage() {
        preferences.changeValue(LGV_CPC_NEW_MESSAGE, true)
        view.showLgvCpcNewModule()
    }

    /**
     * The first call ever sets the practice and mock page flags to the inverse of the argument.
     * Existing users therefore see the notice once on each page, and new installs never see it.
     * Returns true only when the practice notice was shown, and clears its flag at that point.
     */
    private fun showDutchQuestionUpdateMessage(isFirstStartOfPracticePage: Boolean): Boolean {
        if (!preferences.booleanValue(DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW_WAS_CHECKED)) {
            preferences.changeValue(DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW_WAS_CHECKED, true)
            preferences.changeValue(DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW, !isFirstStartOfPracticePage)
            preferences.changeValue(MockFragment.DUTCH_QUESTIONS_UPDATE_MOCK_MESSAGE_NEED_TO_SHOW, !isFirstStartOfPracticePage)
        }
        if (preferences.booleanValue(DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW)) {
            preferences.changeValue(DUTCH_QUESTIONS_UPDATE_MESSAGE_NEED_TO_SHOW, false)
            view.showCbrUpdatePractice()
            return true
        }
        return false
    }

    private fun showRateMessage() {
        preferences.changeValue(RATE_MESSAGE_WAS_SHOWED, true)
        view.askAboutEnjoyingApp()
    }


    /**
     * Only positive results are summed, so negative results do not lower the total; results 3, -2
     * and 5 give 8.
     */
    private fun getNumberOfCorrectAnswers(): Single<Int> {
        return statisticsRepository.getResults()
                .map {
                    it.values
                            .map { it.result }
                            .filter { it > 0 }
                            .sum()
                }
    }

    /**
     * Float division: 120 correct out of 400 questions gives 0.3. An empty question list gives
     * Infinity for a non-zero count, which passes every threshold, or NaN for zero, which passes
     * none.
     */
    private fun getPercentOfCorrectAnswers() =
            getNumberOfCorrectAnswers()
                    .flatMap { numberOfCorrectAnswers ->
                        questionsRepository.getQuestions()
                                .map { it.size }
                                .map { numberOfQuestions ->
                                    numberOfCorrectAnswers.toFloat() / numberOfQuestions
                                }
                    }

    private fun checkLiteProgressionPopups() {
        // Errors are only printed. The two checks are independent, so a jump from 40 to 120 shows
        // the 50 popup and then the 100 popup in one callback.
        getNumberOfCorrectAnswers()
                .subscribe({ numberOfCorrectAnswers ->
                    if (!preferences.booleanValue(PROGRESSION_POPUP_50_WAS_SHOWED) && numberOfCorrectAnswers >= 50) {
                        preferences.changeValue(PROGRESSION_POPUP_50_WAS_SHOWED, true)
                        showProgressionPopup(50)
                    }

                    if (!preferences.booleanValue(PROGRESSION_POPUP_100_WAS_SHOWED) && numberOfCorrectAnswers >= 100) {
                        preferences.changeValue(PROGRESSION_POPUP_100_WAS_SHOWED, true)
                        showProgressionPopup(100)
                    }
                }, { it.printStackTrace() })
    }

    private fun showProgressionPopup(number: Int) {
        val message = context.getString(R.string.N_questions_answered_correctly_message, number)
        // Here the rating question goes on a new line, while showProgressionPopupFull appends it
        // with no separator.
        view.showProgressionPopup(message + "\n" + context.getString(R.string.raiting_app_question))
    }

    private fun checkFullProgressionPopups() {
        getPercentOfCorrectAnswers()
                .subscribe({ percentOfCorrectAnswers ->
                    if (!preferences.booleanValue(PROGRESSION_POPUP_QUARTER_WAS_SHOWED) && percentOfCorrectAnswers >= 0.25f) {
                        preferences.changeValue(PROGRESSION_POPUP_QUARTER_WAS_SHOWED, true)
                        val message = context.getString(R.string.Quarter_questions_answered_correctly_message)
                        showProgressionPopupFull(message)
                    }

                    if (!preferences.booleanValue(PROGRESSION_POPUP_HALF_WAS_SHOWED) && percentOfCorrectAnswers >= 0.5f) {
                        preferences.changeValue(PROGRESSION_POPUP_HALF_WAS_SHOWED, true)
                        val message = context.getString(R.string.Half_questions_answered_correctly_message)
                        showProgressionPopupFull(message)
                    }

                    if (!preferences.booleanValue(PROGRESSION_POPUP_3_QUARTERS_WAS_SHOWED) && percentOfCorrectAnswers >= 0.75f) {
                        preferences.changeValue(PROGRESSION_POPUP_3_QUARTERS_WAS_SHOWED, true)
                        val message = context.getString(R.string.Three_quarters_questions_answered_correctly_message)
                        showProgressionPopupFull(message)
                    }

                    if (!preferences.booleanValue(PROGRESSION_POPUP_ALL_WAS_SHOWED) && percentOfCorrectAnswers >= 1.0f) {
                        preferences.changeValue(PROGRESSION_POPUP_ALL_WAS_SHOWED, true)
                        val message = context.getString(R.string.All_questions_answered_correctly_message)
                        showProgressionPopupFull(message)
                    }
                }, { it.printStackTrace() })
    }

    private fun showProgressionPopupFull(message: String) {
        view.showProgressionPopup(message + context.getString(R.string.raiting_app_question))
    }
}
