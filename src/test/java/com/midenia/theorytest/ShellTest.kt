/*
 * Drives the app through Host scripts of steps such as click:, back and wait:, then checks the top
 * activity, the listed fragments, the intents sent outside, preferences and statistics. Most tests
 * start from main(). The others seed default preferences and then launch a fresh Host, so that a
 * tour step or a first-start notice shows. The drawer helpers open the menu from the home button
 * and find rows by their text. y() lets the tour test compare the bubble's position with a row's.
 */
package com.midenia.theorytest

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.refactoring.utils.appModule
import com.midenia.theorytest.app.AppTheme
import com.midenia.theorytest.coachmode.Level
import com.midenia.theorytest.questions.QuestionsSource
import com.midenia.theorytest.statistics.Statistics
import com.midenia.theorytest.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

/** The app shell: start, drawer, tour, language, day/night, settings and the one-off notices. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ShellTest {
  /**
   * The first start shows a welcome popup over the main screen, as the welcome test checks; its
   * close icon is tapped so each test begins on the plain main screen.
   */
  private fun main() = Host().launch().run("click:start_button;click:close_icon")
  /**
   * Tests match this entry with endsWith and contains against fragment class names, so it holds
   * the names of the fragments now shown.
   */
  private fun Host.fragments() = screen()[0]
  private fun Host.drawer(entry: String) = run("click:home_button;click:$entry")
  /** The drawer row that shows [text]. */
  private fun Host.row(text: String): View {
    // Only rows laid out right now are children of the list, so the row must be visible. first
    // throws NoSuchElementException when no row matches, and a row without a text view gives null
    // and never matches.
    val list = top.findViewById<RecyclerView>(R.id.drawer_list)
    return (0 until list.childCount).map(list::getChildAt).first { r -> r.findViewById<TextView>(R.id.text)?.text == text }
  }
  /**
   * getLocationOnScreen fills [x, y], so index 1 is the view's top edge.
   */
  private fun View.y() = IntArray(2).also(::getLocationOnScreen)[1]
  private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

  @Test fun startShowsMainScreenAndEveryDrawerEntryOpensItsScreen() {
    val app = main()
    assertEquals("MainActivity", app.top.javaClass.simpleName)
    assertTrue(app.fragments().endsWith("TopicsFragment"))
    app.drawer("Theory questions")
    for ((entry, screen) in listOf("Coach" to "CoachFragment", "Practice" to "TopicsFragment", "Mock test" to "MockFragment",
        "Search" to "SearchFragment", "Settings" to "SettingsFragment", "Upgrade to full version" to "CbrPurchaseFragment",
        "Unlock topics for free" to "ShareFragment")) {
      app.drawer(entry)
      // The leading space keeps a longer name from matching: without it, PracticeSettingsFragment
      // would pass for SettingsFragment.
      assertTrue(entry, app.fragments().endsWith(" $screen"))
    }
  }

  @Test fun contactShareAndFeedbackRowStartTheirIntents() {
    val app = main().run("click:home_button;click:Contact us;click:home_button;click:Share app")
      .run("click:home_button;click:fb_icon;click:twitter_icon;click:rate_icon;click:email_icon")
    // outside lists the started intents in order: the support mail, the share chooser, then the
    // feedback row's Facebook, Twitter and rate intents, with its email icon's mail at index 5.
    val (mail, share, fb, twitter, rate) = app.outside
    val mail2 = app.outside[5]
    for (m in listOf(mail, mail2)) {
      assertEquals(Intent.ACTION_SEND, m.action)
      assertEquals(app.top.appModule().config.supportMail, m.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
      assertTrue(m.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("/logs.txt"))
    }
    assertEquals(Intent.ACTION_CHOOSER, share.action)
    val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    // %3D is the URL encoding of '=', so the link inside the shared text carries sender_id=<this
    // device's uuid> as an encoded parameter.
    assertTrue(text, text.contains("sender_id%3D" + app.top.appModule().deviceService.uuid))
    assertEquals(app.top.getString(R.string.UriFacebook), fb.dataString)
    assertEquals(app.top.getString(R.string.UriTwitter), twitter.dataString)
    assertTrue(rate.dataString!!.contains(app.top.packageName))
  }

  @Test fun welcomeShowsOnlyAtFirstStartAndNightDayRestartsInTheOtherTheme() {
    val app = Host().launch().run("click:start_button")
    assertTrue(app.fragments().contains("HelpDialogFragment"))
    assertEquals("Welcome", app.screen()[1])
    // Kept to prove that switching theme starts a new activity instead of restyling this one.
    val first = app.run("click:close_icon").top
    app.drawer("Night / Day").run("wait:1")
    assertTrue(app.top !== first)
    assertEquals(AppTheme.DarkTheme, Utils.getTheme(app.top))
    assertFalse(app.fragments().contains("HelpDialogFragment"))
    val icon = app.run("click:home_button").row("Night / Day").findViewById<ImageView>(R.id.icon).drawable as BitmapDrawable
    // In the dark theme the row shows light_menu_icon. Bitmaps are compared with sameAs because
    // getDrawable gives a new drawable object each time.
    assertTrue((app.top.getDrawable(R.drawable.light_menu_icon) as BitmapDrawable).bitmap.sameAs(icon.bitmap))
    app.run("click:skipButton;click:Night / Day;wait:1")
    assertEquals(AppTheme.LightTheme, Utils.getTheme(app.top))
    assertFalse(app.fragments().contains("HelpDialogFragment"))
  }

  @Test fun dutchFlagRestartsTheAppInDutch() {
    val app = main().run("click:home_button;click:dutch_flag")
    assertEquals("LaunchActivity", app.top.javaClass.simpleName)
    app.run("click:start_button")
    assertTrue(app.screen().containsAll(listOf("Oefenen", "Voorrang")))
    // With the default locale set back to English, the nl answer must come from the app's stored
    // language, not from Locale.getDefault.
    Locale.setDefault(Locale.ENGLISH)
    assertEquals("nl", LocalizationUtil.currentLanguage(app.top))
  }

  @Test fun tutorialToursThePracticePageOnAFreeTopicUntilSkipped() {
    val app = main().drawer("Tutorial")
    assertEquals(app.top.getString(R.string.tutorial_practice_0), app.find("introText").let { (it as TextView).text })
    // After the opening text, three OKs reach a step whose bubble shows only the top arrow.
    app.run("click:okButton;click:okButton;click:okButton")
    assertTrue(app.find("topArrow") != null && app.find("bottomArrow") == null)
    // The fourth OK shows tutorial_practice_4 on the topics list, with only the bottom arrow; a
    // fifth OK opens the practice settings.
    app.run("click:okButton")
    assertTrue(app.fragments().endsWith("TopicsFragment"))
    assertEquals(app.top.getString(R.string.tutorial_practice_4), (app.find("introText") as TextView).text)
    assertTrue(app.find("topArrow") == null && app.find("bottomArrow") != null)
    app.run("click:okButton")
    assertTrue(app.fragments().endsWith("PracticeSettingsFragment"))
    // skipButton ends the tour; back then returns to the topics list with no bubble left.
    app.run("click:skipButton;back")
    assertTrue(app.fragments().endsWith("TopicsFragment"))
    assertNull(app.find("introText"))
  }

  @Test fun tourPointsAtEachDrawerRow() {
    // Seeds the tour as begun, with the first-open popup marked as shown, resumed at stored index
    // 23, which the launch shows as tutorial_practice_finish_2.
    prefs().edit().putBoolean("introRepo.firstAppOpenIntroPopupWasShowedKey", true)
      .putBoolean("introRepo.isIntroStartedKey", true).putInt("introRepo.currentIntroIndexKey", 23).commit()
    val app = Host().launch().run("click:start_button")
    assertEquals(app.top.getString(R.string.tutorial_practice_finish_2), (app.find("introText") as TextView).text)
    for ((row, text) in listOf("Practice" to R.string.Intro_Menu_Practice_v2, "Coach" to R.string.Intro_Menu_Coach_v2,
        "Mock test" to R.string.Intro_Menu_Mock_v2, "Tutorial" to R.string.Intro_Menu_Intro_v2, "Contact us" to R.string.Intro_Menu_Contact_Us_v2,
        "Share app" to R.string.Intro_Menu_Share_App_v2, "Search" to R.string.Intro_Menu_Search_v2, "Night / Day" to R.string.Intro_Menu_Night_Mode_v2)) {
      // Each OK advances the tour to the next drawer row, in this list's order; one more OK after
      // the last row ends it.
      app.run("click:okButton")
      val bubble = app.find("introText")!!.parent.parent as View
      val target = app.row(row)
      assertEquals(app.top.getString(text), (app.find("introText") as TextView).text)
      // The bubble, two parents up from its text, must touch the row. For a row at y 300 that is
      // 60 high, this means a bubble top at 360 or a bubble bottom at 300.
      assertTrue(row, bubble.y() == target.y() + target.height || bubble.y() + bubble.height == target.y())
    }
    app.run("click:okButton")
    assertNull(app.find("introText"))
  }

  @Test fun settingsResetsShowOnPracticeMockAndSearch() {
    val app = main()
    val stats = Statistics.instance(app.top)
    val topic = QuestionsSource.instance(app.top).questions.filter { it.topicId == 1 }
    // Every topic 1 question gets stat 1, which the practice list shows as 100 %.
    topic.forEach { stats.setQuestionsStat(it, 1) }
    stats.starQuestion(topic[0].identifier)
    stats.addMockStatisticsItem(IntArray(11) { 80 }, 0L)
    app.top.appModule().appPreferences.saveCoachLevel(Level.SECOND)
    // Cancel must leave the statistics, so practice still shows 100 %.
    app.drawer("Theory questions").run("click:Settings;click:Reset practice statistics;click:Cancel;click:home_button;click:Practice")
    assertTrue(app.screen().contains("100 %"))
    app.drawer("Settings").run("click:Reset practice statistics;click:Reset")
    // Resetting practice statistics also puts the coach level back to FIRST.
    assertEquals(Level.FIRST, app.top.appModule().appPreferences.getCoachLevel())
    app.run("click:Reset mock test statistics;click:Reset;click:Unflag all questions;click:Unflag")
    app.drawer("Practice")
    assertFalse(app.screen().contains("100 %"))
    assertNotNull(app.drawer("Mock test").find("mock_explanation"))
    assertNull(app.drawer("Search").run("click:btn_flagged").find("questions_list"))
  }

  @Test fun settingsKeepAnalyticsChoiceAndShowPolicyAndVersion() {
    val app = main().drawer("Settings")
    assertTrue(app.screen().contains("Version 1.114 (413)"))
    listOf("reset_hpt_statistics_button", "manage_subscriptions", "select_island").forEach { assertNull(it, app.find(it)) }
    app.run("click:ga_switch")
    assertFalse(app.top.appModule().analytics.isEnabled)
    // Logs under the FirebaseAnalytics tag are counted to show that reopening settings logs
    // nothing more while analytics is off.
    val logged = org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").size
    app.run("click:home_button;click:Settings")
    assertEquals(logged, org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").size)
    assertFalse((app.find("ga_switch") as SwitchCompat).isChecked)
    app.run("click:Privacy policy")
    assertTrue(app.fragments().endsWith("PrivacyPolicyFragment"))
    val web = app.top.findViewById<android.view.ViewGroup>(R.id.webViewContainer).getChildAt(0) as WebView
    assertEquals("https://theorytest.example/privacy-policy-ios-android/", shadowOf(web).lastLoadedUrl)
    // Turned, the kept policy page moves into the new screen.
    assertEquals(web, app.recreate().top.findViewById<android.view.ViewGroup>(R.id.webViewContainer).getChildAt(0))
  }

  @Test fun questionsUpdateNoticeCountsDownForAnEarlierUser() {
    // Marks the practice page as already seen, so the questions update dialog shows at start.
    prefs().edit().putBoolean("isFirstStartOfPracticePage", false).commit()
    val app = Host().launch().run("click:start_button")
    assertTrue(app.fragments().contains("CbrUpdateDialogFragment"))
    val ok = app.find("bottom_button") as TextView
    // OK starts disabled and is enabled after wait:4.
    assertFalse(ok.isEnabled)
    app.run("wait:4")
    assertTrue(ok.isEnabled)
    assertEquals("OK", ok.text)
    app.run("click:bottom_button;click:home_button;click:Mock test")
    assertTrue(app.screen().contains(app.top.getString(R.string.dutch_questions_update_message_mock_test)))
  }
}
