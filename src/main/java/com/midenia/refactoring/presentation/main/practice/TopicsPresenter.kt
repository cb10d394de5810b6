/*
 * Drives the practice topics screen. On each resume it loads topics from the interactor, pushes
 * them to the view and may then start an intro step. Selection changes go through the interactor
 * and are followed by a fresh load, so the view always redraws from the interactor's data. Load
 * subscriptions share one CompositeDisposable that is cleared on pause. getTopics caches the last
 * loaded list in topics, and the intro helpers read that cache, so they depend on a completed
 * load.
 */
package com.midenia.refactoring.presentation.main.practice

import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.intro.GeneralIntroItem
import com.midenia.refactoring.data.intro.IntroItem
import com.midenia.refactoring.data.intro.MenuIntroItem
import com.midenia.refactoring.data.intro.NoItem
import com.midenia.refactoring.data.questions.model.TopicItem
import com.midenia.refactoring.interactor.intro.IntroInteractor
import com.midenia.refactoring.interactor.practice.topics.PracticeTopicsInteractor
import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter
import com.midenia.refactoring.utils.plusAssign

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class TopicsPresenter(
        val view: TopicsContract.View,
        navigator: Navigator,
        val config: Config,
        private val practiceTopicsInteractor: PracticeTopicsInteractor,
        private val introInteractor: IntroInteractor,
        private val messageHelper: MessageHelper,
        val lang: String
) : HeaderPresenter(navigator), TopicsContract.Presenter {

    private val disposable = CompositeDisposable()
    /**
     * Last list emitted by getTopics, kept for index lookups during intro steps; it stays empty
     * until the first load succeeds.
     */
    private var topics: List<TopicInfo> = emptyList()

    override fun onResume() {
        super.onResume()
        // The helper is told whether no intro is pending; its result becomes messageWasShowed, and
        // a true value skips the intro after this load.
        showTopics(messageHelper.onResume(introInteractor.currentIntroItem == NoItem))
    }

    override fun onPause() {
        super.onPause()
        // clear disposes pending loads so no result reaches the view after pause, while leaving
        // the composite usable on the next resume.
        disposable.clear()
    }

    override fun onTopicClicked(topic: TopicInfo) {
        if (topic.isLocked) {
            onLockTopicClicked()
            return
        }

        // Passes the inverted flag, so a click toggles selection; locked topics never reach the
        // interactor and open the upgrade page instead.
        practiceTopicsInteractor.onTopicSelectionChanged(!topic.isSelected, topic)
        showTopics(false)
    }

    override fun onMarketingVideoClicked() {
        navigator.showUpgradeFragment()
    }

    override fun onNextClicked() {
        // Keeps only the selected ids from a fresh load: topics with ids 3 (selected), 5 and 7
        // (selected) yield [3, 7] for practice settings.
        disposable += getTopics().map { it.filter { topic -> topic.isSelected }.map { it.id } }
                .subscribe({ topicsToActivate -> navigator.showPracticeSettings(topicsToActivate) }, { it.printStackTrace() })
    }

    override fun onDeselectAllClicked() {
        practiceTopicsInteractor.deselectAllTopics()
        showTopics(false)
    }

    override fun onIntroClosed() {
        handleIntroItem(introInteractor.onIntroClosed())
    }

    override fun onUpgradeClick() {
        onLockTopicClicked()
    }

    override fun onLgvCpcGetStarted() {
        navigator.showCaseStudiesMenuFragment()
    }

    /**
     * With messageWasShowed false, the intro step is re-evaluated after the topics are drawn,
     * which is why every selection change passes false.
     */
    private fun showTopics(messageWasShowed: Boolean) {
        disposable += getTopics()
                .subscribe({ topics ->
                    view.showTopics(topics)
                    if (!messageWasShowed) showIntro()
                }, { it.printStackTrace() })
    }

    private fun showIntro() {
        handleIntroItem(introInteractor.currentIntroItem)
    }

    private fun handleIntroItem(introItem: IntroItem) {
        // NoItem and any other intro type do nothing.
        when (introItem) {
            is GeneralIntroItem -> {
                handleGeneralIntroId(introItem.introId)
            }
            is MenuIntroItem -> {
                navigator.handleMenuIntroItem(introItem)
            }
            else -> {}
        }
    }

    private fun handleGeneralIntroId(introId: String) {
        // Unrecognised ids fall through without any effect.
        when (introId) {
            "topicsNext" -> {
                view.showIntroNext()
            }
            "topicsHelp" -> {
                view.showIntroPracticeHelp()
            }
            "topicsSelection" -> {
                showIntroTopicSelection()
            }
            "topicsStart" -> {
                view.showIntroStart()
            }
            "topicsOverview" -> {
                view.showIntroPracticeOverView()
            }
            "topicAfterTestTopic" -> {
                view.showIntroAfterTestTopic(findFirstNonFlaggedTopic().index)
            }
            "topicAfterTestFlagged" -> {
                view.showIntroAfterTestFlagged()
            }
            "menu" -> {
                view.showMenuIntro()
            }
        }
    }

    private fun showIntroTopicSelection() {
        val (index, topic) = findFirstNonFlaggedTopic()
        // The chosen topic is first deselected through the normal click path, which starts another
        // load and intro pass, before the step is shown at its index.
        if (topic.isSelected) onTopicClicked(topic)
        view.showIntroTopicSelection(index)
    }

    private fun findFirstNonFlaggedTopic(): IndexedValue<TopicInfo> {
        // Skips entries whose id is -1 and locked topics, which would open the upgrade page. Throws
        // NoSuchElementException if no such topic is left.
        return topics.withIndex().first { it.value.id != TopicItem.flaggedTopicId && !it.value.isLocked }
    }

    private fun onLockTopicClicked() {
        navigator.showUpgradeFragment()
    }

    private fun getTopics() =
            practiceTopicsInteractor.getTopics(lang)
                    .doOnSuccess { topics = it }
                    .observeOn(AndroidSchedulers.mainThread())
}
