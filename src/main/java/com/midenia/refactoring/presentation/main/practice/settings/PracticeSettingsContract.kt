package com.midenia.refactoring.presentation.main.practice.settings

import com.midenia.refactoring.interactor.practice.settings.model.Type
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface PracticeSettingsContract {
    /**
     * Логика работы с экраном настроек практики
     */
    interface Presenter : HeaderContract.Presenter {
        /**
         * Click handlers for the question-type choices whose counts arrive through
         * setNumberOfAvailableQuestions.
         */
        fun onAllClick()
        fun onWrongClick()
        fun onNewClick()
        fun onNewWrongClick()

        fun onStartButtonClicked()

        /**
         * Уведомление о выборе элемента в выпадающем списке
         */
        fun onDropDownSelected(position: Int)

        /**
         * Уведомление о закрытии подсказки
         */
        fun onIntroClosed()
    }

    /**
     * Отображение экрана перед тестом
     */
    interface View : HeaderContract.View {

        /**
         * Отображение индикатора загрузки
         */
        fun setProgressView(isVisible: Boolean)

        /**
         * Отображение количества доступных вопросов
         */
        fun setNumberOfAvailableQuestions(all: Int, wrong: Int, new: Int, wrongNew: Int)

        /**
         * Переход на экран теста
         */

        fun startTest(questions: List<String>)

        /**
         * Intro hints on the View side. closeIntro hides them, and the presenter learns of closing
         * through onIntroClosed.
         */
        fun showIntroQuestionsTypeSelection()

        fun showIntroTestStart()

        fun showIntroAutoMove()

        fun closeIntro()

        /**
         * selectedPosition is the same index that onDropDownSelected reports back.
         */
        fun setDropDown(maxValue: Int, selectedPosition: Int)

        fun setType(type: Type)
    }
}
