package com.midenia.refactoring.interactor.practice.settings

import com.midenia.refactoring.interactor.practice.settings.model.AvailableQuestionsModel
import com.midenia.refactoring.interactor.practice.settings.model.Type
import io.reactivex.Single

interface PracticeSettingsInteractor {
    fun getAvailableQuestions(topics: Set<Int>): Single<AvailableQuestionsModel>

    /**
     * Identifiers of the questions of the chosen type in these topics, in test order.
     */
    fun generateQuestionsForTest(topics: Set<Int>, type: Type): Single<List<String>>
}
