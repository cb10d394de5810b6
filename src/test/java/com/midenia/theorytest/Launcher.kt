package com.midenia.theorytest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity through [Host] and
 * performs the steps of -Dsteps, separated by ';': click:<text or view id name>, type:<view id name>=<text>, back,
 * wait:<seconds>. It prints the screen before the first step and after each, and saves the top window as
 * target/screen.png.
 * With no steps it is the start's test: after the splash's Start (start_button) the app must show MainActivity
 * and its drawer layout. Run: mvn -q test -Dtest=Launcher -Dsteps="click:Start"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {
  @Test fun start() {
    val given = System.getProperty("steps").orEmpty()
    val host = Host().launch()
    host.screen().forEach(::println)
    for (step in given.ifBlank { "click:start_button" }.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
      host.step(step)
      if (host.closed) { println("== the app closed"); break }
      host.screen().forEach(::println)
    }
    if (given.isBlank()) {
      assertEquals("MainActivity", host.top.javaClass.simpleName)
      assertTrue("its drawer shows", host.shows("DrawerLayout"))
    }
    host.shot(File("target/screen.png"))
  }
}
