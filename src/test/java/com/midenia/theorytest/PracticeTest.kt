package com.midenia.theorytest

import com.android.billingclient.api.BillingClient
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.model.TestType
import com.midenia.theorytest.model.QuestionType
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.statistics.Statistics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

/** Practice by topic (topics, settings, test, results, one reviewed question) and the search of questions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PracticeTest {
  @Before fun fresh() = freshSingletons()
  @After fun unpaid() = BillingClient.ownedProducts.clear()

  private fun Host.controller() =
    top.javaClass.getDeclaredField("mTestController").apply { isAccessible = true }.get(top) as MockTestController
  private fun Host.text(id: String) = QuestionsSource.instance(top).getQuestion(id).text
  /** The questions the screen lists, by identifier. */
  private fun Host.questions() = screen().toSet().let { shown -> QuestionsSource.instance(top).questions.filter { it.text in shown }.map { it.identifier }.toSet() }
  /** The counts of the settings screen: All, Wrong, New, New and wrong, then the chosen number. */
  private fun Host.counts() = screen().filter { it.startsWith("(") || it.startsWith("All (") }
  /** A topic row: its name, % correct and number of questions. */
  private fun Host.row(name: String) = screen().let { it.subList(it.indexOf(name), it.indexOf(name) + 3) }
  /** Ticks topics as a user does, skipping the tutorial's bubble where it shows. */
  private fun Host.pick(vararg topics: String) = apply { topics.forEach { step("click:$it"); if (find("Skip") != null) step("click:Skip") } }

  /** Answers the shown question; an entered value is then checked. */
  private fun Host.answer(right: Boolean) = answer(controller().currentQuestion, right, "click:Answer")

  /** Next, unless the last answer already brought the offer to finish. */
  private fun Host.next() { if (find("Finish test") == null) step("click:next_button") }

  @Test fun practiceRunFromTheTopicsThroughResultsToAReviewedQuestion() {
    val app = launched().run("click:start_button;click:close_icon;click:Hazard perception")
    assertTrue("topic 0 is locked: its row opens the upgrade page", app.screen()[0].endsWith("CbrPurchaseFragment"))
    app.run("back").pick("Vehicle knowledge", "Legal matters").run("click:Next")
    assertEquals(listOf("(8)", "(0)", "(8)", "(8)", "All (8)"), app.counts())
    app.run("click:Start;click:play_button")
    assertEquals(app.controller().currentQuestion.text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList[0])
    // Each type answered right and wrong: Normal (cbr_1_3 has two answers, cbr_2_4 a picture), YesNo, EnterValue.
    val right = setOf("cbr_1_1", "cbr_1_2", "cbr_1_3", "cbr_2_2", "cbr_2_4")
    repeat(8) {
      val q = app.controller().currentQuestion
      if (q.identifier == "cbr_2_4") assertNotNull("its placeholder picture shows", app.find("question_pic"))
      app.answer(q.identifier in right)
      // The header tells the result; after the last question the offer to finish shows instead.
      assertTrue(app.screen().any { it.endsWith(if (q.identifier in right) "CORRECT" else "WRONG") || it == "Finish test" })
      if (q.identifier == "cbr_1_1") app.step("click:Flag")
      app.next()
    }
    // The flagged question is offered for review, alone, before the test ends.
    app.run("click:Finish test;click:Yes")
    assertEquals(1, app.controller().numberOfQuestions)
    assertEquals(setOf("cbr_1_1"), app.questions())
    assertTrue("You have reviewed the last flagged question. Finish the test?" in app.run("click:next_button").screen())
    app.run("click:Yes")
    assertTrue(app.screen().containsAll(listOf("63% correct", "8 questions answered")))
    assertEquals(setOf("cbr_1_4", "cbr_2_1", "cbr_2_3"), app.run("click:Wrong").questions())
    app.run("click:" + app.text("cbr_2_1"))
    assertEquals("== ResultQuestionActivity QuestionResultPageFragment", app.screen()[0])
    assertTrue(app.screen().containsAll(listOf(app.text("cbr_2_1"), "Last attempt was wrong")))
    assertEquals(setOf("cbr_1_1", "cbr_2_1"), app.run("click:Flag;click:Back;click:Flagged").questions())
    // Turned in the Flagged list, the results list then shows all 8 again.
    val list = app.recreate().run("click:All").find("ResultListView") as android.widget.ListView
    assertEquals(8, list.count - list.headerViewsCount - list.footerViewsCount)
    // Back on the topics list, no notice in the way: the run's statistics, the selection kept.
    app.run("click:Exit")
    assertEquals("== MainActivity TopicsFragment", app.screen()[0])
    assertEquals(listOf("Flagged questions", "50 %", "2 questions"), app.row("Flagged questions"))
    assertEquals(listOf("Vehicle knowledge", "75 %", "4 questions"), app.row("Vehicle knowledge"))
    assertEquals(listOf("Legal matters", "50 %", "4 questions"), app.row("Legal matters"))
    assertEquals(listOf("(8)", "(3)", "(0)", "(3)", "All (8)"), app.run("click:Next").counts())
  }

  @Test fun unaskedQuestionsStayNewAndFlaggedAndWrongOnesArePracticedAgain() {
    val app = launched().run("click:start_button;click:close_icon").pick("Legal matters").run("click:Next;click:auto_move_switch;click:Start")
    // Auto-move: a chosen answer leads to the next question (an entered value has no such choice).
    for (i in 0..1) {
      val q = app.controller().currentQuestion
      if (i == 0) app.step("click:Flag")
      app.answer(i == 1)
      if (q.questionType != QuestionType.EnterValue) assertEquals(i + 1, app.controller().currentQuestionIndex)
      else if (i == 0) app.step("click:next_button")
      app.step("wait:1") // the pager's move to the next page ends
    }
    val wrong = app.controller().getQuestion(0).identifier
    app.run("click:Finish;click:Finish test;click:No")
    assertTrue(app.screen().toString(), app.screen().containsAll(listOf("50% correct", "2 questions answered")))
    // The flagged topic adds the flagged question of Legal matters to the 4 of Vehicle knowledge.
    app.run("click:Exit;click:Deselect all").pick("Flagged questions", "Vehicle knowledge").run("click:Next")
    assertEquals(listOf("(5)", "(1)", "(4)", "(5)", "All (5)"), app.counts())
    app.run("click:Wrongly answered;click:Start")
    assertEquals(setOf(wrong), app.questions())
    assertEquals(1, app.controller().numberOfQuestions)
    app.answer(true)
    app.next()
    app.run("click:Finish test;click:No;click:Exit;click:Next")
    assertEquals(listOf("(5)", "(0)", "(4)", "(4)", "All (5)"), app.counts())
    assertEquals(1, Statistics.instance(app.top).getQuestionResult(wrong))
  }

  @Test fun aValueEnteredOnAPageThatAutoMoveOpenedCountsAtTheFinish() {
    val app = launched()
    val questions = listOf("cbr_2_1", "cbr_2_2", "cbr_2_3")
    val practice = TestController(app.top, com.midenia.theorytest.model.Test.createTest(app.top, TestType.Practice, questions), app.top.appModule().appPreferences)
    practice.setQuestionAsked(0)
    practice.setCurrentQuestion(1) // auto-move marks nothing asked
    practice.questionResult.openAnswer = "80"
    practice.checkQuestion()
    practice.checkTest()
    assertEquals(questions.take(2), practice.test.questionResults.map { it.identifier })
  }

  @Test fun theChosenNumberOfQuestionsCapsTheTest() {
    BillingClient.ownedProducts[ConfigImpl.purchasesInfo.topics!!.subSku!!] = BillingClient.ProductType.SUBS
    val app = launched().run("click:start_button;click:close_icon").pick("Safety", "Traffic signs", "Responsibility")
    app.run("click:Next;click:number_of_questions;click:10;click:Start")
    assertEquals(10, app.controller().numberOfQuestions)
  }

  @Test fun searchFindsQuestionsByTheirTextsFiltersThemByEarlierAnswersAndOpensOne() {
    val app = launched().run("click:start_button;click:close_icon;click:home_button;click:Search;type:search_field=SPEED")
    assertEquals(setOf("cbr_2_1", "cbr_2_2"), app.questions())
    assertEquals("an answer's text counts", setOf("cbr_2_4"), app.run("type:search_field=licence").questions())
    assertNull(app.run("type:search_field=zzz").find("questions_list"))
    val stats = Statistics.instance(app.top)
    QuestionsSource.instance(app.top).let { stats.setQuestionsStat(it.getQuestion("cbr_2_1"), -1); stats.setQuestionsStat(it.getQuestion("cbr_2_2"), 1) }
    stats.starQuestion("cbr_2_2")
    app.run("type:search_field=speed;click:Wrong")
    assertEquals(setOf("cbr_2_1"), app.questions())
    assertTrue("Last attempt was wrong" in app.screen())
    assertEquals(setOf("cbr_2_2"), app.run("click:Correct").questions())
    assertEquals(setOf("cbr_2_2"), app.run("click:Flagged").questions())
    app.run("click:" + app.text("cbr_2_2"))
    assertEquals("== ResultQuestionActivity QuestionResultPageFragment", app.screen()[0])
    assertEquals(setOf("cbr_2_2"), app.questions())
  }
}
