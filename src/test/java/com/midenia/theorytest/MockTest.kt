package com.midenia.theorytest

import android.widget.TextView
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.mock.Mock
import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionType
import com.midenia.theorytest.model.TestResult
import com.midenia.theorytest.model.TestType
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.statistics.Statistics
import com.midenia.theorytest.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Clears the app's static singletons, which outlive a test's application in Robolectric's sandbox, and builds the
 * application's AppModule again on the fresh ones (Robolectric creates the application before @Before runs).
 */
internal fun freshSingletons() {
  listOf(QuestionsSource::class.java, Statistics::class.java)
    .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
  RuntimeEnvironment.getApplication().onCreate()
}

/** Launches the app and waits, a few seconds at most, for the splash's Start, which shows once the questions are loaded. */
internal fun launched() = Host().launch().apply { repeat(300) { if (find("start_button") != null) return@apply; Thread.sleep(10); step("wait:0") } }

/** Answers [q] right or wrong, as a user who knows the answer would; an entered value is then sent by the [check] step. */
internal fun Host.answer(q: Question, right: Boolean, check: String = "") {
  if (q.questionType == QuestionType.EnterValue) { run("type:field=${if (right) q.answers[0].text else "1"};$check"); return }
  val correct = q.answers.filter { it.isCorrect }
  (if (right) correct else listOf(q.answers.first { !it.isCorrect }) + correct.drop(1)).forEach { step("click:" + it.text) }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MockTest {
  @Before fun fresh() = freshSingletons()

  private val toMock = "click:start_button;back;click:home_button;click:Mock test"
  private val Host.controller get() = top.javaClass.getDeclaredField("testController").apply { isAccessible = true }.get(top) as MockTestController

  /** Answers the shown question; a typed value is scored when the test is checked. */
  private fun Host.answer(right: Boolean) = answer(controller.currentQuestion, right)

  @Test fun mockExamRunsReviewedFinishedAndPlotted() {
    val app = launched().run(toMock)
    assertTrue(app.screen().any { it.startsWith("The mock test has 65 questions") })
    app.run("click:start_button;click:OK")
    assertTrue("the mock takes all 36 questions", "1 of 36" in app.screen())
    val types = (0..1).map { app.controller.getQuestion(it).questionType }
    app.answer(true)
    app.run("click:next_button")
    app.answer(false)
    app.run("click:next_button;click:Flag;click:review_button;click:OK")
    val open = types.count { it == QuestionType.EnterValue } // typed answers are scored when the test is checked
    assertEquals(listOf("36", "${2 - open}", "${34 + open}", "1"), listOf("", "_complete", "_incomplete", "_flagged")
      .map { (app.find("number_of${it}_questions") as TextView).text.toString() })
    app.run("click:btn_flagged")
    assertTrue("1 of 1 Flagged" in app.screen())
    app.run("click:review_button;click:btn_review_all;click:finish_button")
    assertTrue("You have ${34 + open} questions left. Do you want to finish the mock test?" in app.screen())
    app.run("click:button1")
    app.run("click:No")
    assertEquals("ResultsActivity", app.top.javaClass.simpleName)
    assertTrue(app.screen().containsAll(listOf("FAILED", "3% correct", "36 questions answered")))
    assertEquals(3, Statistics.instance(app.top).mockStatistics.single()[1])
    app.run("back;click:OK")
    assertFalse(app.find("mock_explanation")?.isShown ?: false)
    assertTrue(app.find("plot_bar")!!.height > 0)
    app.run("click:btn_overall")
    assertTrue(app.find("plot")!!.height > 0)
  }

  @Test fun timeUpFinishesTheMock() {
    val app = launched().run("$toMock;click:start_button;click:OK")
    app.answer(true)
    app.run("wait:1800")
    assertTrue("The time for this mock test is up." in app.screen())
    app.run("click:OK")
    assertTrue(app.screen().containsAll(listOf("FAILED", "3% correct")))
  }

  @Test fun dutchMockTakesEveryTopicAndKeepsTheLockedPick() {
    val app = launched().run("click:start_button")
    val m = app.top.appModule()
    // The locked hazard topic (0) reuses the pick an earlier mock stored, whatever its size.
    Utils.setArrayListToPrefs(app.top, "generatedQuestionsForLockedTopicV3_0", listOf(2, 0))
    val test = Mock.create(app.top, ConfigImpl, m.accessService, m.appPreferences, m.questionsRepository)
    val byTopic = test.questions.groupBy { QuestionsSource.instance(app.top).getQuestion(it).topicId }
    assertEquals(setOf(0, 2), byTopic[0]!!.toSet())
    assertEquals(List(8) { 4 }, (1..8).map { byTopic[it]!!.distinct().size })
  }

  @Test fun passMarkIs48Of65() {
    launched().run("click:start_button")
    val app = RuntimeEnvironment.getApplication()
    val percent = Mock.getCorrectPercent(ConfigImpl, app.appModule().appPreferences)
    fun passed(correct: Int) = com.midenia.theorytest.model.Test.create(app, TestType.Mock, (0 until 36).toList()).let { t ->
      t.questionResults.forEachIndexed { i, r -> r.result = if (i < correct) 1 else -1 }
      TestResult(t, percent, ConfigImpl.isScoreForMock, ConfigImpl.scoreForCorrectMock).isPassed
    }
    assertEquals(74, percent)
    assertTrue(passed(27))
    assertFalse(passed(26))
  }
}
