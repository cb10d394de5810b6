package com.midenia.theorytest

import com.midenia.theorytest.model.QuestionType
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MockScratchTest {
  @Before fun fresh() = freshSingletons()
  private val Host.controller get() = top.javaClass.getDeclaredField("testController").apply { isAccessible = true }.get(top) as MockTestController
  @Test fun scratch() {
    val app = launched().run("click:start_button;back;click:home_button;click:Mock test;click:autoMoveSwitch;click:start_button;click:OK")
    var n = 0
    fun show(tag: String) { println("## $tag"); app.screen().forEach(::println); app.shot(File("/tmp/ms-${++n}.png")) }
    show("start")
    repeat(3) {
      val q = app.controller.currentQuestion
      if (q.questionType != QuestionType.EnterValue) app.step("click:" + q.answers.first { it.isCorrect }.text) else app.run("type:field=${q.answers[0].text};click:next_button")
      show("answered $it")
    }
    app.run("click:review_button;click:OK")
    show("review")
    app.run("click:btn_unanswered")
    show("unanswered")
    app.run("click:help_button")
    show("help")
  }
}
