/*
 * Robolectric tests that drive coach mode as a user would, through Host steps and the shared
 * answer helper. They read the progress line on screen and check it against Statistics and the
 * stored coach level. The progress counts only questions from the open topics.
 */
package com.midenia.theorytest

import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.coachmode.CoachModeController
import com.midenia.theorytest.coachmode.Level
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.statistics.Statistics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CoachTest {
  /**
   * Clears the singletons so that statistics from another test do not carry into this one.
   */
  @Before fun fresh() = freshSingletons()

  /**
   * Reads the private controller of the top activity by reflection, so it works only while coach
   * mode's activity is on top.
   */
  private val Host.controller get() = top.javaClass.getDeclaredField("mController").apply { isAccessible = true }.get(top) as CoachModeController

  /** Answers the shown question; returns its identifier. */
  private fun Host.answer(right: Boolean) = controller.question.also { answer(it, right, "click:answer_button") }.identifier

  @Test fun coachRunMovesProgressAndLevelsUp() {
    // Goes from the splash to the home screen, then through Theory questions to Coach.
    val app = launched().run("click:start_button;back;click:home_button;click:Theory questions;click:Coach")
    assertTrue("0% COMPLETE" in app.screen())
    app.run("click:start_button;click:next_button")
    assertTrue("Next is blocked until answered", "Please answer the question before moving on." in app.screen())
    app.run("click:OK")
    // The check step clicks answer_button, which sends a typed value for an EnterValue question.
    val right = app.answer(true)
    assertTrue("CORRECT" in app.screen().map(String::uppercase))
    app.run("click:next_button")
    val wrong = app.answer(false)
    assertTrue("WRONG" in app.screen().map(String::uppercase))
    val stats = Statistics.instance(app.top)
    // Statistics stores a result of 1 for the right answer and -1 for the wrong one.
    assertEquals(listOf(1, -1), listOf(right, wrong).map(stats::getQuestionResult))
    app.run("click:finish_button;click:Yes")
    // 8 questions in the open topics, 2 points each to complete: 1 of 16 is 6%
    assertTrue("6% COMPLETE" in app.screen())

    app.run("click:start_button")
    // Answers each question right and moves on until the all-correct message shows.
    while ("Well done! You have answered all questions correctly once." !in app.screen()) {
      app.answer(true)
      app.run("click:next_button")
    }
    app.run("click:OK")
    // Clearing every question once raises the stored coach level to SECOND.
    assertEquals(Level.SECOND, app.top.appModule().appPreferences.getCoachLevel())
    // Parses the number before the suffix, so "56% COMPLETE" gives 56, which passes the 50 check.
    assertTrue(app.screen().any { it.endsWith("% COMPLETE") && it.removeSuffix("% COMPLETE").toInt() >= 50 })
  }

  @Test fun coachProgressCountsOnlyItsOwnQuestions() {
    val app = launched().run("click:start_button")
    val source = QuestionsSource.instance(app.top)
    // A mock also answers the locked hazard topic; the coach asks only the open topics' questions.
    source.questions.filter { it.topicId == 0 }.forEach { q -> repeat(2) { Statistics.instance(app.top).setQuestionsStat(q, 1) } }
    // One right answer in topic 1 gives 1 of 16 points, or 6%, and the topic-0 results add
    // nothing.
    Statistics.instance(app.top).setQuestionsStat(source.questions.first { it.topicId == 1 }, 1)
    app.run("back;click:home_button;click:Theory questions;click:Coach")
    assertTrue("6% COMPLETE" in app.screen())
  }
}
