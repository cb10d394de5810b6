package com.midenia.refactoring.data.config

import com.midenia.dutch.DutchMock
import com.midenia.dutch.DutchTopic
import com.midenia.refactoring.data.menu.model.DrawerItem
import com.midenia.refactoring.data.menu.model.MenuItems
import com.midenia.theorytest.BuildConfig

/**
 * This build's configuration: the Dutch (Cbr) theory test, a trial app whose topics are unlocked
 * by a monthly subscription bought through Google Billing.
 */
object ConfigImpl : Config {

    private val type: AppType = AppType.entries.first { it.packageName == BuildConfig.APPLICATION_ID }

    override fun getAppType(): AppType = type

    private val purchases = PurchasesInfo(
        topics = SkuInfo(subSku = "${BuildConfig.APPLICATION_ID}.topics_1_month", products = setOf(Product.Topics)),
    )

    override fun getPurchasesInfo(): PurchasesInfo = purchases

    override fun getSupportMail(): String = "helpdesk@mailhost.example"

    // No A/B test targets this build, so remote config is never fetched.
    override fun getAbTests(): List<AbTest> = emptyList()

    val drawerMenuItems: List<DrawerItem> = listOf(
        MenuItems.theoryQuestion,
        MenuItems.mockTest,
        MenuItems.search,
        MenuItems.separator,
        MenuItems.tutorial,
        MenuItems.settings,
        MenuItems.upgradeTheoryTest,
        MenuItems.unlock,
        MenuItems.day_Night,
        MenuItems.changeLangItem,
        MenuItems.contactUs,
        MenuItems.share,
        MenuItems.feedBackItem1,
    )

    val defaultMenuItem: DrawerItem? = MenuItems.theoryQuestion

    val introAutoStart = true

    val loginExpirationPeriodInDays = 365

    val showHptPromoVideo = false

    override fun getSelectCategory() = false

    override fun getHasUserLogin() = false

    override fun isRevenuecatPurchaseService() = false

    override fun isHptRemoteStatistics() = false

    override fun getHasNewPaymentPage() = false

    override fun getNumberOfTopicsInLite() = 3

    override fun getNumberOfTopicsInFull() = DutchTopic.entries.size

    override fun getCanUnlockTopicBySharing() = true

    override fun getNumberOfTopicsToUnlockBySharing() = 1

    override fun getCanUnlockVideosBySharing() = false

    override fun getMaxNumberOfTopicsToUnlockByReferral() = 2

    override fun getNumberOfCaseStudiesInLite() = 0

    override fun isCaseStudyLockedAsSeparateProduct() = false

    // Topics are locked whole, so no topic is cut down to trial questions.
    override fun isTrialQuestionsInTopics() = false

    override fun numberOfTrialQuestionsInTopics(topic: Int) = 0

    // Questions come in English and Dutch.
    override fun getAreQuestionsLocalized() = true

    override fun getCbrRewrittenQuestion() = false

    override fun getReportProblemButtonInTest() = true

    // The Dutch exam: 30 minutes for its three parts (DutchMock).
    override fun getMockTestTime() = 30 * 60 * 1000L

    override fun getMockTestNumberOfQuestions() =
        DutchMock.hazardPerceptionNumberOfQuestions + DutchMock.kennisNumberOfQuestions + DutchMock.inzichtNumberOfQuestions

    // DutchMock shares the questions among the topics by their size, so no topic has a fixed count.
    override fun getMockTestNumberOfQuestionsForTopic() = IntArray(0)

    override fun getHasMinScorePerTopicInMock() = false

    override fun getMinScorePerTopic() = IntArray(0)

    override fun getMockPassMark() =
        DutchMock.hptCorrectMark + DutchMock.kennisCorrectMark + DutchMock.inzichtCorrectMark

    // 48 of 65 correct, rounded as TestResult rounds the score: 74%.
    override fun getPercentForCorrectMock() = Math.round(mockPassMark * 100f / mockTestNumberOfQuestions)

    override fun isScoreForMock() = false

    override fun getScoreForCorrectMock() = mockPassMark

    override fun isPointedMock() = false

    override fun getMockTestSkipResults() = false

    override fun getHideHelpInMock() = false

    override fun getAllowToPauseMock() = false

    override fun getShowReviewMockHelp() = true

    override fun getShowPrevAttemptInQuestion() = false

    // The hazard part of the Dutch exam.
    override fun getHptPassMark() = DutchMock.hptCorrectMark

    override fun getSendHptMailResult() = false

    override fun getCountDownBeforeClip() = false

    override fun getCountDownTimeBeforeClip() = 0L

    override fun getNoReviewBetweenClips() = false

    override fun getHideHptTestControls() = false

    override fun isMultipleChoiceTestAfterHpt() = false
}
