package com.midenia.refactoring.interactor.coach

import io.reactivex.Single

interface CoachInteractor {
    /**
     * Coach progress in percent.
     */
    fun coachResult(): Single<Int>
}
