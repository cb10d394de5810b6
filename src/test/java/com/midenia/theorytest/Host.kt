package com.midenia.theorytest

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The host's part of the app's start under Robolectric: launches the manifest's launcher activity, runs the main
 * looper, follows the activities the app starts and performs steps: click:<text or view id name>,
 * type:<view id name>=<text>, back, wait:<seconds>. Used by the Launcher and by the tests that run the app as a user.
 */
class Host {
  private class Task(val ctrl: ActivityController<out Activity>, val intent: Intent, val code: Int)
  private val app = RuntimeEnvironment.getApplication()
  private val looper = shadowOf(Looper.getMainLooper())
  private val stack = ArrayList<Task>()
  /** The threads not the app's: those alive now, less the pools that an earlier run of the app left (Rx, coroutines). */
  private val host = Thread.getAllStackTraces().keys.filterNot { it.name.startsWith("Rx") || it.name.startsWith("DefaultDispatcher") }.toSet()
  val top: Activity get() = stack.last().ctrl.get()
  val closed get() = stack.isEmpty()
  /** The intents for other apps (mail, share, browser) that the app started, oldest first. */
  val outside = ArrayList<Intent>()

  /** Starts the launcher activity with the launcher intent, carrying [link] (an invitation) as its data, and waits until the app is still. */
  fun launch(link: Uri? = null) = apply {
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    val main = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
    open(launcher.setClassName(main.packageName, main.name).setData(link), -1)
    settle()
  }

  /** Recreates the resumed activity, as a turn of the device does, and waits until the app is still. */
  fun recreate() = apply { stack.last().ctrl.recreate(); settle() }

  /** Performs the steps, separated by ';', each followed by waiting until the app is still. */
  fun run(steps: String) = apply { steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach(::step) }

  fun step(step: String) {
    val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
    when (verb) {
      "click" -> click(find(arg) ?: error("nothing shows '$arg'"))
      "type" -> (find(arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
      "back" -> windows().last().let { w -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
        w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
      "wait" -> looper.idleFor(Duration.ofMillis((arg.toDouble() * 1000).toLong()))
      else -> error("unknown step '$step'")
    }
    settle()
  }

  /** The screen as the launcher prints it: the resumed activity and its visible fragments, then the top window's texts. */
  fun screen(): List<String> {
    val fragments = (top as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
    fun visible(f: List<Fragment>): List<String> = f.filter { it.isVisible && it.view?.getGlobalVisibleRect(Rect()) != false }.flatMap { listOf(it.javaClass.simpleName) + visible(it.childFragmentManager.fragments) }
    return listOf((listOf("==", top.javaClass.simpleName) + visible(fragments)).joinToString(" ")) +
      shown(windows().last()).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }.filter { it.isNotEmpty() }
  }

  /** Whether a shown view of the resumed activity's windows is of the class named [simpleName] or a subclass. */
  fun shows(simpleName: String) = windows().flatMap(::all).any { v -> v.isShown &&
    generateSequence<Class<*>>(v.javaClass) { it.superclass }.any { it.simpleName == simpleName } }

  fun shot(file: File) {
    val shot = draw(windows().lastOrNull() ?: return)
    file.parentFile?.mkdirs()
    file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  /** Builds the activity of [intent] on top of the stack; the one below pauses and stops as on a device. */
  private fun open(intent: Intent, code: Int) {
    val below = stack.lastOrNull()?.ctrl?.pause()
    val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    stack += Task(Robolectric.buildActivity(cls, intent).setup(), intent, code)
    below?.stop()
  }

  /** Starts what the app started, and closes what it finished, handing results to the one below. */
  private fun follow() {
    while (stack.isNotEmpty()) {
      val started = shadowOf(top).nextStartedActivityForResult
      if (started != null) {
        val at = started.intent.component ?: started.intent.resolveActivity(app.packageManager)
        if (at?.packageName == app.packageName) open(Intent(started.intent).setComponent(at), started.requestCode)
        else println("-> outside the app: ${started.intent}").also { outside += started.intent }
        continue
      }
      val done = stack.lastOrNull { it.ctrl.get().isFinishing } ?: break
      val wasTop = done === stack.last()
      val caller = stack.getOrNull(stack.indexOf(done) - 1)
      stack.remove(done)
      if (wasTop) done.ctrl.pause()
      if (wasTop && stack.isNotEmpty()) stack.last().ctrl.restart()
      if (done.code >= 0 && caller != null) {
        val s = shadowOf(done.ctrl.get())
        shadowOf(caller.ctrl.get()).receiveResult(done.intent, s.resultCode, s.resultIntent)
      }
      if (wasTop && stack.isNotEmpty()) stack.last().ctrl.resume()
      done.ctrl.stop().destroy()
    }
  }

  /** Runs the main looper until the app is still: background threads idle, timers up to a few seconds run. */
  private fun settle() {
    val timers = 3000
    val start = SystemClock.uptimeMillis()
    val deadline = System.currentTimeMillis() + 20_000
    var still = 0
    while (still < 5 && System.currentTimeMillis() < deadline) {
      looper.idle()
      follow()
      windows().forEach { draw(it).recycle() }
      val next = looper.nextScheduledTaskTime.toMillis()
      if (working()) Thread.sleep(10).also { still = 0 }
      else if (next > 0 && next - start <= timers) looper.idleFor(Duration.ofMillis((next - SystemClock.uptimeMillis()).coerceAtLeast(1)))
        .also { still = 0 }
      else Thread.sleep(5).also { still++ }
    }
  }

  /** Whether a thread that the app started runs or sleeps (idle pool threads wait or park). */
  private fun working() = Thread.getAllStackTraces().any { (t, stack) -> t !in host && stack.isNotEmpty() &&
    (t.state == Thread.State.RUNNABLE || stack[0].methodName == "sleep") }

  /** The windows of the resumed activity, bottom first: its own, then its dialogs and popups. */
  private fun windows(): List<View> {
    val wm = WindowManagerGlobal.getInstance()
    val decor = (stack.lastOrNull() ?: return emptyList()).ctrl.get().window.decorView
    return listOf(decor) + wm.viewRootNames.map { wm.getRootView(it) }.filter { v ->
      v !== decor && v.isShown && generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === top }
    }
  }

  /** Draws [w] as a frame does: scrollers and drawers move on as they are drawn. */
  private fun draw(w: View) = Bitmap.createBitmap(w.width.coerceAtLeast(1), w.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    .also { w.draw(Canvas(it)) }

  private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

  /** The shown views of [w] in screen order, top then left. */
  private fun shown(w: View) = all(w).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
    .map { it to IntArray(2).also(it::getLocationOnScreen) }.sortedWith(compareBy({ it.second[1] }, { it.second[0] })).map { it.first }

  private fun name(v: View) = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

  /** The shown view, topmost window first, whose text or description is [what], or whose id name is (any case, '_' aside). */
  fun find(what: String): View? {
    val key = what.trim().replace("_", "")
    return windows().asReversed().firstNotNullOfOrNull { w -> shown(w).firstOrNull { v ->
      listOf((v as? TextView)?.text, v.contentDescription).any { it?.toString()?.trim().equals(what.trim(), true) } ||
        name(v).replace("_", "").equals(key, true) } }
  }

  private fun click(v: View) {
    var c: View = v
    while (true) {
      val parent = c.parent
      if (c.isClickable || parent !is View) { c.performClick(); return }
      if (parent is AdapterView<*>) { val p = parent.getPositionForView(c); parent.performItemClick(c, p, parent.getItemIdAtPosition(p)); return }
      c = parent
    }
  }

}
