/*
 * On resume, subscribes to the interactor's coach result stream. Each value, delivered on the main
 * thread, is shown as progress, and the explanation text is refreshed with whether locked topics
 * exist. The subscription is disposed on pause. The start click only asks the view to launch the
 * coach test.
 */
package com.midenia.refactoring.presentation.main.coach

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.interactor.coach.CoachInteractor
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CoachPresenter(
        val view: CoachContract.View,
        navigator: Navigator,
        val coachInteractor: CoachInteractor,
        val accessService: AccessService) : HeaderPresenter(navigator), CoachContract.Presenter {

    /**
     * Null until the first onResume creates a subscription, so onPause disposes it through a safe
     * call.
     */
    private var disposable: Disposable? = null

    override fun onResume() {
        super.onResume()

        disposable = coachInteractor.coachResult().observeOn(AndroidSchedulers.mainThread()).subscribe { new ->
            view.showProgress(new)
            view.showExplanationText(accessService.hasLockedTopics())
        }
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
    }

    override fun onStartButtonClicked() {
        view.startCoachTest()
    }
}
