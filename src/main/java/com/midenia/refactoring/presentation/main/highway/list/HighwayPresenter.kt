/*
 * Presenter for the paragraph list. On each resume it subscribes to the interactor's paragraphs,
 * maps them to ParagraphModel and hands the list to the view. On pause it disposes that
 * subscription. For the HighwayCode app type it also counts resumes and asks the view for a rate
 * prompt at set counts.
 */
package com.midenia.refactoring.presentation.main.highway.list

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.highway.model.Paragraph
import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.interactor.highway.HighwayInteractor
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.presentation.main.highway.list.model.ParagraphModel
import io.reactivex.disposables.CompositeDisposable

class HighwayPresenter(
        val view: HighwayContract.View,
        navigator: Navigator,
        val interactor: HighwayInteractor,
        val config: Config,
        val preferences: AppPreferences
) : HeaderPresenter(navigator), HighwayContract.Presenter {

    /**
     * The counts, after incrementing, at which the rate prompt appears: the 5th, 10th and 20th
     * counted resume, if no rating is recorded.
     */
    private val numberOfAppStartsForRateMessage = setOf(5, 10, 20)

    private var disposable = CompositeDisposable()

    override fun onResume() {
        // A fresh CompositeDisposable is needed because the one disposed in onPause would dispose
        // anything added to it later.
        disposable = CompositeDisposable()
        disposable.add(
                interactor.paragraphs()
                        .toObservable()
                        .flatMapIterable { it }
                        .map { paragraphMap(it) }.toList()
                        .subscribe({
                            view.showParagraphs(it)
                        }, { })
        )
        // Because && short-circuits, the counter is incremented only for HighwayCode. For example,
        // a returned count of 10 with no rating recorded shows the prompt.
        if (config.appType == AppType.HighwayCode
                && numberOfAppStartsForRateMessage.contains(preferences.incrementNumberOfHWCodeAppStarts())
                && !preferences.wasHWCodeAppRated()) {
            view.showRateMessage()
        }
    }

    override fun onPause() {
        disposable.dispose()
    }

    override fun onSectionClick(paragraph: Int, section: Int) {
        view.openSectionPage(paragraph, section)
    }

    override fun appWasRated() {
        preferences.hwCodeAppWasRated()
    }

    private fun paragraphMap(paragraph: Paragraph) = ParagraphModel(paragraph.id, paragraph.name, paragraph.sections)
}
