/*
 * Defines the kinds of tutorial step the intro flow can yield: a plain step keyed by a string id,
 * a step tied to a menu Action, and a NoItem sentinel meaning no step is current. The string
 * constants below are the step ids that IntroRepoImpl assembles, in its own order, into the
 * tutorial sequence, and the _v2 ids are the ones it pairs with menu actions.
 */
package com.midenia.refactoring.data.intro

import com.midenia.refactoring.data.menu.model.Action
import java.util.UUID

sealed interface IntroItem {
    val id: String

    /**
     * Defaults to id, and no type shown here overrides it, so for NoItem it also yields a fresh
     * value on every read.
     */
    val introId: String
        get() = id
}

data class GeneralIntroItem(override val id: String) : IntroItem

data class MenuIntroItem(
    override val id: String,
    val menuAction: Action
) : IntroItem

/**
 * Returned when there is no current step; its id is not stable, since each access builds a new
 * random UUID string, so separate reads give different ids.
 */
object NoItem : IntroItem {
    override val id: String
        get() = generateIntroId()
}

private fun generateIntroId(): String {
    return UUID.randomUUID().toString()
}

const val topicsStart = "topicsStart"
const val topicsHelp = "topicsHelp"
const val topicsOverview = "topicsOverview"
const val topicsSelection = "topicsSelection"
const val topicsNext = "topicsNext"
const val practiceSettingsQuestionTypeSelection = "practiceSettingsQuestionTypeSelection"
const val practiceSettingsAutoMove = "practiceSettingsAutoMove"
const val practiceSettingsTestStart = "practiceSettingsTestStart"
const val testQuestion = "testQuestion"
const val testVoiceOver = "testVoiceOver"
const val testShowAnswers = "testShowAnswers"
const val testCorrectAnswer = "testCorrectAnswer"
const val testFlag = "testFlag"
const val testExplain = "testExplain"
const val testNext = "testNext"
const val testHeader = "testHeader"
const val testFinish = "testFinish"
const val testResultOverall = "testResultOverall"
const val testResultButtons = "testResultButtons"
const val testResultAnswer = "testResultAnswer"
const val testResultExit = "testResultExit"
const val topicAfterTestTopic = "topicAfterTestTopic"
const val topicAfterTestFlagged = "topicAfterTestFlagged"
const val menu = "menu"

// standard menu

const val menuCoach = "menuCoach"
const val menuVideoCaseStudy = "menuVideoCaseStudy"
const val menuHPT = "menuHPT"
const val menuMock = "menuMock"
const val menuHighwayCode = "menuHighwayCode"
const val menuIntro = "menuIntro"
const val menuUpgrade = "menuUpgrade"
const val menuSearch = "menuSearch"
const val menuNightMode = "menuNightMode"

// v2 menu

const val menuPractice_v2 = "menuPractice_v2"
const val menuSearch_v2 = "menuSearch_v2"
const val menuNightMode_v2 = "menuNightMode_v2"
const val menuContactUs_v2 = "menuContactUs_v2"
const val menuShareApp_v2 = "menuShareApp_v2"
const val menuCoach_v2 = "menuCoach_v2"
const val menuVideoCaseStudy_v2 = "menuVideoCaseStudy_v2"
const val menuIntro_v2 = "menuIntro_v2"
const val menuHPT_v2 = "menuHPT_v2"
const val menuMock_v2 = "menuMock_v2"
const val menuHighwayCode_v2 = "menuHighwayCode_v2"
