package com.midenia.theorytest

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.android.billingclient.api.BillingClient
import com.google.firebase.database.FirebaseDatabase
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.referral.IosAppsInfo
import com.midenia.refactoring.utils.appModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The upgrade page and the unlock-for-free page, and the purchase and access rules behind them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PurchaseTest {
  private val context = RuntimeEnvironment.getApplication()
  private val access get() = context.appModule().accessService
  private fun text(id: Int) = context.getString(id)
  private fun Host.shows(id: Int) = screen().any { it == text(id) }

  // The only place that sets the billing stand-in to paid; cleared after each test.
  @After fun unpaid() = BillingClient.ownedProducts.clear()

  @Test fun upgradePageEndsUnpaidAndTheLocksStay() {
    // A mail app to take the support mail.
    shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
      ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } })
    val app = Host().launch().run("click:start_button;click:close_icon;click:Safety")
    assertTrue(app.screen()[0].endsWith("CbrPurchaseFragment"))
    assertTrue(BillingClient.PLACEHOLDER_PRICE in app.screen())
    // Each message's OK leads back to the page's buttons: the wait screen has ended.
    assertTrue(app.run("click:Subscribe for 1 month").shows(R.string.Failed_purchase_message))
    assertTrue(app.run("click:OK;click:Restore purchases").shows(R.string.Restoration_empty_purchases_message))
    app.run("click:OK;click:Contact us")
    assertEquals("helpdesk@mailhost.example", app.outside.single().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    // This build: topic 0 and the topics past the lite count (3) stay locked.
    assertEquals(listOf(1, 2), (0..8).filter { access.isTopicAvailable(it) })
    assertEquals(listOf(3, 4, 5), (0..8).filter { access.isTopicLockedForFree(it) })
    assertTrue(app.run("back;click:home_button").find("Upgrade to full version") != null)
    assertTrue(app.run("click:Mock test;click:Start mock test").shows(R.string.Dutch_mock_start_message_if_hazard_locked))
  }

  @Test fun unlockPageSharesAndInvitesAndOnlyASuccessfulShareUnlocks() {
    val app = Host().launch().run("click:start_button;click:close_icon;click:home_button;click:Unlock topics for free")
    assertTrue(app.screen()[0].endsWith("ShareFragment"))
    app.run("click:Invite friends;click:Share on Facebook")
    val invite = app.outside[0].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    assertTrue(invite, "sender_id" in invite)
    assertEquals(3, access.numberOfUnlockedTopics())
    // The share sheet answers: its result reaches the fragment's own Facebook callback.
    shadowOf(app.top).receiveResult(app.outside[1], Activity.RESULT_OK, null)
    app.run("wait:0;click:start_button")
    assertEquals(4, access.numberOfUnlockedTopics())
    assertEquals(listOf(1, 2, 3), (0..8).filter { access.isTopicAvailable(it) })
    assertFalse(access.isShareOptionForTopicsAvailable())
  }

  @Test fun paidBillingUnlocksEveryTopicAndALapseLocksThemAgain() {
    val app = Host().launch().run("click:start_button;click:close_icon;click:Safety")
    BillingClient.ownedProducts[ConfigImpl.purchasesInfo.topics!!.subSku!!] = BillingClient.ProductType.SUBS
    assertTrue(app.run("click:Restore purchases").shows(R.string.Success_restoration_message))
    assertTrue(app.run("click:OK").screen()[0].endsWith("TopicsFragment"))
    assertEquals((0..8).toList(), (0..8).filter { access.isTopicAvailable(it) })
    assertNull(app.run("click:home_button").find("Upgrade to full version"))
    // The store no longer owns it: the check on the app's next start takes the topics back.
    BillingClient.ownedProducts.clear()
    Host().launch().run("click:start_button")
    assertTrue(access.hasLockedTopics())
    assertFalse(access.isTopicAvailable(0))
  }

  @Test fun friendsWhoStartFromTheInvitationUnlockUpToTheCapAndUnlockedTopicsNeverDrop() {
    val app = Host().launch().run("click:start_button;click:close_icon;click:home_button;click:Unlock topics for free;click:Invite friends;click:Share on Facebook")
    val invite = app.outside[0].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    val link = Uri.parse(Regex("https://\\S+").find(invite)!!.value)
    // Started from its own invitation, twice, this device is one friend: one topic opens, and the list shows it open.
    Host().launch(link)
    assertTrue(Host().launch(link).run("click:start_button;click:The road").screen()[0].endsWith("TopicsFragment"))
    assertEquals(4, access.numberOfUnlockedTopics())
    // Friends' devices add their ids to this device's record: two count at most, and a record that empties takes none back.
    val me = context.appModule().deviceService.uuid
    val record = FirebaseDatabase.getInstance().reference.child("referrals")
      .child(IosAppsInfo.info.getValue(context.packageName).bundleId.replace('.', '_')).child(me)
    record.setValue("$me;friend1;friend2")
    app.run("wait:0")
    assertEquals(3 + ConfigImpl.maxNumberOfTopicsToUnlockByReferral, access.numberOfUnlockedTopics())
    record.setValue(null)
    app.run("wait:0")
    assertEquals(5, access.numberOfUnlockedTopics())
  }
}
