package com.midenia.theorytest

import com.midenia.theorytest.model.QuestionType
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PracticeTest {
  /** Answers the shown question of a test screen right or wrong, as a user who knows the answer would. */
  private fun Host.answer(right: Boolean) {
    val c = top.javaClass.getDeclaredField("mTestController").apply { isAccessible = true }.get(top) as MockTestController
    val q = c.currentQuestion
    if (q.questionType == QuestionType.EnterValue) return step("type:field=" + if (right) q.answers[0].text else "1")
    val picks = q.answers.filter { it.isCorrect == right }.take(if (right) q.numberOfCorrectAnswers else 1)
    picks.forEach { step("click:" + it.text) }
    if (!right) q.answers.filter { it.isCorrect }.take(q.numberOfCorrectAnswers - 1).forEach { step("click:" + it.text) }
  }

  @Test fun drive() {
    val given = System.getProperty("psteps").orEmpty()
    assumeTrue(given.isNotBlank())
    val host = Host().launch()
    File("/tmp/pshots").mkdirs()
    var n = 0
    val seen = HashSet<Any>()
    for (step in given.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
      println("## $step")
      if (step.startsWith("answer:")) host.answer(step.endsWith("right"))
      else if (step.startsWith("row:")) host.step("click:" + (host.top.javaClass.getDeclaredField("mTestController").apply { isAccessible = true }.get(host.top) as MockTestController).getQuestion(step.substring(4).toInt()).text)
      else if (step.startsWith("where:")) { var v: android.view.View? = host.find(step.substring(6)); while (v != null) { val l = IntArray(2); v.getLocationOnScreen(l); println("${v.javaClass.simpleName} ${l.toList()} ${v.width}x${v.height} vis=${v.visibility} ty=${v.translationY} anim=${v.animation}"); v = v.parent as? android.view.View } }
      else host.step(step)
      if (host.closed) { println("== the app closed"); break }
      if (seen.add(host.top)) (host.top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
      override fun onFragmentAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) { if (System.getProperty("ptrace") != null && f.javaClass.simpleName == System.getProperty("ptrace")) Exception("attached ${f.javaClass.simpleName} saved=${f.arguments}").printStackTrace(System.out) }
    }, true)

      host.screen().forEach(::println)
      host.shot(File("/tmp/pshots/${++n}.png"))
    }
  }
}
