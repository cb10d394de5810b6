/*
 * Declares the two sides of the practice topics screen: the View that the presenter drives to show
 * topics, messages and intro steps, and the Presenter that receives user actions from it; both
 * extend the header contract.
 */
package com.midenia.refactoring.presentation.main.practice

import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo
import com.midenia.refactoring.presentation.main.header.HeaderContract

interface TopicsContract {
    interface View : HeaderContract.View {
        fun showTopics(topics: List<TopicInfo>)
        fun hideTopMessage()
        fun askAboutRating()
        fun askAboutEnjoyingApp()
        fun showCbrUpdatePractice()
        fun showLgvCpcNewModule()
        fun showFeedbackMessage()
        fun showProgressionPopup(message: String)
        fun showAlertMessage(message: String?)


        /**
         * Intro steps; the Int arguments are positions within the topic list last passed to
         * showTopics.
         */
        fun showIntroNext()
        fun showIntroTopicSelection(topicIndex: Int)
        fun showIntroPracticeHelp()
        fun showIntroStart()
        fun showIntroPracticeOverView()
        fun showIntroAfterTestTopic(topicIndex: Int)
        fun showIntroAfterTestFlagged()
        fun showMenuIntro()
    }

    interface Presenter : HeaderContract.Presenter {

        fun onTopicClicked(topic: TopicInfo)

        fun onMarketingVideoClicked()

        fun onNextClicked()

        fun onDeselectAllClicked()

        fun onIntroClosed()

        fun onUpgradeClick()

        fun onLgvCpcGetStarted()
    }
}
